package com.android.common.appService;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;

import cn.nubia.camera.lightpainting.R;

import com.android.common.ActivityBase;
import com.android.common.IconListPreference;
import com.android.common.PreferenceGroup;
import com.android.common.SettingsStore;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.UIState;
import com.android.common.settings.CameraSettings;

import java.util.ArrayList;

/**
 * The services that the activity gives its mode fragments: settings, listeners, orientation.
 */
public class AppService {

    public AppService(ActivityBase activity, CameraStateProvider cameraState) {
        this.activity = activity;
        this.cameraState = cameraState;
        settingsStore = new SettingsStore(activity, "camera_settings");
        Resources res = activity.getResources();
        preferenceGroup.addChild(createPreference(res, CameraSettings.KEY_FLASH_MODE, R.array.pref_flashmode_entries,
                R.array.pref_flashmode_entryvalues, R.array.pref_flashmode_icons));
        preferenceGroup.addChild(createPreference(res, "pref_camera_light_draw_step", R.array.pref_light_draw_step_entries,
                R.array.pref_light_draw_step_entryvalues, R.array.pref_light_draw_step_icons));
        cameraSettings = new CameraSettings(this);
        orientationListener = new DeviceOrientationListener(activity, this);
    }

    private IconListPreference createPreference(Resources res, String key, int entries, int entryValues, int icons) {
        TypedArray array = res.obtainTypedArray(icons);
        int[] iconIds = new int[array.length()];
        for (int i = 0; i < iconIds.length; i++)
            iconIds[i] = array.getResourceId(i, 0);
        array.recycle();
        return new IconListPreference(settingsStore, key, res.getTextArray(entries), res.getTextArray(entryValues), iconIds);
    }

    public ActivityBase getActivity() {
        return activity;
    }

    public CameraSettings getCameraSettings() {
        return cameraSettings;
    }

    public PreferenceGroup getPreferenceGroup() {
        return preferenceGroup;
    }

    public SettingsStore getCameraPreferences() {
        return settingsStore;
    }

    public SettingsStore getSettingsStore() {
        return settingsStore;
    }

    public int getCurrentModeIndex() {
        return currentModeIndex;
    }

    /**
     * Makes the mode current and tells every listener.
     */
    public void selectMode(int mode) {
        currentModeIndex = mode;
        for (AppServiceListener listener : new ArrayList<AppServiceListener>(listeners))
            listener.onModeSelected(mode);
    }

    public void addListener(AppServiceListener listener) {
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    public void removeListener(AppServiceListener listener) {
        listeners.remove(listener);
    }

    public void addBitmapListener(BitmapListener listener) {
        if (!bitmapListeners.contains(listener))
            bitmapListeners.add(listener);
    }

    public void removeBitmapListener(BitmapListener listener) {
        bitmapListeners.remove(listener);
    }

    public void notifyBitmapReady(Bitmap bitmap) {
        for (BitmapListener listener : new ArrayList<BitmapListener>(bitmapListeners))
            listener.onBitmapReady(bitmap);
    }

    /**
     * A paused camera keeps the thumbnail it had.
     */
    public boolean isThumbnailLocked() {
        return paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void onResume() {
        paused = false;
        orientationListener.enable();
    }

    public void onPause() {
        paused = true;
        orientationListener.disable();
    }

    /**
     * The device orientation in degrees, 0 until the sensor reports one.
     */
    public int getOrientation() {
        return orientation;
    }

    /**
     * An open bottom bar panel is the SETTING state.
     */
    public void notifyBottomBarToggled(boolean toggled) {
        if (toggled)
            cameraState.enterUiState(UIState.SETTING);
        else
            cameraState.exitUiState(UIState.SETTING);
    }

    public void notifyBottomBarLongPress() {
        activity.toggleQuickOptions();
    }

    private final ActivityBase activity;
    private final CameraStateProvider cameraState;
    private final SettingsStore settingsStore;
    private final PreferenceGroup preferenceGroup = new PreferenceGroup();
    private final CameraSettings cameraSettings;
    private final DeviceOrientationListener orientationListener;
    private final ArrayList<AppServiceListener> listeners = new ArrayList<AppServiceListener>();
    private final ArrayList<BitmapListener> bitmapListeners = new ArrayList<BitmapListener>();
    private int currentModeIndex;
    private boolean paused = true;
    int orientation;
}
