/*
 * Checks that callFromNative hands a frame id to the callback set through setCallback, and that it
 * does not throw before any callback is set.
 */
package com.android.multiexposure;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiExposureTest {
    @Test
    public void loadsNativeLibrariesAndForwardsFrameIds() {
        MultiExposure exposure = new MultiExposure();
        exposure.callFromNative(1);
        // The one-element array lets the lambda write a result, since captured locals must be
        // effectively final.
        int[] frame = {0};
        exposure.setCallback(id -> frame[0] = id);
        exposure.callFromNative(7);
        assertEquals(7, frame[0]);
    }
}
