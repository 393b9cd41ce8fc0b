/*
 * Carries out route actions in two ways. Screens outside the main tab screen are started as
 * activities from whatever activity is current. Targets inside the main tab screen are posted as
 * LiveEventBus events under fixed keys. Every path first looks up ActivityManager's current
 * activity and quietly does nothing when there is none. startPermissionCheck fetches RTC supplier
 * data before it shows the check dialog. startTabFragment chooses between posting, opening the
 * visitor screen, or opening the main screen first.
 */
package com.i61.draw.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.course.classroom.devicecheck.DeviceCheckDialog;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.draw.common.course.common.service.LiveService;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.util.Skip2Activity;
import com.i61.draw.common.widget.dialog.ScreenChooseDialog;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.main.VisitorActivity;
import com.i61.draw.personal.customerservice.CustomerServiceActivity;
import com.i61.draw.personal.logisticsquery.LogisticsActivity;
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity;
import com.i61.draw.shareArtwork.SelectArtworkAcivity;
import com.i61.draw.square.activitymore.ActivityMoreActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The native screens that routes ("HLLCourseLive/...") open, started from the current activity.
 * Targets inside the main tab screen are handed to it as LiveEventBus events.
 */
public final class NativeUrlManager {
    /**
     * Event keys for the main tab screen. The receiver has to use the same strings, or posts go
     * unheard.
     */
    private static final String OPEN_QR_CODE = "HLLCourseLive/Home/openQRCode";
    private static final String OPEN_APPOINT_VIEW = "HLLCourseLive/Home/openAppointView";
    private static final String SELECT_GALLERY = "HLLCourseLive/StudyCenter/selectGalary";

    private NativeUrlManager() {
    }

    /**
     * Shared launcher. With no current activity the request is dropped without any message.
     */
    private static void start(Class<? extends Activity> screen) {
        Activity current = ActivityManager.getCurrentActivity();
        if (current != null) {
            current.startActivity(new Intent(current, screen));
        }
    }

    public static void startLoginActivity() {
        start(LoginActivity2.class);
    }

    /** The teacher's QR code page (handled by the main tab screen). */
    public static void showWechatQRCode() {
        // The payload is an empty string; only the event itself matters.
        LiveEventBus.get(OPEN_QR_CODE).post("");
    }

    /** The sign-up for a trial class: applied for at once when isNeedApplyExperience, otherwise asked in a dialog. */
    public static void showSingUpDialog(boolean isNeedApplyExperience) {
        LiveEventBus.get(OPEN_APPOINT_VIEW).post(isNeedApplyExperience ? CourseMainActivity.CLICK_BANNER : "");
    }

    public static void startGalleryFragment() {
        LiveEventBus.get(SELECT_GALLERY).post("");
    }

    public static void startCustomerService() {
        start(CustomerServiceActivity.class);
    }

    /** Calls the class teacher (opens the dialler with the number). */
    public static void contractTeacher(String tel) {
        Activity current = ActivityManager.getCurrentActivity();
        // An empty or null number shows the toast even when there is no activity. A number with no
        // current activity does nothing. ACTION_DIAL only fills in the dialler; it does not place
        // the call.
        if (TextUtils.isEmpty(tel)) {
            ToastUtils.show("暂无老师联系方式");
        } else if (current != null) {
            current.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        }
    }

    public static void startSelectArtworkActivity() {
        start(SelectArtworkAcivity.class);
    }

    /** The device check (camera, microphone, speaker, network) outside a class. */
    public static void startPermissionCheck() {
        // The supplier answer, fetched with argument 0, is needed to build DeviceCheckDialog, so
        // the dialog can only appear after this request succeeds.
        NetWorkManager.getHttpInstance().create(LiveService.class).getRtcSupplier(0)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<SupplySdkBean>() {
                    @Override
                    public void onSuccess(SupplySdkBean supplySdkBean) {
                        // The activity is looked up again after the response because the user may
                        // have moved on while the request ran. A finishing activity gets no
                        // dialog.
                        Activity current = ActivityManager.getCurrentActivity();
                        if (current != null && !current.isFinishing()) {
                            new DeviceCheckDialog(0, supplySdkBean, current).startCheck(false);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the server's message is shown as a toast and no dialog opens.
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public static void startScreenChoose() {
        Activity current = ActivityManager.getCurrentActivity();
        if (current != null) {
            new ScreenChooseDialog(current).show();
        }
    }

    public static void expressInquiry() {
        start(LogisticsActivity.class);
    }

    public static void openChangePhone() {
        start(ResetPhoneActivity.class);
    }

    public static void openActivityMore() {
        start(ActivityMoreActivity.class);
    }

    /**
     * A tab of the main tab screen (CourseMainActivity.JUMP_TO_NATIVE_TAB keys). Without that screen a
     * logged-in user gets it opened first; a visitor's home is the visitor screen.
     */
    public static void startTabFragment(String tabKey) {
        // Three cases. If the main screen is alive, the tab event is posted at once. A visitor is
        // sent to the visitor screen and the tab key is dropped. A logged-in user gets the main
        // screen started, and the event follows later.
        if (ActivityManager.getInstance(BaseApplicationLike.mApplication).activityClassIsLive(CourseMainActivity.class)) {
            LiveEventBus.get(CourseMainActivity.JUMP_TO_NATIVE_TAB).post(tabKey);
        } else if (UserInfoManager.getInstance().isVisitorUser()) {
            Activity current = ActivityManager.getCurrentActivity();
            // A visitor who is already on the visitor screen is left where they are.
            if (current != null && !(current instanceof VisitorActivity)) {
                Skip2Activity.skip2VistorActivity(current);
            }
        } else {
            Activity current = ActivityManager.getCurrentActivity();
            if (current != null) {
                Skip2Activity.skip2CourseMainActivity(current);
                // The 500 ms delay gives the newly started main screen time to open before the tab
                // event arrives.
                LiveEventBus.get(CourseMainActivity.JUMP_TO_NATIVE_TAB).postDelay(tabKey, 500);
            }
        }
    }

    /** A tab that only a logged-in user can open; a visitor is asked to log in. */
    public static void startTabFragmentNeedLogin(String tabKey) {
        // The visitor check comes first, so a visitor never reaches startTabFragment's visitor
        // branch from here.
        if (UserInfoManager.getInstance().isVisitorUser()) {
            startLoginActivity();
        } else {
            startTabFragment(tabKey);
        }
    }
}
