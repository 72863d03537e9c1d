/*
 * Robolectric tests that drive LightPaintingActivity and the shared framework pieces it uses. They
 * cover mode selection and stored settings reaching the mode fragment, lifecycle callbacks passed
 * on to listeners, zoom and progress views, removal of embedded fragments, prioritised camera
 * commands, UI state rules, list preferences and rotation snapping. Work posted to the main looper
 * runs when a test idles it, so checks that depend on posted work come after a call to idle.
 */
package com.android.common.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.nubia.camera.lightpainting.R;

import com.android.common.ListPreference;
import com.android.common.SettingsStore;
import com.android.common.Util;
import com.android.common.camera.BaseCommand;
import com.android.common.camera.CameraManager;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.UIState;
import com.android.common.lifecycle.LifecycleListener;
import com.android.common.ui.RotateLayout;
import com.android.lightpainting.LightPaintingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /**
     * Runs main-looper tasks due within the next ms milliseconds and advances the fake clock;
     * idle(0) runs only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void modeSelectionLifecycleAndSettingsReachTheFragments() {
        ActivityController<LightPaintingActivity> controller = Robolectric.buildActivity(LightPaintingActivity.class).setup();
        LightPaintingActivity activity = controller.get();
        // Lets the startup work the activity posted run before the test reads its views or
        // services.
        idle(0);
        SettingsStore store = activity.getAppService().getSettingsStore();
        // The stored flash value is expected to reach the top bar once selectMode(0) runs, so its
        // icon becomes ic_flash_on.
        store.edit().putString("pref_camera_flashmode_for_lightpainting_key", "torch").apply();
        activity.getAppService().selectMode(0);
        ImageView flash = activity.findViewById(R.id.topbarFlash);
        assertEquals(R.drawable.ic_flash_on, shadowOf(flash.getDrawable()).getCreatedFromResId());

        BaseFragment family = activity.getModeFragment();
        // Three values go in; swapping 0 and 2 should exchange the stored entries, leaving
        // setting0 as c and setting2 as a.
        family.saveSettings(new String[] {"a", "b", "c"}, store);
        assertEquals(3, family.loadSettingCount(store));
        family.swapSettings(0, 2);
        assertEquals("c", store.getString("setting0", null));
        assertEquals("a", store.getString("setting2", null));

        List<String> heard = new ArrayList<String>();
        // The listener watches the fragment placed in family_member_content.
        BaseFragment lightDraw = (BaseFragment) activity.getFragmentManager().findFragmentById(R.id.family_member_content);
        lightDraw.addLifecycleListener(new LifecycleListener() {
            public void onStart() { heard.add("start"); }
            public void onResume() { heard.add("resume"); }
            public void onPause() { heard.add("pause"); }
            public void onStop() { heard.add("stop"); }
        });
        // The listener is expected to hear each controller step in the same order, with no extra
        // calls.
        controller.pause().stop().start().resume();
        assertEquals(List.of("pause", "stop", "start", "resume"), heard);
    }

    @Test
    public void zoomAnimationsDestroyEmbeddedAndProgress() {
        LightPaintingActivity activity = Robolectric.buildActivity(LightPaintingActivity.class).setup().get();
        idle(0);
        ModeBaseFragment family = activity.getModeFragment();
        ViewGroup container = activity.findViewById(R.id.mode_container);
        // The test supplies its own zoom and rotate views and adds them to the container before
        // createAnimations builds zoomInAnimation.
        family.zoomImageView = new ImageView(activity);
        family.rotateLayout = new RotateLayout(activity, null);
        container.addView(family.zoomImageView);
        container.addView(family.rotateLayout);
        family.createAnimations();
        // Both views start hidden, so the check after 400 ms shows that the end of the zoom-in
        // made them visible; animateShrink is then expected to hide them again.
        family.rotateLayout.setVisibility(View.GONE);
        family.zoomImageView.setVisibility(View.GONE);
        family.zoomImageView.startAnimation(family.zoomInAnimation);
        idle(400);
        assertTrue(family.isZoomInEnded());
        assertEquals(View.VISIBLE, family.zoomImageView.getVisibility());
        assertEquals(View.VISIBLE, family.rotateLayout.getVisibility());
        family.animateShrink();
        idle(400);
        assertTrue(family.isZoomOutEnded());
        assertEquals(View.GONE, family.rotateLayout.getVisibility());
        assertEquals(View.GONE, family.zoomImageView.getVisibility());

        family.progressBar = new ProgressBar(activity);
        family.setProgressVisible(false);
        assertEquals(View.GONE, family.progressBar.getVisibility());
        family.setProgressVisible(true);
        assertEquals(View.VISIBLE, family.progressBar.getVisibility());

        family.destroyEmbedded(activity);
        // Fragment removals are committed asynchronously, so pending transactions are run before
        // the bars are looked up.
        activity.getFragmentManager().executePendingTransactions();
        assertNull(family.leftFragment);
        assertNull(activity.getFragmentManager().findFragmentById(R.id.family_member_top_bar));
        assertNull(activity.getFragmentManager().findFragmentById(R.id.family_member_bottom_bar));
    }

    @Test
    public void commandsStatesPreferencesAndRotationFollowTheirRules() {
        List<Integer> ran = new ArrayList<Integer>();
        // Priorities are submitted as 1, 100, 50; nothing runs at submit, and after one idle they
        // are expected to run highest first: 100, 50, 1.
        for (int priority : new int[] {1, 100, 50})
            CameraManager.getInstance().submit(new BaseCommand() {
                public void execute() { ran.add(getPriority()); }
                public int getPriority() { return priority; }
            });
        assertTrue(ran.isEmpty());
        idle(0);
        assertEquals(List.of(100, 50, 1), ran);

        CameraStateProvider state = new CameraStateProvider();
        // While SETTING is current, entering the popup state is refused and re-entering SETTING is
        // allowed; exiting a state that is not current leaves SETTING in place.
        state.enterUiState(UIState.SETTING);
        assertFalse(state.canEnter(UIState.TOPBAR_SETTING_POPUP));
        assertTrue(state.canEnter(UIState.SETTING));
        state.exitUiState(UIState.TOPBAR_SETTING_POPUP);
        assertEquals(UIState.SETTING, state.getUiState());
        state.exitUiState(UIState.SETTING);
        assertTrue(state.canEnter(UIState.TOPBAR_SETTING_POPUP));

        SettingsStore store = new SettingsStore(org.robolectric.RuntimeEnvironment.getApplication(), "rules");
        ListPreference preference = new ListPreference(store, "key", new CharSequence[] {"A", "B"},
                new CharSequence[] {"a", "b"});
        // With nothing stored under key, the index starts at 0; setValueIndex writes the matching
        // value b to the store, and an unknown value gives -1.
        assertEquals(0, preference.getIndex());
        preference.setValueIndex(1);
        assertEquals("b", store.getString("key", null));
        assertEquals(-1, preference.findIndexOfValue("c"));

        // Angles are expected to snap to the nearest multiple of 90: 44 gives 0, 46 gives 90, 300
        // gives 270, 350 wraps to 0, and -1 gives 0.
        assertArrayEquals(new int[] {0, 0, 90, 270, 0}, new int[] {Util.getRotationDegrees(-1),
                Util.getRotationDegrees(44), Util.getRotationDegrees(46), Util.getRotationDegrees(300),
                Util.getRotationDegrees(350)});
    }
}
