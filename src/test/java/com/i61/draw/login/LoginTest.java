package com.i61.draw.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.widget.dialog.NoRegisterDialog;
import com.i61.draw.live.R;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.draw.login.dialog.NewAccountLoginCommitDialog;
import com.i61.draw.login.verfication.BlockPuzzleDialog;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.overseasSelect.OverseasSelectActivity;
import com.i61.draw.service.HMSMessageService;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.Md5Util;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import apistub.ApiStub;

/** Phone login by SMS code and by password, the operator login page, one-click login, the area code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private static final String PHONE = "13800000001";
    private ApiStub api;

    @Before
    public void visitor() throws Exception {
        // shared() starts the server once per class loader and points app.api.url and the proxies
        // at it again. reset() reloads the data files and drops tokens, codes, recorded calls and
        // uploads, so lastCall can only find this test's requests.
        api = ApiStub.shared().reset();
        // Each test starts as a visitor, with no stored user and no history. getUserInfo() is then
        // null until a login succeeds, and the history list later holds only the accounts this
        // test logged in.
        UserInfoManager.getInstance().deleteUserInfo();
        HistoryUserInfoDataUtil.deleteAllHistory();
    }

    @After
    public void noPushToken() {
        // huaweiToken is static, so it outlives the test's activities; emptying it keeps a token
        // given in one test out of later tests' login requests.
        MyApplicationLike.huaweiToken = "";
    }

    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // idleFor moves the main looper's clock on by 20 ms and runs every task due by then,
            // delayed ones included. Without this, answers posted back to the main thread and
            // timers such as the code countdown would make no progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    /**
     * Waits until from has started another activity and returns that activity's class name.
     * getNextStartedActivity takes the intent off the shadow's queue, so the first intent found is
     * kept in next; otherwise a later poll would see null and wait on. The started intent must
     * name its component.
     */
    static String startedFrom(Activity from) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("a screen started from " + from.getClass().getSimpleName(),
                () -> next.updateAndGet(i -> i != null ? i : shadowOf(from).getNextStartedActivity()) != null);
        return next.get().getComponent().getClassName();
    }

    /**
     * setText runs any text watchers the screen put on the field, as typing would.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void smsCodeLoginOpensTheMainScreenAndKeepsTheStudent() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the SMS code", () -> api.smsCode(PHONE) != null);

        type(login, R.id.et_pass_code, api.smsCode(PHONE));
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        login.findViewById(R.id.login_login_btn).performClick();

        // startedFrom waits for the main screen, so the checks after it run only once the login
        // has finished on the app's side. The user must already be stored by the time the main
        // screen opens.
        assertEquals(CourseMainActivity.class.getName(), startedFrom(login));
        assertEquals(PHONE, UserInfoManager.getInstance().getUserInfo().getAccount());
        assertNotNull(api.lastCall("/v1/student/checkNewAccount"));
    }

    /**
     * A number with no account is sent a wrong code. The refusal must come before any login
     * request and before any new-account dialog.
     */
    @Test
    public void aWrongCodeForAnUnknownNumberIsRefusedWithNoRegistrationOffered() throws Exception {
        String unknown = "13900000088";
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(login, R.id.et_phone, unknown);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the SMS code", () -> api.smsCode(unknown) != null);

        // Picks a code sure to differ from the one sent: "000000", unless that is the sent code,
        // in which case "111111". For example, a sent "482913" gives "000000".
        type(login, R.id.et_pass_code, api.smsCode(unknown).equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        login.findViewById(R.id.login_login_btn).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误，请重新输入"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewAccountLoginCommitDialog);
        assertNull(api.lastCall("/class-api/v1/student/loginWithCodeV4"));
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }

    @Test
    public void aRepeatedCodeRequestWithinAMinuteAsksForTheSliderCaptchaAndThenSendsTheCode() throws Exception {
        LoginActivity2 first = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(first, R.id.et_phone, PHONE);
        first.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the SMS code", () -> api.smsCode(PHONE) != null);

        // back on the login page within the minute, the number typed with spaces
        LoginActivity2 again = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        type(again, R.id.et_phone, "138 0000 0001");
        again.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the slider captcha", () -> ShadowDialog.getLatestDialog() instanceof BlockPuzzleDialog);
        assertNull(api.lastCall("/class-api/v1/student/authCodeV2").params.get("captcha-sencond-code"));

        // the student drags the piece into the gap of the puzzle the server drew
        BlockPuzzleDialog puzzle = (BlockPuzzleDialog) ShadowDialog.getLatestDialog();
        // mToken is private to the dialog, so it is read by reflection. It holds the token of the
        // puzzle the dialog fetched from /captcha/get.
        java.lang.reflect.Field tokenField = BlockPuzzleDialog.class.getDeclaredField("mToken");
        tokenField.setAccessible(true);
        waitFor("the puzzle", () -> api.captchaGap(token(tokenField, puzzle)) != null);
        String token = token(tokenField, puzzle);
        View picture = puzzle.findViewById(R.id.drag_fl_content);
        float share = api.captchaGap(token) * picture.getWidth() / (picture.getWidth() - puzzle.findViewById(R.id.drag_iv_block).getWidth());
        SeekBar slider = puzzle.findViewById(R.id.drag_sb);
        // The slider's track starts after the left padding and is as long as the width less both
        // paddings. With width 600 and paddings of 30, share 0.617 gives x = 30 + 0.617 × 540 ≈
        // 363.
        float x = slider.getPaddingLeft() + share * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));

        waitFor("the code sent with the captcha", () -> api.lastCall("/class-api/v1/student/authCodeV2").params.get("captcha-sencond-code") != null);
        // The dialog must have closed once the check passed.
        assertFalse(puzzle.isShowing());
        assertEquals(token, api.lastCall("/class-api/v1/student/authCodeV2").params.get("captcha-sencond-code"));
        assertEquals(PHONE, api.lastCall("/class-api/v1/student/authCodeV2").params.get("phoneNum"));
        // the server took the solved puzzle's token and sent the code: the button counts down
        waitFor("the countdown", () -> ((TextView) again.findViewById(R.id.login_get_verification_code_btn)).getText().toString().startsWith("倒计时"));
    }

    /**
     * Lets the token be read inside a BooleanSupplier, which may not throw the checked
     * IllegalAccessException; a failed read fails the test instead.
     */
    private static String token(java.lang.reflect.Field tokenField, BlockPuzzleDialog puzzle) {
        try {
            return (String) tokenField.get(puzzle);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A wrong password is refused first, then the right one logs in. The test then checks the user
     * info that was kept and the account remembered in the history.
     */
    @Test
    public void passwordLoginNeedsTheRightPassword() throws Exception {
        // The extra "LoginMode" 1 is how these tests open the password form; the other tests start
        // without it, on the SMS form.
        Intent byPassword = new Intent().putExtra("LoginMode", 1);
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, byPassword).setup().get();
        type(login, R.id.et_phone, PHONE);
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);

        type(login, R.id.et_pass_code, "654321");
        login.findViewById(R.id.login_login_btn).performClick();
        // Waiting also for the login button to be clickable again means the app has handled the
        // refusal and will take the next tap.
        waitFor("the refused login", () -> api.lastCall("/class-api/v1/student/loginV3") != null && login.findViewById(R.id.login_login_btn).isClickable());
        assertNull(UserInfoManager.getInstance().getUserInfo());

        Thread.sleep(1100); // a second tap within a second counts as a double tap
        type(login, R.id.et_pass_code, "123456");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals(CourseMainActivity.class.getName(), startedFrom(login));
        UserInfoData student = UserInfoManager.getInstance().getUserInfo();
        assertEquals(PHONE, student.getAccount());

        // the login is followed by the user info, asked with the new token, and kept with the session
        ApiStub.Call userInfo = api.lastCall("/class-api/v1/student/userInfoV3");
        assertNotNull(userInfo);
        // Call.authorization is the raw Authorization header, so the app sends the new access
        // token as it is, with no prefix.
        assertEquals(student.getAccessToken(), userInfo.authorization);
        assertEquals("小明", student.getNickName());
        // A delta of 0 asks for exact equality of the floats.
        assertEquals(36f, student.getLeftCourseNumber(), 0f);
        assertEquals(2f, student.getGiftCourseNumber(), 0f);
        // and the account is remembered for the history list, with the password only as its hash
        HistoryAccount remembered = HistoryUserInfoDataUtil.findHistoryAccount(PHONE);
        assertEquals("小明", remembered.getNickName());
        // The history keeps Md5Util.md5Password of the password, not the typed text.
        assertEquals(Md5Util.md5Password("123456"), remembered.getPws());
    }

    @Test
    public void passwordLoginOfAnUnknownNumberOffersToRegister() throws Exception {
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, new Intent().putExtra("LoginMode", 1)).setup().get();
        type(login, R.id.et_phone, "13900000066");
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        type(login, R.id.et_pass_code, "123456");
        login.findViewById(R.id.login_login_btn).performClick();
        waitFor("the not-registered prompt", () -> ShadowDialog.getLatestDialog() instanceof NoRegisterDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theHuaweiPushTokenGoesWithTheLoginAndTheNextLoginOffersTheLastAccount() throws Exception {
        // The service is created and given a token directly, standing in for the push SDK's call
        // to onNewToken.
        HMSMessageService push = Robolectric.buildService(HMSMessageService.class).create().get();
        push.onNewToken("hms-push-token-1");

        Intent byPassword = new Intent().putExtra("LoginMode", 1);
        LoginActivity2 login = Robolectric.buildActivity(LoginActivity2.class, byPassword).setup().get();
        type(login, R.id.et_phone, PHONE);
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        type(login, R.id.et_pass_code, "123456");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals(CourseMainActivity.class.getName(), startedFrom(login));
        ApiStub.Call sent = api.lastCall("/class-api/v1/student/loginV3");
        // The token goes with the login as deviceToken, and the test expects tokenType "2"
        // alongside it.
        assertEquals("hms-push-token-1", sent.params.get("deviceToken"));
        assertEquals("2", sent.params.get("tokenType"));

        // logged out, the SMS login page fills in the last account and lists it
        UserInfoManager.getInstance().deleteUserInfo();
        LoginActivity2 again = Robolectric.buildActivity(LoginActivity2.class).setup().get();
        // The field may show the number split by spaces, so the spaces are removed before
        // comparing.
        waitFor("the last account", () -> PHONE.equals(((EditText) again.findViewById(R.id.et_phone)).getText().toString().replace(" ", "")));
        again.findViewById(R.id.login_select_history_btn).performClick();
        RecyclerView accounts = again.findViewById(R.id.history_account_list);
        waitFor("the history list", () -> accounts.getVisibility() == android.view.View.VISIBLE
                && accounts.getAdapter() != null && accounts.getAdapter().getItemCount() == 2); // the account and "clear all"
    }

    @Test
    public void operatorLoginPageLogsInBySmsCode() throws Exception {
        AdLoginActivity login = Robolectric.buildActivity(AdLoginActivity.class).setup().get();
        // Runs whatever the page posted to the main thread during setup before the number is
        // typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the SMS code", () -> api.smsCode(PHONE) != null);

        // This page's code field has its own id, et_verification_code, unlike LoginActivity2's
        // et_pass_code.
        type(login, R.id.et_verification_code, api.smsCode(PHONE));
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        login.findViewById(R.id.login_login_btn).performClick();

        assertEquals(CourseMainActivity.class.getName(), startedFrom(login));
        assertEquals(PHONE, UserInfoManager.getInstance().getUserInfo().getAccount());
    }

    @Test
    public void operatorLoginPageRefusesAWrongSmsCodeAndSaysWhy() throws Exception {
        AdLoginActivity login = Robolectric.buildActivity(AdLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        type(login, R.id.et_phone, PHONE);
        login.findViewById(R.id.login_get_verification_code_btn).performClick();
        waitFor("the SMS code", () -> api.smsCode(PHONE) != null);

        type(login, R.id.et_verification_code, api.smsCode(PHONE).equals("000000") ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.check_agreement_btn)).setChecked(true);
        login.findViewById(R.id.login_login_btn).performClick();
        waitFor("the refusal", () -> ShadowToast.showedToast("验证码错误"));
        assertNull(UserInfoManager.getInstance().getUserInfo());
        // No screen was started and the page stays open, so the student can try again.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void oneClickLoginWithoutACarrierCheckFallsBackToThePhoneLoginPage() throws Exception {
        // A bare AppCompatActivity stands for the visitor's home screen, so the screen the router
        // starts is recorded on its shadow.
        AppCompatActivity visitorHome = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.get().oneKeyLogin(false);
        // No SIM operator or number is set in this test, and the router falls back to
        // LoginActivity2 without logging anyone in.
        assertEquals(LoginActivity2.class.getName(), startedFrom(visitorHome));
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }

    @Test
    public void oneClickLoginWithTheCarrierTokenLogsInTheSimNumberAndOpensTheMainScreen() throws Exception {
        // a SIM whose number has no account yet
        String sim = "13900000077";
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator("46000");
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setLine1Number("+86" + sim);
        AppCompatActivity visitorHome = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRouter.get().oneKeyLogin(false);

        // the server knows no account for the SIM's number: the student confirms the new one
        waitFor("the new-account dialog", () -> ShadowDialog.getLatestDialog() instanceof NewAccountLoginCommitDialog);
        // tv_register in the dialog confirms the new account.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_register).performClick();
        assertEquals(CourseMainActivity.class.getName(), startedFrom(visitorHome));
        // The login page's welcome image was asked for with pageCode "5".
        assertEquals("5", api.lastCall("/v1/student/configResource/loginPage/welcomeImage").params.get("pageCode"));
        ApiStub.Call exchange = api.lastCall("/class-api/v1/student/oneClickLoginV2");
        assertEquals(api.lastCall("/v1/student/checkNewAccount").params.get("loginToken"), exchange.params.get("loginToken"));
        UserInfoData student = UserInfoManager.getInstance().getUserInfo();
        assertEquals(sim, student.getAccount());
        // Both calls also carry the same device id.
        assertEquals(exchange.params.get("deviceId"), api.lastCall("/v1/student/checkNewAccount").params.get("deviceId"));
        assertNotNull(student.getAccessToken());
        // A one-click login has no password, so the remembered account's pws is an empty string.
        assertEquals("", HistoryUserInfoDataUtil.findHistoryAccount(sim).getPws());
        // The preference sp_has_logined_by_quick records that this device has logged in by one
        // click.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("sp_has_logined_by_quick", false));
    }

    @Test
    public void areaCodePickerListsTheCodesSearchesThemAndHandsThePickedOneOn() throws Exception {
        OverseasSelectActivity picker = Robolectric.buildActivity(OverseasSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv);
        // The test relies on the picker listing five codes in all.
        waitFor("the codes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list by hand gives it a size, so the RecyclerView binds
        // rows and getChildAt can find them.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);

        // the common areas first, then the letters
        assertEquals(0, ((com.i61.draw.overseasSelect.utils.SortAdapter) list.getAdapter()).getPositionForSection('常'));
        // getPositionForSection gives the first row of a section: '常', the common areas, starts at
        // 0 and 'M' at 2. A letter with no area, such as 'A', gives -1.
        assertEquals(2, ((com.i61.draw.overseasSelect.utils.SortAdapter) list.getAdapter()).getPositionForSection('M'));
        assertEquals(-1, ((com.i61.draw.overseasSelect.utils.SortAdapter) list.getAdapter()).getPositionForSection('A'));

        type(picker, R.id.filter_edit, "XJP");
        // Lets any update the filter posted to the main thread apply before the rows are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        AtomicReference<String> handedOn = new AtomicReference<>();
        // The observer is registered before the click so that it receives the code posted on
        // "change_area_code"; handedOn keeps the last value.
        LiveEventBus.get("change_area_code", String.class).observeForever(handedOn::set);
        // The list is laid out again because the search replaced its rows.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2000);
        // The first row is the only one left by the search.
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("+65", handedOn.get());
        // The picked code is also kept in UserInfoManager, and the picker finishes.
        assertEquals("+65", UserInfoManager.getInstance().getAreaCode());
        assertTrue(picker.isFinishing());
    }

    /**
     * Deleting a letter must widen the results again. The test expects the search to run over the
     * full list each time, not over the rows the previous search left.
     */
    @Test
    public void areaCodeSearchWidensAgainWhenALetterIsDeleted() throws Exception {
        OverseasSelectActivity picker = Robolectric.buildActivity(OverseasSelectActivity.class).setup().get();
        RecyclerView list = picker.findViewById(R.id.rv);
        waitFor("the codes", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        // setText replaces the whole text, so each step is a new search.
        type(picker, R.id.filter_edit, "中国香");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        type(picker, R.id.filter_edit, "中国");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
