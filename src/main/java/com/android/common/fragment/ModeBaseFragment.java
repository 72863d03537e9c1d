/*
 * Extends the base fragment with layout fields, embedded fragments and empty camera hooks that a
 * capture mode fills in. For non-root fragments it runs a pre-pause hook ahead of the base pause,
 * resumes the shared camera manager after the base resume, and tracks isResumed. Embedded left and
 * right fragments are torn down together by destroyEmbedded, and embedded updates are passed on
 * only to a right-hand camera mode fragment. The camera, shutter, preview and record callbacks
 * here are empty or return null or false, so subclasses override only what they use.
 */
package com.android.common.fragment;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nubia.camera.lightpainting.R;

import com.android.common.ListPreference;
import com.android.common.appService.AppService;
import com.android.common.camera.CameraManager;
import com.android.common.camerastate.UIState;
import com.android.common.ui.CameraOverlay;
import com.android.common.ui.FaceView;
import com.android.common.ui.PreviewFrameLayout;
import com.android.common.ui.TouchOverlay;

public class ModeBaseFragment extends BaseFragment {

    public ModeBaseFragment() {
        progressBar = null;
        touchOverlay = null;
        contentView = null;
        frozen = false;
        leftFragment = null;
        rightFragment = null;
        container = null;
        layoutTop = null;
        layoutBottom = null;
        layoutMiddle = null;
        labelLeft = null;
        labelRight = null;
        pendingState = -1;
        isResumed = false;
        soundEnforced = false;
    }

    /**
     * Passing a mode makes the fragment non-root, which enables the pause hook, the camera resume
     * and the isResumed tracking below.
     */
    public ModeBaseFragment(int mode) {
        super(mode);
        progressBar = null;
        touchOverlay = null;
        contentView = null;
        frozen = false;
        leftFragment = null;
        rightFragment = null;
        container = null;
        layoutTop = null;
        layoutBottom = null;
        layoutMiddle = null;
        labelLeft = null;
        labelRight = null;
        pendingState = -1;
        isResumed = false;
        soundEnforced = false;
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isRoot)
            isResumed = false;
        // Read from a boolean resource on each creation, for root and non-root fragments alike.
        soundEnforced = getActivity().getResources().getBoolean(R.bool.config_camera_sound_enforced);
    }

    public boolean handleBackPressed() {
        // In the settings UI state, Back closes the settings and is reported as consumed;
        // otherwise the base returns false.
        if (getUiState() == UIState.SETTING) {
            onExitSettings();
            return true;
        } else {
            return super.handleBackPressed();
        }
    }

    public void destroyEmbedded(Activity activity) {
        // Removes both embedded fragments in one transaction and clears their references, so a
        // second call finds nothing to remove. commitAllowingStateLoss lets this run after the
        // activity has saved its state. A null or destroyed activity skips the work.
        if (activity != null && !activity.isDestroyed()) {
            Log.v("ModeBaseFragment", "destroyEmbedFrament");
            FragmentTransaction fragmenttransaction = activity.getFragmentManager().beginTransaction();
            if (leftFragment != null) {
                fragmenttransaction.remove(leftFragment);
                leftFragment = null;
            }
            if (rightFragment != null) {
                fragmenttransaction.remove(rightFragment);
                rightFragment = null;
            }
            fragmenttransaction.commitAllowingStateLoss();
        } else {
            Log.v("ModeBaseFragment", "activity is destroyed. No destroy needed.");
        }
    }

    public void onPause() {
        if (isRoot) {
            super.onPause();
            return;
        } else {
            // The hook runs before the base pause, so subclasses still see the app-service
            // callback registered.
            onBeforePause();
            super.onPause();
            return;
        }
    }

    public void onDestroy() {
        if (isRoot) {
            super.onDestroy();
            return;
        } else {
            super.onDestroy();
            return;
        }
    }

    public void onResume() {
        // Runs after the base resume has registered the mode callback and refreshed the UI, then
        // resumes the shared camera manager.
        super.onResume();
        if (!isRoot) {
            CameraManager.getInstance().resume();
            isResumed = true;
        }
    }

    public FaceView getFaceView() {
        return null;
    }

    public void setProgressVisible(boolean visible) {
        if (progressBar != null) {
            // Uses GONE rather than INVISIBLE, so a hidden bar takes no layout space; with no
            // progress bar this does nothing.
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    public void dispatchEmbeddedUpdate() {
        // Only a right-hand CameraModeFragment gets the update; the left fragment and other types
        // are skipped.
        if (rightFragment instanceof CameraModeFragment)
            ((CameraModeFragment) rightFragment).dispatchEmbeddedUpdate();
    }

    protected void onExitSettings() {
    }

    protected void onBeforePause() {
    }

    public void onShutterPressed() {
    }

    public void onShutterReleased() {
    }

    public void onPreferenceChanged(ListPreference listpreference) {
    }

    public void onModeReady() {
    }

    protected void onSettingsLoaded() {
    }

    public String[] getSettingKeys(AppService appservice) {
        return null;
    }

    public void onPreviewStart() {
    }

    public void onPreviewStop() {
    }

    public boolean isRecording() {
        return false;
    }

    public void onRecordStart() {

    }

    public void onRecordStop() {
    }

    /**
     * Stays disabled unless a subclass overrides it.
     */
    public boolean isShutterEnabled() {
        return false;
    }

    public void onShutter() {
    }

    public android.hardware.Camera.PictureCallback getRawCallback() {
        return null;
    }

    public android.hardware.Camera.PictureCallback getJpegCallback() {
        return null;
    }

    public void onFaceDetected() {
    }

    public void onFaceLost() {
    }

    public void onSettingsToggled(boolean flag) {
    }

    public void onPreviewLayoutChanged(PreviewFrameLayout previewframelayout) {
    }

    protected ProgressBar progressBar;
    protected TouchOverlay touchOverlay;
    protected View contentView;
    protected boolean frozen;
    protected BaseFragment leftFragment;
    protected BaseFragment rightFragment;
    protected ViewGroup container;
    protected RelativeLayout layoutTop;
    protected RelativeLayout layoutBottom;
    protected RelativeLayout layoutMiddle;
    protected TextView labelLeft;
    protected TextView labelRight;
    protected CameraOverlay cameraOverlay;
    private int pendingState;
    /**
     * Set true by a non-root onResume, and false by construction or by a non-root onCreate.
     */
    protected boolean isResumed;
    private boolean soundEnforced;
}
