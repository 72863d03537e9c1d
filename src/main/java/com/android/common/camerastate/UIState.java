package com.android.common.camerastate;

public enum UIState implements CameraState {
    NORMAL, SETTING, TOPBAR_SETTING_POPUP, HIGH_SETTING_POPUP
}
