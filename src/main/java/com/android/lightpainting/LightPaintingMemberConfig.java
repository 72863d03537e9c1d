/*
 * Tells the app how to run the light painting member: which camera module to build for each camera
 * type, which fragment shows it, its quick options, member id, forced camera id and preview mode.
 * The quick options and the fragment's render preferences rest on the same light-draw step config
 * check, so the step option shows in both places or in neither.
 */
package com.android.lightpainting;

import cn.nubia.camera.lightpainting.R;

import com.android.common.appService.AppService;
import com.android.common.appService.CameraMember;
import com.android.common.appService.CameraMemberConfig;
import com.android.common.appService.CameraModule;
import com.android.common.appService.CameraType;
import com.android.common.appService.ForceCameraId;
import com.android.common.custom.CustomManager;
import com.android.common.fragment.ModeBaseFragment;
import com.android.common.preview.PreviewTargetManager;

import java.util.ArrayList;

/**
 * <br/>类描述:光绘模式成员配置类
 */
public class LightPaintingMemberConfig implements CameraMemberConfig {

    @Override
    public CameraModule createMode(AppService appService, CameraType cameraType, CameraMember cameraMember) {
        // BACK and any type other than FRONT get BackCameraLightPaintingMode, and only FRONT gets
        // LightPaintingCameraConfig.
        if (cameraType == CameraType.BACK) {
            return new BackCameraLightPaintingMode(appService);
        } else if (cameraType == CameraType.FRONT) {
            return new LightPaintingCameraConfig(appService);
        } else {return new BackCameraLightPaintingMode(appService);}
    }

    @Override
    public ModeBaseFragment createFragment(CameraType cameraType, CameraMember cameraMember) {
        // The same fragment is used for every camera type and member.
        return LightPaintingFragment.newInstance();
    }

    @Override
    public ArrayList getQuickOptions() {
		// Returns null, not an empty list, when the step option is unsupported.
		if (!CustomManager.getInstance().getConfig()
                .isLightDrawStepSupported()) {
			return null;
		} else {
			// This is an anonymous ArrayList subclass whose instance initializer adds the one step
			// quick option.
			return new ArrayList() {
				{
                    add(new QuickOption(QuickOption.QUICK_OPTION_TYPE_PREFERENCE, null, "pref_camera_light_draw_step", R.drawable.ic_lightdraw_single_icon, R.drawable.ic_lightdraw_single_icon_select));
                }
			};
		}
    }

    @Override
    public CameraMember getCameraMember() {
        return CameraMember.LIGHTDRAW;
    }

    @Override
    public ForceCameraId getForceCameraId() {
        return ForceCameraId.UNSPECIFIED;
    }

    @Override
    public PreviewTargetManager.PreviewMode getPreviewMode(CameraType cameraType, CameraMember cameraMember) {
        return PreviewTargetManager.PreviewMode.PREVIEW_MODE_GLES;
    }


}
