/*
 * Extends BaseApplicationLike, whose onCreate runs first and stores the Application. It then sets
 * up base utilities, storage, toasts, logging, analytics, activity tracking, routing, WeChat,
 * parental settings, the course SDK and CMS registration in a fixed sequence. State is published
 * through public static fields: instance, CHANNELNAME, the push tokens, the WeChat handle and the
 * rest-reminder timer. onCreate itself doesn't call initSdk or delayInitUmengAndSensor.
 */
package com.i61.draw.common.application.tinker;

import android.os.CountDownTimer;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.ToastUtils;
import com.i61.draw.cms.AppCmsInterface;
import com.i61.draw.common.application.ToastInterceptor;
import com.i61.draw.common.course.CourseConfig;
import com.i61.draw.common.course.CourseEventListener;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.module.log.LogUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.i61.module.base.BaseManager;
import com.i61.module.base.base.ActivityLifecycle;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.DLConstant;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.BuglyUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.XhsShareUtils;
import com.i61.module.dlsaturn.DLSaturn;
import com.i61.module.log.LogManager;
import com.i61.module.log.bean.LogConfig;
import com.i61.module.log.bean.SlsConfig;
import com.i61.statistics.StatisticManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

/**
 * The app's Application (named in the manifest): sets up the libraries every screen relies on.
 * SDKs that need the user's consent to the privacy policy start later, from the splash screen,
 * through initSdk() and delayInitUmengAndSensor().
 */
public class MyApplicationLike extends BaseApplicationLike {
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
    private static final String SA_SERVER_URL = "https://sensors.example/sa?project=default";

    public static MyApplicationLike instance;
    /** Distribution channel, sent with API requests and analytics. */
    public static String CHANNELNAME = "official";
    /** Push tokens, set when the push services hand them over. */
    public static String huaweiToken = "";
    public static String deviceToken = "";
    public static IWXAPI api;
    /** Reminds the child to rest after DLConstant.REMIND_TIME of use, when the parent turned it on. */
    public static CountDownTimer countTimer;

    private boolean disableHttpsConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        BaseManager.getInstance().init(this);
        Utils.init(this);
        MMKV.initialize(this);
        ToastUtils.init(this);
        // The interceptor is installed right after ToastUtils.init, so every ToastUtils toast,
        // including the rest reminder, passes through ToastInterceptor.
        ToastUtils.setInterceptor(new ToastInterceptor());
        LogManager.getInstance().initLog(this, "draw-live", new LogConfig.ConfigBuilder().build(),
                new SlsConfig("draw-live", "draw-live", "https://cn-shenzhen.log.aliyuncs.com", "live-logs", "live-business-log", false));
        // Package name, CHANNELNAME and the server URL are handed over before getInstance(this) is
        // called. CHANNELNAME is read at this point, so assigning it after onCreate doesn't change
        // what was passed here.
        StatisticManager.Companion.initBasicInfo(getPackageName(), CHANNELNAME, SA_SERVER_URL);
        StatisticManager.Companion.getInstance(this);
        // The callbacks receive the same ActivityManager that AppCmsInterface later asks for the
        // current activity.
        registerActivityLifecycleCallbacks(new ActivityLifecycle(ActivityManager.getInstance(this)));
        ARouter.init(this);
        // The handle is created and registered with the same WX_APP_ID and kept in the static api
        // field.
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
        // Parental settings load before the course SDK and CMS setup. When the reminder is on, its
        // countdown starts here at process start, not when a screen opens.
        initParentalSettings();
        initCourse();
        AppCmsInterface.init();
    }

    /** The live-class SDK (its class-monitoring logs go through dlonelog): its events send the user back to the login page. */
    private void initCourse() {
        // OneLog is initialised ahead of CourseManager.init.
        com.i61.dlonelog.OneLog.Companion.init(this, false);
        CourseManager.getInstance().init(this, new CourseConfig.CourseConfigBuilder()
                .setCourseEventListener(new CourseEventListener() {
                    @Override
                    public void onTokenExpire() {
                        // Token expiry and repeated login both post an empty payload on the
                        // OPEN_LOGIN_ACTIVITY channel. Whoever observes that channel opens the
                        // login page, so this listener needs no activity of its own.
                        LiveEventBus.get(CommonWebInterfaceKt.OPEN_LOGIN_ACTIVITY).post("");
                    }

                    @Override
                    public void onLoginRepeat() {
                        LiveEventBus.get(CommonWebInterfaceKt.OPEN_LOGIN_ACTIVITY).post("");
                    }

                    @Override
                    public void initResult(boolean success, String msg) {
                        // The result is only logged. A failed init gets no further handling here.
                        LogUtil.i("course_interact", "course init: " + success + ", " + msg);
                    }
                })
                .setChannel(CHANNELNAME)
                .build());
    }

    private void initParentalSettings() {
        SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();
        // Both flags default to false when nothing is stored. They are copied into DLConstant's
        // static fields once at start, so later changes to the stored values don't update them
        // here.
        DLConstant.IS_EYE_CARE_OPEN = sp.getBoolean(DLConstant.IS_OPEN_EYE_PROTECTION_MODE, false);
        DLConstant.IS_USE_TIME_REMIND_OPEN = sp.getBoolean(DLConstant.IS_OPEN_USE_TIME_REMIND_MODE, false);
        // The interval equals the total duration and onTick is empty, so the reminder comes from
        // onFinish once, REMIND_TIME milliseconds after start. Nothing here restarts the timer.
        countTimer = new CountDownTimer(DLConstant.REMIND_TIME, DLConstant.REMIND_TIME) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Minutes come from integer division. If REMIND_TIME were 2,700,000 the text would
                // say 45, and any value under 60,000 would show 0.
                ToastUtils.show("已经使用" + DLConstant.REMIND_TIME / 60000 + "分钟了，休息一下眼睛吧");
            }
        };
        // The timer is created whatever the setting and kept in countTimer, but it is started here
        // only when the stored reminder flag is true.
        if (DLConstant.IS_USE_TIME_REMIND_OPEN) {
            countTimer.start();
        }
    }

    /** SDKs started once the user first agrees to the privacy policy. */
    public void initSdk() {
        // The uid is null when no user info is stored and the uid as text otherwise. Bugly
        // receives it along with the channel.
        String uid = UserInfoManager.getInstance().getUserInfo() == null
                ? null : String.valueOf(UserInfoManager.getInstance().getUserInfo().getUid());
        BuglyUtil.init(this, BUGLY_APP_ID, CHANNELNAME, uid);
        XhsShareUtils.INSTANCE.initXhs(this);
        JVerificationInterface.init(this);
    }

    /** Analytics and the network monitor, started on every start after the user agreed to the privacy policy. */
    public void delayInitUmengAndSensor() {
        // This uses the same context-taking getInstance as onCreate. The steps run in a fixed
        // order: enableDataCollect(false), the channel as a super property, then DLSaturn under
        // the same "draw-live" name used for logging.
        StatisticManager statisticManager = StatisticManager.Companion.getInstance(this);
        statisticManager.enableDataCollect(false);
        statisticManager.registerSuperProperties(CHANNELNAME);
        DLSaturn.init(this, "draw-live");
    }

    public boolean isDisableHttpsConfig() {
        return disableHttpsConfig;
    }

    public void setDisableHttpsConfig(boolean disableHttpsConfig) {
        this.disableHttpsConfig = disableHttpsConfig;
    }
}
