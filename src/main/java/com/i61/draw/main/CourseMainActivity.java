/*
 * Hosts the app's main screen: a bottom tab bar whose tabs and fragments come from the CMS tab
 * configuration when one is present, or from a fixed five-tab default otherwise. The view methods
 * receive results from CourseMainPresenter, which is created with this activity as its view. The
 * presenter answers sign-up, homework-reminder, guide-follow and age-limit requests through those
 * methods. Other screens steer the activity through LiveEventBus channels and a greenrobot
 * EventBus subscription: they switch tabs, open appointment pages or refresh state. Tab changes go
 * through sendEvent, which updates the current tab key and decides which bottom prompt shows on
 * the home tab.
 */
package com.i61.draw.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.BarHide;
import com.hjq.toast.ToastUtils;
import com.i61.cms.CmsManager;
import com.i61.cms.data.CmsTabConfig;
import com.i61.cms.data.CmsTabParam;
import com.i61.draw.classschedule.ClassScheduleFragment;
import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.cms.util.CmsAIUtil;
import com.i61.draw.common.application.Server;
import com.i61.draw.common.application.callback.SharedViewModel;
import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity;
import com.i61.draw.common.entity.ApplyExperienceResponse;
import com.i61.draw.common.entity.GoToGalleryEvent;
import com.i61.draw.common.entity.GuideFollowResponse;
import com.i61.draw.common.entity.StringResponse;
import com.i61.draw.common.entity.UserHomeworkPopWinResponse;
import com.i61.draw.common.entity.cms.TabConfig;
import com.i61.draw.common.manager.NativeUrlManager;
import com.i61.draw.common.manager.adv.AdvEntranceManager;
import com.i61.draw.common.manager.reigster.RegisterSuccessDialog;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.util.Abi64WebViewCompat;
import com.i61.draw.common.util.FloatWidgetUtil;
import com.i61.draw.common.util.ShareUtil;
import com.i61.draw.common.util.WxShareUtils;
import com.i61.draw.common.util.push.PushController;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.common.web.config.WebConfig;
import com.i61.draw.common.webListener.WebEventListenerImp;
import com.i61.draw.common.widget.dialog.BottomDialog;
import com.i61.draw.common.widget.dialog.SaveQrCodeDialog;
import com.i61.draw.course.CoursePageFragment;
import com.i61.draw.extend.ExtendFragment;
import com.i61.draw.live.R;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.main.dialog.RemindUploadHomeWordDialog;
import com.i61.draw.personal.MinePageFragment;
import com.i61.draw.personal.setting.changepassword.ChangePasswordActivity;
import com.i61.draw.personal.setting.resetphone.ResetPhoneActivity;
import com.i61.draw.square.SquareFragment;
import com.i61.draw.works.myworks.CourseAttendedFragment;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.DrawFrameSourceRecorder;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.base.util.TimeUtils;
import com.i61.module.dlsaturn.DLSaturn;
import com.i61.module.log.LogManager;
import com.i61.module.log.LogUtil;
import com.i61.module_learn.main.LearnMainFragment;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.message.PushAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main screen reachable through the ARouter path below. It acts as the presenter's contract view,
 * and as a ScreenAutoTracker that reports a fixed screen name and title through getScreenUrl and
 * getTrackProperties.
 */
@Route(path = "/app/CourseMainActivity")
public class CourseMainActivity extends BaseActivity implements CourseMainContract.View, ScreenAutoTracker {
    private final String TAG = "CourseMainActivity";
    /**
     * One fragment per bottom tab, in tab order. getTabEntitys fills it, the tab layout receives
     * it in initView, and sendEvent and getFragmentIndex look positions up in it. initView clears
     * and rebuilds it on every call.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Built with this activity as its view, so its results come back through the overridden
     * contract methods below; onDestroy releases it.
     */
    private CourseMainPresenter courseMainPresenter = new CourseMainPresenter(this);
    /**
     * Copied into the cached user's nickname by onSuccessEnterInfo.
     */
    private String updateNikcName = "";
    /**
     * 是否获取二维码
     */
    private boolean isGetCc = false;

    /**
     * Reset to false whenever showMessage or onSuccessEnterInfo dismisses bottom_qqedit_dialog.
     */
    private boolean isGetSIGN = false;
    /**
     * Keys understood by the JUMP_TO_NATIVE_TAB observer in initEvent; each selects a tab, a learn
     * sub-tab, or the artwork picker.
     */
    public static final String LEARN_TO_CLASS = "learn_to_class";
    public static final String LEARN_SELECT_COURSE = "learn_select_course";
    public static final String LEARN_HOMEWORK = "learn_homework";
    public static String JUMP_TO_NATIVE_TAB = "jump_to_native_tab";
    public static final String MAIN_HOME_TAB = "main_home_tab";
    public static final String MAIN_MINE_TAB = "main_mine_tab";
    public static final String MAIN_ACTIVITY_CENTER = "main_activity_center";
    public static final String LEARN_GALLERY = "learn_gallery";
    public static final String MAIN_EXPEND_TAB = "main_expend_tab";
    public static final String PAINTING_MOUNT = "painting_mount";


    /**
     * Channel on which sendEvent posts the key of the tab that just became current.
     */
    public static final String UPDATE_POP_CONFIG = "update_pop_config";
    //预约页来源
    private String origin;

    //报名年龄限制的起止日期
    Calendar serStartDate;
    /**
     * serStartDate and serEndDate are set together by onSignUpAgeLimit, and both are cleared when
     * either date fails to parse.
     */
    Calendar serEndDate;


    /**
     * Set after the first initView, so that later initView calls, such as the one from
     * onSuccessEnterInfo, do not register the initEvent observers a second time.
     */
    private boolean isInitView = false;

    /**
     * Dismissed, when not null, by showMessage and onSuccessEnterInfo, which also clear isGetSIGN.
     */
    BottomDialog bottom_qqedit_dialog;


    /**
     * Observers of this channel write "step1" under the current account plus "readRet", the same
     * key onSuccessEnterInfo writes.
     */
    public static final String SHOW_BUBBLE_ON_EXPEND = "show_bubble_on_expend";
    static public  final String CLICK_BANNER = "click_banner";

    /**
     * True while the homework reminder dialog from onPopWindowOfUserHomework is on screen; its
     * dismiss listener sets it back to false.
     */
    public boolean showUploadHomeWorkPop = false;

    public static int entryMode = 1;

    /**
     * Both constants are key prefixes; the current account is appended to form per-user preference
     * keys (see getCloseGuideFollowBottomFloatViewChangePosswordKey and
     * getCloseGuideFollowBottomFloatViewTimeStampKey).
     */
    public static final String CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD = "close_guide_follow_bottom_float_view_change_password";
    public static final String CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_TIME_STAMP = "close_guide_follow_bottom_float_view_time_stamp";
    /**
     * Posting to this channel makes the activity fetch the bottom-tab notification data again,
     * with the same id used in initListener.
     */
    public static final String REFRESH_RED_DATA = "refresh_red_data";

    /**
     * Uploads device info through MonitorUtil with argument 0, then calls
     * Abi64WebViewCompat.obliterate before any web fragment is built.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        MonitorUtil.getInstance().uploadDeviceInfo(0);
        Abi64WebViewCompat.obliterate();
    }

    @Override
    public void killMyself() {
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checked before super.onCreate, so the fragment manager is inspected before the
        // activity's own setup runs.
        checkIsRetore();
        super.onCreate(savedInstanceState);

    }

    /**
     * Records "isMainRebuild" as YES in the start-up property store when the fragment manager
     * already holds fragments. It returns quietly when the manager or its list is null, and
     * records nothing when the list is empty.
     */
    private void checkIsRetore() {
        FragmentManager fm = getSupportFragmentManager();
        if (null == fm) {
            return;
        }

        List<Fragment> fragmentList = fm.getFragments();
        if (null == fragmentList) {
            return;
        }

        int size = fragmentList.size();
        if (size > 0) {
            //已有Fragment，说明Activity是被系统重建的
            StartUpPropertyStore.Companion.putProperty("isMainRebuild", StartUpPropertyStore.YesOrNo.YES.getCode());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any pending advertisement entrance is cancelled once the screen is no longer visible.
        AdvEntranceManager.cancelAdv();
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in initData, drops the tab fragments, exits the
        // log manager and destroys the presenter.
        super.onDestroy();
        fragments.clear();
        EventBus.getDefault().unregister(this);
        LogManager.getInstance().exit();
        courseMainPresenter.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to this screen finishes any VisitorActivity still on the stack.
        // "visible_change" receives false here and true in onPause.
        ActivityManager.getInstance(mApplication).killActivity(VisitorActivity.class);
        LiveEventBus.get("visible_change").post(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LiveEventBus.get("visible_change").post(true);
    }

    /**
     * Writes nothing into outState and skips the super call, so the activity saves no instance
     * state.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onSaveInstanceState(Bundle outState) {
        //不保存状态
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A re-delivered intent can carry a "router_url" extra, which is handed to the app router
        // just as it is for the launch intent in initView.
        checkRouterUrl(intent);
    }


    /**
     * Only a non-empty "router_url" extra is dispatched; a missing or empty one is ignored.
     */
    private void checkRouterUrl(Intent intent) {
        String url = intent.getStringExtra("router_url");
        if (!TextUtils.isEmpty(url)) {
            AppRouter.get().handle(url);
        }
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_course_main, null, false);
    }

    @Subscribe
    public void goToGallery(GoToGalleryEvent event) {
        // Bridges the EventBus gallery event to the LiveEventBus channel that initEvent observes,
        // which switches to the square tab.
        LiveEventBus.get("HLLCourseLive/StudyCenter/selectGalary").post("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Builds the study tab: a LearnMainFragment with three sub-tabs. Sub-tab 1 is a web page for
     * the class-center URL, which also receives the bundle prepared here; sub-tab 2 lists attended
     * courses; sub-tab 3 is the class schedule. The "tab_select" values 0, 1 and 2 posted
     * elsewhere select among these sub-tabs.
     */
    private Fragment getCourseFragment() {
        String url = com.i61.draw.common.application.Server.CLASS_CENTER();
        Bundle b = new Bundle();
        b.putString("extra_target_url", url);
        b.putString("extra_target_title", "");
        b.putBoolean("extra_icon", false);
        b.putInt("extra_icon_res", R.string.view_prepare_course);
        b.putBoolean("hide_title_bar", true);
        //这个web界面不能旋转到横屏
        boolean landscape = false;

        // Keeps this web page in portrait, as the comment above requires.
        b.putBoolean("landscape_web", landscape);
        LearnMainFragment fragment = LearnMainFragment.Companion.newInstance();

        // The WebModel and the bundle both point at Server.CLASS_CENTER(), so the page and its
        // extras agree on the target URL.
        fragment.initTab1(CommonWebInterfaceKt.newNormalWebFragment(this, new WebModel(Server.CLASS_CENTER(), "", true)), b);

        fragment.initTab2(new CourseAttendedFragment());
        fragment.initTab3(ClassScheduleFragment.Companion.newInstance());
        return fragment;
    }

    /**
     * Inflates the bind-phone prompt from its ViewStub on first use. After inflation the stub
     * leaves the layout, so later calls find no stub and do nothing; setBindZoneViewVisible then
     * shows the existing view again. Both buttons hide the prompt and store the account under its
     * own name, which showGuildChangePhone reads as "already handled".
     */
    private void inflateBindZoneView() {
        ViewStub viewStub = findViewById(R.id.bottom_float_view_stub);
        if (viewStub != null) {
            View view = viewStub.inflate();
            if (view != null) {
                cl_go_to_bind_zone = (ConstraintLayout) view;
                // An empty listener on the prompt's root keeps taps on it from reaching the
                // content underneath.
                cl_go_to_bind_zone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //消费点击事件
                    }
                });
            }
            cl_go_to_bind = view.findViewById(R.id.jump_btn_layout);
            iv_home_snack_close = view.findViewById(R.id.iv_home_snack_close);
            iv_home_snack_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setBindZoneViewVisible(View.GONE);

                    StatisticManager.Companion.getInstance().trackClickButtonEvent("frame_changephone", "关闭");
                    // A non-empty value under the account key stops showGuildChangePhone from
                    // showing this prompt again, and the guide-follow request runs instead.
                    SharedPreferencesUtil.getInstance().putString(userInfoData.getAccount(),userInfoData.getAccount());
                }
            });


            cl_go_to_bind.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticManager.Companion.getInstance().trackClickButtonEvent("frame_changephone", "去绑定");
                    setBindZoneViewVisible(View.GONE);

                    SharedPreferencesUtil.getInstance().putString(userInfoData.getAccount(),userInfoData.getAccount());

                    Intent intent = new Intent(CourseMainActivity.this, ResetPhoneActivity.class);
                    launchActivity(intent);
                }
            });
        }
    }

    /**
     * Views of the inflated bind-phone prompt; they stay null until inflateBindZoneView runs.
     */
    ConstraintLayout cl_go_to_bind, cl_go_to_bind_zone;
    ImageView iv_home_snack_close;
    CommonTabLayout mTabLayout;

    @Override
    protected void initView() {
        // Status-bar setup for the main screen: dark status-bar text, transparent status bar, no
        // navigation-bar handling, and content drawn under the bars.
        mImmersionBar.statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarEnable(false)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
        // On a repeated initView the previous tab fragments are removed from the manager before
        // the list is rebuilt, so the old and new sets do not sit in the container together.
        if (!fragments.isEmpty()) {
            FragmentTransaction removeTransaction = getSupportFragmentManager().beginTransaction();
            for (Fragment oldFragment : fragments) {
                removeTransaction.remove(oldFragment);
            }
            removeTransaction.commitAllowingStateLoss();
        }
        fragments.clear();
        // mTabLayout must be found before getTabEntitys runs, because the CMS path of
        // getTabEntitys sets tab text colours on it.
        mTabLayout = findViewById(R.id.tab_main);
        ArrayList<CustomTabEntity> resultTab = getTabEntitys();
        // The tab entries and the fragments list are passed together, and a tab at position N
        // shows fragments.get(N). A CMS tab whose key matches none of the five tab constants gets
        // an entry but no fragment, so the two lists line up only when every key matches.
        mTabLayout.setTabData(resultTab, this, com.hltn.binding.R.id.container, fragments);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Click tracking uses the CMS config at the same position as the tab and runs only
                // when a non-empty CMS tab list exists; sendEvent then runs for every tab change.
                CmsTabParam cmsTabParam = CmsManager.Companion.getCmsTab();
                if (cmsTabParam == null || cmsTabParam.getCmsTabConfigs() == null || cmsTabParam.getCmsTabConfigs().size() <= 0) {

                } else {
                    trackEvent(cmsTabParam.getCmsTabConfigs().get(position));
                }
                sendEvent(position, 0);


            }

            @Override
            public boolean onTabSelectIntercept(int position) {
                return false;
            }
        });
        // The first tab counts as current at start-up; its key reaches UPDATE_POP_CONFIG after a
        // 500 ms delay.
        sendEvent(0, 500);
        // Event observers are registered only on the first pass, because initView is called again
        // after a successful sign-up.
        if (!isInitView) {
            initEvent();
        }
        isInitView = true;
        // The answer arrives in onSignUpAgeLimit, which stores the start and end dates.
        courseMainPresenter.getSignUpAgeLimit();
        LogUtil.i("appInfo", "Configuration info:" + getResources().getConfiguration().toString());


        checkRouterUrl(getIntent());
        // The shared web configuration is built once, when none exists or it has no event
        // listener. It records whether the share app is installed and attaches
        // WebEventListenerImp.
        if (CommonWebInterfaceKt.getMWebConfig() == null || CommonWebInterfaceKt.getMWebConfig().webEventListener == null) {
            WebConfig.WebConfigBuilder webConfigBuilder = new WebConfig.WebConfigBuilder();
            webConfigBuilder.setInstallWx(ShareUtil.checkWeixin());
            webConfigBuilder.setWebEventListener(new WebEventListenerImp());
            CommonWebInterfaceKt.init(getApplicationContext(), webConfigBuilder.build());
        }
    }

    UserInfoData userInfoData;

    @Override
    protected void initData() {
        MonitorUtil.getInstance().uploadOrmDataLog();
        // Cached here and later read by showGuildChangePhone and the bind-prompt buttons; it stays
        // null when no user is logged in, and those paths then do nothing.
        userInfoData = UserInfoManager.getInstance().getUserInfo();
        if (null != userInfoData) {
            String uid = String.valueOf(userInfoData.getUid());
            //用户绑定，以及上传日志唯一标识。
            try {
                // The log manager is bound only when both the uid and the push registration id are
                // non-empty. DLSaturn receives the uid either way, unless an exception is thrown
                // first.
                String deviceToken = PushAgent.getInstance(this).getRegistrationId();
                String model = DeviceUtils.getUniqueDeviceId();
                LogUtil.i(TAG, "友盟推送 绑定用户，userId: " + uid + ", deviceId: " + model + ", regId: " + deviceToken);
                if (!TextUtils.isEmpty(uid)&& !TextUtils.isEmpty(deviceToken)){
                    //绑定日志收集id
                    LogManager.getInstance().bindUser(uid, model, deviceToken);
                }
                DLSaturn.setUserId(uid);
            } catch (Exception e) {
                LogUtil.error("appInfo", "友盟推送 绑定用户 error:" + e.getMessage());
            }
            CrashReport.setUserId(uid);

            // A student type of 3 takes the sign-up path. An ad-driven login applies for the
            // experience course at once, while any other login shows the sign-up flow through
            // showSignUpDialogV3.
            if (userInfoData.getStudentType() == 3) {
                if (SharedViewModel.Companion.isAdLogin()) {
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 0) {
                        StatisticManager.Companion.getInstance().trackLoginClick("运营一键登录页", "登录", "登录成功-注册");
                    }
                    // An ad login status of 0 maps to the one-key origin and 1 to the
                    // verification-code origin; any other value leaves origin unchanged.
                    if (SharedViewModel.Companion.getAdLoginStatus() == 0) {
                        origin = "operation_one_key_login";
                    } else if (SharedViewModel.Companion.getAdLoginStatus() == 1) {
                        origin = "operation_verification_code_login";
                    }
                    courseMainPresenter.applyExperienceCourseNoAge(MyApplicationLike.CHANNELNAME);
                    // The ad-login flag is cleared after use so the automatic application does not
                    // repeat on a later launch.
                    SharedViewModel.Companion.setAdLogin(false);
                } else {
                    origin = "capsule_dialog";
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == 0) {
                        StatisticManager.Companion.getInstance().trackLoginClick("一键登录页", "登录", "登录成功-注册");
                    }
                    showSignUpDialogV3();
                }
            } else {
                // Other student types that arrive through an ad login only get a toast saying they
                // are already signed up, and the flag is cleared.
                if (SharedViewModel.Companion.isAdLogin()) {
                    SharedViewModel.Companion.setAdLogin(false);
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == 0) {
                        StatisticManager.Companion.getInstance().trackLoginClick("运营一键登录页", "登录", "登录成功-登录");
                    }
                    ToastUtils.show("您已报名彩虹美术课堂绘画课程，请勿重复报名");
                } else {
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == 0) {
                        StatisticManager.Companion.getInstance().trackLoginClick("一键登录页", "一键登录", "登录成功-登录");
                    }
                }
            }
        }
        //注册事件
        EventBus.getDefault().register(this);

        // Runs after the EventBus registration above; a page URL stored by the login screen is
        // opened on top of the main screen.
        if (!TextUtils.isEmpty(LoginActivity2.Companion.getLoginSuccessOpenH5Url())) {
            CommonWebInterfaceKt.launchNormalH5Page(this, LoginActivity2.Companion.getLoginSuccessOpenH5Url(), null);
        }
    }

    @Override
    protected void initListener() {

        // Requests made once the listeners are set up. Push settings and guide-store config are
        // requested for every user; visitors skip the config, courseware CDN and courseware
        // requests.
        PushController.getInstance().isOpenPushMessage();

        courseMainPresenter.getGuideStoreConfig();

        // 1000002 is the notification id for the bottom tab; REFRESH_RED_DATA requests the same id
        // again.
        courseMainPresenter.getBottomTabNotify(1000002);

        if (!UserInfoManager.getInstance().isVisitorUser()) {
            courseMainPresenter.checkConfig(CourseMainActivity.this);
            courseMainPresenter.getWareCdnConfig();
            courseMainPresenter.getCourseWare(this);
        }
    }

    /**
     * Needs at least two entries, a start and an end date in "yyyy-MM-dd"; with fewer, the stored
     * dates stay as they were. For example ["2015-09-01", "2019-08-31"] sets serStartDate to 1 Sep
     * 2015 and serEndDate to 31 Aug 2019. A parse error clears both, even if the start date had
     * already been stored.
     */
    @Override
    public void onSignUpAgeLimit(List<String> list) {
        try {
            if (list != null && list.size() > 1) {
                String start = list.get(0);
                String end = list.get(1);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date dateOne = sdf.parse(start);
                Calendar calendarOne = Calendar.getInstance();
                calendarOne.setTime(dateOne);
                serStartDate = calendarOne;
                Date dateTwo = sdf.parse(end);
                Calendar calendarTwo = Calendar.getInstance();
                calendarTwo.setTime(dateTwo);
                serEndDate = calendarTwo;
            }
        } catch (ParseException e) {
            serStartDate = null;
            serEndDate = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the courseware manager is destroyed and the whole app
        // exits 300 ms later through the activity manager.
        super.onBackPressed();
        CourseWareManager.getInstance().destroy();
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityManager.getInstance(mApplication).AppExit();
            }
        }, 300);
    }

    @Override
    public String getScreenUrl() {
        return "app_main_page";
    }

    /**
     * Properties sent with the automatic screen event; they match the name returned by
     * getScreenUrl.
     */
    @Override
    public JSONObject getTrackProperties() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("$screen_name", "app_main_page");
        jsonObject.put("$title", "主页面");
        return jsonObject;
    }

    @Override
    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }


    /**
     * Besides showing the toast, an error or info message closes any loading dialog and
     * bottom_qqedit_dialog and clears both request flags.
     */
    @Override
    public void showMessage(String message) {
        hideLoading();
        if (null != bottom_qqedit_dialog) {
            bottom_qqedit_dialog.dismiss();
            isGetSIGN = false;
        }
        if (isGetCc) {
            isGetCc = false;
        }
        ToastUtils.show(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * Fills fragments and returns the matching tab entries. With no CMS tab list (null or empty)
     * it uses the fixed order home, study, square, extend, mine, together with ConfigCenter's
     * default tab config. Otherwise it follows the CMS order, and each config adds one entry plus
     * the fragment for its key.
     */
    private ArrayList<CustomTabEntity> getTabEntitys() {
        CmsTabParam cmsTabParam = CmsManager.Companion.getCmsTab();
        if (cmsTabParam == null || cmsTabParam.getCmsTabConfigs() == null || cmsTabParam.getCmsTabConfigs().size() == 0) {
            fragments.add(new CoursePageFragment());
            fragments.add(getCourseFragment());
            fragments.add(SquareFragment.Companion.newInstance());
            fragments.add(ExtendFragment.Companion.newInstance());
            minePageFragment = new MinePageFragment();
            fragments.add(minePageFragment);

            return ConfigCenter.getTabConfig();
        } else {
            // Exposure is reported once per build, using the data of the first CMS tab.
            CmsTabConfig cmsTabConfig = cmsTabParam.getCmsTabConfigs().get(0);
            CmsManager.Companion.trackEvent("cms_module_exposure", CmsAIUtil.Companion.getTabMarsData(cmsTabConfig));
            // The CMS colours are applied only when present; a null colour keeps the layout's
            // existing one.
            if (cmsTabParam.getTextColorLightUp() != null) {
                mTabLayout.setTextSelectColor(cmsTabParam.getTextColorLightUp());
            }
            if (cmsTabParam.getTextColorNotLightUp() != null) {
                mTabLayout.setTextUnselectColor(cmsTabParam.getTextColorNotLightUp());
            }
            ArrayList<CustomTabEntity> tabConfigList = new ArrayList<>();
            List<CmsTabConfig> cmsTabConfigs = cmsTabParam.getCmsTabConfigs();
            if (cmsTabConfigs != null){
                for (CmsTabConfig cmsTab : cmsTabConfigs) {
                    tabConfigList.add(new TabConfig(cmsTab.getTitle(), cmsTab.getImageLightUp(), cmsTab.getImageNotLightUp()));
                    // Each key is compared separately, so a config matching none of the five keys
                    // adds a tab entry without a fragment.
                    if (cmsTab.getTab().equals(ConfigCenter.TAB_HOME)) {
                        fragments.add(new CoursePageFragment());
                    }
                    if (cmsTab.getTab().equals(ConfigCenter.TAB_STUDY)) {
                        fragments.add(getCourseFragment());
                    }
                    if (cmsTab.getTab().equals(ConfigCenter.TAB_SQUARE)) {
                        fragments.add(SquareFragment.Companion.newInstance());
                    }

                    if (cmsTab.getTab().equals(ConfigCenter.TAB_EXTEND)) {
                        fragments.add(ExtendFragment.Companion.newInstance());
                    }
                    if (cmsTab.getTab().equals(ConfigCenter.TAB_MINE)) {
                        // The mine fragment is also kept in minePageFragment.
                        minePageFragment = new MinePageFragment();
                        fragments.add(minePageFragment);
                    }
                }
            }

            return tabConfigList;
        }
    }

    private MinePageFragment minePageFragment;

    public String getCurrentTab() {
        return mCurTab;
    }

    /**
     * Returns the position of the first fragment whose class equals clz exactly, or 0 when none
     * matches. A missing tab therefore sends the caller to the first tab.
     */
    public int getFragmentIndex(Class clz) {
        for (int i = 0; i < fragments.size(); i++) {
            if (fragments.get(i).getClass().equals(clz)) {
                return i;
            }
        }
        return 0;
    }
    /**
     * Starts as the home key; sendEvent replaces it with the key of the tab just shown.
     */
    private String mCurTab = ConfigCenter.TAB_HOME;

    /**
     * Works from the fragment at position rather than the CMS key. It sets mCurTab, runs the tab's
     * own side effects, posts the key on UPDATE_POP_CONFIG after delay ms, then shows or hides the
     * bottom prompts. A position at or beyond the fragment count is ignored.
     */
    public void sendEvent(int position, int delay) {
        if (fragments != null && fragments.size() > position) {
            Fragment fragment = fragments.get(position);
            if (fragment instanceof CoursePageFragment) {
                mCurTab = ConfigCenter.TAB_HOME;
            } else if (fragment instanceof LearnMainFragment) {
                mCurTab = ConfigCenter.TAB_STUDY;
                // Opening the study tab posts "learn_view_refresh"; initEvent observes that
                // channel and asks the presenter for the homework reminder.
                LiveEventBus.get("learn_view_refresh").post("");
            } else if (fragment instanceof SquareFragment) {
                mCurTab = ConfigCenter.TAB_SQUARE;
                TCAgentUtil.log(this, "B01-首页", "B01001005-【活动专区】页面入口");
                LogUtil.i(TAG, "B01-首页, B01001005-【活动专区】页面入口");
            } else if (fragment instanceof ExtendFragment) {
                mCurTab = ConfigCenter.TAB_EXTEND;
                TCAgentUtil.log(this, "B01-首页", "B01001004-【拓展专区】页面入口");
                LogUtil.i(TAG, "B01-首页, B01001004-【拓展专区】页面入口");
            } else if (fragment instanceof MinePageFragment) {
                mCurTab = ConfigCenter.TAB_MINE;
            }
            // Sent even when the fragment matches no branch; mCurTab then keeps its previous
            // value.
            LiveEventBus.get(UPDATE_POP_CONFIG).postDelay(mCurTab, delay);
            //只在首页显示底部浮层
            if (fragment instanceof CoursePageFragment) {
                // The home tab decides which of the three prompts to show. Every other tab hides
                // all three.
                showGuildChangePhone();
            } else {
                setBindZoneViewVisible(View.GONE);
                if (null != guideFollowView) {
                    guideFollowView.setVisibility(View.GONE);
                }
                if (null != guideChangePWView) {
                    guideChangePWView.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Registers the advertisement entrance and the LiveEventBus observers that let other screens
     * drive this one. The observers are bound to this activity's lifecycle, and initView's
     * isInitView guard makes sure they are registered once.
     */
    private void initEvent() {
        AdvEntranceManager.register(this);
        //监听预约报名事件
        LiveEventBus.get("HLLCourseLive/Home/openAppointView", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String action) {
                // Any message on this channel marks the origin as the capsule banner. CLICK_BANNER
                // applies for the course directly; any other value goes through
                // showSignUpDialogV3.
                origin = "capsule_banner";
                if (CLICK_BANNER.equals(action)) {
                    courseMainPresenter.applyExperienceCourseNoAge(MyApplicationLike.CHANNELNAME);
                } else {
                    showSignUpDialogV3();
                }
            }
        });
        //监听打开预约上课页面
        LiveEventBus.get("HLLCourseLive/Home/openQRCode", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String action) {
                // A missing user only triggers the warning toast; the appointment page still
                // opens.
                if (UserInfoManager.getInstance().getUserInfo() == null) {
                    ToastUtils.show("出现异常，请重新登录操作哦!");
                }
                CommonWebInterfaceKt.launchNormalH5Page(CourseMainActivity.this, String.format("https://static.example//live-h5-multi-page/courseAppointment/#/?originClient=%s&channel=%s", "open_qrcode", MyApplicationLike.CHANNELNAME), "预约上课");
            }
        });

        LiveEventBus.get("historyCurriculum", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String chatType) {
                // After the switch to the study tab, the sub-tab index is posted 300 ms later,
                // giving the tab change time to land before the study fragment receives it.
                mTabLayout.setCurrentTab(getFragmentIndex(LearnMainFragment.class));
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveEventBus.get("tab_select").post(0);
                    }
                }, 300);
            }
        });
        // Same two steps as "historyCurriculum", but selects sub-tab 1 instead of 0.
        LiveEventBus.get("courseSelection", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String chatType) {
                mTabLayout.setCurrentTab(getFragmentIndex(LearnMainFragment.class));

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LiveEventBus.get("tab_select").post(1);
                    }
                }, 300);
            }
        });
        LiveEventBus.get("HLLCourseLive/StudyCenter/selectGalary", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String chatType) {
                // Gallery requests open the square tab, the tab that also holds the activity
                // center.
                mTabLayout.setCurrentTab(getFragmentIndex(SquareFragment.class));
            }
        });


        LiveEventBus.get(JUMP_TO_NATIVE_TAB, String.class).observe(this, new Observer<String>() {

            @Override
            public void onChanged(@Nullable String key) {
                // A null key is ignored. Any other key first finishes every activity except this
                // one, so the chosen tab is shown in front.
                if (key == null) return;
                ActivityManager.getInstance(BaseApplicationLike.mApplication).killAllButOne(CourseMainActivity.class);
                switch (key) {
                    case LEARN_TO_CLASS:
                        mTabLayout.setCurrentTab(getFragmentIndex(LearnMainFragment.class));
                        LiveEventBus.get("tab_select").post(0);
                        break;
                    case LEARN_SELECT_COURSE:
                    case LEARN_HOMEWORK:
                        mTabLayout.setCurrentTab(getFragmentIndex(LearnMainFragment.class));
                        // LEARN_SELECT_COURSE selects sub-tab 1 and LEARN_HOMEWORK sub-tab 2.
                        // Unlike the observers above, the index is posted right away, with no
                        // delay.
                        LiveEventBus.get("tab_select").post(LEARN_SELECT_COURSE.equals(key) ? 1 : 2);
                        break;
                    case MAIN_HOME_TAB:
                        mTabLayout.setCurrentTab(getFragmentIndex(CoursePageFragment.class));
                        break;
                    case MAIN_MINE_TAB:
                        mTabLayout.setCurrentTab(getFragmentIndex(MinePageFragment.class));
                        break;
                    case MAIN_EXPEND_TAB:
                        mTabLayout.setCurrentTab(getFragmentIndex(ExtendFragment.class));
                        break;
                    case LEARN_GALLERY:
                    case MAIN_ACTIVITY_CENTER:
                        mTabLayout.setCurrentTab(getFragmentIndex(SquareFragment.class));
                        break;
                    case PAINTING_MOUNT:
                        // The mount case changes no tab; it records the app-H5 source and opens
                        // the artwork picker.
                        DrawFrameSourceRecorder.setCurQrCodeSource("app_h5");
                        NativeUrlManager.startSelectArtworkActivity();
                        break;

                    default:
                        break;
                }
            }
        });
        //记录气泡步骤
        LiveEventBus.get(SHOW_BUBBLE_ON_EXPEND, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String value) {
                // Reads the account without a null check, so it expects a logged-in user.
                SharedPreferencesUtil.getInstance().putString(UserInfoManager.getInstance().getUserInfo().getAccount() + "readRet", "step1");
            }
        });

        //刷新红点的状态
        LiveEventBus.get(REFRESH_RED_DATA, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String emptyFlag) {
                // Uses the same notification id as initListener.
                courseMainPresenter.getBottomTabNotify(1000002);
            }
        });

        LiveEventBus.get("learn_view_refresh", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Every study-tab selection ends here; onPopWindowOfUserHomework shows the dialog
                // only when its own conditions hold.
                courseMainPresenter.popWindowOfUserHomework();
            }
        });


    }


    /**
     * 显示报名弹窗
     */
    private void showSignUpDialogV3() {
        // Nothing is requested while the user's channel is hidden.
        if (!UserInfoManager.getInstance().getIsHideChannel()) {
            courseMainPresenter.applyExperience();
        }
    }

    /**
     * Receives the QR-code data: clears the loading state and the request flag, then shows the
     * save-QR dialog.
     */
    @Override
    public void onSuccessGetCC(StringResponse.Url data) {
        hideLoading();
        isGetCc = false;
        SaveQrCodeDialog dialog;
        dialog = new SaveQrCodeDialog(this, data);
        dialog.show();
    }

    /**
     * After a successful sign-up, the cached user is updated in place. The student type becomes 2,
     * and the sub-type is chosen by area code: "86" gives the unscheduled-class value, any other
     * code the outside variant. The appointment page then opens with the origin set by whichever
     * path started the sign-up.
     */
    @Override
    public void onSuccessEnterInfo(StringResponse.Url data) {
        hideLoading();
        if (null != bottom_qqedit_dialog) {
            bottom_qqedit_dialog.dismiss();
            isGetSIGN = false;
        }
        StatisticManager.Companion.getInstance().trackEvent("reservation_success_exposure");
        UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
        if (null != userInfoData) {
            userInfoData.setNickName(updateNikcName);
            userInfoData.setStudentType(2);
            if (!UserInfoManager.getInstance().getAreaCodeWithOutPlus().equals("86")){
                userInfoData.setSubStudentType(UserInfoData.ExperienceTypeOutSideUnscheduledClass);
            }else {
                userInfoData.setSubStudentType(UserInfoData.ExperienceTypeUnscheduledClass);
            }
        }
        if (UserInfoManager.getInstance().getUserInfo() == null) {
            ToastUtils.show("出现异常，请重新登录操作哦!");
        }
        CommonWebInterfaceKt.launchNormalH5Page(this, String.format("https://static.example//live-h5-multi-page/courseAppointment/#/?originClient=%s&channel=%s", origin, MyApplicationLike.CHANNELNAME), "预约上课");

        // Rebuilds the tabs and fragments so they reflect the updated student type; observers are
        // not registered again because isInitView is already true.
        initView();
        // Skipped if user info is null; only a toast is shown above in that case.
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            SharedPreferencesUtil.getInstance().putString(UserInfoManager.getInstance().getUserInfo().getAccount() + "readRet", "step1");
        }
    }

    //申请体验课报名弹窗
    @Override
    public void onSuccessApplyExperienceDialog(ApplyExperienceResponse.ApplyExperience dialogItem) {
        // The result may arrive after the activity is finishing or destroyed; no dialog is shown
        // then.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The stored dialog flag is true while the dialog is open and false again in onDismiss.
        // Tapping the picture applies for the experience course.
        MmkvUtil.INSTANCE.setApplyExperienceDialog(true);
        new RegisterSuccessDialog(this, dialogItem.getPicUrl(), new RegisterSuccessDialog.OnClickPickListener() {
            @Override
            public void onClickPic() {
                courseMainPresenter.applyExperienceCourseNoAge(MyApplicationLike.CHANNELNAME);
            }

            @Override
            public void onDismiss() {
                MmkvUtil.INSTANCE.setApplyExperienceDialog(false);
            }
        }).show();
    }


    /**
     * tab点击的埋点
     */
    private void trackEvent(CmsTabConfig cmsTabConfig) {
        CmsManager.Companion.trackEvent("cms_module_click", CmsAIUtil.Companion.getTabMarsData(cmsTabConfig));
    }

    @Override
    public void onPopWindowOfUserHomework(UserHomeworkPopWinResponse.UserHomework userHomework) {
        final Activity activity = ActivityManager.getCurrentActivity();
        // Shown only when this activity is in front, the study tab is current, and the response
        // carries course info. Otherwise the result is dropped.
        if (activity instanceof CourseMainActivity && getCurrentTab().equals(ConfigCenter.TAB_STUDY) && userHomework != null && userHomework.getUserCourseInfoVo() != null) {
            LogUtil.info("CourseMainActivity", "提交作品弹窗展示");
            showUploadHomeWorkPop = true;
            MmkvUtil.INSTANCE.setRemindUploadHomeWordDialog(true);
            // Tapping the dialog's action first asks the presenter for the schedule id of the
            // course. Success and failure both continue to goToCourseHomeWorkUpload; failure
            // passes 0.
            Dialog remindUploadHomeWordDialog = new RemindUploadHomeWordDialog(this, userHomework, userHomework1 -> {
                courseMainPresenter.getUserTableCourseScheduleId(userHomework1.getUserCourseInfoVo().getRoomUserScheduleId(), userHomework1);
            });
            remindUploadHomeWordDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Flags are reset only while the activity is still alive; a dismissal during
                    // teardown leaves them as they are.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    MmkvUtil.INSTANCE.setRemindUploadHomeWordDialog(false);
                    showUploadHomeWorkPop = false;
                }
            });
            remindUploadHomeWordDialog.show();
        }
    }

    @Override
    public void onUserTableCourseScheduleIdSucceed(UserHomeworkPopWinResponse.UserHomework data, long userTableCourseScheduleId) {
        goToCourseHomeWorkUpload(data, userTableCourseScheduleId);
    }

    @Override
    public void onUserTableCourseScheduleIdFailed(UserHomeworkPopWinResponse.UserHomework data, String message) {
        goToCourseHomeWorkUpload(data, 0);
    }


    /**
     * Opens the homework upload screen for the course in the reminder, passing course name, id,
     * icon URL and schedule ids. A null reminder shows a data-error toast and opens nothing.
     */
    private void goToCourseHomeWorkUpload(UserHomeworkPopWinResponse.UserHomework userHomework, long userCourseScheduleId) {
        if (userHomework == null) {
            ToastUtils.show("数据错误");
            return;
        }
        CourseIntentData courseIntentData = new CourseIntentData();
        courseIntentData.setCourseDetailUrl(FloatWidgetUtil.getFloatIconUrl(userHomework.getUserCourseInfoVo()));
        courseIntentData.setCourseName(userHomework.getUserCourseInfoVo().getCourseName());
        courseIntentData.setCourseInfoId(userHomework.getUserCourseInfoVo().getCourseInfoId());
        Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(mContext, userHomework.getUserCourseInfoVo().getRoomUserScheduleId(), userHomework.getUserCourseInfoVo().getCourseInfoId(), userHomework.getUserCourseInfoVo().getCourseName());
        intent.putExtra("intent_course_data", courseIntentData);
        intent.putExtra("before_page", "作品提交弹窗页");
        // Carries the id from onUserTableCourseScheduleIdSucceed, or 0 after a failed lookup.
        intent.putExtra("intent_user_table_course_schedule_id", userCourseScheduleId);
        mContext.startActivity(intent);
    }

    /**
     * 底部引导关注浮层
     */
    View guideFollowView;

    /**
     * 用于修改密码的浮层
     */
    View guideChangePWView;

    /**
     * 添加密码的浮层
     */
    private void showGuideChangePWView(String pageTye) {
        // Inflates the change-password prompt on first call. Later calls find the stub gone and
        // just make the existing view visible again. pageTye becomes "page_type" on the exposure
        // and click events. Close and change both store 4 under the per-user key, which moves the
        // stored value out of the 1/2 range that showGuildChangePhone checks.
        try {
            ViewStub viewStub = findViewById(R.id.bottom_float_view_stub_change_pw);
            if (viewStub != null) {
                View view = viewStub.inflate();
                if (view != null) {
                    guideChangePWView = view;
                    view.findViewById(R.id.iv_home_snack_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //记录已关闭并隐藏
                            SharedPreferencesUtil.getInstance().putInt(getCloseGuideFollowBottomFloatViewChangePosswordKey(), 4);
                            guideChangePWView.setVisibility(View.GONE);

                            HashMap<String, String> data = new HashMap<>();
                            data.put("page_type", pageTye);
                            data.put("button_name", "关闭");
                            StatisticManager.Companion.getInstance().trackEvent("mian_password_click", data);
                        }
                    });


                    view.findViewById(R.id.jump_btn_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(CourseMainActivity.this, ChangePasswordActivity.class);
                            startActivity(intent);
                            SharedPreferencesUtil.getInstance().putInt(getCloseGuideFollowBottomFloatViewChangePosswordKey(), 4);
                            guideChangePWView.setVisibility(View.GONE);

                            HashMap<String, String> data = new HashMap<>();
                            data.put("page_type", pageTye);
                            data.put("button_name", "去修改");
                            StatisticManager.Companion.getInstance().trackEvent("mian_password_click", data);
                        }
                    });

                    HashMap<String, String> data = new HashMap<>();
                    data.put("page_type", pageTye);
                    // The exposure event is sent only on first inflation, not when the existing
                    // view is shown again.
                    StatisticManager.Companion.getInstance().trackEvent("mian_password_exposure", data);

                }
            } else {
                // The stub is gone after its first inflation, so this branch re-shows the prompt
                // created earlier.
                if (null != guideChangePWView) {
                    guideChangePWView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // Any exception while building the prompt is printed and swallowed, so a broken layout
            // leaves the home tab without this prompt.
            e.printStackTrace();
        }
    }

    /**
     * Builds the guide-follow prompt from server data on first call, or re-shows it later. Closing
     * it or pressing its button stores the current time under the per-user timestamp key, and
     * onGuideFollowInfo uses that time to apply the cooling period. Null data shows nothing.
     */
    private void showGuideFollowBottomFloatView(GuideFollowResponse.GuildFollowData guildFollowData) {
        if (null == guildFollowData) {
            return;
        }
        try {
            ViewStub viewStub = findViewById(R.id.bottom_guide_follow_float_view_stub);
            if (viewStub != null) {
                View view = viewStub.inflate();
                if (view != null) {
                    guideFollowView = view;
                    View closeImg = view.findViewById(R.id.close_float_view);
                    closeImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //记录关闭时间并隐藏
                            SharedPreferencesUtil.getInstance().putLong(getCloseGuideFollowBottomFloatViewTimeStampKey(), System.currentTimeMillis());
                            guideFollowView.setVisibility(View.GONE);
                            HashMap<String, String> data = new HashMap<>();
                            data.put("ad_type", "底部浮层");
                            data.put("ad_title", guildFollowData.getTopicContent());
                            data.put("ad_button", "关闭");
                            StatisticManager.Companion.getInstance().trackEvent("ad_click", data);

                        }
                    });

                    TextView jumpBtnTextView = view.findViewById(R.id.jump_btn);
                    jumpBtnTextView.setText(guildFollowData.getButtonContent());

                    view.findViewById(R.id.jump_btn_layout).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            GuideFollowResponse.GuildFollowData.JumpData jumpData = guildFollowData.getJump();
                            if (null != jumpData) {
                                // Jump mode 1 opens the URL as an H5 page. Mode 3 launches a mini
                                // program, using the id as user name and the URL as path. Any
                                // other mode opens nothing, but the prompt still hides and the
                                // click is recorded.
                                if (jumpData.getJumpMode() == 1) {
                                    CommonWebInterfaceKt.launchNormalH5Page(CourseMainActivity.this, jumpData.getUrl(), null);
                                } else if (jumpData.getJumpMode() == 3) {
                                    WxShareUtils.WxShareInfoModel wxShareInfoModel = new WxShareUtils.WxShareInfoModel();
                                    wxShareInfoModel.setUserName(jumpData.getMinProgramId());
                                    wxShareInfoModel.setPath(jumpData.getUrl());
                                    wxShareInfoModel.setMiniProgramType(0);
                                    WxShareUtils.INSTANCE.jump2MiniProgram(wxShareInfoModel, new WxShareUtils.ToWechatResult() {
                                        @Override
                                        public void wxExecuteResult(boolean openResult) {

                                        }
                                    });
                                }

                            }
                            //记录关闭时间并隐藏

                            guideFollowView.setVisibility(View.GONE);
                            // Pressing the button starts the cooling period just as closing the
                            // prompt does.
                            SharedPreferencesUtil.getInstance().putLong(getCloseGuideFollowBottomFloatViewTimeStampKey(), System.currentTimeMillis());

                            HashMap<String, String> data = new HashMap<>();
                            data.put("ad_type", "底部浮层");
                            data.put("ad_title", guildFollowData.getTopicContent());
                            data.put("ad_button", "按钮");
                            StatisticManager.Companion.getInstance().trackEvent("ad_click", data);
                        }
                    });

                    // The icon is loaded only when a resource URL is given; otherwise the layout's
                    // default image stays.
                    if (!TextUtils.isEmpty(guildFollowData.getResourceUrl())) {
                        Glide.with(this).asBitmap().load(guildFollowData.getResourceUrl()).into((ImageView) guideFollowView.findViewById(R.id.tips_icon));
                    }

                    ((TextView) guideFollowView.findViewById(com.i61.cms.R.id.content)).setText(guildFollowData.getTopicContent());
                    HashMap<String, String> exposureData = new HashMap<>();
                    exposureData.put("ad_type", "底部浮层");
                    exposureData.put("ad_title", guildFollowData.getTopicContent());
                    StatisticManager.Companion.getInstance().trackEvent("ad_exposure_v2", exposureData);
                }
            } else {
                if (null != guideFollowView) {
                    guideFollowView.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onGuideFollowInfo(GuideFollowResponse guideFollowResponse) {
        // Shows the guide-follow prompt only when its cooling period is over. With no stored close
        // time the default 0L is used, which is long ago. Example: a cooling time of 3 and a
        // diffDay result of 2 skips the prompt, while a result of 3 or more shows it. A cooling
        // time of 0 always shows it. Exceptions, including a null response, are swallowed.
        try {
            GuideFollowResponse.GuildFollowData guildFollowData = guideFollowResponse.getData();
            if (null != guildFollowData) {
                //根据冷却时间判断是否展示
                long lastShowTime = SharedPreferencesUtil.getInstance().getLong(getCloseGuideFollowBottomFloatViewTimeStampKey(), 0L);
                long intervalDay = TimeUtils.diffDay(System.currentTimeMillis(), lastShowTime);
                if (intervalDay >= guildFollowData.getCoolingTime() || guildFollowData.getCoolingTime() == 0) {
                    showGuideFollowBottomFloatView(guildFollowData);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Per-user key for the password-prompt state. Without a user, the exception is caught and the
     * bare prefix is returned, so that state is then shared by every logged-out session.
     */
    String getCloseGuideFollowBottomFloatViewChangePosswordKey() {
        try {
            return CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD + UserInfoManager.getInstance().getUserInfo().getAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD;
    }

    /**
     * Per-user key for the time the guide-follow prompt was last closed; it falls back to the bare
     * prefix the same way when no user is available.
     */
    String getCloseGuideFollowBottomFloatViewTimeStampKey() {
        try {
            return CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_TIME_STAMP + UserInfoManager.getInstance().getUserInfo().getAccount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_TIME_STAMP;
    }




    private int getWindowHeight() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Does nothing until inflateBindZoneView has created the prompt.
     */
    private void setBindZoneViewVisible(int visible) {
        if (null != cl_go_to_bind_zone) {
            cl_go_to_bind_zone.setVisibility(visible);
        }
    }

    /**
     * 按记录的状态显示修改密码浮层、绑定手机浮层或引导关注浮层
     */
    private void showGuildChangePhone() {
        // Picks at most one prompt for the home tab. A stored password state of 1 or 2 shows the
        // change-password prompt, labelled front-end or back-end respectively. Otherwise a virtual
        // account that has not yet handled the bind prompt sees it. Everyone else triggers the
        // guide-follow request. Nothing happens without a cached user or account.
        if (null == userInfoData || userInfoData.getAccount() == null) {
            return;
        }

        // Builds the same key as getCloseGuideFollowBottomFloatViewChangePosswordKey but from the
        // cached userInfoData. A missing entry reads as 0 here, the same as the 4 written after a
        // close or a change, so neither shows the password prompt.
        int closeOfType = SharedPreferencesUtil.getInstance().getInt(CLOSE_GUIDE_FOLLOW_BOTTOM_FLOAT_VIEW_CHANGE_POSSWORD + userInfoData.getAccount());
        if (closeOfType == 1 || closeOfType == 2) {
            showGuideChangePWView(closeOfType == 1 ? "前端提示" : "后端提示");
        } else {
            if (userInfoData.isVirtualAccount()) {
                // An empty string means neither bind-prompt button has been pressed for this
                // account; pressing one stores the account under its own key.
                String account = SharedPreferencesUtil.getInstance().getString(userInfoData.getAccount(), "");
                if (account.equals("")) {
                    inflateBindZoneView();
                    setBindZoneViewVisible(View.VISIBLE);
                } else {
                    courseMainPresenter.getGuideFollowInfo();
                }
            } else {
                courseMainPresenter.getGuideFollowInfo();
            }
        }
    }


}
