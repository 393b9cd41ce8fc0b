/*
 * Checks that launching a landscape H5 page starts LandScapeWebActivity. That activity loads the
 * page with the stored user's info added as the hllUserInfo query parameter, keeps the screen on
 * and hides the title view. The test starts a local API server with no routes, installs a
 * recording listener through the web layer's init, and stores a user whose token is valid for two
 * days. It then builds the activity from the intent the host recorded. tearDown restores the API
 * setting and clears both the user and the web config.
 */
package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** A landscape, full-screen H5 page. */
@RunWith(RobolectricTestRunner.class)
public class LandScapeWebActivityTest {

    /**
     * Started inside the test and stopped in tearDown through WebTestSupport.finish.
     */
    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    @Test
    public void launchLandscapeH5PageShowsThePageFullScreenWithTheScreenKeptOn() throws Exception {
        server = WebTestSupport.startApi(Map.of());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        // 48L * 3600 * 1000 = 172,800,000 ms, so the token expires two days from now. The long
        // literal keeps the product from overflowing int.
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);

        CommonWebInterfaceKt.launchLandscapeH5Page(host, new WebModel("https://h5.example/game", "游戏", true));
        // Under Robolectric the host only records the intent it starts, so the test takes that
        // intent and builds the activity from it by hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LandScapeWebActivity.class.getName(), intent.getComponent().getClassName());
        LandScapeWebActivity activity = Robolectric.buildActivity(LandScapeWebActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The page loads asynchronously, so the main looper is idled until a system WebView exists
        // under the decor view and has loaded a URL.
        WebTestSupport.idleUntil(() -> WebTestSupport.systemWebView(root) != null
                && WebTestSupport.shadowWeb(root).getLastLoadedUrl() != null);

        // The original URL has no query, so the user info arrives as the first parameter, after
        // "?".
        assertTrue(WebTestSupport.shadowWeb(root).getLastLoadedUrl().startsWith("https://h5.example/game?hllUserInfo="));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertEquals(View.GONE, activity.findViewById(R.id.view_title).getVisibility());
    }
}
