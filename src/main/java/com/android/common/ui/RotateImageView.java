package com.android.common.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view that turns its picture against the device orientation, so it stays upright.
 */
public class RotateImageView extends ImageView {

    public RotateImageView(Context context) {
        super(context);
    }

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The picture turns by minus the orientation to cancel the device turn, so 90 becomes -90. The
     * animated path ends at the same angle.
     */
    public void setOrientation(int orientation, boolean animation) {
        if (animation)
            animate().rotation(-orientation);
        else
            setRotation(-orientation);
    }

    public void setBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }
}
