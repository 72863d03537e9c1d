/*
 * Builds three pages, each a video view inflated from its own layout and loaded with a raw clip
 * and a completion listener that receives this activity, and hands them to the ViewPager through
 * WelcomePagerAdapter. One WelcomePageChangeListener hears page changes. onResume calls it with
 * the current page, so the same code runs on the first show and on every return. The indicator
 * images and video views are package-private fields that the listeners in this package can use
 * through the activity.
 */
package com.android.lightpainting;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.android.common.ui.MyVideoView;

import java.util.ArrayList;

import cn.nubia.camera.lightpainting.R;

/** The light painting welcome screen: three pages, each with a clip, and a page indicator. */
public class LightPaintingWelcomeActivity extends Activity {
    MyVideoView video1;
    MyVideoView video2;
    MyVideoView video3;
    ImageView page1;
    ImageView page2;
    ImageView page3;
    private ViewPager pager;
    private WelcomePageChangeListener pageChangeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.light_painting_welcome);
        page1 = (ImageView) findViewById(R.id.page1);
        page2 = (ImageView) findViewById(R.id.page2);
        page3 = (ImageView) findViewById(R.id.page3);
        // The indicator images are looked up before the listeners are made, so the fields are set
        // before any page event.
        video1 = page(R.layout.light_painting_welcome_page_1, R.raw.lightpainting_clip_1, new WelcomeFirstVideoCompletionListener(this));
        video2 = page(R.layout.light_painting_welcome_page_2, R.raw.lightpainting_clip_2, new WelcomeSecondVideoCompletionListener(this));
        video3 = page(R.layout.light_painting_welcome_page_3, R.raw.lightpainting_clip_3, new WelcomeThirdVideoCompletionListener(this));
        ArrayList<View> pageViews = new ArrayList<View>();
        pageViews.add(video1);
        pageViews.add(video2);
        pageViews.add(video3);
        pager = (ViewPager) findViewById(R.id.welcome_pager);
        pager.setAdapter(new WelcomePagerAdapter(this, pageViews));
        // The listener is kept in a field so that onResume can replay the current selection.
        pageChangeListener = new WelcomePageChangeListener(this);
        pager.setOnPageChangeListener(pageChangeListener);
    }

    /** The shown page's clip starts whenever the screen shows, as leaving it releases its player. */
    @Override
    protected void onResume() {
        super.onResume();
        // getCurrentItem is 0 on the first resume, so the first page's selection runs then.
        pageChangeListener.onPageSelected(pager.getCurrentItem());
    }

    private MyVideoView page(int layoutId, int clipId, MediaPlayer.OnCompletionListener listener) {
        // With a null root, the layout_ attributes on the page's root are not applied when it is
        // inflated.
        MyVideoView video = (MyVideoView) getLayoutInflater().inflate(layoutId, null);
        video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + clipId));
        video.setOnCompletionListener(listener);
        return video;
    }
}
