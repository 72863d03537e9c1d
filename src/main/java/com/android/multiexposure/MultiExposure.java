/*
 * Loads two native libraries when the class is first initialized, and forwards each frame id
 * passed to callFromNative to the registered callback.
 */
package com.android.multiexposure;

public class MultiExposure {
    static {
        System.loadLibrary("nubia_trajectory");
        System.loadLibrary("multi_exposure");
    }

    private ExposureCallback callback = null;

    public void setCallback(ExposureCallback callback) {
        this.callback = callback;
    }

    public void callFromNative(int frameid) {
        // With no callback set, the frame id is dropped.
        if (callback != null)
            callback.onExposure(frameid);
    }
}
