package com.android.common.appService;

import android.hardware.Camera;

/**
 * What a mode does with the camera that the camera manager opens for it.
 */
public interface CameraModule {
    void onCameraOpened(Camera camera, int cameraId);

    void setFlashMode(String flashMode);
}
