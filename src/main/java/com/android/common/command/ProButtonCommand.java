package com.android.common.command;

import com.android.common.camera.BaseCommand;
import com.android.common.ui.ProButton;

public class ProButtonCommand extends BaseCommand {
    private final ProButton button;

    public ProButtonCommand(ProButton button) {
        this.button = button;
    }

    @Override
    public void execute() {
        button.toggle();
    }
}
