package com.android.common.ui;

class MinuteChangeListener implements nubiaWheelView.OnValueChangeListener {
    private final IntervalTimeSettingView view;

    MinuteChangeListener(IntervalTimeSettingView view) {
        this.view = view;
    }

    @Override
    public void onValueChange(nubiaWheelView wheel, int oldVal, int newVal) {
        view.notifyTimeChanged();
    }
}
