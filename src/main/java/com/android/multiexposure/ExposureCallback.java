/*
 * Listener that receives a frame id for each exposure event.
 */
package com.android.multiexposure;

public interface ExposureCallback {
    void onExposure(int frameid);
}
