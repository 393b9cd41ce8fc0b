/*
 * Runs LogNetManager's getNosensitiveConfig under Robolectric against the shared ApiStub. It
 * checks both the parsed NosensitiveRsp that reaches the callback and the request that ApiStub
 * recorded. The cached singleton is cleared by reflection first. The callback fills one
 * AtomicReference, which a bounded loop then waits on.
 */
package com.i61.module.log.impl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.i61.module.log.impl.network.entity.NosenitiveReq;
import com.i61.module.log.impl.network.entity.NosensitiveRsp;
import com.i61.module.log.listener.ILogCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** The log backend's LogService, pointed at the API stand-in by app.api.url. */
@RunWith(RobolectricTestRunner.class)
public class LogNetManagerApiTest {

    @Test
    public void nosensitiveConfigReachesTheStandInAndParses() throws Exception {
        ApiStub api = ApiStub.shared().reset();
        // the app's start built the log client before the stand-in's address was set
        java.lang.reflect.Field instance = LogNetManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // In set(null, null), the first null is the target object, which is allowed because the
        // field is static, and the second null clears the cached instance.
        instance.set(null, null);
        NosenitiveReq req = new NosenitiveReq(RuntimeEnvironment.getApplication());
        req.appName = "画画课";
        req.appVersion = "1.0.0";
        req.deviceType = "Robolectric";
        req.os = "Android 15";
        req.appCode = "ks";
        req.platform = "android";
        req.deviceId = "device-1";
        AtomicReference<Object> result = new AtomicReference<>();

        LogNetManager.getInstance().getNosensitiveConfig(req, new ILogCallBack<NosensitiveRsp>() {
            @Override
            public void onSuccess(NosensitiveRsp resp) {
                result.set(resp);
            }

            @Override
            public void onFailed(int code, String message) {
                // A failure is stored as a "code message" string. That string is non-null, so the
                // wait loop ends, and it is not a NosensitiveRsp, so the instanceof assertion
                // fails with that text as its message.
                result.set(code + " " + message);
            }
        });
        // Polls for at most 10 seconds, running whatever was posted to the main looper and
        // sleeping 10 ms between tries. If nothing arrives, result stays null and the assertion
        // fails with the message "null".
        for (long end = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof NosensitiveRsp);
        NosensitiveRsp rsp = (NosensitiveRsp) result.get();
        assertEquals(1, rsp.getEnable());
        assertEquals("app-log", rsp.getLogstore());
        // The recorded request must carry the appCode set on req above.
        ApiStub.Call call = api.lastCall(LogServer.GET_NOSENSITIVE);
        assertNotNull(call);
        assertEquals("ks", call.params.get("appCode"));
    }
}
