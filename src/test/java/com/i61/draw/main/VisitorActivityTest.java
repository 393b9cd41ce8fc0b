/*
 * Robolectric tests drive VisitorActivity as a logged-out device against the shared ApiStub. They
 * check where the bottom-bar buttons, a route that needs login and the automatic login pull-up
 * send the user. visitor() clears the stored user and the preference keys this routing reads, so
 * each outcome depends only on what the test writes into sp_lasted_login_type or the A/B config.
 * Screens are started and awaited through ScreensTestSupport. The started Intent is read from the
 * activity's shadow. The @After hook re-inits the A/B config with a null list, so the pull-up
 * bucket set by one test does not carry into the next.
 */
package com.i61.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.i61.draw.abTest.AbTestManager;
import com.i61.draw.live.R;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.draw.ScreensTestSupport;
import com.i61.fgabtest.ABTestConfig;
import com.i61.fgabtest.model.ABTestItem;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** The visitor's home, its CMS bottom bar and the login routing behind it. */
@RunWith(RobolectricTestRunner.class)
public class VisitorActivityTest {

    /** Lets the looper and the API answers run for a while (looping idle() never ends with vlayout lists). */
    static void pause() throws InterruptedException {
        // The deadline is taken once before polling, so every poll compares against the same
        // instant; the condition turns true only by the clock, never by app state.
        long until = System.currentTimeMillis() + 1500;
        ScreensTestSupport.waitFor("a while", () -> System.currentTimeMillis() > until);
    }


    private ApiStub api;

    @Before
    public void visitor() throws Exception {
        // The field keeps what reset() returns from the shared stub, so later lastCall lookups see
        // only requests made in this test.
        api = ApiStub.shared().reset();
        // Removes any user left by an earlier test, so the activity starts logged out.
        UserInfoManager.getInstance().deleteUserInfo();
        // the app's preferences outlive a test: this device never logged in nor was pulled up
        for (String key : new String[]{"sp_lasted_login_type", "has_pullup_count", "auto_pullup_count", "isJVerificationPreLoginSuccess"}) {
            // These keys persist in the app's preferences across tests; removing each one makes
            // every test start with no stored login type and with both pull-up counters unset.
            SharedPreferencesUtil.getInstance().remove(key);
        }
    }

    @After
    public void noPullUpTest() {
        ABTestConfig.Companion.get().init(RuntimeEnvironment.getApplication(), null);
    }

    /** Taps the view until the bottom bar's CMS content has come and the tap opens a screen. */
    private static Intent tapUntilAScreenOpens(VisitorActivity visitor, int viewId) throws InterruptedException {
        // The first Intent seen is kept here because getNextStartedActivity removes it from the
        // shadow's queue, so a later poll would return null and lose it.
        AtomicReference<Intent> next = new AtomicReference<>();
        ScreensTestSupport.waitFor("a screen opened by the bottom bar", () -> {
            // The click repeats on every poll because taps made before the CMS content arrives
            // open nothing; the first tap after it loads starts a screen.
            visitor.findViewById(viewId).performClick();
            return next.updateAndGet(i -> i != null ? i : shadowOf(visitor).getNextStartedActivity()) != null;
        });
        return next.get();
    }

    @Test
    public void theCmsBottomBarSignsANewVisitorUpAndLogsAKnownOneIn() throws Exception {
        VisitorActivity visitor = ScreensTestSupport.start(VisitorActivity.class);

        // a device that never logged in: the sign-up button opens the operator login page
        Intent signUp = tapUntilAScreenOpens(visitor, R.id.visitor_try_sign_up_btn);
        // The sign-up tap loaded the page resource with pageCode loginBottomTab, which ties the
        // bottom bar to that CMS page.
        assertEquals("loginBottomTab", api.lastCall("/class-api/v1/student/pageResource").params.get("pageCode"));
        // The extras form the failure message, so a wrong target shows what the Intent carried.
        assertEquals(String.valueOf(signUp.getExtras()), AdLoginActivity.class.getName(), signUp.getComponent().getClassName());
        // source_from marks this entry as a new-user sign-up.
        assertEquals("新用户注册", signUp.getStringExtra("source_from"));

        // the login button routes its CMS link: the login page in the last used mode
        SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 1);
        Intent login = tapUntilAScreenOpens(visitor, R.id.visitor_login_in_btn);
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing extra fail instead of passing as a real mode.
        assertEquals(1, login.getIntExtra("LoginMode", -1));
    }

    @Test
    public void signUpFollowsTheLastLoginTypeOfThisDevice() throws Exception {
        VisitorActivity visitor = ScreensTestSupport.start(VisitorActivity.class);

        // last login by password: the password login page
        SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 1);
        // With type 1 stored, sign-up goes to LoginActivity2 instead of AdLoginActivity, so the
        // last login type is checked before the operator page is chosen.
        Intent password = tapUntilAScreenOpens(visitor, R.id.visitor_try_sign_up_btn);
        assertEquals(LoginActivity2.class.getName(), password.getComponent().getClassName());
        assertEquals(1, password.getIntExtra("LoginMode", -1));

        // last login by SMS code: the login page in code mode, not the operator page
        SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 2);
        Intent code = tapUntilAScreenOpens(visitor, R.id.visitor_try_sign_up_btn);
        assertEquals(LoginActivity2.class.getName(), code.getComponent().getClassName());
        // Stored type 2 gives LoginMode 0 while type 1 gives mode 1, so the stored type and the
        // mode number are not the same value.
        assertEquals(0, code.getIntExtra("LoginMode", -1));
    }

    @Test
    public void aRouteThatNeedsLoginOpensLoginCarryingTheRoute() {
        // needLogin=1 in the query marks the route as needing login; the full string must come
        // back unchanged in the login Intent.
        String route = "HLLCourseLive://Common/switchToMainTab?indexKey=mine&needLogin=1";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), VisitorActivity.class).putExtra("router_url", route);
        VisitorActivity visitor = ScreensTestSupport.start(VisitorActivity.class, start);
        // No wait here: the login screen has already been started by the time
        // ScreensTestSupport.start returns.
        Intent login = shadowOf(visitor).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        assertEquals(route, login.getStringExtra("router_url"));
    }

    @Test
    public void theLoginPageIsPulledUpAtMostTheConfiguredNumberOfTimes() throws Exception {
        // A/B test bucket B of "activity_login_page_jump" turns the pull-up on; the server allows three
        ABTestConfig.Companion.get().init(RuntimeEnvironment.getApplication(), Collections.singletonList(
                new ABTestItem("activity_login_page_jump", "B", "login=2", null, null)));
        // Fails early if the config did not put this device in bucket B; without that, the count
        // below would be zero.
        assertTrue(AbTestManager.Companion.getTestPackageABTester().isPullToLogin());
        int pulledUp = 0;
        // Four launches against an allowance of three, so the fourth must open nothing.
        for (int visit = 0; visit < 4; visit++) {
            // Each visit is a new activity, while the pull-up counters in preferences persist
            // through the loop; that is how the count builds up.
            VisitorActivity visitor = Robolectric.buildActivity(VisitorActivity.class).setup().get();
            // Waits until the common config request, which carries the allowed count, has been
            // sent.
            ScreensTestSupport.waitFor("pull-up config", () -> api.lastCall("/class-api/v1/common/config") != null);
            // pause then gives its answer time to arrive and the pull-up decision time to run.
            pause();
            Intent next = shadowOf(visitor).getNextStartedActivity();
            if (next != null) {
                assertEquals(AdLoginActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("新用户自动拉起", next.getStringExtra("source_from"));
                pulledUp++;
            }
            // Cleared so that the next visit's wait sees a new config call and not this one.
            api.reset();
        }
        assertEquals(3, pulledUp);
        // Both stored counters stop at 3, the same as the number of pull-ups actually seen.
        assertEquals(3, SharedPreferencesUtil.getInstance().getInt("has_pullup_count", 0));
        assertEquals(3, SharedPreferencesUtil.getInstance().getInt("auto_pullup_count", 0));
    }
}
