package com.android.common;

/**
 * A setting with a fixed list of values; the chosen value is stored under its key, and the first
 * value counts until one is chosen.
 */
public class ListPreference {

    public ListPreference(SettingsStore store, String key, CharSequence[] entries, CharSequence[] entryValues) {
        this.store = store;
        this.key = key;
        this.entries = entries;
        this.entryValues = entryValues;
    }

    public String getKey() {
        return key;
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public String getValue() {
        return store.getString(key, entryValues[0].toString());
    }

    public int findIndexOfValue(String value) {
        for (int i = 0; i < entryValues.length; i++) {
            if (entryValues[i].toString().equals(value))
                return i;
        }
        return -1;
    }

    public int getIndex() {
        return findIndexOfValue(getValue());
    }

    public void setValueIndex(int index) {
        store.edit().putString(key, entryValues[index].toString()).apply();
    }

    private final SettingsStore store;
    private final String key;
    private final CharSequence[] entries;
    private final CharSequence[] entryValues;
}
