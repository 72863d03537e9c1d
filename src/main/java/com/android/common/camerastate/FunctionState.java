package com.android.common.camerastate;

public enum FunctionState implements CameraState {
    NORMAL
}
