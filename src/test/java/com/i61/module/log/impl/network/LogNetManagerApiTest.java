package com.i61.module.log.impl.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.i61.module.log.impl.network.entity.CrashTagReq;
import com.i61.module.log.impl.network.entity.CrashTagResp;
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
    public void crashTagRequestReachesTheStandInAndParses() throws Exception {
        ApiStub api = ApiStub.shared().reset();
        CrashTagReq req = new CrashTagReq(RuntimeEnvironment.getApplication(), "ks");
        req.appName = "画画课";
        req.appVersion = "1.0.0";
        req.deviceType = "Robolectric";
        req.os = "Android 15";
        req.userId = "10001";
        req.deviceId = "device-1";
        AtomicReference<Object> result = new AtomicReference<>();

        LogNetManager.getInstance().fetchCrashTag(req, new ILogCallBack<CrashTagResp>() {
            @Override
            public void onSuccess(CrashTagResp resp) {
                result.set(resp);
            }

            @Override
            public void onFailed(int code, String message) {
                result.set(code + " " + message);
            }
        });
        for (long end = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        assertTrue(String.valueOf(result.get()), result.get() instanceof CrashTagResp);
        assertTrue(((CrashTagResp) result.get()).isEnable());
        ApiStub.Call call = api.lastCall(LogServer.GET_CRASH_TAG);
        assertNotNull(call);
        assertEquals("device-1", call.params.get("deviceId"));
    }
}
