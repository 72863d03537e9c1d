package com.android.common.camera;

import android.view.View;

import com.android.common.ui.ClickListenerAdapter;
import com.android.common.ui.PopupSwitcherButton;

public class CommandFactory {

    public static Command create(View.OnClickListener listener) {
        return new ClickListenerAdapter(listener);
    }

    public static Command createCommand(PopupSwitcherButton button) {
        return new ExpandCommand(button);
    }
}
