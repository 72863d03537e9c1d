/*
 * Receives a scroll's new left and top offsets along with the previous ones.
 */
package com.android.common.ui;

public interface ScrollListener {
    void onScrollChanged(int l, int t, int oldl, int oldt);
}
