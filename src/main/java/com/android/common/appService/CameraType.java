package com.android.common.appService;

/**
 * The ordinal is the camera id.
 */
public enum CameraType {
    BACK, FRONT
}
