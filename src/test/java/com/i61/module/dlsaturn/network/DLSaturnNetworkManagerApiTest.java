package com.i61.module.dlsaturn.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.i61.module.dlsaturn.config.ConfigReq;
import com.i61.module.dlsaturn.config.ConfigResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/**
 * The network monitor's config request, pointed at the API stand-in by app.api.url. It shares its
 * path with the log backend's, which judges the answer by code 0 where this one reads succeed.
 */
@RunWith(RobolectricTestRunner.class)
public class DLSaturnNetworkManagerApiTest {

    @Test
    public void configRequestReachesTheStandInAndParses() throws Exception {
        ApiStub api = ApiStub.shared().reset();
        ConfigReq req = new ConfigReq();
        req.setAppCode("ks");
        AtomicReference<Object> result = new AtomicReference<>();

        // Both callbacks write into result: a failure writes "code message", a success writes the
        // parsed config.
        DLSaturnNetworkManager.getInstance().fetchConfig(req, new ConfigCallBack<ConfigResp>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                result.set(errorCode + " " + errorMsg);
            }

            @Override
            public void onSuccess(ConfigResp configResp) {
                result.set(configResp);
            }
        });
        // Polls until a callback has written or 10_000 ms have passed, whichever comes first.
        for (long end = System.currentTimeMillis() + 10_000; result.get() == null && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        // The instanceof check tells success from failure, and the message shows a failure's code
        // and text.
        assertTrue(String.valueOf(result.get()), result.get() instanceof ConfigResp);
        assertEquals(20, ((ConfigResp) result.get()).getBatchUploadCount());
        assertEquals("ks", api.lastCall("/key-manager/" + DLSaturnServer.CONFIG_URL).params.get("appCode"));
    }
}
