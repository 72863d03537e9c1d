/*
 * Robolectric tests for the textbook and welcome screens, whose clips are registered with
 * ShadowMediaPlayer before each test, and for the tip button that opens the textbook. Surfaces are
 * driven by hand, so each test calls surfaces after starting or stopping an activity. It then
 * idles the looper long enough for clips of known length to end.
 */
package com.android.lightpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import cn.nubia.camera.lightpainting.R;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void addClips() {
        Context ctx = RuntimeEnvironment.getApplication();
        int[] clips = {R.raw.lightpainting_clip_1, R.raw.lightpainting_clip_2, R.raw.lightpainting_clip_3};
        for (int i = 0; i < 3; i++) {
            Uri uri = Uri.parse("android.resource://" + ctx.getPackageName() + "/" + clips[i]);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(ctx, uri), new ShadowMediaPlayer.MediaInfo(1000 * (i + 1), 10));
        }
    }

    // Robolectric's SurfaceView never creates or destroys its surface: the test plays that part.
    static void surfaces(boolean created, View... videos) {
        // Calls every callback registered on each view's fake holder, with the created or the
        // destroyed event.
        for (View v : videos) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) v).getFakeSurfaceHolder();
            for (SurfaceHolder.Callback c : holder.getCallbacks()) {
                if (created)
                    c.surfaceCreated(holder);
                else
                    c.surfaceDestroyed(holder);
            }
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int resId(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void textbookClipsPlayAgainOnReturnAndEndShowingTheirBackgrounds() {
        ActivityController<LightPaintingTextbookActivity> controller = Robolectric.buildActivity(LightPaintingTextbookActivity.class).setup();
        LightPaintingTextbookActivity a = controller.get();
        View[] videos = {a.findViewById(R.id.video1), a.findViewById(R.id.video2), a.findViewById(R.id.video3)};
        surfaces(true, videos);
        idle(500);
        // After 500 ms of play, the activity stops and the surfaces are destroyed; the background
        // stays hidden through 5000 ms of idling, so no clip reports its end while stopped.
        controller.pause().stop();
        surfaces(false, videos);
        idle(5000);
        assertEquals(View.GONE, a.video1Bg.getVisibility());
        // On return the clips are expected to start over. After 1500 ms, the 1000 ms clip 1 has
        // ended and shows its background while clip 2 has not. 2000 ms later, the 2000 and 3000 ms
        // clips have both ended.
        controller.restart().resume();
        surfaces(true, videos);
        idle(1500);
        assertEquals(View.VISIBLE, a.video1Bg.getVisibility());
        assertEquals(View.GONE, a.video2Bg.getVisibility());
        idle(2000);
        assertEquals(View.VISIBLE, a.video2Bg.getVisibility());
        assertEquals(View.VISIBLE, a.video3Bg.getVisibility());
    }

    @Test
    public void welcomeShownPagePlaysAlsoOnReturnAndIsHighlighted() {
        ActivityController<LightPaintingWelcomeActivity> controller = Robolectric.buildActivity(LightPaintingWelcomeActivity.class).setup();
        LightPaintingWelcomeActivity a = controller.get();
        surfaces(true, a.video1, a.video2, a.video3);
        // The shown page's indicator uses lightpainting_page_now and the other page's uses
        // lightpainting_page; its video has no background while playing and gets video_bg_1 once
        // the 1000 ms clip ends.
        assertEquals(R.drawable.lightpainting_page_now, resId(a.page1.getDrawable()));
        assertEquals(R.drawable.lightpainting_page, resId(a.page2.getDrawable()));
        assertNull(a.video1.getBackground());
        idle(1500);
        assertEquals(R.drawable.video_bg_1, resId(a.video1.getBackground()));

        ((ViewPager) a.findViewById(R.id.welcome_pager)).setCurrentItem(1);
        // Moving to page 1 swaps the indicators and plays clip 2, whose background appears after
        // its 2000 ms.
        assertEquals(R.drawable.lightpainting_page, resId(a.page1.getDrawable()));
        assertEquals(R.drawable.lightpainting_page_now, resId(a.page2.getDrawable()));
        assertNull(a.video2.getBackground());
        idle(2500);
        assertEquals(R.drawable.video_bg_2, resId(a.video2.getBackground()));

        // On return, the shown page's background is cleared before the surfaces exist, and the
        // clip plays again to restore it.
        controller.pause().stop();
        surfaces(false, a.video1, a.video2, a.video3);
        controller.restart().resume();
        assertNull(a.video2.getBackground());
        surfaces(true, a.video1, a.video2, a.video3);
        idle(2500);
        assertEquals(R.drawable.video_bg_2, resId(a.video2.getBackground()));
    }

    @Test
    public void tipButtonOpensTextbook() {
        LightPaintingActivity a = Robolectric.buildActivity(LightPaintingActivity.class).setup().get();
        // Runs all posted startup work before the click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tip_button_icon).performClick();
        // The click should start the textbook activity, read back from Robolectric's record of
        // started intents.
        assertEquals(LightPaintingTextbookActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
