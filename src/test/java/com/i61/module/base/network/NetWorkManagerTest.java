/*
 * Checks the app's HTTP client against a local MockWebServer. Every request carries the common
 * headers and the stored access token. A body code 701 makes the client post the stored user's id,
 * account and refresh token to the refresh endpoint, store the new tokens and send the first
 * request again. setUp points the client at the server through the app.api.url property and drops
 * the cached HTTP Retrofit instance; tearDown clears the property. MockWebServer serves queued
 * answers in order, so each test enqueues them in the order the client will ask.
 */
package com.i61.module.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The app API client sends the common headers and renews an expired token (body code 701). */
@RunWith(RobolectricTestRunner.class)
public class NetWorkManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        String url = server.url("/").toString();
        System.setProperty("app.api.url", url.substring(0, url.length() - 1));
        // The HTTP instance is cached, so without this removal a client built for another address
        // earlier in the JVM would be reused and miss this server.
        NetRetrofitCache.getInstance().remove(NetWorkManager.TYPE_HTTP);
        UserInfoData user = new UserInfoData();
        user.setUid(42);
        user.setAccount("13800000000");
        user.setAccessToken("old-token");
        user.setRefreshToken("refresh-1");
        // This stored user supplies the Authorization header and the userId, refreshToken and
        // account fields checked in the refresh form below.
        UserInfoManager.getInstance().saveOrUpdateUserInfo(user);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("app.api.url");
        server.shutdown();
    }

    private RspUserTableCourseScheduleId call() {
        return NetWorkManager.getHttpInstance().create(CommonService.class).getUserTableCourseScheduleId(7).blockingFirst();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        // Three answers, in order: the expired body for the first call, the refresh grant, and the
        // answer to the retried call.
        server.enqueue(json("{\"code\":701,\"msg\":\"token expired\"}"));
        server.enqueue(json("{\"code\":200,\"data\":{\"accessToken\":\"new-token\",\"refreshToken\":\"refresh-2\","
                + "\"accessTokenExpire\":100,\"refreshTokenExpire\":200}}"));
        server.enqueue(json("{\"code\":200,\"data\":{\"userTableCourseScheduleId\":99}}"));

        // The 99 can only come from the third answer, so the client must have refreshed and
        // retried before returning.
        assertEquals(99, call().getData().getUserTableCourseScheduleId());

        // takeRequest hands back requests in arrival order: the original call, then the refresh,
        // then the retry.
        RecordedRequest first = server.takeRequest();
        assertEquals("/v1/student/guide/getUserTableCourseScheduleId", first.getPath());
        assertEquals("old-token", first.getHeader("Authorization"));
        assertEquals("1", first.getHeader("systemType"));
        assertEquals("5.24.0", first.getHeader("versionName"));
        assertEquals("52400", first.getHeader("versionCode"));
        assertEquals("*/*", first.getHeader("accept"));
        assertFalse(first.getHeader("deviceId").isEmpty());
        // The argument 7 is sent form-encoded as roomUserScheduleId=7.
        assertEquals("roomUserScheduleId=7", first.getBody().readUtf8());

        RecordedRequest refresh = server.takeRequest();
        assertEquals("/class-api/v1/student/refreshToken", refresh.getPath());
        String form = refresh.getBody().readUtf8();
        assertTrue(form, form.contains("userId=42") && form.contains("refreshToken=refresh-1")
                && form.contains("account=13800000000"));

        // The third request is the retry and already carries the token from the refresh answer.
        assertEquals("new-token", server.takeRequest().getHeader("Authorization"));
        assertEquals("new-token", UserInfoManager.getInstance().getUserInfo().getAccessToken());
        // The renewed user is also persisted under KEY_USER, with the new refresh token refresh-2.
        assertTrue(SharedPreferencesUtil.getInstance().getString("KEY_USER").contains("refresh-2"));
    }

    @Test
    public void refusedRefreshHandsBackTheExpiredAnswer() {
        server.enqueue(json("{\"code\":701,\"msg\":\"token expired\"}"));
        // The refresh is refused with HTTP 500 and no body.
        server.enqueue(new MockResponse().setResponseCode(500));

        // The caller gets the original 701 body back rather than an error.
        assertEquals(701, call().getCode());
        // Only two requests reach the server, the original and the refresh, so nothing is retried
        // after a refused refresh.
        assertEquals(2, server.getRequestCount());
        assertEquals("old-token", UserInfoManager.getInstance().getUserInfo().getAccessToken());
    }

    /**
     * The Content-Type header marks each queued body as JSON for the client's parsing.
     */
    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }
}
