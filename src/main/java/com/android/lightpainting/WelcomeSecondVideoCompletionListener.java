/*
 * When the second welcome video finishes, puts video_bg_2 back as its background.
 * WelcomePageChangeListener clears that background again before it restarts page 1's video.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;

import cn.nubia.camera.lightpainting.R;

class WelcomeSecondVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingWelcomeActivity welcomeActivity;

    WelcomeSecondVideoCompletionListener(LightPaintingWelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        welcomeActivity.video2.setBackgroundResource(R.drawable.video_bg_2);
    }
}
