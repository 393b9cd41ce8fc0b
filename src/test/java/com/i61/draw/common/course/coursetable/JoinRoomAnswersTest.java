/*
 * Puts a MockWebServer in front of the API stub for each test. setUp points ApiStub.URL_PROPERTY
 * at it, the dispatcher answers the join path with whatever joinAnswer holds, and every other
 * request is relayed to the stub through forwarded. tearDown shuts the server down and restores
 * the stub's own URL. join starts a real joinRoom on a course two minutes ahead, with permissions
 * granted and the device check already passed. It skips the courseware dialog if one appears and
 * waits for a listener event, the time-out dialog or the upgrade dialog. Each test sets joinAnswer
 * first, then checks which outcome occurred and that no activity was started.
 */
package com.i61.draw.common.course.coursetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.classroom.widgets.dialog.CourseWareDownloadDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.JoinRoomTimeOutDialog;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo;
import com.i61.draw.common.course.listener.JoinCourseListenerDefault;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.jetbrains.annotations.NotNull;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import apistub.ApiStub;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The join API's answers other than success, each as the student meets it: an expired login (701) goes to the
 * App's token-expired path, a finished class (11006) and a late arrival (11009) end the join with their notice, an old
 * RTC SDK (11015) offers the upgrade, a server failure reports the join as failed. The join API answers come from a
 * server in front of the API stand-in that forwards everything else.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomAnswersTest {

    private static final String JOIN = "/class-api/v1/student/joinLiveRoomV5";

    /**
     * One client shared by all relayed requests; it only carries what the dispatcher does not
     * answer itself.
     */
    private final OkHttpClient forward = new OkHttpClient();
    /**
     * Written by the listener callbacks and read inside waitFor's condition, so a copy-on-write
     * list keeps those reads consistent.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private ApiStub api;
    private MockWebServer front;
    /**
     * Written by the test and read on the server's dispatch thread, hence volatile; each test sets
     * it before calling join.
     */
    private volatile MockResponse joinAnswer;
    private EquipmentRequirementsActivity host;

    @Before
    public void setUp() throws Exception {
        api = CourseTestSupport.loggedInApi();
        front = new MockWebServer();
        front.setDispatcher(new Dispatcher() {
            @NotNull
            @Override
            public MockResponse dispatch(@NotNull RecordedRequest request) {
                // A prefix match, so the join path still gets joinAnswer when a query string
                // follows it.
                if (request.getPath().startsWith(JOIN)) {
                    return joinAnswer;
                }
                try {
                    return forwarded(request);
                } catch (IOException e) {
                    // A relay failure becomes a 502 response instead of an exception escaping the
                    // dispatcher.
                    return new MockResponse().setResponseCode(502);
                }
            }
        });
        front.start();
        // API clients that read this property from here on talk to the front server instead of the
        // stub directly.
        System.setProperty(ApiStub.URL_PROPERTY, "http://127.0.0.1:" + front.getPort());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Marks the device check as passed so join moves past that step.
        SharedPreferencesUtil.getInstance().putBoolean("key_sp_device_check_pass", true);
        host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
    }

    @After
    public void tearDown() throws IOException {
        front.shutdown();
        System.setProperty(ApiStub.URL_PROPERTY, api.url());
    }

    private MockResponse forwarded(RecordedRequest request) throws IOException {
        // Content-Type is copied so the relayed body keeps its form or JSON encoding; without the
        // header, the body goes out untyped.
        MediaType type = request.getHeader("Content-Type") == null ? null : MediaType.parse(request.getHeader("Content-Type"));
        // OkHttp rejects a request body on GET, so GET requests go without one; other methods
        // carry the bytes exactly as received.
        RequestBody body = request.getMethod().equals("GET") ? null : RequestBody.create(type, request.getBody().readByteArray());
        Headers.Builder headers = new Headers.Builder();
        for (String name : request.getHeaders().names()) {
            // Host and Content-Length are left for OkHttp to set for the stub's address and the
            // rebuilt body; copied over, they would describe the request made to the front server.
            if (!name.equalsIgnoreCase("Host") && !name.equalsIgnoreCase("Content-Length")) {
                headers.add(name, request.getHeader(name));
            }
        }
        // The recorded path includes the query string, so appending it to the stub's URL
        // reproduces the original request.
        Request out = new Request.Builder().url(api.url() + request.getPath()).headers(headers.build())
                .method(request.getMethod(), body).build();
        try (Response response = forward.newCall(out).execute()) {
            // Status, body bytes and Content-Type are copied back; all other response headers are
            // dropped.
            MockResponse answer = new MockResponse().setResponseCode(response.code()).setBody(new okio.Buffer().write(response.body().bytes()));
            String contentType = response.header("Content-Type");
            if (contentType != null) {
                answer.setHeader("Content-Type", contentType);
            }
            return answer;
        }
    }

    /**
     * Builds the code, msg and null data envelope the join answer is parsed from; msg is inserted
     * unescaped, so it must contain no quotes.
     */
    private static MockResponse answer(int code, String msg) {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"data\":null}");
    }

    /** Joins the first course two minutes before it begins, past the checks, with the join API answering joinAnswer. */
    private void join() throws Exception {
        UserCourseInfo course = CourseTestSupport.firstCourse();
        // Two minutes ahead keeps the course inside the join window, so the join API is reached.
        course.setBeginTimestamp(ServerTimeChecker.getServerTimeStamp() + TimeUnit.MINUTES.toMillis(2));
        Thread.sleep(500); // the join drops a tap within 500 ms of the last one (ClickUtil), as the previous test's may be
        CourseManager.getInstance().joinRoom(host, course, new JoinCourseListenerDefault() {
            @Override
            public void onClassOver() {
                events.add("classOver");
            }

            @Override
            public void onTokenExpire() {
                events.add("tokenExpire");
            }

            @Override
            public void onJoinRoomSuccess() {
                events.add("joined");
            }

            @Override
            public void onJoinRoomFail(@NotNull String msg) {
                events.add("failed: " + msg);
            }
        });
        // The condition also drives the flow: each poll clicks skip on a showing courseware dialog
        // so the join reaches its API, and polling ends on any listener event, the time-out dialog
        // or the fragment tagged reasonDialog.
        CourseTestSupport.waitFor("join API", () -> {
            if (ShadowDialog.getLatestDialog() instanceof CourseWareDownloadDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
            }
            return !events.isEmpty()
                    || ShadowDialog.getLatestDialog() instanceof JoinRoomTimeOutDialog
                    || host.getSupportFragmentManager().findFragmentByTag("reasonDialog") != null;
        });
        // Runs pending main-looper work so anything posted after the answer, such as a dialog or a
        // started activity, is in place before the assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void expiredLoginGoesToTheTokenExpiredPath() throws Exception {
        joinAnswer = answer(701, "登录已过期");
        join();
        assertEquals(List.of("tokenExpire"), events);
        // No started activity, in particular not the live room.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void finishedClassEndsTheJoin() throws Exception {
        joinAnswer = answer(11006, "课程已结束");
        join();
        assertEquals(List.of("classOver"), events);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void lateArrivalShowsTheTimeOut() throws Exception {
        joinAnswer = answer(11009, "已超过进入时间");
        join();
        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinRoomTimeOutDialog);
        assertTrue(events.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void oldRtcSdkOffersTheUpgrade() throws Exception {
        joinAnswer = answer(11015, "请升级");
        join();
        // Checked again here so the test fails if join returned for another reason, such as the
        // time-out dialog.
        CourseTestSupport.waitFor("upgrade dialog", () -> host.getSupportFragmentManager().findFragmentByTag("reasonDialog") != null);
        assertTrue(events.isEmpty());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void serverFailureReportsTheJoinAsFailed() throws Exception {
        // A bare HTTP 500 with no JSON body; the expected event carries the app's generic
        // join-failure text.
        joinAnswer = new MockResponse().setResponseCode(500);
        join();
        assertEquals(List.of("failed: 加入房间失败,请稍后重试!"), events);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
