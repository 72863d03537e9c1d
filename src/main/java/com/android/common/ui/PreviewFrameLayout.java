package com.android.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class PreviewFrameLayout extends RelativeLayout {
    private static final String TAG = "PreviewFrameLayout";

    private double inverseRatio; // set by setAspectRatio.
    private SizeChangeListener sizeChangeListener;
    private boolean fitWidth;

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAspectRatio(16.0 / 9.0);

        fitWidth = false;

    }

    public void setSizeChangeListener(SizeChangeListener l) {
        sizeChangeListener = l;
    }

    /**
     * fit either width or height
     */
    public void setFitWidth(boolean fitWidth) {
        this.fitWidth = fitWidth;
    }

    @Override
    protected void onFinishInflate() {
    }

    public void setAspectRatio(double ratio) {
        if (ratio <= 0.0) {
            throw new IllegalArgumentException();
        }

        double newInverseRatio = 1 / ratio;
        // Layout is requested only when the value changes. An exact comparison is enough here
        // because both values come from the same division.
        if (inverseRatio != newInverseRatio) {
            inverseRatio = newInverseRatio;
            requestLayout();
        }
    }

    public double getInverseRatio() { return inverseRatio; }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Get the padding of the border background.
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        // Get the size offered by the parent.
        int frameWidth = View.MeasureSpec.getSize(widthSpec);
        int frameHeight = View.MeasureSpec.getSize(heightSpec);

        Log.v(TAG, "original preview dimensions are " + frameWidth + " x " + frameHeight);

        // The width always takes the smaller side, the height the larger one.
        double ratio = inverseRatio;
        // The frame is measured as a portrait shape: the narrower side is the width, whatever the
        // parent offers.
        if (frameWidth > frameHeight) {
            int swap = frameWidth;
            frameWidth = frameHeight;
            frameHeight = swap;
        }

        // Subtract the padding from the frame.
        frameWidth -= hPadding;
        frameHeight -= vPadding;
        int previewWidth = frameWidth;
        int previewHeight = frameHeight;

        // Apply the aspect ratio to one side.
        if (fitWidth){
           // Here inverseRatio is width/height. With the 16:9 default, a width of 1080 gives a
           // height of 1080/0.5625+0.5, which is 1920.
           previewHeight = (int)(previewWidth / ratio + 0.5);
        } else {
            previewWidth = (int)(previewHeight * ratio + 0.5);
        }

        // Scale down when the preview does not fit into the frame.
        if (previewWidth > frameWidth) {
            // When the scaled side overflows, the other frame side shrinks in proportion and the
            // overflowing side keeps the frame size.
            frameHeight = (int) (previewHeight * ((double) frameWidth / previewWidth));
        } else if (previewHeight > frameHeight) {
            frameWidth = (int) (previewWidth * ((double) frameHeight / previewHeight));
        } else {
            frameHeight = previewHeight;
            frameWidth = previewWidth;
        }
        // Round the frame size down to an even number.
        frameWidth = (frameWidth + hPadding >> 1) << 1;
        frameHeight = (frameHeight + vPadding >> 1) << 1;
        Log.v(TAG, "preview dimensions are " + frameWidth + " x "
                + frameHeight);

        // Measure with the computed exact size.
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec(frameWidth,
                        View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(frameHeight,
                        View.MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        if (sizeChangeListener != null){
            sizeChangeListener.onSizeChanged(width, height);
        }
    }
}
