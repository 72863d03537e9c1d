package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A plain view; the mode fragment only holds it. */
public class CameraOverlay extends View {
    /**
     * Only the inflating constructor is declared, so the view comes from a layout.
     */
    public CameraOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
