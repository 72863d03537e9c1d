/*
 * Loads three raw clips into the layout's video views, each with its own completion listener that
 * receives this activity, and starts all three on every resume. The background views are
 * package-private fields, so the listeners in this package can reach them through the activity.
 */
package com.android.lightpainting;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.android.common.ui.MyVideoView;

import cn.nubia.camera.lightpainting.R;

/** The light painting textbook: three clips, each covered by its background once it ends. */
public class LightPaintingTextbookActivity extends Activity {
    View video1Bg;
    View video2Bg;
    View video3Bg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_painting_textbook);
        // The backgrounds are looked up before any clip loads, so they are set before a clip can
        // end.
        video1Bg = findViewById(R.id.video1_bg);
        video2Bg = findViewById(R.id.video2_bg);
        video3Bg = findViewById(R.id.video3_bg);
        load(R.id.video1, R.raw.lightpainting_clip_1, new TextbookFirstVideoCompletionListener(this));
        load(R.id.video2, R.raw.lightpainting_clip_2, new TextbookSecondVideoCompletionListener(this));
        load(R.id.video3, R.raw.lightpainting_clip_3, new TextbookThirdVideoCompletionListener(this));
    }

    /** The clips start whenever the screen shows, as leaving it releases their players. */
    @Override
    protected void onResume() {
        super.onResume();
        ((MyVideoView) findViewById(R.id.video1)).start();
        ((MyVideoView) findViewById(R.id.video2)).start();
        ((MyVideoView) findViewById(R.id.video3)).start();
    }

    private void load(int viewId, int clipId, MediaPlayer.OnCompletionListener listener) {
        MyVideoView video = (MyVideoView) findViewById(viewId);
        // Each clip is addressed by an android.resource URI built from the package name and the
        // raw resource id.
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + clipId));
        video.setOnCompletionListener(listener);
    }
}
