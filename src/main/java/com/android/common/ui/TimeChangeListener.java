/*
 * Told the hour and minute that an interval time setting view now holds.
 */
package com.android.common.ui;

public interface TimeChangeListener {
    void onTimeChanged(IntervalTimeSettingView view, int hour, int minute);
}
