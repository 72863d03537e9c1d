package com.android.common;

/**
 * A list preference with one icon per value.
 */
public class IconListPreference extends ListPreference {

    public IconListPreference(SettingsStore store, String key, CharSequence[] entries, CharSequence[] entryValues,
            int[] iconIds) {
        super(store, key, entries, entryValues);
        this.iconIds = iconIds;
    }

    public int[] getIconIds() {
        return iconIds;
    }

    private final int[] iconIds;
}
