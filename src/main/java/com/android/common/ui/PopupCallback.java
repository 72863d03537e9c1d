/*
 * Told by a popup when its selection changes and when it closes.
 */
package com.android.common.ui;

public interface PopupCallback {
    void onSelectionChanged();

    void onPopupDismissed();
}
