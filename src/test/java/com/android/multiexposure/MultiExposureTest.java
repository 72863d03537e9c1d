package com.android.multiexposure;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MultiExposureTest {
    @Test
    public void loadsNativeLibrariesAndForwardsFrameIds() throws Exception {
        MultiExposure exposure = new MultiExposure();
        exposure.callFromNative(1);
        int[] frame = {0};
        Field callback = MultiExposure.class.getDeclaredField("callback");
        callback.setAccessible(true);
        callback.set(exposure, (ExposureCallback) id -> frame[0] = id);
        exposure.callFromNative(7);
        assertEquals(7, frame[0]);
    }
}
