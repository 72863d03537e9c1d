/*
 * Keeps a value within minValue..maxValue by wrapping every value it is given, and draws that
 * value in the middle row with its neighbours above and below. Touch moves turn the drag distance
 * into whole rows, and the listener is told only when the value really changes. Setting either
 * bound wraps the current value again; wrap needs maxValue at least minValue to give values inside
 * the range.
 */
package com.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Number wheel of three rows (previous, selected, next value); a vertical drag moves the value by
 * whole rows and wraps around between the minimum and the maximum.
 */
public class nubiaWheelView extends View {

    public interface OnValueChangeListener {
        void onValueChange(nubiaWheelView wheel, int oldVal, int newVal);
    }

    private int minValue;
    private int maxValue;
    private int value;
    private float lastY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener listener;

    public nubiaWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMinValue(int min) {
        minValue = min;
        setValue(value);
    }

    public void setMaxValue(int max) {
        maxValue = max;
        setValue(value);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int v) {
        value = wrap(v);
        invalidate();
    }

    public void setItemTextSize(int px) {
        paint.setTextSize(px);
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener l) {
        listener = l;
    }

    /**
     * The selected middle row lies between getMiddleTop and getMiddleBottom, one third and two
     * thirds of the height.
     */
    public int getMiddleTop() {
        return getHeight() / 3;
    }

    public int getMiddleBottom() {
        return getHeight() * 2 / 3;
    }

    private int wrap(int v) {
        int count = maxValue - minValue + 1;
        // Adding count before the second remainder corrects Java's negative remainder. With range
        // 0..23, count is 24: v = -1 gives (-1 + 24) % 24 = 23, and v = 24 gives 0.
        return minValue + ((v - minValue) % count + count) % count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && getHeight() > 0) {
            int rowHeight = getHeight() / 3;
            // Dragging upward raises the value. With a height of 300, a row is 100, so a 250-pixel
            // drag up gives 2 rows (the cast truncates) and the same drag down gives -2.
            int rows = (int) ((lastY - event.getY()) / rowHeight);
            if (rows != 0) {
                // Only the consumed rows move lastY, so the 50 pixels left over count toward the
                // next row.
                lastY -= rows * rowHeight;
                int old = value;
                setValue(value + rows);
                // A move of a whole turn (rows equal to the count) lands on the same value, and no
                // callback fires.
                if (listener != null && old != value) {
                    listener.onValueChange(this, old, value);
                }
            }
        }
        // Returning true consumes every event, so the view keeps receiving the moves that follow
        // the down event.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowHeight = getHeight() / 3;
        // ascent is negative and descent positive, so subtracting their average puts the middle of
        // the text on the row's middle.
        float textOffset = (paint.descent() + paint.ascent()) / 2;
        for (int row = 0; row < 3; row++) {
            paint.setColor(row == 1 ? Color.WHITE : Color.GRAY);
            // Rows 0 to 2 show value-1, value and value+1, each wrapped and padded to two digits;
            // value 0 in 0..59 shows 59, 00, 01.
            canvas.drawText(String.format("%02d", wrap(value + row - 1)), getWidth() / 2f,
                    rowHeight * row + rowHeight / 2f - textOffset, paint);
        }
    }
}
