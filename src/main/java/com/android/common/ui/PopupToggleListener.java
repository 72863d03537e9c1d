/*
 * Callback that ProButton invokes after each toggle of its setting.
 */
package com.android.common.ui;

public interface PopupToggleListener {

    public void onToggled();
}
