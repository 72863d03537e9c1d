package com.android.common.appService;

import com.android.common.fragment.ModeBaseFragment;
import com.android.common.preview.PreviewTargetManager;

import java.util.ArrayList;

/**
 * What a camera member (a mode of the app) gives the activity that hosts it.
 */
public interface CameraMemberConfig {
    CameraModule createMode(AppService appService, CameraType cameraType, CameraMember cameraMember);

    ModeBaseFragment createFragment(CameraType cameraType, CameraMember cameraMember);

    ArrayList getQuickOptions();

    CameraMember getCameraMember();

    ForceCameraId getForceCameraId();

    PreviewTargetManager.PreviewMode getPreviewMode(CameraType cameraType, CameraMember cameraMember);

    /**
     * An icon on the activity's quick option bar; a preference option switches the preference
     * under key.
     */
    class QuickOption {
        public static final int QUICK_OPTION_TYPE_PREFERENCE = 1;

        public QuickOption(int type, CharSequence title, String key, int iconId, int selectedIconId) {
            this.type = type;
            this.title = title;
            this.key = key;
            this.iconId = iconId;
            this.selectedIconId = selectedIconId;
        }

        public final int type;
        public final CharSequence title;
        public final String key;
        public final int iconId;
        public final int selectedIconId;
    }
}
