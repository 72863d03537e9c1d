package com.android.common;

import com.android.common.appService.AppService;

/**
 * A bar that the mode shows, hides and enables.
 */
public interface CameraUiListener {
    void enableControls();

    void showUi();

    void hideUi();

    void onUiShown();

    void onUiHidden();

    void hideFlash();

    void showFlash();

    void f(AppService appService);
}
