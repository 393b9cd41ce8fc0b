package com.i61.module.dlsaturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.module.dlsaturn.aop.NetworkInterceptor;
import com.i61.module.dlsaturn.aop.TrackEventListener;
import com.i61.module.dlsaturn.config.ConfigManager;
import com.i61.module.dlsaturn.config.ConfigResp;
import com.i61.module.dlsaturn.utils.SharedPreferencesUtils;
import com.i61.module.base.network.NetWorkManager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import retrofit2.Call;
import retrofit2.http.GET;

/**
 * The network monitor on the API stand-in's own config: the app's start after the privacy consent (DLSaturn.init) fetches it from the
 * stand-in, which also takes the reports. The calls watched go to a service on the same loopback host, which answers with trace ids or drops the
 * connection.
 */
@RunWith(RobolectricTestRunner.class)
public class DLSaturnTest {
    private static final String CONFIG = "POST /key-manager/p/v1/config/nosensitive";
    private static final String UPLOAD_PATH = "/o/v1/upload";
    /**
     * Static, so one server on one port serves every test; it is started while the class loads.
     */
    private static final MockWebServer server = startServer();
    private static ApiStub api;

    private static MockWebServer startServer() {
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // /fail reads the request and then drops the connection, so the client's call ends
                // in an IOException.
                if (request.getPath().equals("/fail")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                // All other paths answer 200 with two comma-separated trace ids; the report is
                // expected to carry the first, trace-1.
                return new MockResponse().setBody("{\"code\":200}").addHeader("sw-traceid", "trace-1,trace-2");
            }
        });
        try {
            s.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            // A static initializer cannot throw a checked IOException, so a failed start is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return s;
    }

    /** As the start launcher does: before the Application. */
    @BeforeClass
    public static void startApi() throws Exception {
        api = ApiStub.shared();
    }

    /** What the splash screen does on a start after the privacy consent: the monitor fetches its config. */
    @Before
    public void startMonitor() {
        MyApplicationLike.instance.delayInitUmengAndSensor();
    }

    @After
    public void resetApi() {
        api.reset();
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    /**
     * One interceptor instance serves both as the network interceptor and as the source of the
     * event listeners, so both hooks work on the same calls.
     */
    private final NetworkInterceptor interceptor = new NetworkInterceptor(false);
    /**
     * With retries off, the dropped /fail connection gives exactly one failed call to report.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor)
            .eventListenerFactory(TrackEventListener.factory(interceptor))
            .retryOnConnectionFailure(false)
            .build();

    /**
     * Up to 1000 rounds of 10 ms, about 10 seconds, idling the main looper where callbacks land;
     * the final assert names what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static ConfigResp config() {
        return ConfigManager.getInstance().getConfigResp();
    }

    /**
     * The stand-in's config, which lists its own host, is in use and kept for the next init once the app's start has
     * fetched it. Off Dalvik, Retrofit answers on OkHttp's thread: the config is in use a moment before it is kept.
     */
    private static void awaitStandInConfig() throws InterruptedException {
        // Waits for both the config in use in ConfigManager and the one kept under CONFIG_KEY;
        // String.valueOf turns a missing value into "null" instead of throwing.
        waitFor("the stand-in's config", () -> config() != null && config().getWhiteList().getDomain().contains("127.0.0.1")
                && String.valueOf(SharedPreferencesUtils.getInstance().getString("CONFIG_KEY")).contains("127.0.0.1"));
    }

    private void get(String path) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + path).build()).execute()) {
            // The body is read to its end before try-with-resources closes the response.
            response.body().string();
        }
    }

    /** The report of a call to path, as the stand-in received it. */
    private static Map<String, String> report(String path) {
        for (ApiStub.Call call : api.calls()) {
            // The reported url holds the full address, so a suffix match on the path ignores host
            // and port.
            if (call.path.equals(UPLOAD_PATH) && String.valueOf(call.params.get("url")).endsWith(path)) {
                return call.params;
            }
        }
        // null means no report yet; awaitReport waits until this turns non-null.
        return null;
    }

    private static Map<String, String> awaitReport(String path) throws InterruptedException {
        waitFor("the report of " + path, () -> report(path) != null);
        return report(path);
    }

    @Test
    public void tracedRequestIsReportedWithTraceIdAndUser() throws Exception {
        awaitStandInConfig();
        // The user id is set after the config is in place, and the report is expected to carry it.
        DLSaturn.setUserId("u1");

        get("/api/course");

        Map<String, String> upload = awaitReport("/api/course");
        assertEquals("trace-1", upload.get("traceId"));
        assertEquals("200", upload.get("responseCode"));
        assertEquals("u1", upload.get("userId"));
    }

    @Test
    public void blackListedApiAndHostsOutsideWhiteListAreNotTraced() throws Exception {
        awaitStandInConfig();
        api.answer(CONFIG, "{\"code\":0,\"succeed\":true,\"data\":{\"whiteList\":{\"domain\":[\"127.0.0.1\"]},\"blackList\":{\"api\":[\"/skip\"]}}}");
        // A second init fetches the config again, which is the only way the new answer takes
        // effect.
        DLSaturn.init(RuntimeEnvironment.getApplication(), "draw");
        // The calls below must not start before the black list is in use.
        waitFor("the black list", () -> config().getBlackList() != null && config().getBlackList().getApi().contains("/skip"));

        get("/skip");
        try (Response response = client.newCall(new Request.Builder()
                .url(server.url("/other").newBuilder().host("localhost").build()).build()).execute()) {
            response.body().string();
        }
        get("/traced");

        // /traced is called last; waiting for its report gives any reports of the two earlier
        // calls time to arrive before their absence is checked.
        awaitReport("/traced");
        assertEquals(null, report("/skip"));
        assertEquals(null, report("/other"));
    }

    @Test
    public void failedFetchKeepsTheConfigInUseAndFailedCallIsReported() throws Exception {
        awaitStandInConfig();
        // The config request is now answered with code 500 and succeed false.
        api.answer(CONFIG, "{\"code\":500,\"succeed\":false,\"msg\":\"busy\"}");
        DLSaturn.init(RuntimeEnvironment.getApplication(), "draw");
        // The failed fetch shows only in the monitor's log under DLSATURN_AOP, in a message
        // containing onFailed.
        waitFor("the failed fetch", () -> ShadowLog.getLogsForTag("DLSATURN_AOP").stream().anyMatch(l -> l.msg.contains("onFailed")));
        // After the failed fetch, the earlier config still lists 127.0.0.1.
        assertTrue(config().getWhiteList().getDomain().contains("127.0.0.1"));

        // The server drops the /fail connection, so the IOException is expected and ignored.
        try {
            get("/fail");
        } catch (IOException expected) {
        }

        String upload = awaitReport("/fail").toString();
        // The failed call is still reported, with the exception text in its fields.
        assertTrue(upload, upload.contains("Exception:"));
    }

    /**
     * A Retrofit interface for one lesson API path, used to send a call through the app's own
     * client.
     */
    interface LessonApi {
        @GET("/class-api/v1/student/currentTime")
        Call<ResponseBody> currentTime();
    }

    @Test
    public void anApiCallThroughNetWorkManagerIsReported() throws Exception {
        awaitStandInConfig();

        // The call goes through the app's HTTP client rather than the test's client, so its report
        // shows that client carries the monitor as well.
        NetWorkManager.getHttpInstance().create(LessonApi.class).currentTime().execute();

        assertEquals("200", awaitReport("/class-api/v1/student/currentTime").get("responseCode"));
    }
}
