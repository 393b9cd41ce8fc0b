/*
 * Tests that AppRouter.get().handle turns app-scheme and plain web urls into started activities,
 * and that login and session-end rules apply around them. Each test first sets the login state,
 * either with CourseTestSupport.loggedInApi or by resetting the stub and deleting the stored user.
 * It then builds a host activity and reads the intent that the host's shadow recorded as started
 * next. The last test skips the router and feeds error 702 to a CommonSubscribe, then checks that
 * the user is logged out and sent to login.
 */
package com.i61.draw.common.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.web.BaseWebActivity;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.draw.main.CourseMainActivity;
import com.i61.module.base.exception.HttpReqFailException;
import com.i61.module.base.user.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import apistub.ApiStub;

/** App-scheme routes open their screens; the rules of login and session ends around them. */
@RunWith(RobolectricTestRunner.class)
public class AppRouterTest {

    /**
     * Builds a plain activity and takes it through setup to the resumed state, so the router's
     * starts land on it and shadowOf(host) can report them.
     */
    private AppCompatActivity current() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void openWebRouteOpensTheInAppBrowserOnTheDecodedUrl() throws Exception {
        CourseTestSupport.loggedInApi();
        AppCompatActivity host = current();
        // Both values are percent-encoded so the '?', '&' and '=' inside the target url do not
        // split the outer route query. The checks below see the decoded value.
        AppRouter.get().handle("HLLCourseLive://Common/openWeb?title=" + URLEncoder.encode("活动", "UTF-8")
                + "&url=" + URLEncoder.encode("https://h5.example/page?a=1", "UTF-8"));
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // The target already has a query ("a=1"), so hllUserInfo must be joined with '&'. The
        // assert message prints the actual url when the check fails.
        assertTrue(web.getStringExtra("extra_target_url"), web.getStringExtra("extra_target_url").startsWith("https://h5.example/page?a=1&hllUserInfo="));
        assertEquals("活动", web.getStringExtra("extra_target_title"));

        // a plain web address also opens in the app
        AppRouter.get().handle("https://h5.example/other");
        // A bare https url given to handle also ends in BaseWebActivity, with no app-scheme route
        // around it.
        assertEquals(BaseWebActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWebLinkOpensItsEncodedQueryAsGiven() throws Exception {
        CourseTestSupport.loggedInApi();
        AppCompatActivity host = current();
        // The link mixes valid escapes (%26, %3D) with a bare "50%" that is not a valid escape.
        // Decoding and re-encoding would change it, so the check expects it byte for byte,
        // followed by "&account=".
        String link = "https://h5.example/page?q=a%26b%3Dc&off=50%";
        // This path goes through ResourceManagerAbsV1.jump, not AppRouter, and still starts the
        // browser from the host.
        ResourceManagerAbsV1.Companion.jump(new ResourceManagerAbsV1.ClickEvent("", "活动", link, null, 1, null, false));
        String opened = shadowOf(host).getNextStartedActivity().getStringExtra("extra_target_url");
        assertTrue(opened, opened.startsWith(link + "&account="));
    }

    @Test
    public void routesNeedingLoginSendAVisitorToLogin() throws Exception {
        // Clears the stub's answers and the stored user, so the device has no account at all.
        ApiStub.shared().reset();
        UserInfoManager.getInstance().deleteUserInfo();
        AppCompatActivity host = current();

        // never logged in on this device: the operator login page
        AppRouter.get().handle("HLLCourseLive://Common/openWeb?needLogin=1&url=https%3A%2F%2Fh5.example");
        // needLogin=1 with no account ever stored sends the visitor to AdLoginActivity.
        assertEquals(AdLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // a learning-centre tab needs an account
        AppRouter.get().handle("HLLCourseLive://Common/switchToMainTab?indexKey=course&subIndexKey=works");
        // For the course tab the target is LoginActivity2, not the page in the assert above.
        assertEquals(LoginActivity2.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTabRouteOpensTheMainScreenForAStudent() throws Exception {
        CourseTestSupport.loggedInApi();
        AppCompatActivity host = current();
        AppRouter.get().handle("HLLCourseLive://Common/switchToMainTab?indexKey=mine");
        assertEquals(CourseMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEndedSessionLogsTheStudentOut() throws Exception {
        CourseTestSupport.loggedInApi();
        AppCompatActivity host = current();
        // onFailed throws, so the test fails if code 702 is handled as an ordinary failure instead
        // of a session end.
        CommonSubscribe<Object> subscriber = new CommonSubscribe<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onFailed(int code, String msg) {
                throw new AssertionError("a session end is not a plain failure");
            }

            @Override
            public void onComplete() {
            }
        };
        subscriber.onError(new HttpReqFailException(702, "登录已过期"));
        // Runs the tasks posted to the main looper, so work queued by onError has finished before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserInfoManager.getInstance().getUserInfo());
        // The login screen is started from the application context; the last assert checks that
        // the host started nothing.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        // Checks one flag by bit mask, since other flags may be set on the same intent.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
