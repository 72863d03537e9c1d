package com.android.common;

import java.util.ArrayList;

public class PreferenceGroup {

    public void addChild(ListPreference preference) {
        children.add(preference);
    }

    /**
     * Returns null when no preference has the key.
     */
    public ListPreference findPreference(String key) {
        for (ListPreference preference : children) {
            if (preference.getKey().equals(key))
                return preference;
        }
        return null;
    }

    private final ArrayList<ListPreference> children = new ArrayList<ListPreference>();
}
