/*
 * Tests CommonWebPresenter.checkTokenExpire: a stored access token that expires soon is refreshed,
 * and the token in the page url is rewritten before the page loads. WebTestSupport starts a
 * MockWebServer that answers the refresh endpoint and stores a login with a chosen expiry. check()
 * then waits until the presenter hands a url to the view. A url is rewritten only when it carries
 * the token and the token expires within the hour. A failed refresh still loads the page
 * unchanged.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.i61.module.base.network.entity.RefreshTokenResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

/** The rule an H5 page in the in-app browser rests on: the token check before a page loads and the rewrite of the page's url. */
@RunWith(RobolectricTestRunner.class)
public class CommonWebPresenterTest {

    /**
     * Refresh reply carrying access token "NEW". The checks expect it to replace "OLD" in the url.
     */
    private static final String REFRESHED = "{\"code\":200,\"data\":{\"accessToken\":\"NEW\",\"refreshToken\":\"r2\","
            + "\"accessTokenExpire\":4102444800000,\"refreshTokenExpire\":4102444800000}}";
    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes, which is inside the one-hour window.
     */
    private static final long SOON = 10 * 60 * 1000;

    /**
     * Set by each test and stopped in tearDown.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    /** The page's view as the presenter sees it: it only takes the url to load. */
    private static final class PageView implements CommonWebContract.View {
        /**
         * Stays null until onTokenCheckFinish is called. check() waits on it.
         */
        String loadUrl;

        @Override public void onTokenCheckFinish(String url) { loadUrl = url; }
        @Override public void onWebLogin(boolean isSuccess) { }
        @Override public void onRefreshTokenSuccess(RefreshTokenResponse response) { }
        @Override public void onRefreshTokenFailed(int type, String msg) { }
        @Override public void showMessage(String msg) { }
        @Override public void launchActivity(Intent intent) { }
        @Override public void killMyself() { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
    }

    /**
     * Uses a fresh view and presenter on each call, so a url from an earlier call cannot end the
     * wait.
     */
    private String check(String url) {
        PageView view = new PageView();
        new CommonWebPresenter<CommonWebContract.Model, CommonWebContract.View>(view).checkTokenExpire(url);
        WebTestSupport.idleUntil(() -> view.loadUrl != null);
        return view.loadUrl;
    }

    @Test
    public void onlyTokenUrlsWhoseTokenExpiresWithinAnHourAreRefreshedAndRewritten() throws Exception {
        server = WebTestSupport.startApi(Map.of("/class-api/v1/student/refreshToken", REFRESHED));

        WebTestSupport.login("OLD", System.currentTimeMillis() + SOON);
        // The token expires soon, but the url carries no token, so it comes back as given, %7B%7D
        // included.
        assertEquals("https://h5.example/a?x=%7B%7D", check("https://h5.example/a?x=%7B%7D"));

        // 2 * 3600 * 1000 = 7200000 ms, two hours, beyond the one-hour window.
        WebTestSupport.login("OLD", System.currentTimeMillis() + 2 * 3600 * 1000);
        assertEquals("https://h5.example/b?token=OLD", check("https://h5.example/b?token=OLD"));
        // The server's queue is empty, so neither check above made a refresh request.
        assertNull(server.takeRequest(100, TimeUnit.MILLISECONDS));

        WebTestSupport.login("OLD", System.currentTimeMillis() + SOON);
        // The Authorization parameter is rewritten too, and the other parameters keep their place.
        assertEquals("https://h5.example/c?Authorization=NEW&d=1", check("https://h5.example/c?Authorization=OLD&d=1"));

        WebTestSupport.login("OLD", System.currentTimeMillis() + SOON);
        // The token sits inside encoded JSON. The expected url swaps OLD for NEW inside the
        // encoded form, so the value stays encoded.
        String info = URLEncoder.encode("{\"userId\":1,\"token\":\"OLD\"}", "utf-8");
        assertEquals("https://h5.example/d?hllUserInfo=" + info.replace("OLD", "NEW"),
                check("https://h5.example/d?hllUserInfo=" + info));
    }

    @Test
    public void encodedQueryValuesStayEncodedWhenTheTokenIsReplaced() throws Exception {
        server = WebTestSupport.startApi(Map.of("/class-api/v1/student/refreshToken", REFRESHED));
        WebTestSupport.login("OLD", System.currentTimeMillis() + SOON);
        // %26, %3D, %2B and the literal '+' in q must come back unchanged, with only the token
        // swapped.
        assertEquals("https://h5.example/f?token=NEW&q=a%26b%3Dc%2Bd+e", check("https://h5.example/f?token=OLD&q=a%26b%3Dc%2Bd+e"));
    }

    @Test
    public void aFailedRefreshStillLoadsThePageWithTheOldToken() throws Exception {
        server = WebTestSupport.startApi(Map.of("/class-api/v1/student/refreshToken", "{\"code\":500,\"msg\":\"服务繁忙\"}"));
        WebTestSupport.login("OLD", System.currentTimeMillis() + SOON);
        // With the refresh refused (code 500), the page gets the original url, OLD token and all.
        assertEquals("https://h5.example/e?token=OLD&t=%7B%7D", check("https://h5.example/e?token=OLD&t=%7B%7D"));
    }
}
