package com.android.common.appService;

public interface OrientationObserver {
    void onOrientationChanged(float[] orientations);

    void onTiltChanged(int uprightOrientation);
}
