package com.android.common.fragment;

import android.view.View;

import com.android.common.ui.RenderPreference;

/**
 * Switches a render preference; the fragment's bottom bar then shows the new value.
 */
public class RenderPreferenceClickListener implements View.OnClickListener {

    public RenderPreferenceClickListener(ModeBaseFragment fragment, RenderPreference preference) {
        this.fragment = fragment;
        this.preference = preference;
    }

    /**
     * The value switches before the update is dispatched, so the bottom bar draws the new value,
     * not the old one.
     */
    public void onClick(View view) {
        preference.toggle();
        fragment.dispatchEmbeddedUpdate();
    }

    final ModeBaseFragment fragment;
    final RenderPreference preference;
}
