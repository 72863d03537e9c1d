/*
 * Asked to swap the two settings given by the first and second ints.
 */
package com.android.common.ui;

public interface SettingsSwapListener {
    void swapSettings(int first, int second);
}
