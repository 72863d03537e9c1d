package com.android.common.appService;

import android.content.Context;
import android.view.OrientationEventListener;

class DeviceOrientationListener extends OrientationEventListener {

    DeviceOrientationListener(Context context, AppService appService) {
        super(context);
        this.appService = appService;
    }

    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN)
            appService.orientation = orientation;
    }

    final AppService appService;
}
