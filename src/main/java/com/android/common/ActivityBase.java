package com.android.common;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.nubia.camera.lightpainting.R;

import com.android.common.appService.AppService;
import com.android.common.appService.CameraMember;
import com.android.common.appService.CameraMemberConfig;
import com.android.common.appService.CameraType;
import com.android.common.appService.ForceCameraId;
import com.android.common.camera.CameraManager;
import com.android.common.camerastate.CameraStateProvider;
import com.android.common.custom.CustomManager;
import com.android.common.fragment.ModeBaseFragment;
import com.android.common.fragment.RenderPreferenceClickListener;
import com.android.common.ui.RenderPreference;

import java.util.ArrayList;

/**
 * The activity that hosts one camera member: it creates the app service and camera state, the
 * member's camera mode and fragment, and the member's quick options.
 */
public abstract class ActivityBase extends Activity implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected abstract CameraMemberConfig getMemberConfig();

    public AppService getAppService() {
        return appService;
    }

    public CameraStateProvider getCameraStateProvider() {
        return cameraStateProvider;
    }

    public ModeBaseFragment getModeFragment() {
        return modeFragment;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_base);
        CustomManager.getInstance().load(this);
        cameraStateProvider = new CameraStateProvider();
        appService = new AppService(this, cameraStateProvider);
        CameraMemberConfig config = getMemberConfig();
        CameraMember member = config.getCameraMember();
        CameraType type = config.getForceCameraId() == ForceCameraId.UNSPECIFIED ? CameraType.BACK : CameraType.FRONT;
        Log.v("ActivityBase", "preview mode " + config.getPreviewMode(type, member));
        CameraManager.getInstance().setMode(config.createMode(appService, type, member), type.ordinal());
        modeFragment = config.createFragment(type, member);
        quickOptions = (LinearLayout) findViewById(R.id.quick_options);
        setupQuickOptions(config.getQuickOptions());
        appService.getCameraPreferences().registerOnSharedPreferenceChangeListener(this);
        getFragmentManager().beginTransaction().add(R.id.mode_container, modeFragment).commit();
        appService.selectMode(member.ordinal());
    }

    private void setupQuickOptions(ArrayList options) {
        if (options == null)
            return;
        for (Object item : options) {
            CameraMemberConfig.QuickOption option = (CameraMemberConfig.QuickOption) item;
            if (option.type != CameraMemberConfig.QuickOption.QUICK_OPTION_TYPE_PREFERENCE)
                continue;
            RenderPreference preference = new RenderPreference(appService,
                    appService.getPreferenceGroup().findPreference(option.key), getResources(), option.iconId,
                    option.selectedIconId);
            preference.load(getResources());
            quickPreferences.add(preference);
            ImageView icon = new ImageView(this);
            icon.setContentDescription(option.title);
            icon.setImageDrawable(preference.getIcon());
            icon.setOnClickListener(new RenderPreferenceClickListener(modeFragment, preference));
            quickOptions.addView(icon);
        }
    }

    /**
     * Keeps the quick option icons in step with the stored values.
     */
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        for (int i = 0; i < quickPreferences.size(); i++)
            ((ImageView) quickOptions.getChildAt(i)).setImageDrawable(quickPreferences.get(i).getIcon());
    }

    public void toggleQuickOptions() {
        quickOptions.setVisibility(quickOptions.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    protected void onResume() {
        super.onResume();
        appService.onResume();
    }

    protected void onPause() {
        appService.onPause();
        CameraManager.getInstance().pause();
        modeFragment.onCameraClosed();
        super.onPause();
    }

    protected void onDestroy() {
        appService.getCameraPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        return modeFragment.dispatchTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    public void onBackPressed() {
        if (!modeFragment.handleBackPressed())
            super.onBackPressed();
    }

    private AppService appService;
    private CameraStateProvider cameraStateProvider;
    private ModeBaseFragment modeFragment;
    private LinearLayout quickOptions;
    private final ArrayList<RenderPreference> quickPreferences = new ArrayList<RenderPreference>();
}
