/*
 * Robolectric tests for the app's custom views. Each view is built in a plain activity and laid
 * out at exact sizes with the helpers below. It is then checked through clicks, touch events,
 * drawn pixels, measured sizes or listener calls. The views covered are the pro toggle button, the
 * interval time wheels with saved state, the compass and level view, the preview frame, the video
 * view's error path, the one-row grid and the scroll view.
 */
package com.android.common.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.ArrayAdapter;

import cn.nubia.camera.lightpainting.R;

import com.android.common.IconListPreference;
import com.android.common.SettingsStore;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.UIState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * RED is the colour the compass shows and YELLOW the colour the level shows, at the pixels the
     * orientation test samples.
     */
    private static final int RED = 0xFFF44336, YELLOW = 0xFFFFEB3B;
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Exact measure spec; views that honour it take this size, while PreviewFrameLayout is
     * expected to shrink one side to keep its ratio.
     */
    private static int spec(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }

    /**
     * Measures, then lays out at the origin with the measured size, so getWidth and getHeight are
     * set before drawing or touching.
     */
    private static void layout(View v, int w, int h) {
        v.measure(spec(w), spec(h));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    private static Bitmap draw(View v) {
        // Draws into a fresh ARGB bitmap of the laid-out size; pixels left untouched stay 0, which
        // the orientation test reads as nothing drawn.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** Drags by one and a half rows: up (rows 1) or down (rows -1). */
    private static void drag(View wheel, int rows) {
        // The finger goes down at the vertical middle and then makes one move: rows 1 puts it at
        // the top edge and rows -1 at the bottom edge, half the view height away.
        long t = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        y -= rows * wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
    }

    private IntervalTimeSettingView inflateTimeView() {
        // Inflated without a parent, then laid out at 400 by 300 so the wheels have sizes for
        // drag.
        View v = LayoutInflater.from(activity).inflate(R.layout.interval_time_setting, null);
        layout(v, 400, 300);
        return (IntervalTimeSettingView) v;
    }

    @Test
    public void proButtonTogglesThroughCommandOnlyWhenIdle() {
        IconListPreference pref = new IconListPreference(new SettingsStore(activity, "controls"),
                "pro", new CharSequence[] {"off", "on"}, new CharSequence[] {"off", "on"},
                new int[] {R.drawable.ic_compass_static, R.drawable.ic_compass_dynamic});
        pref.setValueIndex(0);
        CameraStateProvider state = new CameraStateProvider();
        ProButton button = new ProButton(activity, null);
        activity.setContentView(button);
        button.setup(pref, state);
        int[] toggles = {0};
        button.setToggleListener(() -> toggles[0]++);

        // Each click while idle flips the preference index and swaps which of the two children is
        // visible.
        button.performClick();
        assertEquals(1, pref.getIndex());
        assertEquals(View.GONE, button.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, button.getChildAt(1).getVisibility());
        button.performClick();
        assertEquals("off", pref.getValue());
        assertEquals(View.VISIBLE, button.getChildAt(0).getVisibility());

        // In SETTING the click is expected to change nothing, so the index stays 0 and the toggle
        // count stays at the two earlier clicks.
        state.enterUiState(UIState.SETTING);
        button.performClick();
        assertEquals(0, pref.getIndex());
        assertEquals(2, toggles[0]);
    }

    @Test
    public void intervalTimeStartWheelsNotifyAndStateRoundTrips() {
        IntervalTimeSettingView view = inflateTimeView();
        // Start time 22:30; got holds the callback count, then the last hour and minute reported.
        view.setCurrentHour(22);
        view.setCurrentMinute(30);
        int[] got = new int[3];
        view.setTimeChangeListener((v, hour, minute) -> {
            got[0]++;
            got[1] = hour;
            got[2] = minute;
        });

        // Dragging the start hour up moves 22 to 23 with one callback. The stop hour drag adds
        // none, and dragging the start minute down takes 30 to 29 as the second callback.
        drag(view.findViewById(R.id.start_hour_spinner), 1);
        assertArrayEquals(new int[] {1, 23, 30}, got);
        drag(view.findViewById(R.id.stop_hour_spinner), 1);
        drag(view.findViewById(R.id.start_minute_spinner), -1);
        assertArrayEquals(new int[] {2, 23, 29}, got);

        // The saved state is written to a parcel, which is rewound so CREATOR reads it from the
        // start, then restored into a fresh view.
        Parcel parcel = Parcel.obtain();
        view.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        IntervalTimeSettingView copy = inflateTimeView();
        copy.onRestoreInstanceState(IntervalTimeSettingView.SaveState.CREATOR.createFromParcel(parcel));
        assertEquals(23, copy.getCurrentHour());
        assertEquals(29, copy.getCurrentMinute());
    }

    @Test
    public void orientationViewShowsCompassUprightAndLevelWhenTilted() {
        OrientationView view = new OrientationView(activity, null);
        view.loadDrawables();
        layout(view, 100, 100);
        List<Boolean> states = new ArrayList<>();
        view.setOrientationListener(states::add);
        // Flag 1 shows the compass; flag 2, set on the second view, shows the level.
        view.setFlags(1);
        view.onOrientationChanged(new float[] {90});
        Bitmap b = draw(view);
        // heading 90 turns the compass needle by 270: its base (bottom) now points right
        assertEquals(RED, b.getPixel(50, 50));
        assertEquals(RED, b.getPixel(95, 50));

        OrientationView level = new OrientationView(activity, null);
        level.loadDrawables();
        layout(level, 100, 100);
        level.setFlags(2);
        level.onTiltChanged(90);
        // the first tilt reported turns the gauge by 270: its tip now points left
        assertEquals(YELLOW, draw(level).getPixel(20, 50));

        // With only the compass flag, a tilt draws nothing at the centre and heading 0 leaves it
        // transparent; once flag 2 is added, a tilt of 30 paints it yellow.
        view.onTiltChanged(30);
        view.onOrientationChanged(new float[] {0});
        assertEquals(0, draw(view).getPixel(50, 50));
        view.addFlags(2);
        view.onTiltChanged(30);
        assertEquals(YELLOW, draw(view).getPixel(50, 50));

        // A tilt of -1 is expected to bring the compass back, and over this test the listener
        // should hear true, false, true in that order.
        view.onTiltChanged(-1);
        assertEquals(RED, draw(view).getPixel(95, 50));
        assertEquals(Arrays.asList(true, false, true), states);
    }

    @Test
    public void previewFrameKeepsPortraitAspectAndReportsSize() {
        PreviewFrameLayout frame = new PreviewFrameLayout(activity, null);
        int[] size = new int[2];
        frame.setSizeChangeListener((w, h) -> {
            size[0] = w;
            size[1] = h;
        });
        // Laid out at 1920 by 1080, the listener is expected to receive 1080 and 1920, with the
        // two sides swapped.
        layout(frame, 1920, 1080);
        assertArrayEquals(new int[] {1080, 1920}, size);

        // 500 by 1000 measures to 500 by 888, which matches 500 × 1920 / 1080 = 888.9 with the
        // fraction dropped.
        frame.measure(spec(500), spec(1000));
        assertEquals(500, frame.getMeasuredWidth());
        assertEquals(888, frame.getMeasuredHeight());

        // Fitting width at 4:3 in 1001 by 2000, the test expects width 1000 and height 1334, just
        // over 1000 × 4 / 3 = 1333.3; a ratio of 0 must be rejected.
        frame.setFitWidth(true);
        frame.setAspectRatio(4 / 3.0);
        frame.measure(spec(1001), spec(2000));
        assertEquals(1000, frame.getMeasuredWidth());
        assertEquals(1334, frame.getMeasuredHeight());
        assertThrows(IllegalArgumentException.class, () -> frame.setAspectRatio(0));
    }

    @Test
    public void videoErrorIsHeardEndsTheClipAndKeepsThePlayerStopped() {
        Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/1");
        // A 1000 ms clip with a 10 ms preparation delay and an error at 100 ms, registered under
        // the data source the view will open.
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1000, 10);
        info.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, uri), info);
        MyVideoView video = new MyVideoView(activity);
        List<String> heard = new ArrayList<>();
        // When an error listener returns false, MediaPlayer goes on to the completion listener, so
        // error is heard before end.
        video.errorListener = (mp, what, extra) -> {
            heard.add("error");
            return false;
        };
        video.setOnCompletionListener(mp -> heard.add("end"));
        video.setVideoURI(uri);
        video.start();
        // Robolectric never creates the surface, so the test calls the view's surface callback to
        // let playback begin.
        video.mSHCallback.surfaceCreated(video.getHolder());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(Arrays.asList("error", "end"), heard);
        // A start after the error is expected to leave currentState at -1.
        video.start();
        assertEquals(-1, video.currentState);
    }

    @Test
    public void gridFitsOneRowAndScrollViewReportsScroll() {
        OneRowGridView grid = new OneRowGridView(activity, null);
        grid.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
                new String[] {"a", "b", "c", "d"}));
        grid.setHorizontalSpacing(10);
        grid.setColumnWidth(100);
        // GridView knows its spacing only after its first measure
        for (int pass = 0; pass < 2; pass++)
            grid.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST), spec(100));
        // Four columns of 100 with three gaps of 10 give 4 × 100 + 3 × 10 = 430, well inside the
        // 1000 AT_MOST limit.
        assertEquals(430, grid.getMeasuredWidth());

        NubiaScrollView scroll = new NubiaScrollView(activity);
        View content = new View(activity);
        // Content taller than the 200 high scroll view lets scrollTo move; the listener should see
        // new top 50, old top 0, and getScrollY already at 50.
        content.setMinimumHeight(1000);
        scroll.addView(content);
        layout(scroll, 100, 200);
        int[] seen = new int[3];
        scroll.setScrollListener((l, t, oldl, oldt) -> {
            seen[0] = t;
            seen[1] = oldt;
            seen[2] = scroll.getScrollY();
        });
        scroll.scrollTo(0, 50);
        assertArrayEquals(new int[] {50, 0, 50}, seen);
    }
}
