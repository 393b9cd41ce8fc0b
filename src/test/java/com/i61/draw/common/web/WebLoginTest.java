/*
 * Covers login handed over by H5 pages through the JS bridge registered as "android", and token
 * refresh requested by a page. setUp serves token login, user info and refresh from a local server
 * and installs a recording listener. open launches a normal H5 page from a plain host activity,
 * builds the BaseWebActivity from the recorded intent and waits until the page has loaded. One
 * test talks to the shared ApiStub instead of the local routes. Every test sets the stored user
 * first, and finish deletes it afterwards.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.web.webJsCallBack.JsInterface;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import apistub.ApiStub;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;

/** Logging in inside an H5 page and refreshing the token for the page. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {

    /**
     * Answer to loginByToken. The stored access token comes from here (tok-login), not from the
     * token the page passes, as the first test asserts.
     */
    private static final String LOGIN = "{\"code\":200,\"data\":{\"accessToken\":\"tok-login\",\"refreshToken\":\"r-login\","
            + "\"accessTokenExpire\":4102444800000,\"refreshTokenExpire\":4102444800000,\"userId\":2002,\"firstLogin\":true}}";
    /**
     * Answer to userInfoV3. Its nickname appearing in the stored user is what the tests wait for
     * to know the login chain has ended.
     */
    private static final String USER = "{\"code\":200,\"data\":{\"nickname\":\"小画家\",\"headurl\":\"https://img.example/a.png\","
            + "\"sex\":\"1\",\"studentDetailType\":{\"firstLevelType\":1,\"secondLevelType\":0},"
            + "\"standardCourseHour\":{\"left\":12}}}";
    /**
     * Answer to refreshToken. Its refresh token is expected in storage and its access token in the
     * result sent back to the page.
     */
    private static final String REFRESHED = "{\"code\":200,\"msg\":\"ok\",\"data\":{\"accessToken\":\"tok-new\","
            + "\"refreshToken\":\"r-new\",\"accessTokenExpire\":4102444800000,\"refreshTokenExpire\":4102444800000}}";

    private MockWebServer server;
    private RecordingWebListener listener;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = WebTestSupport.startApi(Map.of(
                "/class-api/v1/student/loginByToken", LOGIN,
                "/class-api/v1/student/userInfoV3", USER,
                "/class-api/v1/student/refreshToken", REFRESHED));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        listener = RecordingWebListener.install(host);
    }

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    /**
     * Returns only after a system WebView exists under the decor view and has loaded a URL, so
     * callers can read its shadow right away.
     */
    private BaseWebActivity<?, ?, ?> open(String url) {
        CommonWebInterfaceKt.launchNormalH5Page(host, new WebModel(url, "登录"));
        BaseWebActivity<?, ?, ?> activity =
                Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        return activity;
    }

    @Test
    public void aVisitorLogsInInsideThePageAndEntersTheAppWhenItCloses() {
        UserInfoManager.getInstance().deleteUserInfo();
        BaseWebActivity<?, ?, ?> activity = open("https://h5.example/login?isStaticPage=1");
        JsInterface bridge = (JsInterface) WebTestSupport.shadowWeb(activity.getWindow().getDecorView())
                .getJavascriptInterface("android");

        // The page hands over tok-h5, but tok-login is what gets stored, so the page's token is
        // exchanged through loginByToken before the user info is loaded.
        bridge.webLoginSuccess("{\"loginMode\":0,\"token\":\"tok-h5\",\"account\":\"13900000000\",\"userId\":2002,"
                + "\"refreshToken\":\"r-h5\",\"refreshTokenExpire\":4102444800000}");
        // The requests run off the main thread; the nickname from userInfoV3 marks the last step.
        WebTestSupport.idleUntil(() -> {
            UserInfoData user = UserInfoManager.getInstance().getUserInfo();
            return user != null && "小画家".equals(user.getNickName());
        });
        UserInfoData user = UserInfoManager.getInstance().getUserInfo();
        assertEquals("tok-login", user.getAccessToken());
        assertEquals(2002, user.getUid());
        // Neither stubbed answer contains an account, so this value comes from the page's JSON.
        assertEquals("13900000000", user.getAccount());

        // Closing the page after a login reports onJumpToCourseMainActivity to the listener and
        // finishes the activity.
        bridge.closeWeb();
        assertTrue(activity.isFinishing());
        assertTrue(listener.calls.contains("onJumpToCourseMainActivity"));
    }

    /** On the API stand-in: the page logged in at the API itself and hands its token over. */
    @Test
    public void aPageLoginEndsWithItsAccountLoggedIn() throws Exception {
        UserInfoManager.getInstance().deleteUserInfo();
        // Reset first, since the stub is shared by the whole test run.
        ApiStub api = ApiStub.shared().reset();
        BaseWebActivity<?, ?, ?> activity = open(api.url() + "/h5/login?isStaticPage=1");
        JsInterface bridge = (JsInterface) WebTestSupport.shadowWeb(activity.getWindow().getDecorView())
                .getJavascriptInterface("android");
        JsonObject page;
        // The test logs in at the API itself with OkHttp, as a page would, and uses the response's
        // data object as the page's payload.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(api.url() + "/class-api/v1/student/loginV3")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"account\":\"13800000002\",\"password\":\"654321\"}"))
                .build()).execute()) {
            page = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
        }
        // The bridge payload carries the token under "token", so accessToken is copied there, next
        // to account and loginMode.
        page.addProperty("token", page.get("accessToken").getAsString());
        page.addProperty("account", "13800000002");
        page.addProperty("loginMode", 1);

        bridge.webLoginSuccess(page.toString());
        WebTestSupport.idleUntil(() -> {
            UserInfoData user = UserInfoManager.getInstance().getUserInfo();
            return user != null && "小红".equals(user.getNickName());
        });
        // The loginByToken request carried the page's access token as its Authorization, so the
        // handover used the page's own token.
        assertEquals(page.get("accessToken").getAsString(), api.lastCall("/class-api/v1/student/loginByToken").authorization);
        UserInfoData user = UserInfoManager.getInstance().getUserInfo();
        // The stored user is the stub's account for this phone number, uid 10002.
        assertEquals(10002, user.getUid());
        assertEquals("13800000002", user.getAccount());
    }

    @Test
    public void aVisitorLeavingWithoutLoginLeavesNoAccountAndALoginFromALoggedInUserIsIgnored() {
        UserInfoManager.getInstance().deleteUserInfo();
        BaseWebActivity<?, ?, ?> visitorPage = open("https://h5.example/intro?isStaticPage=1");
        // A user is stored after the visitor page opened. Closing that page leaves no user and
        // reports no jump to the main screen.
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        visitorPage.onSuccessCloseWeb();
        assertNull(UserInfoManager.getInstance().getUserInfo());
        assertTrue(!listener.calls.contains("onJumpToCourseMainActivity"));

        // Second case: a page opened while a user is logged in.
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        BaseWebActivity<?, ?, ?> page = open("https://h5.example/mine");
        JsInterface bridge = (JsInterface) WebTestSupport.shadowWeb(page.getWindow().getDecorView())
                .getJavascriptInterface("android");
        // A login from the page with another account and token is passed while tok-1 is stored;
        // the stored token must stay tok-1.
        bridge.webLoginSuccess("{\"loginMode\":1,\"token\":\"tok-other\",\"account\":\"13700000000\",\"userId\":3}");
        assertEquals("tok-1", UserInfoManager.getInstance().getUserInfo().getAccessToken());
    }

    @Test
    public void refreshTokenFromThePageStoresAndReturnsTheNewToken() {
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        BaseWebActivity<?, ?, ?> activity = open("https://h5.example/mine");
        ShadowWebView web = WebTestSupport.shadowWeb(activity.getWindow().getDecorView());
        ((JsInterface) web.getJavascriptInterface("android")).refreshToken();

        // Other scripts can be evaluated first, so the wait is for the last one to be the
        // refreshTokenExecuteResult call.
        WebTestSupport.idleUntil(() -> web.getLastEvaluatedJavascript() != null
                && web.getLastEvaluatedJavascript().startsWith("refreshTokenExecuteResult"));
        // The page gets only code, success, msg and the new access token. The new refresh token is
        // kept in storage, as the next line checks.
        assertEquals("refreshTokenExecuteResult('{\"code\":200,\"success\":true,\"msg\":\"请求成功\",\"accessToken\":\"tok-new\"}')",
                web.getLastEvaluatedJavascript());
        assertEquals("r-new", UserInfoManager.getInstance().getUserInfo().getRefreshToken());
    }
}
