/*
 * The icon follows the preference's current index and is refreshed on each mode update.
 * setSpecificationCallback also subscribes the button to the settings provider, and release
 * unsubscribes it and drops the callback, so each registration should be paired with a release.
 */
package com.android.common.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

/**
 * The top bar's flash button. When the user switches the flash on, it asks its specification
 * callback to show the flash notice.
 */
public class ZtemtFlashButton extends PopupSwitcherButton implements ModeUiElement,
        SharedPreferences.OnSharedPreferenceChangeListener {

    public ZtemtFlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reloadPreference() {
        // An index of -1 matches no entry, so the icon is left as it is instead of indexing
        // outside the icon array.
        int index = preference.getIndex();
        if (index != -1)
            setImageResource(preference.getIconIds()[index]);
    }

    public void setSpecificationCallback(SpecificationCallback callback) {
        specificationCallback = callback;
        // settingsProvider must already be set when the callback is given.
        settingsProvider.registerOnSharedPreferenceChangeListener(this);
    }

    public void release() {
        // The null check lets release run on a button that never got a provider.
        if (settingsProvider != null)
            settingsProvider.unregisterOnSharedPreferenceChangeListener(this);
        specificationCallback = null;
    }

    public void updateMode(int mode, boolean changed) {
        if (preference != null)
            reloadPreference();
    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Index 0 is the first entry, so any other value stored under this preference's key asks
        // for the notice.
        if (specificationCallback != null && preference.getKey().equals(key) && preference.getIndex() != 0)
            specificationCallback.showSpecificationIfNeed();
    }

    private SpecificationCallback specificationCallback;
}
