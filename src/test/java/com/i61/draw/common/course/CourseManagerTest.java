/*
 * Checks that starting the application under Robolectric sets up the course SDK. ApiStub must see
 * a registerDevice request with an android type, a device id and device data. CourseManager must
 * hold this application, and LiveSdk must return a manager for 2.
 */
package com.i61.draw.common.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.i61.draw.common.live.LiveSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;

/** The app's start initialises the course SDK, which registers the device with the API. */
@RunWith(RobolectricTestRunner.class)
public class CourseManagerTest {

    @BeforeClass
    public static void pointTheAppAtTheStandIn() throws Exception {
        // before the Application starts, as the app's start does
        ApiStub.shared().reset();
    }

    @Test
    public void applicationStartRegistersTheDevice() throws Exception {
        ApiStub api = ApiStub.shared();
        // The test makes no request itself; the call comes from the application's start, so it
        // only waits for it.
        CourseTestSupport.waitFor("registerDevice", () -> api.lastCall("/class-api/v1/student/device/registerDevice") != null);

        ApiStub.Call register = api.lastCall("/class-api/v1/student/device/registerDevice");
        assertEquals("android", register.params.get("deviceType"));
        assertNotNull(register.params.get("deviceId"));
        // The message argument shows the actual device data if the check fails.
        assertTrue(register.params.get("deviceData"), register.params.get("deviceData").contains("设备型号"));
        assertEquals(RuntimeEnvironment.getApplication(), CourseManager.getInstance().getApplication());
        assertNotNull(LiveSdk.getLiveManager(2));
    }
}
