package com.i61.module.dlsaturn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.i61.module.dlsaturn.aop.NetworkInterceptor;
import com.i61.module.dlsaturn.aop.TrackEventListener;
import com.i61.module.dlsaturn.config.ConfigManager;
import com.i61.module.dlsaturn.config.ConfigResp;
import com.i61.module.base.network.NetWorkManager;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

@RunWith(RobolectricTestRunner.class)
public class DLSaturnTest {
    private static final String CONFIG_PATH = "/key-manager/p/v1/config/nosensitive";
    private static final String UPLOAD_PATH = "/o/v1/upload";
    // One server for the class: DLSaturnServer reads app.api.url once.
    private static final MockWebServer server = startServer();
    private static volatile int configCode = 200;

    private static MockWebServer startServer() {
        MockWebServer s = new MockWebServer();
        s.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals(CONFIG_PATH)) {
                    return new MockResponse().setResponseCode(configCode).setBody("{\"succeed\":true,\"code\":0,\"data\":"
                            + "{\"whiteList\":{\"domain\":[\"127.0.0.1\"]},\"blackList\":{\"api\":[\"/skip\"]}}}");
                }
                if (path.equals("/fail")) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                return new MockResponse().setBody(path.equals(UPLOAD_PATH) ? "{\"succeed\":true}" : "{\"code\":200}")
                        .addHeader("sw-traceid", "trace-1,trace-2");
            }
        });
        try {
            s.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("app.api.url", "http://127.0.0.1:" + s.getPort());
        return s;
    }

    @AfterClass
    public static void stopServer() throws IOException {
        System.clearProperty("app.api.url");
        server.shutdown();
    }

    private final NetworkInterceptor interceptor = new NetworkInterceptor(false);
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addNetworkInterceptor(interceptor)
            .eventListenerFactory(TrackEventListener.factory(interceptor))
            .retryOnConnectionFailure(false)
            .build();
    private final List<String> seen = new ArrayList<>();

    /** Starts DLSaturn and waits until the fetched (or, on failure, the bundled) config is in use. */
    private void start(String whiteDomain) throws Exception {
        DLSaturn.init(RuntimeEnvironment.getApplication(), "draw");
        DLSaturn.setUserId("u1");
        assertTrue(next(CONFIG_PATH).contains("\"appCode\":\"draw\""));
        for (int i = 0; i < 500 && !whiteDomain.equals(whiteDomain()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(whiteDomain, whiteDomain());
    }

    private static String whiteDomain() {
        ConfigResp resp = ConfigManager.getInstance().getConfigResp();
        return resp == null ? null : resp.getWhiteList().getDomain().get(0);
    }

    private void get(String path) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1:" + server.getPort() + path).build()).execute()) {
            response.body().string();
        }
    }

    /** Takes requests until the next one to path and returns its body; the paths met on the way go to seen. */
    private String next(String path) throws InterruptedException {
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().equals(path)) {
                return r.getBody().readUtf8();
            }
            seen.add(r.getPath());
        }
        throw new AssertionError("no request to " + path);
    }

    /** The next report of a call to path (the app's own API calls, as the start's device registration, are reported too). */
    private String uploadOf(String path) throws InterruptedException {
        String upload;
        while (!(upload = next(UPLOAD_PATH)).contains(path)) {
        }
        return upload;
    }

    @Test
    public void tracedRequestIsReportedWithTraceIdAndUser() throws Exception {
        configCode = 200;
        start("127.0.0.1");

        get("/api/course");

        String upload = uploadOf("/api/course");
        assertTrue(upload, upload.contains("\"traceId\":\"trace-1\""));
        assertTrue(upload, upload.contains("\"responseCode\":200"));
        assertTrue(upload, upload.contains("\"userId\":\"u1\""));
    }

    @Test
    public void blackListedApiAndHostsOutsideWhiteListAreNotTraced() throws Exception {
        configCode = 200;
        start("127.0.0.1");

        get("/skip");
        try (Response response = client.newCall(new Request.Builder()
                .url(server.url("/other").newBuilder().host("localhost").build()).build()).execute()) {
            response.body().string();
        }
        get("/traced");

        uploadOf("/traced");
        // the app's start (CourseManager.init) registers the device at the same API host
        seen.remove("/class-api/v1/student/device/registerDevice");
        seen.removeIf(UPLOAD_PATH::equals);
        assertEquals(List.of("/skip", "/other", "/traced"), seen);
    }

    @Test
    public void failedFetchKeepsBundledConfigAndFailedCallIsReported() throws Exception {
        configCode = 500;
        start("app.example");
        get("/api/untraced");

        configCode = 200;
        start("127.0.0.1");
        try {
            get("/fail");
        } catch (IOException expected) {
        }

        String upload = uploadOf("/fail");
        assertTrue(upload, upload.contains("Exception:"));
        assertEquals(List.of("/api/untraced", "/fail"), seen);
    }

    interface LessonApi {
        @GET("/api/lessons")
        Call<ResponseBody> lessons();
    }

    @Test
    public void anApiCallThroughNetWorkManagerIsReported() throws Exception {
        configCode = 200;
        start("127.0.0.1");

        NetWorkManager.getHttpInstance().create(LessonApi.class).lessons().execute();

        String upload = uploadOf("/api/lessons");
        assertTrue(upload, upload.contains("\"responseCode\":200"));
    }
}
