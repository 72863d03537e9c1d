/*
 * When the first textbook video finishes, sets the activity's video1Bg view to VISIBLE. The
 * listener keeps no state and touches only that view.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;
import android.view.View;

class TextbookFirstVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingTextbookActivity textbookActivity;

    TextbookFirstVideoCompletionListener(LightPaintingTextbookActivity activity) {
        textbookActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        textbookActivity.video1Bg.setVisibility(View.VISIBLE);
    }
}
