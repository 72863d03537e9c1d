package com.android.common.camerastate;

/**
 * A state that the camera can be asked to enter.
 */
public interface CameraState {
}
