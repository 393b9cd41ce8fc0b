/*
 * Runs the screen shown to a user who is not logged in: two image buttons configured from a CMS
 * module, plus event-bus listeners for taps from the course page fragment. Each entry point sends
 * the user into one of three login routes: the one-click auth page, the ad login page
 * (AdLoginActivity) or the regular login page (LoginActivity2). The route depends on the stored
 * "sp_lasted_login_type", the "isJVerificationPreLoginSuccess" flag and isHideChannel. The
 * presenter fetches the CMS tab and the pull-up login config, and the results come back through
 * refreshCmsData and onPullupLoginConfig. Shared state includes cmsContent (written by
 * refreshCmsData, read by onClick) and startTime (written in onResume, read in
 * onPullupLoginConfig).
 */
package com.i61.draw.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.BarHide;
import com.i61.cms.CmsManager;
import com.i61.cms.data.CmsContent;
import com.i61.cms.data.CmsModule;
import com.i61.cms.util.CmsUtil;
import com.i61.draw.abTest.AbTestManager;
import com.i61.draw.cms.util.CmsAIUtil;
import com.i61.draw.common.application.callback.SharedViewModel;
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore;
import com.i61.draw.common.entity.app.IntentExtra;
import com.i61.draw.common.entity.cms.CmsBottomTabData;
import com.i61.draw.common.entity.config.PullupLogin;
import com.i61.draw.common.router.AppRouter;
import com.i61.draw.common.util.OneClickLoginUtil;
import com.i61.draw.common.util.Skip2Activity;
import com.i61.draw.course.CoursePageFragment;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.login.adLogin.AdLoginActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.mvp.BaseViewHelper;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.TCAgentUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

@Route(path = "/app/VisitorActivity")
public class VisitorActivity extends BaseActivity<VisitorPresenter> implements View.OnClickListener, VisitorContract.View {

    /**
     * First content item of the visitor tab module. It stays null until refreshCmsData receives a
     * module with at least one content, and a later null module does not clear it. While it is
     * null, onClick only reports the click.
     */
    private CmsContent cmsContent;

    private final String TAG = "VisitorActivity";
    private ImageView mSignUpView;
    private ImageView mLoginView;
    private View mTabView;

    /**
     * Read once in initView. When true, the ad login page is never chosen by processLogin or by
     * the one-click fail and jump callbacks.
     */
    private boolean isHideChannel;

    public static final String PUSH_OTHER_AUTO_LOGIN = "push_other_auto_login";
    /**
     * Preference keys for the time a one-click login was started. oneClickLogin writes the
     * operation key for the ad flow and the normal key otherwise.
     */
    public static final String SP_NORMAL_LOGIN_TIME = "SP_NORMAL_LOGIN_TIME";
    public static final String SP_OPERATION_LOGIN_TIME = "SP_OPERATION_LOGIN_TIME";
    /**
     * Set on every onResume. onPullupLoginConfig reports the elapsed time since then.
     */
    private long startTime;

    @Override
    protected void initData() {

    }

    /**
     * <p>监听 点击事件 </p>
     */
    @Override
    protected void initListener() {
        // Taps on the quick-view entry are throttled. The first event builds a Flowable whose
        // subscribe stores its emitter in throttleEmitter and emits once. Later events push
        // through that emitter. throttleFirst keeps only the first item in each one-second window,
        // so events at 0 ms, 400 ms and 1200 ms handle 0 and 1200 only.
        LiveEventBus.get(CoursePageFragment.VisitorClickQuickViewEvent, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (throttleEmitter == null) {
                    Flowable.create(new FlowableOnSubscribe<Integer>() {
                        @Override
                        public void subscribe(@NotNull FlowableEmitter<Integer> emitter) throws Exception {
                            throttleEmitter = emitter;
                            emitter.onNext(1);
                        }
                    }, BackpressureStrategy.DROP)//如果处理不过来就丢弃
                            .throttleFirst(1, TimeUnit.SECONDS)//1秒内只接收第一个事件，其它丢弃
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    TCAgentUtil.log(VisitorActivity.this, "B06-首页【游客模式】", "B0601-点击体验课报名入口", "device_id", DeviceIdUtil.getDeviceId());
                                    TCAgentUtil.log(VisitorActivity.this, "B06-首页【游客模式】", "B0606--报名试听", "device_id", DeviceIdUtil.getDeviceId());
                                    LogUtil.i(TAG, "B06-首页【游客模式】 B0601-点击体验课报名入口");
                                    LogUtil.i(TAG, "B06-首页【游客模式】 B0606--报名试听");

                                    // The same routing appears in several listeners. If the last
                                    // login type is 0 and pre-login succeeded, the one-click page
                                    // opens. Otherwise the mode is 1 when the last type was 1 and
                                    // 0 in any other case, and processLogin picks the page. For
                                    // example, type 0 without pre-login leads to processLogin(0,
                                    // ...).
                                    int loginMode = 0;
                                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 0 && isShouldOneClickLogin()) {
                                        oneClickLogin(loginMode, "腰部礼包");
                                    } else {
                                        if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 1) {
                                            loginMode = 1;
                                        }
                                        processLogin(loginMode, "腰部礼包");
                                    }
                                }
                            });
                } else {
                    throttleEmitter.onNext(1);
                }
            }
        });

        // Always goes to processLogin with mode 0, with no one-click attempt.
        LiveEventBus.get("open_login_activity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String integer) {
                processLogin(0, "如何上课");
            }
        });

        // Same routing as the quick-view tap, but without throttling. Each event is handled.
        LiveEventBus.get(CoursePageFragment.VisitorClickAutoPlayViewEvent, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                int loginMode = 0;
                if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 0 && isShouldOneClickLogin()) {

                    oneClickLogin(loginMode, "腰部视频");
                } else {
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 1) {
                        loginMode = 1;
                    }

                    processLogin(loginMode, "腰部视频");
                }
            }
        });


        LiveEventBus.get(CoursePageFragment.VISITOR_CLICK_EXCELLENT_COURSE, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                int loginMode = 0;
                if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 0 && isShouldOneClickLogin()) {

                    oneClickLogin(loginMode, "录播课");
                } else {
                    if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 1) {
                        loginMode = 1;
                    }

                    processLogin(loginMode, "录播课");
                }
            }
        });


        /** 打开一键登录页面 */
        LiveEventBus.get(PUSH_OTHER_AUTO_LOGIN, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                oneClickLogin(1, "登录");
            }
        });

        //监听先看看 点击
        LiveEventBus.get(CoursePageFragment.VisitorClickRefreshViewEvent, String.class).observe(this, new Observer<String>() {
            // Fires when the user taps the "look first" entry from the course page.
            @Override
            public void onChanged(String integer) {
                // The tab is GONE only after refreshCmsData got a null module, so the CMS request
                // is repeated only in that case.
                if (mTabView.getVisibility() == View.GONE) {
                    //获取游客页配置信息 刷新tab
                    mPresenter.getCmsPageResource("loginBottomTab");
                }
            }
        });

    }

    @Override
    protected View initRootView() {
        // Inflated with a null parent. BaseActivity receives the returned view as the root.
        return LayoutInflater.from(this).inflate(com.i61.draw.live.R.layout.activity_visitor, null);
    }

    @Override
    protected void initView() {
        // Status bar is kept visible with dark text and made transparent, and the layout is not
        // fitted to system windows, so content draws under the status bar.
        mImmersionBar.statusBarDarkFont(true).hideBar(BarHide.FLAG_SHOW_BAR)
                .navigationBarEnable(false)
                .transparentStatusBar().fitsSystemWindows(false).init();
        // The presenter must exist before getCmsPageResource and getPullupLoginConfig are called
        // below.
        mPresenter = new VisitorPresenter(this);
        mSignUpView = findViewById(com.i61.draw.live.R.id.visitor_try_sign_up_btn);
        mLoginView = findViewById(com.i61.draw.live.R.id.visitor_login_in_btn);
        mTabView = findViewById(com.i61.draw.live.R.id.ll_visitor_login_tab);

        mSignUpView.setOnClickListener(this);
        mLoginView.setOnClickListener(this);

        StatisticManager.Companion.getInstance().setTrackViewContentAndId(mSignUpView, "visitor_try_sign_up_btn", "游客页-报名试听按钮");
        StatisticManager.Companion.getInstance().setTrackViewContentAndId(mLoginView, "visitor_login_in_btn", "游客页-登录按钮");

        // The answer arrives in refreshCmsData, which shows or hides the tab and loads the button
        // images.
        mPresenter.getCmsPageResource("loginBottomTab");

        // Must be read before any routing below, because checkRouterUrl and the pull-up config
        // callback can start login flows that depend on it.
        isHideChannel = UserInfoManager.getInstance().getIsHideChannel();

        // AB测试开启自动拉起登录时，拉取拉起登录页的配置
        if (AbTestManager.Companion.getTestPackageABTester().isPullToLogin()) {
            mPresenter.getPullupLoginConfig();
        }
        // Handles a deep link passed at launch. onNewIntent repeats this for intents delivered
        // later.
        checkRouterUrl(getIntent());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Without CMS content there are no jump URLs to use, so the click is only reported. Every
        // exit path calls trackViewOnClick so the analytics hook sees each click.
        if (cmsContent == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        // The jump URL is copied into the mars map so the click event carries the target alongside
        // the module fields set in refreshCmsData.
        final CmsBottomTabData visitorTabData = CmsAIUtil.Companion.getVisitorTabData(cmsContent);
        final Map<String, String> marsData = CmsUtil.Companion.getMarsData(cmsContent);
        if (view == mSignUpView) {
            marsData.put("url", visitorTabData.getLeftImageJumpUrl());
            CmsManager.Companion.trackEvent("cms_module_click", marsData);

            // Only when the left button's URL is the ad-login router link does the login routing
            // below run. Any other URL goes to AppRouter.
            if (visitorTabData.getLeftImageJumpUrl().equals(AppRouter.RouterLinkPrefix.sOpenAdLogin)) {
                // Inside this branch the view is always mSignUpView, so loginMode starts at 0 and
                // the sign-up labels are the ones used.
                int loginMode = (view == mSignUpView) ? 0 : 1; // 0 是报名试听-mSignUpView,1 是登录-mLoginView

                String reportSource = (view == mSignUpView) ? "B0606--报名试听" : "B0605-登录";
                TCAgentUtil.log2(mContext, reportSource, "device_id", DeviceIdUtil.getDeviceId());
                LogUtil.i(TAG, (view == mSignUpView) ? "B0606--报名试听" : "B0605-登录");
                // Last login type 0 with a successful pre-login goes straight to the one-click
                // page and returns early after reporting the click.
                if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 0 && isShouldOneClickLogin()) {

                    oneClickLogin(loginMode, view == mSignUpView ? "新用户注册" : "登录");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Remaps the stored type: 1 gives mode 1, 2 gives mode 0, and any other value
                // keeps 0. For example, type 1 with pre-login done opens the one-click page in
                // mode 1, and type 1 without it opens LoginActivity2 directly.
                if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 1) {
                    loginMode = 1;
                } else if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type") == 2) {
                    loginMode = 0;
                }
                if (loginMode == 1) {

                    if (isShouldOneClickLogin()) {
                        oneClickLogin(loginMode, (view == mSignUpView) ? "新用户注册" : "登录");
                    } else {
                        Intent intent = new Intent(this, LoginActivity2.class);
                        intent.putExtra("LoginMode", loginMode);
                        intent.putExtra("source_from", (view == mSignUpView) ? "新用户注册" : "登录");
                        startActivity(intent);
                        LogUtil.info(TAG, "跳转登录页，LoginMode：" + loginMode);
                    }

                } else {
                    // Mode 0 is left to processLogin, which chooses the ad page for users who have
                    // never logged in.
                    processLogin(loginMode, (view == mSignUpView) ? "新用户注册" : "登录");
                }

            } else {
                AppRouter.get().handle(visitorTabData.getLeftImageJumpUrl());
            }
        } else if (view == mLoginView) {
            // The right button has no login logic of its own. Its configured URL is reported and
            // handed to the router.
            marsData.put("url", visitorTabData.getRightImageJumpUrl());
            CmsManager.Companion.trackEvent("cms_module_click", marsData);

            AppRouter.get().handle(visitorTabData.getRightImageJumpUrl());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so it looks at the fragment manager before the base class's
        // creation work.
        checkIsRetore();
        super.onCreate(savedInstanceState);
    }

    /**
     * 检测 是不是restore恢复的页面
     */
    private void checkIsRetore() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragmentList = fragmentManager.getFragments();
            // A non-empty fragment list is taken as a rebuilt page after process death and
            // recorded as the startup property "isMainRebuild".
            if (fragmentList != null && fragmentList.size() > 0) {
                //说明stopprocess掉了
                StartUpPropertyStore.Companion.putProperty("isMainRebuild", StartUpPropertyStore.YesOrNo.YES.getCode());
            }
        }
    }

    /**
     * 检测一下 页面跳转配置参数 是否需要登录态
     */
    private void checkRouterUrl(Intent intent) {
        // A null or empty router_url does nothing.
        String routerUrl = intent.getStringExtra("router_url");
        if ((!TextUtils.isEmpty(routerUrl))) {
            final Uri uri = Uri.parse(routerUrl);
            // With "needLogin=1" in the query, the URL goes to LoginActivity2 so it can be opened
            // after login. Any other value, or no parameter, routes it at once.
            if ("1".equals(uri.getQueryParameter("needLogin"))) {
                // 需要登录态，跳转登录页，登录成功后然后跳转routerUrl
                Intent loginIntent = new Intent(this, LoginActivity2.class);
                loginIntent.putExtra("router_url", routerUrl);
                startActivity(loginIntent);
                LogUtil.info(TAG, "跳转登录页，routerUrl：" + routerUrl);
            } else {
                AppRouter.get().handle(routerUrl);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Updates nothing else. Only the new intent's router_url is handled.
        super.onNewIntent(intent);
        checkRouterUrl(intent);
    }

    @Override
    public void refreshCmsData(@Nullable CmsModule cmsModule) {
        // A null module hides the tab. A module with no contents shows it but keeps the previous
        // cmsContent.
        mTabView.setVisibility(cmsModule == null ? View.GONE : View.VISIBLE);
        if (cmsModule != null && cmsModule.getContents() != null && cmsModule.getContents().size() > 0) {
            // Only the first content is used. The module's page, id, template and abtest fields
            // are copied onto it so that getMarsData includes them in the exposure event here and
            // in the click events in onClick.
            cmsContent = cmsModule.getContents().get(0);
            // 透传mars中需要的业务参数
            cmsContent.setTrackingPageSource("游客页");
            cmsContent.setPageName(cmsModule.getPageName());
            cmsContent.setModuleId(cmsModule.getModuleId());
            cmsContent.setModuleTemplateId(cmsModule.getModuleTemplateId());
            cmsContent.setModuleTemplateName(cmsModule.getName());
            cmsContent.setAbtest(cmsModule.getAbtest());

            CmsManager.Companion.trackEvent("cms_module_exposure", CmsUtil.Companion.getMarsData(cmsContent));

            final CmsBottomTabData tabData = CmsAIUtil.Companion.getVisitorTabData(cmsContent);
            // 分2步：先把图片加载进缓存，加载完成后再设置到按钮上
            Glide.with(this)
                    .load(tabData.getLeftImage())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Glide.with(VisitorActivity.this).load(tabData.getLeftImage()).into(mSignUpView);
                        }
                    });

            // The same two-step load is used for the right image and mLoginView.
            Glide.with(this)
                    .load(tabData.getRightImage())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            Glide.with(VisitorActivity.this).load(tabData.getRightImage()).into(mLoginView);
                        }
                    });

        }
    }

    private boolean isShouldOneClickLogin() {
        // Defaults to false when the flag was never stored, which disables the one-click routes.
        return SharedPreferencesUtil.getInstance().getBoolean("isJVerificationPreLoginSuccess", false);
    }

    private void oneClickLogin(int loginMode, String pageSourceFrom) {

        // Closed by onAuthResultCallback when the auth page reports back.
        showLoadingDialog("加载中...");
        boolean ctAdLogin = false;
        // The ad flow needs a mode other than 1, a stored type that is not 0 (absent counts as -1)
        // and isHideChannel false. Listener and click callers pass mode 0 only when the type is 0,
        // so in practice the pull-up path on a fresh install, with type -1, mode 0 and the channel
        // shown, is what sets it.
        if (loginMode != 1) {
            if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) != 0 && !isHideChannel) {
                ctAdLogin = true;
            }
        }
        if (ctAdLogin) {
            SharedPreferencesUtil.getInstance().putLong(SP_OPERATION_LOGIN_TIME, System.currentTimeMillis());
        } else {
            SharedPreferencesUtil.getInstance().putLong(SP_NORMAL_LOGIN_TIME, System.currentTimeMillis());
        }
        LogUtil.i(TAG, "isCtAdLogin---" + ctAdLogin);
        //点击一键登录验证按钮 前也要曝光一次
        StatisticManager.Companion.getInstance().trackLoginExposure(ctAdLogin ? "运营一键登录页" : "一键登录页", "false", pageSourceFrom);
        // Stored globally as well. onJumpToLoginPage reads it back from SharedViewModel, and
        // processLogin overwrites it.
        SharedViewModel.Companion.setAdLogin(ctAdLogin);
        // Final copy so the anonymous callback can read the choice made above.
        final boolean isCtAdLogin = ctAdLogin;
        OneClickLoginUtil.startOneClickLoginAuthPage(this, loginMode, isCtAdLogin, new OneClickLoginUtil.OneClickLoginCallback() {
            @Override
            public void onAuthResultCallback() {
                hideLoadingDialog();
            }

            @Override
            public void onOneClickLoginSuccess(boolean hasTelRegister, boolean hasBindWechat) {
                if (isCtAdLogin) {
                    StatisticManager.Companion.getInstance().trackLoginClick("运营一键登录", "一键登录", "登录成功");
                    // The "was type 0" value is computed before the type is set to 0 below, so it
                    // reports the previous login type.
                    StatisticManager.Companion.getInstance().trackLoginSuccess(hasTelRegister ? "是" : "否", hasBindWechat ? "true" : "false", SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == 0 ? "true" : "false", pageSourceFrom, "运营一键登录");
                    LogUtil.info(TAG, "运营一键登录页，登录成功");
                } else {
                    StatisticManager.Companion.getInstance().trackLoginClick("一键登录页", "一键登录", "登录成功");
                    StatisticManager.Companion.getInstance().trackLoginSuccess(hasTelRegister ? "是" : "否", hasBindWechat ? "true" : "false", SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == 0 ? "true" : "false", pageSourceFrom, "一键登录页");
                    LogUtil.info(TAG, "一键登录页，登录成功");

                }

                // Records a quick login and makes type 0 the last type, so the next visit to this
                // screen takes the one-click route first.
                SharedPreferencesUtil.getInstance().putBoolean("sp_has_logined_by_quick", true);
                SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 0);
                // Any existing course main activity is closed before a new one is started, so only
                // one instance remains.
                ActivityManager.getInstance(mApplication).killActivity(CourseMainActivity.class);
                Skip2Activity.skip2CourseMainActivity(VisitorActivity.this);

            }

            @Override
            public void onOneClickLoginFail(int loginType, int jvStateCode, String errorMessage) {
                Intent intent;
                String oneClickLoginPageName;
                // On failure, ad flows go to AdLoginActivity and others go to LoginActivity2. Both
                // carry the type returned by the callback, the source label and this activity's
                // "intentExtra" when present.
                if (isCtAdLogin && !isHideChannel) {
                    //运营一键登录页
                    intent = new Intent(VisitorActivity.this, AdLoginActivity.class);
                    intent.putExtra("LoginMode", loginType);
                    intent.putExtra("source_from", pageSourceFrom);
                    IntentExtra intentExtra = (IntentExtra) getIntent().getSerializableExtra("intentExtra");
                    if (intentExtra != null) {
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    LogUtil.info(TAG, "运营一键登录失败：跳转运营登录页");
                    oneClickLoginPageName = "运营一键登录页";
                } else {
                    intent = new Intent(VisitorActivity.this, LoginActivity2.class);
                    intent.putExtra("LoginMode", loginType);
                    intent.putExtra("source_from", pageSourceFrom);

                    IntentExtra intentExtra = (IntentExtra) getIntent().getSerializableExtra("intentExtra");
                    if (intentExtra != null) {
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    LogUtil.info(TAG, "一键登录失败：跳转登录页，LoginMode：" + loginMode);
                    oneClickLoginPageName = "一键登录页";
                }

                // The error message is reported as the click result for the page that was shown.
                StatisticManager.Companion.getInstance().trackLoginClick(oneClickLoginPageName, "一键登录", errorMessage);
                startActivity(intent);
            }

            @Override
            public void onJumpToLoginPage(int loginType) {
                // The report uses the choice captured at start, while the branch below uses the
                // SharedViewModel flag.
                StatisticManager.Companion.getInstance().trackLoginClick(isCtAdLogin && !isHideChannel ? "运营一键登录页" : "一键登录页", "其他号码登录", "");
                if (SharedViewModel.Companion.isAdLogin() && !isHideChannel) {
                    //运营一键登录页
                    Intent intent = new Intent(VisitorActivity.this, AdLoginActivity.class);
                    intent.putExtra("LoginMode", loginType);
                    intent.putExtra("source_from", pageSourceFrom);
                    IntentExtra intentExtra = (IntentExtra) getIntent().getSerializableExtra("intentExtra");
                    if (intentExtra != null) {
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    startActivity(intent);
                    LogUtil.info(TAG, "一键登录页点击其他方式登录：跳转运营登录页");
                } else {
                    Intent intent = new Intent(VisitorActivity.this, LoginActivity2.class);
                    intent.putExtra("LoginMode", loginType);
                    intent.putExtra("source_from", pageSourceFrom);

                    IntentExtra intentExtra = (IntentExtra) getIntent().getSerializableExtra("intentExtra");
                    if (intentExtra != null) {
                        intent.putExtra("intentExtra", intentExtra);
                    }
                    startActivity(intent);
                    LogUtil.info(TAG, "一键登录页点击其他方式登录：跳转登录页，LoginMode：" + loginMode);
                }
            }

            @Override
            public void onJumpToOtherAutoLoginPage() {
                // Restarts the one-click flow with mode 1, which always takes the non-ad branch in
                // oneClickLogin.
                oneClickLogin(1, "登录");
            }
        });
    }

    private void processLogin(int loginType, String pageSourceFrom) {
        //如果没有 登录过 直接走运营登录页  游客模式没有key  如果非运营打包  直接走普通登录页
        if (SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == -1 && !isHideChannel) {
            SharedViewModel.Companion.setAdLogin(true);
            Intent intent = new Intent(VisitorActivity.this, AdLoginActivity.class);
            intent.putExtra("source_from", pageSourceFrom);
            startActivity(intent);
            LogUtil.info(TAG, "跳转运营登录页");
        } else {
            SharedViewModel.Companion.setAdLogin(false);
            Intent intent = new Intent(VisitorActivity.this, LoginActivity2.class);
            intent.putExtra("LoginMode", loginType);
            intent.putExtra("source_from", pageSourceFrom);
            startActivity(intent);
            LogUtil.info(TAG, "跳转登录页，LoginMode：" + loginType);
        }
    }

    /**
     * 防抖变量
     */
    FlowableEmitter<Integer> throttleEmitter;

    @Override
    public void showLoading() {
        // The view contract's loading, message, launch and finish calls are all delegated to
        // BaseViewHelper with this activity.
        BaseViewHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        BaseViewHelper.hideLoading(this);
    }

    @Override
    public void showMessage(@NonNull String message) {
        BaseViewHelper.showMessage(this, message);
    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        BaseViewHelper.launchActivity(this, intent);
    }

    @Override
    public void killMyself() {
        BaseViewHelper.killMyself(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Listeners on "visible_change" receive true when this screen pauses and false when it
        // resumes.
        LiveEventBus.get("visible_change").post(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so the reported pull-up time is measured from the latest resume,
        // not the first launch.
        startTime = System.currentTimeMillis();
        try {
            // Closes any auth page still open when the user comes back. Exceptions are printed and
            // swallowed so the rest of onResume still runs.
            JVerificationInterface.dismissLoginAuthActivity();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        LiveEventBus.get("visible_change").post(false);
    }

    // 拉起登录页配置回调
    @Override
    public void onPullupLoginConfig(@NotNull PullupLogin pullupLogin) {
        // A false flag leaves everything unchanged. Otherwise the allowed count is stored and
        // compared with the local counter.
        if (pullupLogin.getFlag()) {
            SharedPreferencesUtil.getInstance().putInt("auto_pullup_count", pullupLogin.getCount());
            int hasPullUpCount = SharedPreferencesUtil.getInstance().getInt("has_pullup_count", 0);
            // Pulls up only while the counter is below the allowed count and the user never logged
            // in. With a count of 2, the first two configs pull up (the counter goes 0→1→2) and
            // later ones do nothing.
            if(hasPullUpCount < pullupLogin.getCount() && SharedPreferencesUtil.getInstance().getInt("sp_lasted_login_type", -1) == -1){
                SharedPreferencesUtil.getInstance().putInt("has_pullup_count", ++hasPullUpCount);
                long launch_time = System.currentTimeMillis() - startTime;
                // Reported as text such as "350ms".
                String ms = String.format("%dms", launch_time);
                StatisticManager.Companion.getInstance().trackPullupLogin(ms);
                // Mode 0 with type -1 makes oneClickLogin choose the ad flow unless the channel is
                // hidden. Without a pre-login, processLogin sends the user to the ad page on the
                // same condition.
                if(isShouldOneClickLogin()){
                    oneClickLogin(0, "新用户自动拉起");
                } else {
                    processLogin(0, "新用户自动拉起");
                }
            }
        }
    }
}
