package com.android.common.camera;

import com.android.common.ui.PopupSwitcherButton;

/**
 * Opens the popup of a top bar button.
 */
class ExpandCommand extends BaseCommand {

    ExpandCommand(PopupSwitcherButton button) {
        this.button = button;
    }

    public void execute() {
        button.expand();
    }

    final PopupSwitcherButton button;
}
