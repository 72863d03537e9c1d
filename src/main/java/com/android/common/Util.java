package com.android.common;

import android.view.OrientationEventListener;
import android.view.View;

public class Util {

    public static void assertTrue(boolean condition) {
        if (!condition)
            throw new AssertionError();
    }

    /**
     * True when the window point (x, y) lies inside the view's bounds on screen.
     */
    public static boolean isInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return x >= location[0] && x < location[0] + view.getWidth()
                && y >= location[1] && y < location[1] + view.getHeight();
    }

    /**
     * Rounds a device orientation to the nearest quarter turn; an unknown orientation counts as 0.
     */
    public static int getRotationDegrees(int orientation) {
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN)
            return 0;
        return (orientation + 45) / 90 * 90 % 360;
    }
}
