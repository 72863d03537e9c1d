/*
 * When the third textbook video finishes, sets the activity's video3Bg view to VISIBLE. The
 * listener keeps no state and touches only that view.
 */
package com.android.lightpainting;

import android.media.MediaPlayer;
import android.view.View;

class TextbookThirdVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final LightPaintingTextbookActivity textbookActivity;

    TextbookThirdVideoCompletionListener(LightPaintingTextbookActivity activity) {
        textbookActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        textbookActivity.video3Bg.setVisibility(View.VISIBLE);
    }
}
