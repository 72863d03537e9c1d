/*
 * Told the new width and height whenever a size changes.
 */
package com.android.common.ui;

public interface SizeChangeListener {
    void onSizeChanged(int width, int height);
}
