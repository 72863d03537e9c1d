/*
 * Reuses the shared camera-mode bottom bar and restyles its shutter for light painting. It also
 * shows a tip button that opens the textbook screen. The preference lists are kept for the base
 * class, and newInstance always builds the bar with mode 1.
 */
package com.android.lightpainting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.nubia.camera.lightpainting.R;

import com.android.common.fragment.CameraModeFragment;
import com.android.common.ui.RotateImageView;

import java.util.List;

public class LightPaintingBottomBarFragment extends CameraModeFragment {
   
    public LightPaintingBottomBarFragment(int mode, List renderPreferences, List extraPreferences) {
        super(mode);
        this.renderPreferences = renderPreferences;
        this.extraPreferences = extraPreferences;
    }

    private RotateImageView tipButtonIcon = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root instance builds no view. Otherwise setupViews works on the view that
        // super.onCreateView returns, so that call has to come first.
        return isRoot ? null : setupViews(super.onCreateView(inflater,
                container, savedInstanceState));
    }

    private View setupViews(View parentView) {
        tipButtonIcon = (RotateImageView) parentView.findViewById(R.id.tip_button_icon);
        // The tip icon is made visible here and wired to TextbookButtonClickListener.
        tipButtonIcon.setVisibility(View.VISIBLE);
        tipButtonIcon.setOnClickListener(new TextbookButtonClickListener(this));
        shutterLayout.setBackgroundResource(R.drawable.lightpainting_shutter_circle);
        shutterButton.setImageResource(R.drawable.lightpainting_shutter_button);
        return parentView;
    }

	public static LightPaintingBottomBarFragment newInstance(List renderPreferences, List extraPreferences) {
		return new LightPaintingBottomBarFragment(1, renderPreferences, extraPreferences);
	}
}
