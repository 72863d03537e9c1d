package com.android.common.camerastate;

public enum DeviceState implements CameraState {
    IDLE
}
