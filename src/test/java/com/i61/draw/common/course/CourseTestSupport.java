/*
 * Shared setup for tests that reach the course flow: reset ApiStub, log a student in, fetch that
 * student's courses and join a room as the course list would. Login goes around the app's screens:
 * a plain OkHttp POST to the stub whose returned user is saved through UserInfoManager, so the
 * app's code sees a logged-in student. Every wait runs through waitFor, which advances the main
 * looper with wall-clock time, so callbacks posted by network answers and delayed messages get to
 * run.
 */
package com.i61.draw.common.course;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.i61.draw.ScreensTestSupport;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.draw.common.course.classroom.widgets.dialog.CourseWareDownloadDialog;
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo;
import com.i61.draw.common.course.coursetable.CourseTableUtil;
import com.i61.draw.common.course.listener.CourseInfoCallback;
import com.i61.draw.common.course.listener.JoinCourseListenerDefault;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.liulishuo.okdownload.OkDownloadProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** What the course tests share: the API stand-in with a logged-in student, waiting on the main looper. */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    /**
     * The API stand-in, back to its data files' state, with student 13800000001 logged in as the app keeps it.
     * Also creates OkDownload's provider (Android creates the manifest's providers at start, Robolectric does not) and
     * lets the media player play any media.
     */
    public static ApiStub loggedInApi() throws Exception {
        // context is static, so the check sets the provider up once, however many tests call this.
        if (OkDownloadProvider.context == null) {
            Robolectric.setupContentProvider(OkDownloadProvider.class);
        }
        // the device's media player: every sound or video lasts one second
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // reset hands back the shared instance, the same one the app's requests reach.
        ApiStub api = ApiStub.shared().reset();
        logIn(api, "/class-api/v1/student/loginV3", new FormBody.Builder().add("account", "13800000001")
                .add("password", "e14fcd72fc01736928c70c08a0328de5").build());
        return api;
    }

    /** Logs in through this login endpoint of the stand-in and keeps the user as the app does. */
    public static void logIn(ApiStub api, String path, FormBody form) throws Exception {
        // A bare OkHttpClient sends the request synchronously, and the try block closes the
        // response.
        Request login = new Request.Builder().url(api.url() + path).post(form).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(login).execute()) {
            LoginResponseData data = new Gson().fromJson(response.body().string(), LoginResponseData.class);
            // Only the login payload's user info is kept; an answer without data throws here and
            // fails the test.
            UserInfoManager.getInstance().saveOrUpdateUserInfo(data.getData().getUserInfoVoLogin());
        }
    }

    /** The first course of the student's list (it begins in five minutes). */
    public static UserCourseInfo firstCourse() throws InterruptedException {
        return course(0);
    }

    /** The course at this place of the student's list: 1 is a big live class, 2 a self-study room. */
    public static UserCourseInfo course(int index) throws InterruptedException {
        // The list is carried out of the callback; null means no answer yet, which the wait below
        // polls.
        AtomicReference<List<UserCourseInfo>> courses = new AtomicReference<>();
        CourseTableUtil.Companion.fetchCourseInfosByTime(1, 10, new CourseInfoCallback() {
            @Override
            public void onSuccess(List<UserCourseInfo> list) {
                courses.set(list);
            }

            @Override
            public void onFailed(int code, String errMsg) {
                // A failed fetch throws with its code and message rather than leaving the wait to
                // time out.
                throw new AssertionError(code + " " + errMsg);
            }
        }, 0);
        waitFor("course list", () -> courses.get() != null);
        // An index past the list's end throws IndexOutOfBoundsException.
        return courses.get().get(index);
    }

    /**
     * Joins the course from host as the course list does, past the checks (device check passed before, courseware
     * download skipped, no drawing-tools reminder two minutes before class), and returns the room screen's intent.
     */
    public static Intent joinRoom(FragmentActivity host, UserCourseInfo course) throws InterruptedException {
        // Camera and microphone grants keep the join from stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SharedPreferencesUtil.getInstance().putBoolean("key_sp_device_check_pass", true);
        // Set from server time rather than the device clock, so the two-minute offset holds
        // whatever skew ServerTimeChecker has.
        course.setBeginTimestamp(ServerTimeChecker.getServerTimeStamp() + TimeUnit.MINUTES.toMillis(2));
        AtomicReference<Intent> started = new AtomicReference<>();
        ScreensTestSupport.pastTapGuard(); // the join drops a tap within ClickUtil's interval of the last one, as the previous test's
        CourseManager.getInstance().joinRoom(host, course, new JoinCourseListenerDefault());
        waitFor("room screen", () -> {
            // the courseware is not cached (big classes skip the check): its download dialog offers to skip
            if (ShadowDialog.getLatestDialog() instanceof CourseWareDownloadDialog && ShadowDialog.getLatestDialog().isShowing()) {
                ShadowDialog.getLatestDialog().findViewById(R.id.skip).performClick();
            }
            // getNextStartedActivity removes the intent it returns, so updateAndGet keeps the
            // first one seen instead of asking again and getting null.
            return started.updateAndGet(i -> i != null ? i : shadowOf(host).getNextStartedActivity()) != null;
        });
        return started.get();
    }

    /** Runs the main looper, its clock going on with the real one, until the condition holds (15 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so one that is already true returns without
        // idling; past 15000 ms the test fails with the name given.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idleFor moves the looper's clock 10 ms and runs what falls due, while the sleep lets
            // background threads work, so the looper's clock roughly tracks real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
