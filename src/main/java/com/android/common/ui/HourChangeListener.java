/*
 * Forwards each wheel change to the interval time view, which is told only that the time changed,
 * not the old or new value.
 */
package com.android.common.ui;

class HourChangeListener implements nubiaWheelView.OnValueChangeListener {
    private final IntervalTimeSettingView view;

    HourChangeListener(IntervalTimeSettingView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(nubiaWheelView wheel, int oldVal, int newVal) {
        view.notifyTimeChanged();
    }
}
