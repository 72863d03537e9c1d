package com.android.common.camera;

public abstract class BaseCommand implements Command {

    public abstract void execute();

    public int getPriority() {
        return 0;
    }
}
