/*
 * Applies the flash preference to the current camera module each time the settings popup reports a
 * changed selection or closes. getSettingController hands this object to the popup as its
 * callback, and both callbacks read the value by KEY_FLASH_MODE from the app service's preference
 * group.
 */
package com.android.common.settings;

import com.android.common.appService.AppService;
import com.android.common.appService.CameraModule;
import com.android.common.camera.CameraManager;
import com.android.common.ui.PopupCallback;

/**
 * Takes the settings that the user changes to the camera.
 */
public class CameraSettings implements PopupCallback {
    public static final String KEY_FLASH_MODE = "pref_camera_flashmode_for_lightpainting_key";

    public CameraSettings(AppService appService) {
        this.appService = appService;
    }

    public PopupCallback getSettingController() {
        return this;
    }

    public void onSelectionChanged() {
        applyFlashMode();
    }

    public void onPopupDismissed() {
        applyFlashMode();
    }

    private void applyFlashMode() {
        CameraModule module = CameraManager.getInstance().getModule();
        // With no module yet, the value stays only in the preference until a later callback
        // applies it.
        if (module != null)
            module.setFlashMode(appService.getPreferenceGroup().findPreference(KEY_FLASH_MODE).getValue());
    }

    private final AppService appService;
}
