package com.android.common.ui;

/**
 * What the bottom bar asks of the mode fragment that holds it.
 */
public interface BottomBarCallback {
    /**
     * The bar only reports the press; the fragment decides what it starts or stops.
     */
    void onShutterPressed();
}
