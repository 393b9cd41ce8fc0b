/*
 * Sends one CommonService request through NetWorkManager's shared client to ApiStub, then checks
 * that the parsed PaintShareConfig and the request the stub recorded match the expected values.
 */
package com.i61.module.base.network;

import static org.junit.Assert.assertEquals;

import com.i61.module.base.BaseManager;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.statistics.StatisticManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apistub.ApiStub;

/** The app's API client (NetWorkManager and its interceptors) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerApiTest {

    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        // what the app's start does before any login
        BaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        StatisticManager.Companion.initBasicInfo("com.i61.draw.live", "test", "");
        // reset() returns the stub itself, which the test keeps for url() and lastCall().
        api = ApiStub.shared().reset();
    }

    @Test
    public void commonServiceRequestReachesTheStandInAndParses() {
        // blockingFirst waits for the Observable's first item, so the request completes before the
        // assertions run.
        PaintShareConfig config = NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", CommonService.PAINTING_SHARE_PROFIILE, "1").blockingFirst();

        assertEquals(200, config.getCode());
        assertEquals(CommonService.PAINTING_SHARE_PROFIILE, config.getData().get(0).getKey());
        // The expected URL is built from api.url(), so the check holds whatever address the stub
        // listens on.
        assertEquals(api.url() + "/h5/painting-share?from=app", config.getData().get(0).getValue().getUrl());
        // One of the "1" arguments must arrive as the type query parameter of the config path.
        assertEquals("1", api.lastCall("/class-api/v1/common/config").params.get("type"));
    }
}
