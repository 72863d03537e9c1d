package com.android.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog without a title that shows one layout; a type 2 notice doesn't close on a touch
 * outside it (its own button or Back closes it).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int layoutId, int type) {
        super(context);
        // The title feature must be requested before setContentView, or the window throws once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        setCanceledOnTouchOutside(type != 2);
    }

    public View findView(int id) {
        return findViewById(id);
    }
}
