/*
 * Top bar of the light painting mode, holding only a flash button built from the light painting
 * flash preference. Views are found in onCreateView, the button is set up and enabled in onResume
 * and released in onPause, and a root instance does none of this. While a top bar setting popup is
 * open, a touch outside the content area collapses it. Through SpecificationCallback the button
 * can ask for a flash tip dialog, which appears until "flash_info" is true. The dialog's check
 * box, row and confirm button are handled by small listener classes that use this fragment's
 * package-private fields.
 */
package com.android.lightpainting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.nubia.camera.lightpainting.R;

import com.android.common.CameraUiListener;
import com.android.common.IconListPreference;
import com.android.common.Util;
import com.android.common.appService.AppService;
import com.android.common.appService.AppServiceListener;
import com.android.common.camerastate.UIState;
import com.android.common.fragment.BaseFragment;
import com.android.common.lifecycle.LifecycleListener;
import com.android.common.ui.CustomDialog;
import com.android.common.ui.ModeUiElement;
import com.android.common.ui.PopupSwitcherButton;
import com.android.common.ui.SpecificationCallback;
import com.android.common.ui.ZtemtFlashButton;

public class LightPaintingTopBarFragment extends BaseFragment implements CameraUiListener, AppServiceListener, LifecycleListener, SpecificationCallback {

    public LightPaintingTopBarFragment() {
    }

    public LightPaintingTopBarFragment(int mode) {
        super(mode);
    }

    //闪光灯按钮
    private ZtemtFlashButton flashButton = null;

    private LinearLayout contentLayout = null;
    private RelativeLayout topBarLayout = null;

    /**
     * Animation duration handed to the flash button in setupFlashButton.
     */
    private long animDuration = 120L;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // super.onCreateView runs for its side effects only. Its result is replaced by the
        // inflated top bar, or by null for a root instance.
        return isRoot ? null : setupViews(inflater.inflate(R.layout.light_painting_top_bar, container, false));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isRoot) {
            setupFlashButton();
            enableControls();
        }
    }

    @Override
    public void onPause() {
        // flashButton is set only by setupViews, which a root instance never runs, so release
        // happens only in the non-root case.
        if (isRoot) super.onPause();
        else {
            flashButton.release();
            super.onPause();
        }
    }

    private View setupViews(View parentView) {

        flashButton = (ZtemtFlashButton) parentView.findViewById(R.id.topbarFlash);

        topBarLayout = (RelativeLayout) parentView.findViewById(R.id.topbar);

        contentLayout = (LinearLayout) parentView.findViewById(R.id.topbarContent);

        // The flash button is the only mode UI element registered.
        modeUiElements = new ModeUiElement[]{flashButton};
        return parentView;
    }

    private void setupFlashButton() {
        IconListPreference _pref = getListPreference("pref_camera_flashmode_for_lightpainting_key");
        // Without this preference the flash button is hidden and left unconfigured.
        if (_pref != null) {
            flashButton.setup(_pref, topBarLayout, contentLayout, flashButton, getCameraSettings().getSettingController(),
                    animDuration, appService.getCameraPreferences(), cameraState);
            flashButton.reloadPreference();
            flashButton.setSpecificationCallback(this);
        } else flashButton.setVisibility(View.GONE);
    }


    @Override
    public void setFullscreen(boolean _full) {
        // The flash button accepts clicks only when fullscreen is true.
        flashButton.setClickable(_full);
    }


    @Override
    public void onCameraClosed() {
        // Refreshes each popup switcher button against the app service; here that is only the
        // flash button.
        PopupSwitcherButton[] _pbs = new PopupSwitcherButton[]{flashButton};
        for (PopupSwitcherButton _pb : _pbs) {
            _pb.refresh(appService);
        }
    }

    @Override
    public void f(AppService _appService) {
        // NOP
    }

    @Override
    public void onSetup() {
        // NOP
    }

    public static LightPaintingTopBarFragment newInstance() {
        return new LightPaintingTopBarFragment(1);
    }

    @Override
    public void enableControls() {
        // This can run before the app service is attached or before the views exist, and then it
        // does nothing.
        if (appService == null || flashButton == null) return;

        flashButton.setClickable(true);
        flashButton.setEnabled(true);
    }

    @Override
    public void showUi() {
        if (getView() != null) {
            getView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideUi() {
        if (getView() != null) {
            // INVISIBLE keeps the bar's space in the layout, unlike GONE.
            getView().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onUiShown() {

    }

    @Override
    public void onUiHidden() {

    }

    @Override
    public void hideFlash() {
        if (flashButton != null) {
            flashButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFlash() {
        if (flashButton != null) {
            flashButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getUiState() == UIState.TOPBAR_SETTING_POPUP) {
            // One pointer outside contentLayout is enough to collapse the menus and consume the
            // event. Touches whose pointers all fall inside pass through normally.
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (!Util.isInView(event.getX(i), event.getY(i), contentLayout)) {
                    onPreviewReady();
                    //将这个down事件消费掉，阻止下传
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    //用于收起所有开启的菜单
    @Override
    public void onPreviewReady() {
        if (flashButton != null) {
            flashButton.clickDummyIfExpanded();
        }
    }

    /**
     * These are package-private so the dialog listener classes can dismiss the dialog and toggle
     * the box.
     */
    CustomDialog settingDialog = null;
    CheckBox infoCheckBox = null;
    private TextView sureButton = null;

    //弹出闪光灯提示框
    @Override
    public void showSpecificationIfNeed() {
        boolean isShow;
        try {
            // A stored value of another type throws ClassCastException. The bad entry is then
            // removed and the dialog is shown as if the key were absent.
            isShow = appService.getCameraPreferences().getBoolean("flash_info", false);
        } catch (ClassCastException e) {
            Log.e("LightPaintingTopBarFragment", "showSpecificationIfNeed", e);
            appService.getCameraPreferences().edit().remove("flash_info").apply();
            isShow = false;
        }
        if (!isShow) {
            // Each call builds a new dialog and overwrites settingDialog, so the dismiss listener
            // acts on the latest one.
            settingDialog = new CustomDialog(appService.getActivity(), R.layout.flash_dialog, 2);
            settingDialog.show();
            setupSettingDialog();
        }
    }

    private void setupSettingDialog() {
        if (settingDialog != null) {
            infoCheckBox = (CheckBox) settingDialog.findView(R.id.checkbox_icon);
            // The box starts from the stored value. The change listener is attached only after
            // setChecked, so this first set does not write the preference.
            infoCheckBox.setChecked(appService.getCameraPreferences().getBoolean("flash_info", false));

            infoCheckBox.setOnCheckedChangeListener(new FlashInfoCheckChangeListener(this));

            LinearLayout infoCheckBoxLayout = (LinearLayout) settingDialog.findView(R.id.checkbox_layout);
            infoCheckBoxLayout.setOnClickListener(new FlashInfoRowClickListener(this));

            sureButton = (TextView) settingDialog.findView(R.id.sure_bt);
            sureButton.setOnClickListener(new SettingDialogDismissListener(this));
        }
    }
}
