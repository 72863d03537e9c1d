/*
 * When the first welcome video finishes, puts video_bg_1 back as its background.
 * WelcomePageChangeListener clears that background again before it restarts page 0's video.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;

import cn.nubia.camera.lightpainting.R;

class WelcomeFirstVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingWelcomeActivity welcomeActivity;

    WelcomeFirstVideoCompletionListener(LightPaintingWelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        welcomeActivity.video1.setBackgroundResource(R.drawable.video_bg_1);
    }
}
