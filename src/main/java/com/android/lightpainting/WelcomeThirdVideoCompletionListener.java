/*
 * When the third welcome video finishes, puts video_bg_3 back as its background.
 * WelcomePageChangeListener clears that background again before it restarts page 2's video.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;

import cn.nubia.camera.lightpainting.R;

class WelcomeThirdVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingWelcomeActivity welcomeActivity;

    WelcomeThirdVideoCompletionListener(LightPaintingWelcomeActivity activity) {
        welcomeActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        welcomeActivity.video3.setBackgroundResource(R.drawable.video_bg_3);
    }
}
