package com.android.common.ui;

/**
 * Hears the bottom bar button.
 */
public interface BottomBarListener {
    void onBottomBarToggled(boolean toggled);

    void onBottomBarOpen();

    void onBottomBarLongPress();
}
