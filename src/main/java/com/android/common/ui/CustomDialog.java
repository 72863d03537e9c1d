package com.android.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows one layout; type 2 is a notice that only its own button
 * closes.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCanceledOnTouchOutside(type != 2);
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
