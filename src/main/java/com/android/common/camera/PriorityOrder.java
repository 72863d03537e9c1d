package com.android.common.camera;

import java.util.Comparator;

class PriorityOrder implements Comparator<Command> {

    public int compare(Command a, Command b) {
        return b.getPriority() - a.getPriority();
    }
}
