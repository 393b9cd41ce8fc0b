package com.i61.module.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;


import com.google.gson.Gson;
import com.i61.module.base.BaseManager;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.network.entity.PaintShareConfig;
import com.i61.module.base.user.UserInfoManager;
import com.i61.statistics.StatisticManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The app's API client (NetWorkManager and its interceptors) against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerApiTest {

    private ApiStub api;

    @Before
    public void setUp() throws Exception {
        // what the app's start does before any login
        BaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        StatisticManager.Companion.initBasicInfo("com.i61.draw.live", "test", "");
        api = ApiStub.shared().reset();
    }

    @After
    public void tearDown() {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            UserInfoManager.getInstance().deleteUserInfo();
        }
    }

    /** Logs in at the stand-in (the login screen's service is not in the build) and keeps the user as the app does. */
    private void logIn() throws Exception {
        Request login = new Request.Builder().url(api.url() + "/class-api/v1/student/loginV3")
                .post(new FormBody.Builder().add("account", "13800000001")
                        .add("password", "e10adc3949ba59abbe56e057f20f883e").build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            LoginResponseData data = new Gson().fromJson(response.body().string(), LoginResponseData.class);
            UserInfoManager.getInstance().saveOrUpdateUserInfo(data.getData().getUserInfoVoLogin());
        }
    }

    @Test
    public void commonServiceRequestReachesTheStandInAndParses() {
        PaintShareConfig config = NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", CommonService.PAINTING_SHARE_PROFIILE, "1").blockingFirst();

        assertEquals(200, config.getCode());
        assertEquals(CommonService.PAINTING_SHARE_PROFIILE, config.getData().get(0).getKey());
        assertEquals(api.url() + "/h5/painting-share", config.getData().get(0).getValue().getUrl());
        assertEquals("1", api.lastCall("/class-api/v1/common/config").params.get("type"));
    }

    @Test
    public void expiredTokenGets701AndTheInterceptorRefreshesAndRetries() throws Exception {
        logIn();
        String oldToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        api.setTokenLifetimeMillis(1000);
        Thread.sleep(1100);

        PaintShareConfig config = NetWorkManager.getHttpInstance().create(CommonService.class)
                .getPaintShareConfig("1", CommonService.PAINTING_SHARE_PROFIILE, "1").blockingFirst();

        assertEquals(200, config.getCode());
        ApiStub.Call refresh = api.lastCall("/class-api/v1/student/refreshToken");
        assertNotNull(refresh);
        assertEquals("13800000001", refresh.params.get("account"));
        String newToken = UserInfoManager.getInstance().getUserInfo().getAccessToken();
        assertNotEquals(oldToken, newToken);
        List<String> sent = api.calls().stream().filter(c -> c.path.equals("/class-api/v1/common/config"))
                .map(c -> c.authorization).collect(Collectors.toList());
        assertEquals(Arrays.asList(oldToken, newToken), sent);
    }
}
