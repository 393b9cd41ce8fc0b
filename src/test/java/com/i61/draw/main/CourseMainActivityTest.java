/*
 * Robolectric tests of CourseMainActivity for a logged-in student. ScreensTestSupport.loggedInApi
 * supplies the stub API and a saved user. The setup turns operator login off and clears the
 * per-account preference keys that decide the bottom bar. Each test adjusts the user, saves it,
 * starts the activity through ScreensTestSupport.start, and checks tabs, dialogs and started
 * intents. Where nothing can be waited for, pause gives the looper and the API answers a fixed 1.5
 * seconds.
 */
package com.i61.draw.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.i61.cms.CmsManager;
import com.i61.cms.data.CmsResponse;
import com.i61.draw.personal.MinePageFragment;
import com.i61.draw.ScreensTestSupport;
import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.common.application.callback.SharedViewModel;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.manager.reigster.RegisterSuccessDialog;
import com.i61.draw.common.web.BaseWebActivity;
import com.i61.draw.course.CoursePageFragment;
import com.i61.draw.live.R;
import com.i61.draw.main.dialog.RemindUploadHomeWordDialog;
import com.i61.draw.personal.setting.changepassword.ChangePasswordActivity;
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module_learn.main.LearnMainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import apistub.ApiStub;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The main tab screen of a logged-in student. */
@RunWith(RobolectricTestRunner.class)
public class CourseMainActivityTest {

    /** Lets the looper and the API answers run for a while (looping idle() never ends with vlayout lists). */
    static void pause() throws InterruptedException {
        // A fixed wall-clock wait: the condition only turns true once 1500 ms have passed, while
        // waitFor keeps advancing the looper.
        long until = System.currentTimeMillis() + 1500;
        ScreensTestSupport.waitFor("a while", () -> System.currentTimeMillis() > until);
    }


    private ApiStub api;
    /**
     * The stored user that tests change and write back through saveUser before starting the
     * screen.
     */
    private UserInfoData user;

    @Before
    public void student() throws Exception {
        api = ScreensTestSupport.loggedInApi();
        user = UserInfoManager.getInstance().getUserInfo();
        SharedViewModel.Companion.setAdLogin(false);
        // Clears the key named by the account itself and the two bar keys built as prefix plus
        // account, so each test starts with no bar closed or counted.
        for (String key : new String[]{user.getAccount(), CourseMainActivity.CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD + user.getAccount(),
                CourseMainActivity.CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_TIME_STAMP + user.getAccount()}) {
            SharedPreferencesUtil.getInstance().remove(key);
        }
    }

    private void saveUser() {
        UserInfoManager.getInstance().saveOrUpdateUserInfo(user);
    }

    private static Intent nextStarted(CourseMainActivity main) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it takes, because
        // getNextStartedActivity removes it from the queue.
        ScreensTestSupport.waitFor("a screen started", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void theStudyTabRemindsOfUnsubmittedHomeworkAndOpensItsUpload() throws Exception {
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(5, tabs.getChildCount());
        // ScreensTestSupport.text joins the tab labels, each followed by " | ".
        assertEquals("首页 | 学习中心 | 广场 | 能力拓展 | 我的 | ", ScreensTestSupport.text(tabs));
        assertEquals(ConfigCenter.TAB_HOME, main.getCurrentTab());
        assertNotNull(ScreensTestSupport.fragment(main.getSupportFragmentManager(), CoursePageFragment.class));

        // Clicks the tab at the learn fragment's own index rather than at a fixed position.
        tabs.getChildAt(main.getFragmentIndex(LearnMainFragment.class)).performClick();
        assertEquals(ConfigCenter.TAB_STUDY, main.getCurrentTab());
        ScreensTestSupport.waitFor("homework reminder", () -> ShadowDialog.getLatestDialog() instanceof RemindUploadHomeWordDialog);
        Dialog reminder = ShadowDialog.getLatestDialog();
        // The activity's flag shows that it opened the reminder itself.
        assertTrue(main.showUploadHomeWorkPop);
        reminder.findViewById(R.id.tv_submit).performClick();

        Intent upload = nextStarted(main);
        assertEquals(CourseHomeWorkUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals("作品提交弹窗页", upload.getStringExtra("before_page"));
    }

    @Test
    public void theTabsComeFromTheCmsWhenTheSplashSavedThem() throws Exception {
        // what the splash screen does with the CMS page "tab"
        Request tabPage = new Request.Builder().url(api.url() + "/class-api/v1/student/pageResource")
                .post(RequestBody.create(MediaType.get("application/json"), "{\"pageCode\":\"tab\"}")).build();
        // Posts straight to the stub's pageResource with pageCode "tab"; try-with-resources closes
        // the response.
        try (Response response = new OkHttpClient().newCall(tabPage).execute()) {
            // Only the "data" member is parsed as CmsResponse and saved, after which the screen
            // builds its tabs from it instead of the default labels.
            CmsManager.Companion.saveTabInfo(new Gson().fromJson(new JsonParser().parse(response.body().string())
                    .getAsJsonObject().get("data"), CmsResponse.class));
        }
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals("首页 | 学习 | 广场 | 拓展 | 我的 | ", ScreensTestSupport.text(tabs));
        // Index 4 is the last of the five tabs.
        tabs.getChildAt(4).performClick();
        assertEquals(ConfigCenter.TAB_MINE, main.getCurrentTab());
        assertNotNull(ScreensTestSupport.fragment(main.getSupportFragmentManager(), MinePageFragment.class));
    }

    @Test
    public void aNewStudentIsOfferedSignUpAndTheAppointmentPageOpens() throws Exception {
        // studentType 3 is what these tests set up as a new student, the case that offers sign-up.
        user.setStudentType(3);
        saveUser();
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        ScreensTestSupport.waitFor("sign-up dialog", () -> ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_adv).performClick();

        Intent appointment = nextStarted(main);
        assertEquals(BaseWebActivity.class.getName(), appointment.getComponent().getClassName());
        // The URL is passed as the failure message so that a wrong origin shows up in the report.
        assertTrue(appointment.getStringExtra("extra_target_url"), appointment.getStringExtra("extra_target_url").contains("originClient=capsule_dialog"));
        assertNotNull(api.lastCall("/v1/student/applyExperienceCourseV2"));
    }

    @Test
    public void signingUpRebuildsTheTabsInPlaceOfTheOldOnes() throws Exception {
        user.setStudentType(3);
        saveUser();
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        ScreensTestSupport.waitFor("sign-up dialog", () -> ShadowDialog.getLatestDialog() instanceof RegisterSuccessDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_adv).performClick();
        // The appointment intent is taken off the queue, then pause lets the tab rebuild that
        // follows sign-up finish.
        nextStarted(main);
        pause();

        // the tabs of the trial student replace the first set: one home page, not a second one over the old
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CoursePageFragment).count());
    }

    @Test
    public void aNewStudentFromTheOperatorLoginIsSignedUpAtOnce() throws Exception {
        user.setStudentType(3);
        saveUser();
        // With operator login on and status 1, the screen opens the appointment at once and clears
        // the operator-login flag.
        SharedViewModel.Companion.setAdLogin(true);
        SharedViewModel.Companion.setAdLoginStatus(1);
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);

        Intent appointment = nextStarted(main);
        assertTrue(appointment.getStringExtra("extra_target_url"), appointment.getStringExtra("extra_target_url").contains("originClient=operation_verification_code_login"));
        // No applyExperience pop-window request is made on this path.
        assertNull(api.lastCall("/v1/student/popWindow/applyExperience"));
        assertTrue(!SharedViewModel.Companion.isAdLogin());
    }

    @Test
    public void theHomeTabOffersOneBottomBarByTheAccountsState() throws Exception {
        // a virtual account is asked to bind a phone number until it does or closes the bar
        user.setVirtualAccount(true);
        saveUser();
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        View bind = main.findViewById(R.id.jump_btn_layout);
        // The bar's visibility is held by the button's parent container.
        assertEquals(View.VISIBLE, ((View) bind.getParent()).getVisibility());
        bind.performClick();
        // A virtual account's bar leads to ResetPhoneActivity.
        assertEquals(ResetPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // after that, the follow-the-official-account bar, which a click follows and closes for its cooling days
        CourseMainActivity again = ScreensTestSupport.start(CourseMainActivity.class);
        ScreensTestSupport.waitFor("follow bar", () -> ScreensTestSupport.viewWithText(again.getWindow().getDecorView(), "去关注") != null);
        again.findViewById(R.id.jump_btn_layout).performClick();
        Intent follow = shadowOf(again).getNextStartedActivity();
        assertTrue(follow.getStringExtra("extra_target_url"), follow.getStringExtra("extra_target_url").contains("/h5/follow-official-account"));
        // The stub is reset before the third start; nothing marks the bar's absence, so pause
        // waits a fixed time before checking it.
        api.reset();
        CourseMainActivity third = ScreensTestSupport.start(CourseMainActivity.class);
        pause();
        assertNull(ScreensTestSupport.viewWithText(third.getWindow().getDecorView(), "去关注"));

        // a weak password flagged by the server comes first
        SharedPreferencesUtil.getInstance().putInt(CourseMainActivity.CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD + user.getAccount(), 2);
        CourseMainActivity fourth = ScreensTestSupport.start(CourseMainActivity.class);
        fourth.findViewById(R.id.jump_btn_layout).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(fourth).getNextStartedActivity().getComponent().getClassName());
        assertEquals(4, SharedPreferencesUtil.getInstance().getInt(CourseMainActivity.CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD + user.getAccount()));
    }

    @Test
    public void backLeavesTheApp() throws Exception {
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        // Two instances of the main screen; a back press on one must finish both.
        CourseMainActivity other = ScreensTestSupport.start(CourseMainActivity.class);
        main.onBackPressed();
        // Runs the finishing work posted within the next 400 ms before the activities are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }
}
