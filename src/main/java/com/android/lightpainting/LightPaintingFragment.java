/*
 * Hosts the light painting mode as three child fragments: a top bar, the LightDrawFragment content
 * and a bottom bar, all added in one transaction. While resumed, it registers both bars and itself
 * as lifecycle listeners of the content fragment and removes them on pause, so these calls stay
 * paired. Busy state, face detection and menu visibility are passed on to the content fragment.
 * The light-draw step option is offered only when the device config supports it.
 */
package com.android.lightpainting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

import cn.nubia.camera.lightpainting.R;

import com.android.common.custom.CustomManager;
import com.android.common.fragment.BaseFragment;
import com.android.common.fragment.CameraModeFragment;
import com.android.common.fragment.FamilyMemberFragment;
import com.android.common.lifecycle.LifecycleListener;
import com.android.common.ui.RenderPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>类描述:光绘模式呈现
 */
public class LightPaintingFragment extends FamilyMemberFragment {

	LightDrawFragment lightDrawFragment;

	public LightPaintingFragment(int motherFragmentType) {
		super(motherFragmentType);
	}

    public LightPaintingFragment() {
        // required empty constructor
    }

    public static LightPaintingFragment newInstance() {
		return new LightPaintingFragment(1);
	}

	@Override
	protected BaseFragment[] getChildFragments() {
		// lightDrawFragment is null until setupChildFragments runs.
		return new BaseFragment[] { leftFragment, rightFragment, lightDrawFragment };
	}

	@Override
	protected void setupChildFragments() {
		FragmentManager fragmentManager = getActivity().getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		leftFragment = LightPaintingTopBarFragment.newInstance();
		transaction.add(R.id.family_member_top_bar, leftFragment);

		lightDrawFragment = LightDrawFragment.newInstance();
		transaction.add(R.id.family_member_content, lightDrawFragment);

		rightFragment = LightPaintingBottomBarFragment.newInstance(
				getRenderPreferences(), getExtraPreferences());
		transaction.add(R.id.family_member_bottom_bar, rightFragment);
        ((CameraModeFragment) rightFragment).setBottomBarCallback(this);
		// commitAllowingStateLoss lets the children be added even after the activity's state was
		// saved, at the risk of losing them on restore.
		transaction.commitAllowingStateLoss();
	}

	// register the bars and this fragment for the light draw fragment's lifecycle callbacks
	@Override
	public void onResume() {
		super.onResume();
		// Skipped for a root instance, matching the bars, which build no view when isRoot is set.
		if (!isRoot) {
			lightDrawFragment.addLifecycleListener((LifecycleListener) leftFragment);
			lightDrawFragment.addLifecycleListener((LifecycleListener) rightFragment);
			lightDrawFragment.addLifecycleListener(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (!isRoot) {
			lightDrawFragment.removeLifecycleListener((LifecycleListener) leftFragment);
			lightDrawFragment.removeLifecycleListener((LifecycleListener) rightFragment);
			lightDrawFragment.removeLifecycleListener(this);
		}
	}

	@Override
	public boolean isBusy() {
		// Before the children exist, the fragment reports that it is not busy.
		if (lightDrawFragment != null) {
			return lightDrawFragment.isBusy();
		} else {
			return false;
		}
	}

	@Override
	public void onFaceDetected() {
		if (lightDrawFragment != null) {
			// The content fragment is told before the base class handles the event.
			lightDrawFragment.onFaceDetected();
		}
		super.onFaceDetected();
	}

	@Override
	protected List getRenderPreferences() {
		List list;
		// Returns null rather than an empty list when the step option is unsupported, so callers
		// must handle null.
		if (!CustomManager.getInstance().getConfig()
                .isLightDrawStepSupported()) {
			list = null;
		} else {
			list = new ArrayList();
			// The single entry binds "pref_camera_light_draw_step" to its normal and selected
			// icons.
			list.add(new RenderPreference(appService, appService.getPreferenceGroup().findPreference(
                    "pref_camera_light_draw_step"), getResources(), R.drawable.ic_lightdraw_single_icon,
                    R.drawable.ic_lightdraw_single_icon_select));
		}
		return list;
	}

	@Override
	public void setMenuVisible(boolean menuVisible) {
		super.setMenuVisible(menuVisible);
		if (lightDrawFragment != null) {
			lightDrawFragment.setMenuVisible(menuVisible);
		}
	}
}
