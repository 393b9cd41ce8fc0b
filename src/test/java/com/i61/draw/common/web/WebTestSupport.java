/*
 * Helpers shared by the web tests. startApi starts a MockWebServer that answers fixed JSON by
 * path, points the app.api.url system property at it, and drops the cached Retrofit clients so
 * they are rebuilt with that URL. finish undoes all of this. Each startApi must be followed by
 * finish before the next startApi, because the previous URL lives in one static field, and a
 * second start would save the first server's URL. login stores a user, systemWebView and shadowWeb
 * find the page's web view, and idleUntil drives the main looper until a condition holds.
 */
package com.i61.draw.common.web;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.i61.module.base.network.NetRetrofitCache;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;

import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Shared by the web tests: a local API server the app's hosts point at, a stored user, the page's web view. */
final class WebTestSupport {

    private WebTestSupport() {
    }

    /** Answers path (without query) -> JSON body; unknown paths get 404. A ConcurrentHashMap stays live. */
    static MockWebServer startApi(Map<String, String> answers) throws IOException {
        MockWebServer server = new MockWebServer();
        // A ConcurrentHashMap passed in is used as is, so a test can add routes while the server
        // runs. Any other map, such as an immutable Map.of, is copied once.
        Map<String, String> routes = answers instanceof ConcurrentHashMap ? answers : new ConcurrentHashMap<>(answers);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The query is cut off, so "/a?x=1" and "/a" hit the same route.
                String path = request.getPath().split("\\?")[0];
                String body = routes.get(path);
                // Paths with no route get a 404 with an empty body.
                return body == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
            }
        });
        server.start();
        // Saved before the property is overwritten so finish can restore it; null means it was
        // unset.
        previousApiUrl = System.getProperty("app.api.url");
        System.setProperty("app.api.url", "http://127.0.0.1:" + server.getPort());
        forgetApiClients();
        return server;
    }

    /** Stops the server and leaves the app as other tests find it: their API setting, no user, no web config. */
    static void finish(MockWebServer server) throws IOException {
        server.shutdown();
        UserInfoManager.getInstance().deleteUserInfo();
        // Drops the WebConfig that RecordingWebListener.install handed to init.
        CommonWebInterfaceKt.setMWebConfig(null);
        if (previousApiUrl == null) {
            System.clearProperty("app.api.url");
        } else {
            System.setProperty("app.api.url", previousApiUrl);
        }
        // Dropped again so the next request rebuilds the clients with the restored URL.
        forgetApiClients();
    }

    private static String previousApiUrl;

    /** The app keeps one Retrofit per host type, built with the base URL of its time. */
    private static void forgetApiClients() {
        // Visits every type from TYPE_HTTP to TYPE_SNAP_SHOT inclusive, counting on those
        // constants forming one unbroken range of ints.
        for (int type = NetWorkManager.TYPE_HTTP; type <= NetWorkManager.TYPE_SNAP_SHOT; type++) {
            NetRetrofitCache.getInstance().remove(type);
        }
    }

    /**
     * Stores uid 1001 with a fixed account, the given token and expiry, and a refresh token valid
     * 30 days. That is 30L * 24 * 3600 * 1000 = 2,592,000,000 ms, beyond int range, hence the long
     * factor. The saved object is returned.
     */
    static UserInfoData login(String token, long accessTokenExpire) {
        UserInfoData user = new UserInfoData();
        user.setUid(1001);
        user.setAccount("13800000000");
        user.setAccessToken(token);
        user.setAccessTokenExpire(accessTokenExpire);
        user.setRefreshToken("refresh-1");
        user.setRefreshTokenExpire(System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
        UserInfoManager.getInstance().saveOrUpdateUserInfo(user);
        return user;
    }

    /** The system WebView the X5 web view shows its pages through (no X5 core here). */
    static android.webkit.WebView systemWebView(View root) {
        // Depth-first search in child order: the first WebView found wins, and null is returned
        // when there is none.
        if (root instanceof android.webkit.WebView) {
            return (android.webkit.WebView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.webkit.WebView found = systemWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Callers wait until systemWebView(root) is non-null before calling this.
     */
    static ShadowWebView shadowWeb(View root) {
        return shadowOf(systemWebView(root));
    }

    /** Runs the main looper until the condition holds (requests run on io threads). */
    static void idleUntil(BooleanSupplier condition) {
        // Ten-second deadline. The condition is checked before any idling, so one that already
        // holds returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // idle() runs the tasks posted to the main thread. The 20 ms sleep gives io threads
            // time to post their results before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the method returns with the condition
                // possibly unmet, leaving it to the caller's assertions.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
