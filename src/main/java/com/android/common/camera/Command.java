package com.android.common.camera;

public interface Command {
    void execute();

    /**
     * Queued commands with a higher priority run first.
     */
    int getPriority();
}
