/*
 * Base fragment for camera modes which, when non-root, binds to the activity's app service and
 * camera state provider and keeps its mode UI elements in step with the selected mode. On attach
 * it fetches both services. On resume it registers a callback that calls notifyUiElements on each
 * mode change, then pushes the current mode once. On pause it removes that callback. It also fans
 * lifecycle events out to registered listeners, stores an ordered list of setting keys in a
 * settings store, and drives a pair of zoom animations on an image view; the state getters fall
 * back to defaults when no provider is set.
 */
package com.android.common.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.android.common.ActivityBase;
import com.android.common.IconListPreference;
import com.android.common.PreferenceGroup;
import com.android.common.SettingsStore;
import com.android.common.appService.AppService;
import com.android.common.appService.AppServiceListener;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.camerastate.DeviceState;
import com.android.common.camerastate.FunctionState;
import com.android.common.camerastate.UIState;
import com.android.common.lifecycle.LifecycleListener;
import com.android.common.settings.CameraSettings;
import com.android.common.ui.ModeUiElement;
import com.android.common.ui.RotateLayout;
import com.android.common.ui.SettingsSwapListener;

import java.util.ArrayList;
import java.util.Iterator;

public class BaseFragment extends Fragment implements SettingsSwapListener {

    /**
     * Builds a root fragment: onAttach leaves appService and cameraState null, so the app-service
     * getters below must not be called on it, and the state getters return their defaults.
     */
    public BaseFragment() {
        modeUiElements = null;
        appServiceCallback = new AppServiceCallback(this);
        appService = null;
        cameraState = null;
        mHandler = null;
        isRoot = true;
        resumed = true;
        zoomInAnimation = null;
        zoomOutAnimation = null;
        zoomImageView = null;
        rotateLayout = null;
        lifecycleListeners = new ArrayList();
        isRoot = true;
    }

    /**
     * The mode argument is not stored; it only selects the non-root path, which binds services in
     * onAttach and registers the mode callback between onResume and onPause.
     */
    public BaseFragment(int mode) {
        modeUiElements = null;
        appServiceCallback = new AppServiceCallback(this);
        appService = null;
        cameraState = null;
        mHandler = null;
        isRoot = true;
        resumed = true;
        zoomInAnimation = null;
        zoomOutAnimation = null;
        zoomImageView = null;
        rotateLayout = null;
        lifecycleListeners = new ArrayList();
        isRoot = false;
    }

    protected void onSetup() {
    }

    /**
     * Casts the host to ActivityBase, so a non-root fragment must be attached to one or the cast
     * throws ClassCastException.
     */
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (!isRoot) {
            appService = ((ActivityBase) getActivity()).getAppService();
            cameraState = ((ActivityBase) getActivity()).getCameraStateProvider();

        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!isRoot)
            resumed = false;
    }

    public void onResume() {
        super.onResume();
        if (!isRoot) {
            resumed = false;
            // Registering before the refresh means any later mode change reaches notifyUiElements
            // with changed set to true, while the current mode is pushed once here with changed
            // set to false.
            registerAppServiceCallback(appServiceCallback);
            notifyUiElements(getCurrentModeIndex(), false);
        }
    }

    public void setMenuVisible(boolean menuVisible) {
    }

    public void onPause() {
        if (isRoot) {
            super.onPause();
            return;
        } else {
            // Removes the same callback instance registered in onResume, before the platform
            // pause, so no mode change reaches the UI elements of a paused fragment.
            unregisterAppServiceCallback(appServiceCallback);
            resumed = true;
            super.onPause();
            return;
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleBackPressed() {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        return false;
    }

    public boolean isBusy() {
        return false;
    }

    protected AppService getAppService() {
        return appService;
    }

    /**
     * Delegates to the app service, so this and the next three getters need a non-root fragment
     * that has been attached; appService is null otherwise.
     */
    protected CameraSettings getCameraSettings() {
        return getAppService().getCameraSettings();
    }

    protected IconListPreference getListPreference(String s) {
        return (IconListPreference) getPreferenceGroup().findPreference(s);
    }

    protected PreferenceGroup getPreferenceGroup() {
        return getAppService().getPreferenceGroup();
    }

    protected int getCurrentModeIndex() {
        return getAppService().getCurrentModeIndex();
    }

    /**
     * Calls updateMode on each element in array order and skips null slots; a null array makes
     * this a no-op.
     */
    protected void notifyUiElements(int mode, boolean changed) {
        if (modeUiElements != null) {
            for (ModeUiElement modeuielement : modeUiElements) {
                if (modeuielement != null)
                    modeuielement.updateMode(mode, changed);
            }

        }
    }

    private void registerAppServiceCallback(AppServiceListener appServiceListener) {
        getAppService().addListener(appServiceListener);
    }

    private void unregisterAppServiceCallback(AppServiceListener appServiceListener) {
        getAppService().removeListener(appServiceListener);
    }

    public boolean onRawPictureData(byte[] data) {
        return false;
    }

    public void setFullscreen(boolean fullscreen) {
    }

    public void destroyEmbedded(Activity activity) {
    }

    /**
     * A listener already in the list is ignored, so each listener gets each event once.
     */
    public void addLifecycleListener(LifecycleListener lifecyclelistener) {
        if (!lifecycleListeners.contains(lifecyclelistener))
            lifecycleListeners.add(lifecyclelistener);
    }

    public void removeLifecycleListener(LifecycleListener lifecyclelistener) {
        lifecycleListeners.remove(lifecyclelistener);
    }

    /**
     * Dispatches in registration order and skips null entries; a listener must not add or remove
     * listeners inside its callback, because the ArrayList iterator would then throw
     * ConcurrentModificationException.
     */
    protected void dispatchStart() {
        for (Iterator iterator = lifecycleListeners.iterator(); iterator.hasNext(); ) {
            LifecycleListener lifecyclelistener = (LifecycleListener) iterator.next();
            if (lifecyclelistener != null)
                lifecyclelistener.onStart();
        }
    }

    protected void dispatchResume() {
        for (Iterator iterator = lifecycleListeners.iterator(); iterator.hasNext(); ) {
            LifecycleListener lifecyclelistener = (LifecycleListener) iterator.next();
            if (lifecyclelistener != null)
                lifecyclelistener.onResume();
        }
    }

    protected void dispatchPause() {
        for (Iterator iterator = lifecycleListeners.iterator(); iterator.hasNext(); ) {
            LifecycleListener lifecyclelistener = (LifecycleListener) iterator.next();
            if (lifecyclelistener != null)
                lifecyclelistener.onPause();
        }
    }

    protected void dispatchStop() {
        for (Iterator iterator = lifecycleListeners.iterator(); iterator.hasNext(); ) {
            LifecycleListener lifecyclelistener = (LifecycleListener) iterator.next();
            if (lifecyclelistener != null)
                lifecyclelistener.onStop();
        }
    }

    public void onCameraClosed() {
    }

    public void onCameraOpened() {
    }

    /**
     * Writes the key count under settingNum and each key under setting0, setting1 and so on. For
     * keys {"a", "b"} it stores settingNum=2, setting0=a and setting1=b, and apply() commits them
     * together without blocking. A null store is ignored, but keys must not be null.
     */
    protected void saveSettings(String keys[], SettingsStore settings) {
        if (settings != null) {
            android.content.SharedPreferences.Editor editor = settings.edit();
            editor.putInt(
                    "settingNum", keys.length);
            for (int i = 0; i < keys.length; i++) {
                editor.putString("setting" + i, keys[i]);
            }
            editor.apply();
        }
    }

    /**
     * Returns 0 when nothing was saved; unlike saveSettings, it needs a non-null store.
     */
    protected int loadSettingCount(SettingsStore settings) {
        Log.v("jyzhou", "xml:" + settings.getXmlName());
        return settings.getInt("settingNum", 0);
    }

    /**
     * Exchanges the keys stored at positions i and j, so swapping 0 and 1 in the example above
     * gives setting0=b and setting1=a. Both old values are read before the edit starts. An absent
     * slot reads as null, and that null is written into the other slot.
     */
    public void swapSettings(int i, int j) {
        SettingsStore settings = appService.getSettingsStore();
        String s = settings.getString("setting" + i, null);
        String s1 = settings.getString("setting" + j, null);
        android.content.SharedPreferences.Editor editor = settings.edit();
        editor.putString("setting" + i, s1);
        editor.putString("setting" + j, s);
        editor.apply();
    }

    /**
     * Both animations scale from 0 to 50 times (or back) about the view centre, over 300 ms; only
     * the zoom-in keeps its end state.
     */
    protected void createAnimations() {
        zoomInAnimation = new ScaleAnimation(0.0F, 50F, 0.0F, 50F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        zoomInAnimation.setDuration(300L);
        zoomInAnimation.setFillAfter(true);
        zoomInAnimation.setAnimationListener(new ZoomInAnimationListener(this));
        zoomOutAnimation = new ScaleAnimation(50F, 0.0F, 50F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        zoomOutAnimation.setDuration(300L);
        zoomOutAnimation.setFillAfter(false);
        // Through this listener, the end of the shrink hides the zoom image; its start also needs
        // rotateLayout to be set.
        zoomOutAnimation.setAnimationListener(new ZoomOutAnimationListener(this));
    }

    /**
     * All four status checks return false until createAnimations has run.
     */
    protected boolean isZoomInEnded() {
        return zoomInAnimation == null ? false : zoomInAnimation.hasEnded();
    }

    protected boolean isZoomInStarted() {
        return zoomInAnimation == null ? false : zoomInAnimation.hasStarted();
    }

    public boolean isZoomOutStarted() {
        return zoomOutAnimation == null ? false : zoomOutAnimation.hasStarted();
    }

    public boolean isZoomOutEnded() {
        return zoomOutAnimation == null ? false : zoomOutAnimation.hasEnded();
    }

    /**
     * Cancels and resets both animations first, so a running zoom-in stops and the shrink restarts
     * from its first frame. The duration is set back to 300 ms because hideImmediately sets it to
     * 0.
     */
    protected void animateShrink() {
        if (zoomImageView != null && zoomOutAnimation != null) {
            cancelAnimations();
            zoomOutAnimation.setDuration(300L);
            zoomImageView.startAnimation(zoomOutAnimation);
        }
    }

    protected void hideImmediately() {
        if (zoomImageView != null && zoomOutAnimation != null) {
            cancelAnimations();
            // A zero duration makes the shrink finish at once, so the end callback hides the image
            // right away.
            zoomOutAnimation.setDuration(0L);
            zoomImageView.startAnimation(zoomOutAnimation);
        }
    }

    /**
     * Needs both animations to be non-null; callers check only zoomOutAnimation and rely on
     * createAnimations building the two together.
     */
    private void cancelAnimations() {
        zoomInAnimation.cancel();
        zoomInAnimation.reset();
        zoomOutAnimation.cancel();
        zoomOutAnimation.reset();
    }

    public void onPreviewReady() {
    }

    /**
     * Without a state provider, as for a root fragment, these getters report IDLE or NORMAL.
     */
    protected DeviceState getDeviceState() {
        return cameraState != null ? cameraState.getDeviceState() : DeviceState.IDLE;
    }

    protected FunctionState getFunctionState() {
        return cameraState != null ? cameraState.getFunctionState() : FunctionState.NORMAL;
    }

    protected UIState getUiState() {
        return cameraState != null ? cameraState.getUiState() : UIState.NORMAL;
    }

    /**
     * Left null here; subclasses fill it, and null slots are skipped.
     */
    protected ModeUiElement modeUiElements[];
    private AppServiceCallback appServiceCallback;
    public AppService appService;
    protected CameraStateProvider cameraState;
    protected Handler mHandler;
    // Only fragments built with the int constructor bind to the activity's app service.
    protected boolean isRoot;
    /**
     * Non-root fragments hold false from onCreate and onResume until onPause sets it true; root
     * fragments keep true.
     */
    protected boolean resumed;
    protected Animation zoomInAnimation;
    protected Animation zoomOutAnimation;
    protected ImageView zoomImageView;
    protected RotateLayout rotateLayout;
    /**
     * Holds LifecycleListener objects in registration order; each dispatch casts them back.
     */
    protected ArrayList lifecycleListeners;
}
