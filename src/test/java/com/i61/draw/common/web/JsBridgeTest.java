/*
 * Calls `JsInterface` methods directly, as the page's script would through the "android" object,
 * on a normal H5 page opened for a logged-in user. Each test checks what a call does: a view
 * change on the screen, an activity started, a call recorded by `RecordingWebListener`, or the
 * JavaScript evaluated back into the page. Answers are posted to the main looper, so `lastJs`
 * idles it before reading the last evaluated script.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.i61.draw.common.web.webJsCallBack.JsInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** The page's JS calls on the "android" object reach the screen or the App's listener and are answered in JS. */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {

    private MockWebServer server;
    private RecordingWebListener listener;
    private BaseWebActivity<?, ?, ?> activity;
    private ShadowWebView web;
    private JsInterface bridge;

    @Before
    public void setUp() throws Exception {
        server = WebTestSupport.startApi(Map.of());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        listener = RecordingWebListener.install(host);
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);
        CommonWebInterfaceKt.launchNormalH5Page(host, new WebModel("https://h5.example/activity", "活动"));
        activity = Robolectric.buildActivity(BaseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);
        web = WebTestSupport.shadowWeb(root);
        bridge = (JsInterface) web.getJavascriptInterface("android");
    }

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    private String lastJs() {
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void callsOfEachGroupReachTheirHandlers() {
        // `displayClose` with display true makes the close button visible; the change is posted,
        // hence the idle before the assertion.
        bridge.displayClose("{\"display\":true}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvw_close).getVisibility());

        bridge.getHllUserInfo();
        String js = lastJs();
        // The user info JSON starts with the logged-in userId 1001 and token tok-1, followed by
        // deviceId.
        assertTrue(js, js.startsWith("hllUserInfo('{\"userId\":1001,\"token\":\"tok-1\",\"deviceId\":"));

        // Argument 2 yields platforms 1, 2 and 10000 in the answer.
        bridge.fetchSharePlatforms(2);
        assertEquals("returnSharePlatforms('{\"platforms\":[1,2,10000]}')", lastJs());

        // `landscapeWeb` true picks `LandScapeWebActivity`, and `webName` becomes its title extra.
        bridge.openNewWebPage("{\"url\":\"https://h5.example/next\",\"webName\":\"下一页\",\"landscapeWeb\":true}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LandScapeWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("下一页", next.getStringExtra(CommonWebInterfaceKt.EXTRA_TARGET_TITLE));

        bridge.closeWeb();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareHooksOfTheListenerAreReportedBackToThePage() {
        // The JSON argument reaches the listener unchanged; with the listener's default
        // `shareResult`, the page is told result true.
        bridge.shareToWechat("{\"scene\":0,\"title\":\"画作\"}");
        assertEquals("onShareToWx {\"scene\":0,\"title\":\"画作\"}", listener.calls.get(listener.calls.size() - 1));
        assertEquals("wxExecuteResult('{\"result\":true}')", lastJs());

        // Setting `shareResult` to 2 makes the listener report failure, so the next
        // `wxExecuteResult` carries false.
        listener.shareResult = 2;
        bridge.openMiniProgram("{\"userName\":\"gh_1\"}");
        assertEquals("wxExecuteResult('{\"result\":false}')", lastJs());

        bridge.shareToSocialPlatform("{\"shareContentType\":5,\"sharePlatform\":1}");
        assertEquals("onShareToSocialPlatform {\"shareContentType\":5,\"sharePlatform\":1}",
                listener.calls.get(listener.calls.size() - 1));
    }

    @Test
    public void playVideoGoesToTheAppAndTheEndIsToldToThePage() {
        // `playProgress` 12.5 reaches the listener as 12, so the progress is cut to a whole number
        // before the hand-off.
        bridge.playVideo("{\"playUrl\":\"https://v.example/a.mp4\",\"playTitle\":\"示范\",\"playProgress\":12.5,"
                + "\"loopPlay\":false,\"autoOver\":true,\"gestureEnabled\":false}");
        assertEquals("playVideo https://v.example/a.mp4 示范 12 false true false", listener.calls.get(listener.calls.size() - 1));

        // `RESULT_OK` from the player calls `nativeFinishVideo` in the page, while
        // `RESULT_CANCELED` calls `nativeCloseVideo`.
        listener.videoCallback.onActivityResult(Activity.RESULT_OK, null);
        assertEquals("nativeFinishVideo()", lastJs());
        listener.videoCallback.onActivityResult(Activity.RESULT_CANCELED, null);
        assertEquals("nativeCloseVideo()", lastJs());
    }
}
