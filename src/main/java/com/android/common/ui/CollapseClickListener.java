package com.android.common.ui;

import android.view.View;

/**
 * A tap on the popup beside its options closes it.
 */
class CollapseClickListener implements View.OnClickListener {

    CollapseClickListener(PopupSwitcherButton button) {
        this.button = button;
    }

    /**
     * The button decides whether the popup is open; this listener keeps no state.
     */
    public void onClick(View view) {
        button.clickDummyIfExpanded();
    }

    final PopupSwitcherButton button;
}
