package com.android.lightpainting;

import android.hardware.Camera;

import com.android.common.appService.AppService;
import com.android.common.appService.CameraModule;
import com.android.common.fragment.ModeBaseFragment;

import java.util.List;

/**
 * The light painting camera mode: hands each preview frame to the mode fragment, whose light draw
 * child merges it while a capture runs.
 */
public class LightPaintingCameraConfig implements CameraModule, Camera.PreviewCallback {

    public LightPaintingCameraConfig(AppService appService) {
        this.appService = appService;
    }

    public void onCameraOpened(Camera camera, int cameraId) {
        this.camera = camera;
        // Every preview frame comes to this object for as long as the camera stays open.
        camera.setPreviewCallback(this);
    }

    public void onPreviewFrame(byte[] data, Camera camera) {
        // The fragment is looked up for each frame, so a replaced fragment gets the next one. With
        // no fragment the frame is dropped.
        ModeBaseFragment fragment = appService.getActivity().getModeFragment();
        if (fragment != null)
            fragment.onRawPictureData(data);
    }

    /**
     * A camera without that flash mode keeps its own.
     */
    public void setFlashMode(String flashMode) {
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        // A null list means the camera reports no flash modes, so nothing is set.
        if (supported != null && supported.contains(flashMode)) {
            parameters.setFlashMode(flashMode);
            camera.setParameters(parameters);
        }
    }

    private final AppService appService;
    private Camera camera;
}
