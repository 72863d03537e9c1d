package com.android.lightpainting;

import com.android.common.appService.AppService;

/**
 * The light painting mode of the back camera.
 */
public class BackCameraLightPaintingMode extends LightPaintingCameraConfig {

    /**
     * It behaves exactly like LightPaintingCameraConfig.
     */
    public BackCameraLightPaintingMode(AppService appService) {
        super(appService);
    }
}
