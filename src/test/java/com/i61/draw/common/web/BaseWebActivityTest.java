/*
 * Opens H5 pages through `launchNormalH5Page`, the way the app does, and checks what the resulting
 * `BaseWebActivity` does. A token close to expiry is refreshed against a `MockWebServer` before
 * the page loads. Visitors are sent to the listener's login hook unless the url is marked static.
 * Back is first offered to the page's `onWebviewClose` script. `setUp` starts the stubbed API and
 * the host screen and installs `RecordingWebListener` before any test launches a page; `open`
 * turns the host's next started intent into a running activity.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.i61.draw.common.web.webJsCallBack.JsInterface;
import com.i61.module.base.user.UserInfoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** An H5 page in the in-app browser, opened the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebActivityTest {

    /**
     * Canned refresh answer: code 200 with the new access token tok-new and expiry times far
     * ahead, so the refreshed login never looks close to expiry again.
     */
    private static final String REFRESHED = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"accessToken\":\"tok-new\","
            + "\"refreshToken\":\"refresh-2\",\"accessTokenExpire\":4102444800000,\"refreshTokenExpire\":4102444800000}}";

    private MockWebServer server;
    private RecordingWebListener listener;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // Only the refresh path is answered; the first test reads the request back with
        // `takeRequest` to check its path and form body.
        server = WebTestSupport.startApi(Map.of("/class-api/v1/student/refreshToken", REFRESHED));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        listener = RecordingWebListener.install(host);
    }

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    /**
     * Launching only records the intent on the host's shadow; the activity is then built from that
     * intent, so it sees exactly the extras the launcher put in.
     */
    private BaseWebActivity<?, ?, ?> open(WebModel model) {
        CommonWebInterfaceKt.launchNormalH5Page(host, model);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
    }

    @Test
    public void launchNormalH5PageRefreshesTheTokenAndLoadsThePageWithTheBridge() throws Exception {
        // the access token expires within the hour: the page is loaded with a fresh one
        WebTestSupport.login("tok-old", System.currentTimeMillis() + 10 * 60 * 1000);
        BaseWebActivity<?, ?, ?> activity = open(new WebModel("https://h5.example/page?token=tok-old", "活动"));
        View root = activity.getWindow().getDecorView();

        // The page loads after the token check, which can wait on the network, so the test idles
        // until the WebView exists and has loaded a url instead of asserting straight after setup.
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        String loaded = WebTestSupport.shadowWeb(root).getLastLoadedUrl();
        // The token query value is replaced in place and `hllUserInfo` is appended after it, so
        // tok-old must not appear anywhere, including inside `hllUserInfo`.
        assertTrue(loaded, loaded.startsWith("https://h5.example/page?token=tok-new&hllUserInfo="));
        assertFalse(loaded, loaded.contains("tok-old"));
        assertTrue(WebTestSupport.shadowWeb(root).getJavascriptInterface("android") instanceof JsInterface);
        assertEquals("tok-new", UserInfoManager.getInstance().getUserInfo().getAccessToken());
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/class-api/v1/student/refreshToken", refresh.getPath());
        // The refresh body must carry, as a form field, the refresh token the login left behind,
        // refresh-1.
        assertTrue(refresh.getBody().readUtf8().contains("refreshToken=refresh-1"));
        assertEquals("活动", ((android.widget.TextView) activity.findViewById(R.id.tvw_title)).getText().toString());
    }

    @Test
    public void aVisitorIsSentToLoginUnlessThePageIsStatic() {
        // With no user stored, a page that is not static starts no activity; instead the
        // listener's last recorded call is `onH5NeedLogin`, with the url already carrying
        // `hllUserInfo`.
        UserInfoManager.getInstance().deleteUserInfo();
        CommonWebInterfaceKt.launchNormalH5Page(host, new WebModel("https://h5.example/shop", "商城"));
        assertNull(shadowOf(host).getNextStartedActivity());
        String last = listener.calls.get(listener.calls.size() - 1);
        assertTrue(last, last.startsWith("onH5NeedLogin https://h5.example/shop?hllUserInfo="));

        // `isStaticPage=1` in the query lets a visitor open the page, so `BaseWebActivity` is
        // started.
        CommonWebInterfaceKt.launchNormalH5Page(host, new WebModel("https://h5.example/about?isStaticPage=1", "关于"));
        assertEquals(BaseWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksThePageFirstAndLeavesOnlyWhenThePageDoesNotHandleIt() {
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        BaseWebActivity<?, ?, ?> activity = open(new WebModel("https://h5.example/game", "游戏"));
        View root = activity.getWindow().getDecorView();
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        ShadowWebView web = WebTestSupport.shadowWeb(root);

        // the page handles the close itself
        web.setCanGoBack(false);
        // With no history the page is asked with mode 1; an answer of true means the page handled
        // the close, so the screen stays.
        activity.onBackPressed();
        assertEquals("onWebviewClose('{\"mode\":1}')", web.getLastEvaluatedJavascript());
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(activity.isFinishing());

        // with history the page is asked for mode 0 and, unhandled, goes one page back
        web.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals("onWebviewClose('{\"mode\":0}')", web.getLastEvaluatedJavascript());
        // A null answer counts as not handled; with history, the WebView goes back exactly once
        // instead of the screen finishing.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        web.setCanGoBack(false);
        activity.onBackPressed();
        // Without history and with an unhandled answer of false, the screen finishes.
        web.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(activity.isFinishing());
    }
}
