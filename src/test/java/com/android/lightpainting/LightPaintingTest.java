/*
 * Robolectric tests of the light painting camera screen, driven through its real views. They cover
 * startup and back, the viewfinder as preview display, and a full capture from synthetic preview
 * frames to a saved, rotated JPEG. They also cover the flash popup and notice dialog, and the
 * bottom bar render panel with its quick option. Before each test a camera and an accelerometer
 * are registered; start() then builds the activity and limits the camera's flash modes to off and
 * torch.
 */
package com.android.lightpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.nubia.camera.lightpainting.R;

import com.android.common.SettingsStore;
import com.android.common.camera.CameraManager;
import com.android.common.camerastate.UIState;
import com.android.common.ui.ZtemtFlashButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LightPaintingTest {
    /**
     * Flash mode key, used by the store checks, the shared preferences seeded before start and the
     * popup checks.
     */
    private static final String FLASH = "pref_camera_flashmode_for_lightpainting_key";
    private ActivityController<LightPaintingActivity> controller;
    private LightPaintingActivity activity;

    @Before
    public void playTheDevice() {
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    private void start() {
        controller = Robolectric.buildActivity(LightPaintingActivity.class).setup();
        activity = controller.get();
        idle(0);
        // Runs after the startup idle, once CameraManager holds a camera; from then on the camera
        // reports only off and torch as flash modes.
        Camera.Parameters parameters = camera().getParameters();
        parameters.set("flash-mode-values", "off,torch");
        camera().setParameters(parameters);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Camera camera() {
        return CameraManager.getInstance().getCamera();
    }

    /**
     * Unchecked cast to whatever view type the caller assigns the result to.
     */
    private <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    private SettingsStore store() {
        // The camera preferences store, which the flash and light draw checks read and write.
        return activity.getAppService().getCameraPreferences();
    }

    private static int resourceOf(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void startShowsTheThreeBarsAndBackLeaves() {
        start();
        assertTrue(activity.getModeFragment() instanceof LightPaintingFragment);
        assertTrue(view(R.id.topbarFlash).isShown());
        assertTrue(view(R.id.viewFinder).isShown());
        assertTrue(view(R.id.shutterButton).isShown());
        assertTrue(view(R.id.tip_button_icon).isShown());
        assertTrue(shadowOf(camera()).isPreviewing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void viewFinderSurfaceIsThePreviewDisplayAlsoAfterPauseAndResume() {
        start();
        assertNull(shadowOf(camera()).getPreviewDisplay());
        ScreensTest.surfaces(true, view(R.id.viewFinder));
        SurfaceHolder holder = ((SurfaceView) view(R.id.viewFinder)).getHolder();
        assertSame(holder, shadowOf(camera()).getPreviewDisplay());
        controller.pause().resume();
        assertSame(holder, shadowOf(camera()).getPreviewDisplay());
    }

    /**
     * Builds a 640 by 480 YUV 4:2:0 frame: a luma plane of 16 and chroma of 128, which are
     * video-range black and neutral colour, plus a 10 by 10 block of luma 235 (white) with its top
     * left at (x, y).
     */
    private static byte[] frameWithDot(int x, int y) {
        // 640 × 480 × 3 / 2 = 460800 bytes: 307200 of luma followed by 153600 of chroma.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, 0, 640 * 480, (byte) 16);
        java.util.Arrays.fill(frame, 640 * 480, frame.length, (byte) 128);
        for (int row = y; row < y + 10; row++)
            java.util.Arrays.fill(frame, row * 640 + x, row * 640 + x + 10, (byte) 235);
        return frame;
    }

    @Test
    public void twoShutterPressesSaveTheMergedPictureTurnedForTheDevice() throws Exception {
        // Seeded into camera_settings before start, so the activity begins with the flash on
        // torch.
        RuntimeEnvironment.getApplication().getSharedPreferences("camera_settings", 0).edit().putString(FLASH, "torch").apply();
        start();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Reports gravity along -x; the saved picture is expected to follow it by coming out 480
        // wide and 640 high.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {-9.8f, 0, 0}).build());
        LightDrawFragment lightDraw = ((LightPaintingFragment) activity.getModeFragment()).lightDrawFragment;

        // The first press is expected to start capture: mState 1, the flash icon hidden, the
        // progress wheel shown and the camera on torch.
        view(R.id.shutterButton).performClick();
        assertEquals(1, lightDraw.mState);
        assertFalse(view(R.id.topbarFlash).isShown());
        assertTrue(view(R.id.progressWheel).isShown());
        assertEquals("torch", camera().getParameters().getFlashMode());
        int[][] dots = {{100, 100}, {320, 240}, {540, 380}};
        for (int[] dot : dots) {
            // Each frame goes through the camera's preview callback, and the idle lets posted work
            // update previewImage.
            shadowOf(camera()).invokePreviewCallback(frameWithDot(dot[0], dot[1]));
            idle(0);
        }
        assertNotNull(((ImageView) view(R.id.previewImage)).getDrawable());
        // The second press ends capture, and the idle lets the picture be written to the public
        // Pictures directory.
        view(R.id.shutterButton).performClick();
        idle(0);

        File[] pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, pictures.length);
        byte[] jpeg = java.nio.file.Files.readAllBytes(pictures[0].toPath());
        Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(480, picture.getWidth());
        assertEquals(640, picture.getHeight());
        // The frame is expected to turn a quarter turn clockwise, so a dot at (x, y) lands at
        // column 479 − y and row x. Subtracting and adding 5 samples the middle of its block; for
        // example, (100, 100) is read at (374, 105). Masking with 0xff keeps the blue byte.
        for (int[] dot : dots)
            assertTrue((picture.getPixel(479 - dot[1] - 5, dot[0] + 5) & 0xff) > 200);
        // A pixel away from every dot should stay dark, so the merge does not brighten the
        // background.
        assertTrue((picture.getPixel(240, 20) & 0xff) < 60);
        // Afterwards capture is back at mState 0, the preview image is hidden, the thumbnail holds
        // the 480 wide picture and the flash mode is back to off.
        assertEquals(0, lightDraw.mState);
        assertFalse(view(R.id.previewImage).isShown());
        assertTrue(view(R.id.topbarFlash).isShown());
        assertEquals(480, ((BitmapDrawable) ((ImageView) view(R.id.thumbnailView)).getDrawable()).getBitmap().getWidth());
        assertEquals("off", camera().getParameters().getFlashMode());
    }

    @Test
    public void flashPopupChoiceIsStoredShownAndSetOnTheCamera() {
        start();
        View flash = view(R.id.topbarFlash);
        // The idle lets posted and timed work finish before the popup is read.
        flash.performClick();
        idle(1000);
        LinearLayout texts = view(R.id.popUpText);
        assertEquals(2, texts.getChildCount());
        assertEquals("On", ((TextView) texts.getChildAt(1)).getText().toString());
        // Two entries, the second labelled On; the first carries 0xFFFFAA33, the colour the last
        // check uses for the current entry, and the UI is in the popup state.
        assertEquals(0xFFFFAA33, ((TextView) texts.getChildAt(0)).getCurrentTextColor());
        assertEquals(UIState.TOPBAR_SETTING_POPUP, activity.getCameraStateProvider().getUiState());

        // Choosing On stores torch, swaps the icon, hides topbarDummy, returns the UI to NORMAL
        // and sets torch on the camera.
        texts.getChildAt(1).performClick();
        idle(1000);
        assertEquals("torch", store().getString(FLASH, null));
        assertEquals(R.drawable.ic_flash_on, resourceOf(((ImageView) flash).getDrawable()));
        assertEquals(View.GONE, view(R.id.topbarDummy).getVisibility());
        assertEquals(UIState.NORMAL, activity.getCameraStateProvider().getUiState());
        assertEquals("torch", camera().getParameters().getFlashMode());

        // Closes the dialog shown most recently before the popup is opened again.
        ShadowDialog.getLatestDialog().dismiss();
        flash.performClick();
        idle(1000);
        long now = SystemClock.uptimeMillis();
        // A touch at (10, 400), away from the entries, should be consumed and should close the
        // popup without changing the stored value.
        assertTrue(activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0)));
        idle(1000);
        assertEquals(UIState.NORMAL, activity.getCameraStateProvider().getUiState());
        assertEquals("torch", store().getString(FLASH, null));

        // a stored value that is no entry opens the popup on the first one
        store().edit().putString(FLASH, "auto").apply();
        flash.performClick();
        idle(1000);
        assertEquals(0xFFFFAA33, ((TextView) texts.getChildAt(0)).getCurrentTextColor());
    }

    @Test
    public void flashNoticeShowsUntilTickedAndDropsAFlashInfoOfAnotherType() {
        start();
        // Stores a String under flash_info, where the notice keeps a boolean; selecting index 1
        // shows the notice and is expected to remove the String.
        store().edit().putString("flash_info", "yes").apply();
        ((ZtemtFlashButton) view(R.id.topbarFlash)).selectIndex(1);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertFalse(store().contains("flash_info"));
        // Ticking the checkbox row checks the box and stores true; sure_bt then closes the notice.
        notice.findViewById(R.id.checkbox_layout).performClick();
        assertTrue(((CheckBox) notice.findViewById(R.id.checkbox_icon)).isChecked());
        assertTrue(store().getBoolean("flash_info", false));
        notice.findViewById(R.id.sure_bt).performClick();
        assertFalse(notice.isShowing());

        // After a full teardown and a fresh start, selecting index 1 again should show no new
        // dialog, so the latest dialog is still the ticked notice.
        controller.pause().stop().destroy();
        start();
        ((ZtemtFlashButton) view(R.id.topbarFlash)).selectIndex(0);
        ((ZtemtFlashButton) view(R.id.topbarFlash)).selectIndex(1);
        assertSame(notice, ShadowDialog.getLatestDialog());
    }

    @Test
    public void bottomBarPanelAndQuickOptionSwitchTheLightDrawStep() {
        start();
        View button = view(R.id.bottomBarButton);
        // Clicking the bottom bar button opens the render panel and moves the UI to SETTING.
        button.performClick();
        LinearLayout panel = view(R.id.renderPanel);
        assertTrue(panel.isShown());
        assertEquals(UIState.SETTING, activity.getCameraStateProvider().getUiState());
        ImageView quick = (ImageView) ((LinearLayout) view(R.id.quick_options)).getChildAt(0);
        // The first panel entry stores on for the light draw step, and both it and the first quick
        // option then show the select icon; clicking the quick option turns the panel icon back.
        panel.getChildAt(0).performClick();
        assertEquals("on", store().getString("pref_camera_light_draw_step", null));
        assertEquals(R.drawable.ic_lightdraw_single_icon_select, resourceOf(((ImageView) panel.getChildAt(0)).getDrawable()));
        assertEquals(R.drawable.ic_lightdraw_single_icon_select, resourceOf(quick.getDrawable()));
        quick.performClick();
        assertEquals(R.drawable.ic_lightdraw_single_icon, resourceOf(((ImageView) panel.getChildAt(0)).getDrawable()));

        // Back should close the panel rather than finish the activity, and a long click after that
        // shows no quick options.
        activity.onBackPressed();
        assertFalse(panel.isShown());
        assertFalse(activity.isFinishing());
        assertEquals(UIState.NORMAL, activity.getCameraStateProvider().getUiState());
        button.performLongClick();
        assertFalse(view(R.id.quick_options).isShown());
        // Once the activity is paused, neither a click nor a long click should open anything.
        controller.pause();
        button.performClick();
        button.performLongClick();
        assertFalse(panel.isShown());
        assertFalse(view(R.id.quick_options).isShown());
    }
}
