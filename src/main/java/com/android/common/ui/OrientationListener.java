/*
 * Told when drawing starts or stops; the flag holds the new state.
 */
package com.android.common.ui;

public interface OrientationListener {
    void onDrawStateChanged(boolean drawing);
}
