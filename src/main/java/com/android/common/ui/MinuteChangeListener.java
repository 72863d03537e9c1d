/*
 * Adds nothing to the hour listener, so minute changes are forwarded the same way.
 */
package com.android.common.ui;

class MinuteChangeListener extends HourChangeListener {

    MinuteChangeListener(IntervalTimeSettingView view) {
        super(view);
    }
}
