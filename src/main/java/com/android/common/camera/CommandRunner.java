package com.android.common.camera;

class CommandRunner implements Runnable {

    CommandRunner(CameraManager manager) {
        this.manager = manager;
    }

    public void run() {
        manager.runQueued();
    }

    final CameraManager manager;
}
