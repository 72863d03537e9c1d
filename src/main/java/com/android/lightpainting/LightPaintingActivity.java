package com.android.lightpainting;

import com.android.common.ActivityBase;
import com.android.common.appService.CameraMemberConfig;

/**
 * The launcher: hosts the light painting member.
 */
public class LightPaintingActivity extends ActivityBase {

    /**
     * Each call makes a new config.
     */
    protected CameraMemberConfig getMemberConfig() {
        return new LightPaintingMemberConfig();
    }
}
