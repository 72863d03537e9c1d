/*
 * When the second textbook video finishes, sets the activity's video2Bg view to VISIBLE. The
 * listener keeps no state and touches only that view.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;
import android.view.View;

class TextbookSecondVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingTextbookActivity textbookActivity;

    TextbookSecondVideoCompletionListener(LightPaintingTextbookActivity activity) {
        textbookActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        textbookActivity.video2Bg.setVisibility(View.VISIBLE);
    }
}
