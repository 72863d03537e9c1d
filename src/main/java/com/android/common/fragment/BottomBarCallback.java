/*
 * Relays bottom bar events to the mode fragment and its app service. Open and long-press events
 * are ignored while the app service is missing or paused. A long press on a button that is not
 * long-clickable acts like a tap and toggles the bar.
 */
package com.android.common.fragment;

import android.util.Log;

import com.android.common.ui.BottomBarListener;

class BottomBarCallback implements BottomBarListener {

    BottomBarCallback(CameraModeFragment cameraModeFragment) {
        this.modeFragment = cameraModeFragment;
    }

    public void onBottomBarToggled(boolean toggled) {
        // This event has no null guard, so it needs the app service to be set.
        modeFragment.appService.notifyBottomBarToggled(toggled);
    }

    public void onBottomBarOpen() {
        if (modeFragment.appService != null && !modeFragment.appService.isPaused()) {
            modeFragment.toggleBottomBar();
        } else {
            Log.v("BaseBottomBarFragment", "Appservice null: " + (modeFragment.appService == null));
        }
    }

    public void onBottomBarLongPress() {
        if (modeFragment.appService != null && !modeFragment.appService.isPaused()) {
            if (modeFragment.bottomBarButton.isLongClickable())
                modeFragment.appService.notifyBottomBarLongPress();
            else
                modeFragment.toggleBottomBar();
        }
    }

    final CameraModeFragment modeFragment;

}
