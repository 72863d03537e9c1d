package com.android.common.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.android.common.ListPreference;
import com.android.common.appService.AppService;

/**
 * A preference that the bottom bar panel shows as an icon: the selected icon while its value is
 * not the first one. A tap switches to the next value.
 */
public class RenderPreference {

    /**
     * res is not kept here. The icons come only from load, so getIcon returns null until load has
     * run.
     */
    public RenderPreference(AppService appService, ListPreference preference, Resources res, int iconId,
            int selectedIconId) {
        this.preference = preference;
        this.iconId = iconId;
        this.selectedIconId = selectedIconId;
    }

    /**
     * Loads both icons; the render thread calls it off the UI thread.
     */
    public void load(Resources res) {
        icon = res.getDrawable(iconId, null);
        selectedIcon = res.getDrawable(selectedIconId, null);
    }

    public boolean isSelected() {
        // An index of -1, where no entry matches, counts as not selected, the same as the first
        // value.
        return preference.getIndex() > 0;
    }

    public Drawable getIcon() {
        return isSelected() ? selectedIcon : icon;
    }

    public void toggle() {
        // Steps to the next value and wraps: with three entries, index 2 goes to 0, and -1 goes to
        // 0.
        preference.setValueIndex((preference.getIndex() + 1) % preference.getEntryValues().length);
    }

    private final ListPreference preference;
    private final int iconId;
    private final int selectedIconId;
    /**
     * Volatile because load writes both icons off the UI thread while the UI thread reads them.
     */
    private volatile Drawable icon;
    private volatile Drawable selectedIcon;
}
