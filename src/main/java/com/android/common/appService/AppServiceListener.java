package com.android.common.appService;

/**
 * Hears the app service; a listener that doesn't depend on the mode ignores mode selections.
 */
public interface AppServiceListener {
    default void onModeSelected(int mode) {
    }
}
