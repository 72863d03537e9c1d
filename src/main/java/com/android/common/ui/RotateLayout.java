package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layout that a fragment's zoom animation shows and hides.
 */
public class RotateLayout extends FrameLayout {

    /**
     * Only the inflating constructor is declared, so the layout comes from XML.
     */
    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
