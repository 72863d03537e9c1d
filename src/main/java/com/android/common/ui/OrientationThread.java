/*
 * Runs the orientation view's drawable loading on a separate thread once started.
 */
package com.android.common.ui;

class OrientationThread extends Thread {
    private final OrientationView view;

    OrientationThread(OrientationView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.loadDrawables();
    }
}
