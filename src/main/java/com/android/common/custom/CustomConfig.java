package com.android.common.custom;

import android.content.res.Resources;

import cn.nubia.camera.lightpainting.R;

/**
 * The build's custom configuration, read from its resources.
 */
public class CustomConfig {

    CustomConfig(Resources res) {
        lightDrawStepSupported = res.getBoolean(R.bool.config_light_draw_step_supported);
    }

    public boolean isLightDrawStepSupported() {
        return lightDrawStepSupported;
    }

    private final boolean lightDrawStepSupported;
}
