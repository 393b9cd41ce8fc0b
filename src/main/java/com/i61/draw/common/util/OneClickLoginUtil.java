/*
 * Drives one-tap phone-number login. startOneClickLoginAuthPage resets shared state and requests a
 * header image, and setOneKeyLoginUiAndAuth then builds either the ad-style page or the standard
 * page and calls JVerificationInterface.loginAuth. A token returned with code 6000 passes a
 * five-second throttle into checkNewAccount. That may show a registration confirmation dialog
 * before realGetUserInfoByToken trades the token for a session and saveUserInfo stores it. Every
 * step reads and writes the same static fields, so a second flow started mid-request shares and
 * resets them, and the caller learns each outcome through OneClickLoginCallback.
 */
package com.i61.draw.common.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.application.callback.SharedViewModel;
import com.i61.draw.common.application.tinker.MyApplicationLike;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.entity.CheckNewAccountResponse;
import com.i61.draw.common.entity.OneClickLoginResponse;
import com.i61.draw.common.entity.login.WelcomeImageResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.LoginService;
import com.i61.draw.common.network.service.OneClickLoginService;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.live.R;
import com.i61.draw.login.dialog.NewAccountLoginCommitDialog;
import com.i61.draw.login.dialog.OneClickLoginDialog;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Holds no instance state: every field below is static, reset by startOneClickLoginAuthPage and
 * then changed by the SDK, network and dialog callbacks it sets off.
 */
public class OneClickLoginUtil {
    public static String TAG = "OneClickLoginUtil";
    /**
     * Set on the first login-button event and cleared when the login request completes or when
     * privacy is unticked at auth time; while it is true, further button events are ignored and
     * the switch-number and existing-account links do nothing.
     */
    private static boolean isClickOneClickBtn = false;//是否点击一键登录按钮
    /**
     * Counts how often realGetUserInfoByToken has re-sent after a token-expired failure; it is
     * reset to zero on start, on success and on a final failure.
     */
    private static int tokenExpiredCount = 0;//Token 过期重试次数
    /**
     * Non-null while a throttle stream exists; getUserInfoByTokenThrottle creates the stream on
     * the first token and pushes later tokens into it until it is disposed and nulled.
     */
    private static Disposable mThrottleDisposable;//节流操作
    /**
     * Captured inside the Flowable's subscribe block and used to emit later tokens into the
     * running stream instead of building a new one.
     */
    private static FlowableEmitter<String> mThrottleEmitter;
    private static final int maxTokenExpiredCount = 3;//Token 过期最大重试次数
    /**
     * Overwritten with every token loginAuth returns, even one the throttle drops, so an expiry
     * retry sends the newest token rather than the one that failed.
     */
    private static String latestLoginToken;//最后一次请求一键登录接口的token
    private static int clickOneClickBtnCount = 0;//点击一键登录的次数
    /**
     * Matched against the failure code in realGetUserInfoByToken to decide whether a retry with
     * latestLoginToken is allowed.
     */
    private static int TokenExpiredCode = 9003;//token过期错误码
    /**
     * Set to true on every start; when it is false at auth success, the standard flow discards the
     * token and shows privacyUncheckTips instead.
     */
    private static boolean isCheckedPrivacy;//是否勾选的隐私协议
    /**
     * Loading dialog shared by the button handler, the auth result, the new-account check and the
     * login request; each creates one only when this field is null, and most paths null it again
     * after dismissing.
     */
    private static OneClickLoginDialog oneClickLoginDialog;
    /**
     * Static copy of the start argument, read by the auth-page event listener to pick which
     * load-duration event to record.
     */
    private static boolean isAdLogin = false;
    /**
     * Base bottom offsets for the ad page: Max on tall screens, Min otherwise; the number field,
     * switch link, login button and existing-account link are all placed relative to this base.
     */
    private static int bottomMarginMin = 177;
    private static int bottomMarginMax = 191;

    /**
     * Outcome hooks for the caller; every call site below checks the callback instance for null
     * first.
     */
    public interface OneClickLoginCallback {
        /**
         * Called with the caller's loginModel when the user switches number, or when auth returns
         * any code other than 6000 or 6002.
         */
        public void onJumpToLoginPage(int loginModel);
        public void onOneClickLoginSuccess(boolean isFirstLogin,boolean isFirstRegister);
        /**
         * Receives -1 and a cancel message when registration is declined, or the server code and
         * message when the login request fails for good.
         */
        public void onOneClickLoginFail(int loginModel, int code, String msg);
        void onJumpToOtherAutoLoginPage();
        /**
         * Invoked from auth-page event cmd 1 and again after every loginAuth result, so it can run
         * more than once in one flow.
         */
        void onAuthResultCallback();
    }

    /**
     * Entry point. The auth page opens only after the welcome-image request finishes, because
     * getWelcomeImage calls setOneKeyLoginUiAndAuth from both its success and its failure path.
     */
    public static void startOneClickLoginAuthPage(Context context, int loginModel, boolean isAdLogin, OneClickLoginCallback oneClickLoginCallback) {
        AppInfoPropertyStore.Companion.putLaunchProperty("loginViewExposureTime");
        // Closes any auth page left open by an earlier call before the static state is reset for
        // this one.
        JVerificationInterface.dismissLoginAuthActivity();
        // Clears per-flow state so leftovers from an earlier attempt neither block the button nor
        // use up the expiry retries.
        isClickOneClickBtn = false;
        tokenExpiredCount = 0;
        clickOneClickBtnCount = 0;
        isCheckedPrivacy = true;
        // Created here and passed through to the auth result handler, which makes it visible when
        // privacy is unticked.
        ImageView privacyUncheckTips = new ImageView(context);
        OneClickLoginUtil.isAdLogin = isAdLogin;

        LoginSettings settings = new LoginSettings();
        // With auto-finish off the auth page stays open after a token is issued; the code closes
        // it itself with dismissLoginAuthActivity on success, on final failure and when
        // registration is declined.
        settings.setAutoFinish(false);
        settings.setTimeout(10000);

        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Only the first button event shows the loading dialog; repeats are ignored until
                // isClickOneClickBtn is cleared.
                if (cmd == 8) {//点击一键登录按钮
                    if (!isClickOneClickBtn) {
                        LogUtil.i(TAG, "cmd--" + cmd + "---msg--" + msg);
                        SharedViewModel.Companion.setSelectAge(6);
                        isClickOneClickBtn = true;
                        if (oneClickLoginDialog == null) {
                            oneClickLoginDialog = new OneClickLoginDialog(ActivityManager.getCurrentActivity());
                            oneClickLoginDialog.show();
                        }
                    }
                }
                //授权页拉取成功后的回调
                if (cmd == 2) {
                    // Reads the static copy rather than the parameter; both hold the same value
                    // for the current flow.
                    if (OneClickLoginUtil.isAdLogin) {
                        // Load duration is the current time minus a start time kept in shared
                        // preferences under a key that depends on the flow; e.g. a stored 1000 and
                        // a current 1800 record 800.
                        long job_app_start = System.currentTimeMillis() - SharedPreferencesUtil.getInstance().getLong("SP_OPERATION_LOGIN_TIME");
                        StatisticManager.Companion.getInstance().trackPageLoadDuration("运营一键登录页", "客户端入口", job_app_start);
                    } else {
                        long job_app_start = System.currentTimeMillis() - SharedPreferencesUtil.getInstance().getLong("SP_NORMAL_LOGIN_TIME");
                        StatisticManager.Companion.getInstance().trackPageLoadDuration("一键登录页", "客户端入口", job_app_start);
                    }

                }
                if (cmd == 1) {
                    if (oneClickLoginCallback != null) {
                        oneClickLoginCallback.onAuthResultCallback();
                    }
                }
            }
        });

        //获取个性化页面首页图片
        getWelcomeImage(isAdLogin, context, settings, loginModel, oneClickLoginCallback, privacyUncheckTips);
        // Recorded as soon as the image request is sent, before the auth page itself appears.
        StatisticManager.Companion.getInstance().trackEvent("OneClick_login");
    }

    /**
     * 手机端一键登录自定义页面
     */
    private static JVerifyUIConfig getAdLoginPortraitConfig(Context context, String logoUrl, int loginModel,
                                                            OneClickLoginCallback oneClickLoginCallback) {
        // Builds the full-screen ad page: a header image, a back button, the phone number, a
        // switch-number link, the login button, an existing-account link and the agreement links,
        // most of them stacked upward from the bottom edge by offsets taken from bottomMarginMin
        // or bottomMarginMax.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        // Integer division: 2340/1080 = 2 marks a tall screen, while 1920/1080 = 1 does not, so
        // any ratio below 2, such as 1.99, counts as short.
        boolean isDominate = (UiUtils.getDisplayHeight() / UiUtils.getDisplayWidth()) >= 2;
        int displayHeight = UiUtils.getDisplayHeight();
        int displayWidth = UiUtils.getDisplayWidth();
        configBuilder.setNavHidden(true);
        // Error drawable for the Glide request; it is the same resource set on the view just below
        // for this screen shape.
        int defaultImg = isDominate ? R.mipmap.bg_ad_login : R.mipmap.bg_adlogin_head;
        ImageView logoIv = new ImageView(context);
        logoIv.setId(R.id.iv_bg_one_ad_login_head);
        if (isDominate) {
            logoIv.setImageResource(R.mipmap.bg_ad_login);
        } else {
            logoIv.setImageResource(R.mipmap.bg_adlogin_head);
        }
        logoIv.setAdjustViewBounds(true);
        logoIv.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams logoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The negative margin is raw pixels and pulls the header 40 px above the top edge.
        logoLp.topMargin = -40;
        logoIv.setLayoutParams(logoLp);


        // Added to the page at once with the default image; a successful remote load replaces that
        // drawable later.
        configBuilder.addCustomView(logoIv, false, null);

        // The result goes to a custom target that handles only onResourceReady, so the view keeps
        // the resource set above until a load succeeds.
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.bg_blanktest1)
                .error(defaultImg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Posting through the view moves the drawable update onto the UI thread's
                        // message queue.
                        logoIv.post(new Runnable() {
                            @Override
                            public void run() {
                                logoIv.setImageDrawable(resource);
                            }
                        });
                    }
                });
        //回退按钮
        ImageView popButtonView = new ImageView(context);
        popButtonView.setImageResource(R.mipmap.tab_icon_back_black);
        // A 26 dp square with 4 dp padding; tall screens move it from 13 dp to 26 dp below the
        // top.
        RelativeLayout.LayoutParams popButtonLP = new RelativeLayout.LayoutParams(UiUtils.dp2px(26f), UiUtils.dp2px(26f));
        popButtonLP.setMargins(UiUtils.dp2px(8f), UiUtils.dp2px(13f), 0, 0);
        if (isDominate) {
            popButtonLP.setMargins(UiUtils.dp2px(8f), UiUtils.dp2px(26f), 0, 0);
        }
        popButtonView.setPadding(UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f));
        popButtonView.setLayoutParams(popButtonLP);
        // Closes the auth page directly and records the click; it does not go through
        // OneClickLoginCallback.
        configBuilder.addCustomView(popButtonView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
                StatisticManager.Companion.getInstance().trackEvent("return_sumbit", "state", true);
            }
        });
        configBuilder.setLogoHidden(true);
        configBuilder.setSloganHidden(true);
        configBuilder.setNumberColor(Color.parseColor("#333333"));
        configBuilder.setNumberSize(28);
        configBuilder.setNumberTextBold(true);
        configBuilder.setNumFieldOffsetX(32);
        // The number field sits 191 above the bottom on tall screens and 177 on short ones; the
        // custom views below take their offsets from the same base.
        if (isDominate) {
            configBuilder.setNumberFieldOffsetBottomY(bottomMarginMax);
        } else {
            configBuilder.setNumberFieldOffsetBottomY(bottomMarginMin);
        }


        TextView otherText = new TextView(context);
        otherText.setHeight(UiUtils.dp2px(35f));
        otherText.setId(R.id.tv_other_number);
        otherText.setText("切换号码");
        otherText.setTextColor(Color.parseColor("#E41E3C"));
        otherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        otherText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        otherParams.rightMargin = UiUtils.dp2px(32f);
        // The number offset minus 5, converted from dp: 186 dp on tall screens and 172 dp on short
        // ones.
        otherParams.bottomMargin = UiUtils.dp2px(Float.valueOf((isDominate ? bottomMarginMax : bottomMarginMin) - 5));

        otherText.setLayoutParams(otherParams);
        configBuilder.addCustomView(otherText, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                // Ignored while a login request is running so the user cannot leave mid-request;
                // the click is still tracked either way.
                if (oneClickLoginCallback != null && !isClickOneClickBtn) {
                    oneClickLoginCallback.onJumpToLoginPage(loginModel);
                }
                StatisticManager.Companion.getInstance().trackEvent("login_phone_change", "state", true);
            }
        });


        configBuilder.setLogBtnText("一键登录，免费领取");
        configBuilder.setLogBtnTextSize(16);
        configBuilder.setLogBtnHeight(40);
        configBuilder.setLogBtnImgPath("bg_ffe41e3c_c_24");
        configBuilder.setLogBtnTextBold(true);
        configBuilder.setLogBtnOffsetY(-1);
        // Base minus 40, the button height set above, minus 35, the switch-number text height: 191
        // - 75 = 116 on tall screens and 177 - 75 = 102 on short ones.
        int marginBottomOffset = 0;
        marginBottomOffset += isDominate ? bottomMarginMax : bottomMarginMin;
        marginBottomOffset -= 40;
        marginBottomOffset -= 35;
        configBuilder.setLogBtnBottomOffsetY(marginBottomOffset);


        LinearLayout loginLayout = new LinearLayout(context);
        loginLayout.setGravity(Gravity.CENTER);
        loginLayout.setOrientation(LinearLayout.HORIZONTAL);

        TextView tvIs = new TextView(context);
        tvIs.setText("已有账号，去");
        tvIs.setTextColor(Color.parseColor("#999999"));
        tvIs.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loginLayout.addView(tvIs);

        TextView tvLogin = new TextView(context);
        tvLogin.setText("登录");
        tvLogin.setTextColor(Color.parseColor("#E41E3C"));
        tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        loginLayout.addView(tvLogin);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Base less 75 for the button and text, then 10 and 20 more: 191 - 75 - 30 = 86 dp on tall
        // screens and 177 - 75 - 30 = 72 dp on short ones, putting the link below the button.
        int marginOffset = 0;
        marginOffset += (isDominate ? bottomMarginMax : bottomMarginMin);
        marginOffset -= 40 + 35;
        marginOffset = marginOffset - 10 - 20;
        params3.bottomMargin = UiUtils.dp2px(marginOffset);
        loginLayout.setLayoutParams(params3);

        configBuilder.addCustomView(loginLayout, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                if (oneClickLoginCallback != null && !isClickOneClickBtn) {
                    oneClickLoginCallback.onJumpToOtherAutoLoginPage();

                    StatisticManager.Companion.getInstance().trackLoginClick("一键登录页",
                            "已有账号，去登录",
                            "");
                }
            }
        });

        configBuilder.setUncheckedImgPath("privacy_uncheck_icon");
        configBuilder.setCheckedImgPath("privacy_check_icon");
        configBuilder.setPrivacyCheckboxSize(14);

        // The checkbox starts ticked only when this stored flag is true; it defaults to false.
        boolean checkLastLoginState = SharedPreferencesUtil.getInstance().
                getBoolean("sp_has_logined_by_quick", false);

        configBuilder.setPrivacyState(checkLastLoginState);
        configBuilder.setPrivacyOffsetY(50);
        configBuilder.setPrivacyTextSize(12);
        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyWithBookTitleMark(true);
        configBuilder.setPrivacyTextWidth((int) UiUtils.px2dp(UiUtils.getScreenWidth()) - 60);

        configBuilder.setPrivacyNavColor(Color.parseColor("#ffffff"));
        configBuilder.setPrivacyNavTitleTextColor(Color.parseColor("#E41E3C"));

        configBuilder.setAppPrivacyOne("《隐私政策》",
                "https://static2.app.example/live-h5/#/privacyAgreement?isStaticPage=1");
        configBuilder.setAppPrivacyColor(Color.parseColor("#9C9C9C"), Color.parseColor("#E41E3C"));

        // Only the privacy policy is a built-in SDK link; the user agreement and the children's
        // policy are custom text views 30 dp above the bottom that open through
        // launchNormalH5Page.
        configBuilder.setPrivacyText("同意", "");
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        TextView userAgreement = new TextView(context);
        userAgreement.setTextColor(Color.parseColor("#E41E3C"));
        userAgreement.setTextSize(12);
        userAgreement.setText("《用户协议》");
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://static2.app.example/live-h5/#/userAgreement?isStaticPage=1";
                CommonWebInterfaceKt.launchNormalH5Page(context, url, "《用户协议》");
            }
        });
        linearLayout.addView(userAgreement);
        TextView childrenPrivacyPolicy = new TextView(context);
        childrenPrivacyPolicy.setTextColor(Color.parseColor("#E41E3C"));
        childrenPrivacyPolicy.setTextSize(12);
        childrenPrivacyPolicy.setText("《儿童隐私政策》");
        childrenPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://static2.app.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1";
                CommonWebInterfaceKt.launchNormalH5Page(context, url, "《儿童隐私政策》");
            }
        });
        linearLayout.addView(childrenPrivacyPolicy);


        RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        agreementParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        agreementParams.bottomMargin = UiUtils.dp2px(30f);
        linearLayout.setLayoutParams(agreementParams);

        configBuilder.addCustomView(linearLayout, false, null);

        //未勾选协议时的提示
        configBuilder.enableHintToast(true, Toast.makeText(context, "请勾选下方用户协议", Toast.LENGTH_SHORT));

        //隐私协议页返回按钮
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_nav_btn_back);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dp2px(26f), UiUtils.dp2px(26f));
        params.setMargins(UiUtils.dp2px(8f), UiUtils.dp2px(13f), 0, 0);
        imageView.setPadding(UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f));
        imageView.setLayoutParams(params);
        configBuilder.setPrivacyNavReturnBtn(imageView);

        JVerifyUIConfig uiConfig = configBuilder.build();
        return uiConfig;
    }

    /**
     * Asks the server whether the token's number belongs to a new account. Every outcome ends in
     * realGetUserInfoByToken: a failed check logs in with an empty phone, and a successful one
     * goes through the branch below.
     */
    private static void checkNewAccount(Context context, String loginToken, int loginModel, boolean isAdLogin,
                                        OneClickLoginCallback oneClickLoginCallback) {
        JsonObject jsonObject = new JsonObject();
        // Phone, area code and code are sent empty, so the server receives only the platform,
        // device id and token.
        jsonObject.addProperty("appPlatform", 1);
        jsonObject.addProperty("deviceId", DeviceIdUtil.getDeviceId());
        jsonObject.addProperty("loginToken", loginToken);
        jsonObject.addProperty("phone", "");
        jsonObject.addProperty("telAreaCode", "");
        jsonObject.addProperty("code", "");
        String jsonObjectToStr = new Gson().toJson(jsonObject);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectToStr);
        NetWorkManager.getHttpInstance().create(LoginService.class).
                checkNewAccount(body)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CheckNewAccountResponse>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // A failed check does not stop login: it goes on with an empty phone
                        // number, so the preference keys built from phoneNum later use the bare
                        // prefix.
                        realGetUserInfoByToken(loginToken, loginModel, "", oneClickLoginCallback);
                        LogUtil.error(TAG, "checkNewAccount fail,code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(CheckNewAccountResponse response) {
                        // The loading dialog is removed before any confirmation dialog appears;
                        // realGetUserInfoByToken shows a new one if login goes ahead.
                        if (oneClickLoginDialog != null) {
                            oneClickLoginDialog.dismiss();
                            oneClickLoginDialog = null;
                        }

                        // The confirmation dialog appears only for new accounts outside the ad
                        // flow; every other success logs in directly. The else branch passes an
                        // empty phone number when the response or its data is null.
                        if (response != null && response.getData() != null && response.getData().getNewAccount() && !isAdLogin) {
                            NewAccountLoginCommitDialog commitDialog = new NewAccountLoginCommitDialog(ActivityManager.getCurrentActivity(), response.getData().getPhone(), response.getData().getPurchasedImgUrl());
                            commitDialog.setOnNewAccountCallback(new NewAccountLoginCommitDialog.OnNewAccountCallback() {
                                @Override
                                public void onLogin() {
                                    // Declining ends the flow: the throttle stream is disposed so
                                    // a later token builds a fresh one, the caller receives code
                                    // -1, and the auth page closes.
                                    ToastUtils.show("你已取消当前操作");
                                    disposeThrottle();
                                    if (oneClickLoginCallback != null) {
                                        oneClickLoginCallback.onOneClickLoginFail(loginModel, -1, "取消注册");
                                    }
                                    JVerificationInterface.dismissLoginAuthActivity();
                                }

                                @Override
                                public void onRegister() {
                                    // Stores the dialog's free-offer choice in the shared view
                                    // model, then logs in with the phone number from the response.
                                    SharedViewModel.Companion.setAdLogin(commitDialog.isSelectGetFree());
                                    realGetUserInfoByToken(loginToken, loginModel, response.getData().getPhone(), oneClickLoginCallback);
                                }
                            });
                            commitDialog.show();
                        } else {
                            realGetUserInfoByToken(loginToken, loginModel, response != null && response.getData() != null ? response.getData().getPhone() : "", oneClickLoginCallback);
                        }
                    }
                });
    }

    /**
     * Requests header image URLs with logType 1 for the ad flow and 5 otherwise. Both outcomes
     * continue to setOneKeyLoginUiAndAuth, so a failed request only means an empty image URL.
     */
    private static void getWelcomeImage(boolean isAdLogin, Context context,
                                        LoginSettings settings, int loginModel,
                                        OneClickLoginCallback oneClickLoginCallback,
                                        ImageView privacyUncheckTips) {
        int logType = isAdLogin ? 1 : 5;
        NetWorkManager.getHttpInstance().create(LoginService.class).
                getWelcomeImage(MyApplicationLike.CHANNELNAME, logType)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<WelcomeImageResponse>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        setOneKeyLoginUiAndAuth(isAdLogin, context, "", settings, loginModel, oneClickLoginCallback, privacyUncheckTips);
                        LogUtil.error(TAG, "getWelcomeImage fail,code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(WelcomeImageResponse response) {
                        String imgUrl = "";
                        // With at least two URLs in the ad flow, index 0 goes to tall screens and
                        // index 1 to short ones; otherwise the first URL is used.
                        if (response != null && response.getData().size() > 0) {
                            if (isAdLogin && response.getData().size() >= 2) {
                                boolean isDominate = (UiUtils.getDisplayHeight() / UiUtils.getDisplayWidth()) >= 2;
                                if (isDominate) {
                                    imgUrl = response.getData().get(0);
                                } else {
                                    imgUrl = response.getData().get(1);
                                }
                            } else {
                                imgUrl = response.getData().get(0);
                            }
                        }
                        setOneKeyLoginUiAndAuth(isAdLogin, context, imgUrl, settings, loginModel, oneClickLoginCallback, privacyUncheckTips);
                    }
                });
    }

    /**
     * 给页面设置UI
     *
     * @param context
     * @param logoUrl
     * @param settings
     * @param loginModel
     * @param oneClickLoginCallback
     * @param privacyUncheckTips
     */
    private static void setOneKeyLoginUiAndAuth(boolean isAdLogin, Context context, String logoUrl, LoginSettings settings, int loginModel,
                                                OneClickLoginCallback oneClickLoginCallback, ImageView privacyUncheckTips) {
        // The UI config is set before loginAuth so the page the SDK opens uses it.
        if (isAdLogin) {
            JVerificationInterface.setCustomUIWithConfig(getAdLoginPortraitConfig(context, logoUrl, loginModel, oneClickLoginCallback));
        } else {
            JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig(context, logoUrl, privacyUncheckTips, loginModel, oneClickLoginCallback));
        }

        // 6000 hands the token to the throttle, 6002 does nothing, and any other code closes the
        // loading dialog and sends the caller to the other login page.
        JVerificationInterface.loginAuth(context, settings, new VerifyListener() {
            @Override
            public void onResult(int code, String token, String operator) {
                if (code == 6000) {//获取成功
                    if (!isAdLogin) {
                        // Outside the ad flow the token is used only while isCheckedPrivacy is
                        // true; otherwise the button is re-enabled and the tip shown.
                        if (isCheckedPrivacy) {
                            // Stored before the throttle, so an expiry retry can use this newer
                            // token even when throttleFirst drops it.
                            latestLoginToken = token;
                            getUserInfoByTokenThrottle(context, token, loginModel, isAdLogin, oneClickLoginCallback);
                            StatisticManager.Companion.getInstance().trackEvent("OneClick_login_sumbit", "state", true);
                        } else {
                            // No request follows this token, so the loading dialog is removed
                            // here.
                            if (oneClickLoginDialog != null) {
                                oneClickLoginDialog.dismiss();
                                oneClickLoginDialog = null;
                            }
                            privacyUncheckTips.setVisibility(View.VISIBLE);
                            isClickOneClickBtn = false;
                        }

                    } else {
                        latestLoginToken = token;
                        getUserInfoByTokenThrottle(context, token, loginModel, isAdLogin, oneClickLoginCallback);
                        StatisticManager.Companion.getInstance().trackEvent("OneClick_login_sumbit", "state", true);
                    }
                } else if (code == 6002) {//取消登录
                } else {
                    // Any other code means no usable token, so the dialog goes and the caller is
                    // sent to the other login page with the same loginModel.
                    if (oneClickLoginDialog != null) {
                        oneClickLoginDialog.dismiss();
                        oneClickLoginDialog = null;
                    }
                    if (oneClickLoginCallback != null) {
                        oneClickLoginCallback.onJumpToLoginPage(loginModel);
                    }
                    StatisticManager.Companion.getInstance().trackEvent("OneClick_login_sumbit", "state", false);
                }
                // Runs after every result, including the 6002 cancel.
                if (oneClickLoginCallback != null) {
                    oneClickLoginCallback.onAuthResultCallback();
                }
            }
        });
    }

    /**
     * 节流阀
     *
     * @param token
     * @param loginModel
     */
    private static void getUserInfoByTokenThrottle(Context context, String token, int loginModel, boolean isAdLogin,
                                                   OneClickLoginCallback oneClickLoginCallback) {
        // throttleFirst passes the first token and drops any other that arrives within the next 5
        // s; e.g. tokens at 0 s, 2 s and 6 s lead to checks for the 0 s and 6 s ones only,
        // provided the stream is still alive.
        if (mThrottleDisposable == null) {
            // The subscribe block runs on the io scheduler, so the first token and
            // mThrottleEmitter are set there, while checkNewAccount runs on the main thread.
            mThrottleDisposable = Flowable.create(new FlowableOnSubscribe<String>() {
                @Override
                public void subscribe(FlowableEmitter<String> e) throws Exception {
                    mThrottleEmitter = e;
                    e.onNext(token);
                }
            }, BackpressureStrategy.DROP).throttleFirst(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String loginToken) throws Exception {
                            // Uses the context, model, flow type and callback captured on the
                            // first call; later calls that only emit a token reuse those captures.
                            checkNewAccount(context, loginToken, loginModel, isAdLogin, oneClickLoginCallback);
                        }
                    });
        } else {
            // This relies on mThrottleEmitter having been set by the subscribe block above; the
            // stream is disposed in realGetUserInfoByToken's onComplete, on a reported login
            // failure, or when registration is declined, so the next call builds a new one.
            mThrottleEmitter.onNext(token);
        }
    }

    /**
     * Does nothing when no stream exists; nulling the field makes the next
     * getUserInfoByTokenThrottle build a fresh stream.
     */
    private static void disposeThrottle() {
        if (mThrottleDisposable != null) {
            mThrottleDisposable.dispose();
            mThrottleDisposable = null;
        }
    }

    /**
     * 根据token获取用户信息
     *
     * @param token
     * @param loginModel
     */
    private static void realGetUserInfoByToken(String token, int loginModel, String phoneNum, OneClickLoginCallback oneClickLoginCallback) {
        // Shows the loading dialog again if an earlier step dismissed and nulled it.
        if (oneClickLoginDialog == null) {
            oneClickLoginDialog = new OneClickLoginDialog(ActivityManager.getCurrentActivity());
            oneClickLoginDialog.show();
        }
        // Sends huaweiToken with type "2" when it is non-empty, otherwise deviceToken with type
        // "1".
        NetWorkManager.getHttpInstance().create(OneClickLoginService.class).
                oneClickLogin(1, DeviceIdUtil.getDeviceId(), token,
                        MyApplicationLike.huaweiToken.equals("") ? MyApplicationLike.deviceToken :
                                MyApplicationLike.huaweiToken, MyApplicationLike.huaweiToken.equals("") ? "1" : "2")
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<OneClickLoginResponse>() {

                    @Override
                    public void onComplete() {
                        // Re-enables the button, ends the throttle stream and hides the loading
                        // dialog once the request finishes.
                        isClickOneClickBtn = false;
                        if (mThrottleDisposable != null) {
                            mThrottleDisposable.dispose();
                            mThrottleDisposable = null;
                        }
                        if (oneClickLoginDialog != null) {
                            oneClickLoginDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        try {
                            // Retries only for the expiry code, when the failed token is not
                            // latestLoginToken, and while fewer than 3 retries were made. E.g.
                            // token A expires with latest B: it retries with B; if B also expires
                            // it equals latestLoginToken and the flow ends unless a newer token
                            // arrived.
                            if (code == TokenExpiredCode && token != latestLoginToken && tokenExpiredCount < maxTokenExpiredCount) {
                                tokenExpiredCount++;
                                realGetUserInfoByToken(latestLoginToken, loginModel, phoneNum, oneClickLoginCallback);
                            } else {
                                // Final failure: the count resets, the throttle is disposed so the
                                // next attempt builds a new stream, the caller is told, and the
                                // auth page closes.
                                tokenExpiredCount = 0;
                                disposeThrottle();
                                ToastUtils.show("一键登录失败，请尝试其他登录方式");
                                if (oneClickLoginCallback != null) {
                                    oneClickLoginCallback.onOneClickLoginFail(loginModel, code, msg);
                                }
                                JVerificationInterface.dismissLoginAuthActivity();
                                // Unless the value stored for this phone's key is 4, the key is
                                // set to -1 here; onSuccess sets it to 2 under the same rule when
                                // a weak-password notice is flagged.
                                if (SharedPreferencesUtil.getInstance().getInt(
                                        "close_guide_follow_bottom_float_view_change_password" + phoneNum) != 4) {
                                    SharedPreferencesUtil.getInstance()
                                            .putInt("close_guide_follow_bottom_float_view_change_password" + phoneNum, -1);
                                }
                            }
                            LogUtil.error(TAG, "realGetUserInfoByToken fail,code:" + code + ",msg:" + msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(OneClickLoginResponse response) {
                        if (response.getData().isWeaklyPasswordNotify()
                                && SharedPreferencesUtil.getInstance().getInt(
                                "close_guide_follow_bottom_float_view_change_password" + phoneNum) != 4) {
                            SharedPreferencesUtil.getInstance()
                                    .putInt("close_guide_follow_bottom_float_view_change_password" + phoneNum, 2);
                        }
                        tokenExpiredCount = 0;
                        // saveUserInfo runs only when a callback exists; with a null callback the
                        // session is not stored, though the auth page still closes.
                        if (oneClickLoginCallback != null) {
                            saveUserInfo(response.getData());
                            oneClickLoginCallback.onOneClickLoginSuccess(response.getData().isFirstLogin(), response.getData().isFirstRegister());
                        }
                        JVerificationInterface.dismissLoginAuthActivity();
                    }
                });
    }

    /**
     * 本地数据库保存用户信息
     *
     * @param data
     */
    private static void saveUserInfo(OneClickLoginResponse.OneClickLoginData data) {
        // Copies the login data into UserInfoData and saves it through UserInfoManager, then
        // records the account in the history table: a matching row gets fresh profile fields, a
        // missing one is inserted with an empty password.
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.setUid(data.getUserId());
        userInfoData.setAccessToken(data.getAccessToken());
        userInfoData.setAccessTokenExpire(data.getAccessTokenExpire());
        userInfoData.setRefreshToken(data.getRefreshToken());
        userInfoData.setRefreshTokenExpire(data.getRefreshTokenExpire());
        userInfoData.setAccount(data.getAccount());
        userInfoData.setVirtualAccount(data.isVirtualAccount());
        UserInfoResponse.DataBean userInfo = data.getUserInfoVo();
        // Without a user info object only the token, account and virtual-account fields are saved.
        if (userInfo != null) {
            userInfoData.setNickName(userInfo.getNickname());
            userInfoData.setAvatarUrl(userInfo.getHeadurl());
            userInfoData.setBirthMonth(userInfo.getBirthmonth());
            userInfoData.setSex(userInfo.getSex());
            // A user info object without getStudentDetailType leaves the student types unset.
            if (userInfo.getStudentDetailType() != null) {
                userInfoData.setStudentType(userInfo.getStudentDetailType().getFirstLevelType());
                userInfoData.setSubStudentType(userInfo.getStudentDetailType().getSecondLevelType());
            }
            userInfoData.setTelAreaCode(userInfo.getTelAreaCode());
            // Course-hour fields are copied only when that block is present.
            UserInfoResponse.DataBean.StandardCourseHourBean standardCourseHour = userInfo.getStandardCourseHour();
            if (standardCourseHour != null) {
                userInfoData.setBenefitCardUrl(standardCourseHour.getBenefitCardUrl());
                userInfoData.setUserBenefitCardCount(standardCourseHour.getUserBenefitCardCount());
                userInfoData.setGiftCourseNumber(standardCourseHour.getGif());
                userInfoData.setLeftCourseNumber(standardCourseHour.getLeft());
                userInfoData.setPrepareCourseNumber(standardCourseHour.getPrepareOpenCourseHour());
                userInfoData.setPrepareCourseUrl(standardCourseHour.getPreCourseTokenUrl());
                userInfoData.setUsedCourseNumber(standardCourseHour.getOpenCourseHour());
                userInfoData.setUsedCourseUrl(standardCourseHour.getTokenUrl());
            }

        }
        UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);
        // History errors are printed and ignored; the user record above is already saved by then.
        try {
            HistoryAccount historyAccount = HistoryUserInfoDataUtil.findHistoryAccount(userInfoData.getAccount());
            if (historyAccount != null) {
                // Only rows found here get recordTimeStamp; the insert branch does not set it.
                historyAccount.setRecordTimeStamp(System.currentTimeMillis());
                historyAccount.setAreaCode(UserInfoManager.getInstance().getAreaCode());
                historyAccount.setAccount(userInfoData.getAccount());
                historyAccount.setAvatarUrl(userInfoData.getAvatarUrl());
                historyAccount.setNickName(userInfoData.getNickName());
                GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().update(historyAccount);
            } else {
                historyAccount = new HistoryAccount();
                historyAccount.setAreaCode(UserInfoManager.getInstance().getAreaCode());
                historyAccount.setAccount(userInfoData.getAccount());
                historyAccount.setAvatarUrl(userInfoData.getAvatarUrl());
                historyAccount.setNickName(userInfoData.getNickName());
                historyAccount.setPws("");
                GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().insertOrReplace(historyAccount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 手机端一键登录自定义页面
     */
    private static JVerifyUIConfig getDialogPortraitConfig(Context context, String logoUrl, ImageView privacyUncheckTips, int loginModel, OneClickLoginCallback oneClickLoginCallback) {
        // Builds the standard auth page: a top back button, a logo 90 dp down, the number and
        // login button at fixed Y offsets, and an outlined other-number button at 336 dp. Unlike
        // the ad page, nothing depends on screen shape.
        JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
        configBuilder.setNavHidden(true);
        //回退按钮
        ImageView popButtonView = new ImageView(context);
        popButtonView.setImageResource(R.drawable.icon_nav_btn_back);
        RelativeLayout.LayoutParams popButtonLP = new RelativeLayout.LayoutParams(UiUtils.dp2px(26f), UiUtils.dp2px(26f));
        popButtonLP.setMargins(UiUtils.dp2px(8f), UiUtils.dp2px(26f), 0, 0);
        popButtonView.setPadding(UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f));
        popButtonView.setLayoutParams(popButtonLP);
        configBuilder.addCustomView(popButtonView, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                JVerificationInterface.dismissLoginAuthActivity();
                StatisticManager.Companion.getInstance().trackEvent("return_sumbit", "state", true);
            }
        });

        ImageView logoIv = new ImageView(context);
        logoIv.setId(R.id.iv_logo_one_ad_login_head);
        logoIv.setAdjustViewBounds(true);
        RelativeLayout.LayoutParams logoLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        logoLp.setMargins(UiUtils.dp2px(24f), UiUtils.dp2px(90f), 0, 0);
        logoIv.setLayoutParams(logoLp);
        configBuilder.addCustomView(logoIv, false, null);

        // As on the ad page, only a successful load reaches the view through the custom target;
        // the view has no image set before that.
        Glide.with(context).load(logoUrl)
                .placeholder(R.drawable.one_click_login_logo)
                .error(R.drawable.one_click_login_logo)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        logoIv.post(new Runnable() {
                            @Override
                            public void run() {
                                logoIv.setImageDrawable(resource);
                            }
                        });
                    }
                });
        configBuilder.setLogoHidden(true);
        configBuilder.setSloganHidden(true);
        configBuilder.setNumberColor(Color.parseColor("#333333"));
        configBuilder.setNumberSize(24);
        configBuilder.setNumberTextBold(true);
        // Number at 220, privacy at 212 and the button at 270 on the Y axis, while the agreement
        // row sits 192 dp above the bottom.
        configBuilder.setNumFieldOffsetY(220);


        configBuilder.setLogBtnText("本机号码一键登录");
        configBuilder.setLogBtnTextSize(16);
        configBuilder.setLogBtnHeight(48);
        configBuilder.setLogBtnImgPath("bg_e41e3c_c_24");
        configBuilder.setLogBtnTextBold(true);
        configBuilder.setLogBtnOffsetY(270);

        configBuilder.setUncheckedImgPath("privacy_uncheck_icon");
        configBuilder.setCheckedImgPath("privacy_check_icon");
        configBuilder.setPrivacyCheckboxSize(14);

        boolean checkLastLoginState = SharedPreferencesUtil.getInstance().
                getBoolean("sp_has_logined_by_quick", false);

        configBuilder.setPrivacyState(checkLastLoginState);
        configBuilder.setPrivacyOffsetY(212);
        configBuilder.setPrivacyTextSize(12);
        configBuilder.setPrivacyTextCenterGravity(true);
        configBuilder.setPrivacyWithBookTitleMark(true);
        configBuilder.setPrivacyTextWidth((int) UiUtils.px2dp(UiUtils.getScreenWidth()) - 60);

        configBuilder.setPrivacyNavColor(Color.parseColor("#ffffff"));
        configBuilder.setPrivacyNavTitleTextColor(Color.parseColor("#999999"));

        configBuilder.setAppPrivacyOne("《隐私政策》",
                "https://static2.app.example/live-h5/#/privacyAgreement?isStaticPage=1");
        configBuilder.setAppPrivacyColor(Color.parseColor("#9C9C9C"), Color.parseColor("#E41E3C"));

        configBuilder.setPrivacyText("同意", "");

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        TextView userAgreement = new TextView(context);
        userAgreement.setTextColor(Color.parseColor("#E41E3C"));
        userAgreement.setTextSize(12);
        userAgreement.setText("《用户协议》");
        userAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://static2.app.example/live-h5/#/userAgreement?isStaticPage=1";
                CommonWebInterfaceKt.launchNormalH5Page(context, url, "《用户协议》");
            }
        });
        linearLayout.addView(userAgreement);
        TextView childrenPrivacyPolicy = new TextView(context);
        childrenPrivacyPolicy.setTextColor(Color.parseColor("#E41E3C"));
        childrenPrivacyPolicy.setTextSize(12);
        childrenPrivacyPolicy.setText("《儿童隐私政策》");
        childrenPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://static2.app.example/live-h5-multi-page/childrenPrivacyAgreement?isStaticPage=1";
                CommonWebInterfaceKt.launchNormalH5Page(context, url, "《儿童隐私政策》");
            }
        });
        linearLayout.addView(childrenPrivacyPolicy);

        RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        agreementParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        agreementParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        agreementParams.bottomMargin = UiUtils.dp2px(192f);
        linearLayout.setLayoutParams(agreementParams);

        configBuilder.addCustomView(linearLayout, false, null);
        //未勾选协议时的提示
        Toast toast = Toast.makeText(context, "请勾选下方用户协议", Toast.LENGTH_SHORT);
        toast.setText("请勾选下方用户协议");
        configBuilder.enableHintToast(true, toast);

        //隐私协议页返回按钮
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_nav_btn_back);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(UiUtils.dp2px(26f), UiUtils.dp2px(26f));
        params.setMargins(UiUtils.dp2px(8f), UiUtils.dp2px(13f), 0, 0);
        imageView.setPadding(UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f), UiUtils.dp2px(4f));
        imageView.setLayoutParams(params);
        configBuilder.setPrivacyNavReturnBtn(imageView);

        TextView otherText = new TextView(context);
        otherText.setText("其他号码登录");
        otherText.setGravity(Gravity.CENTER);
        otherText.setTextColor(Color.parseColor("#E41E3C"));
        otherText.setTextSize(16f);
        // A 295 by 48 dp outlined button, centred horizontally, 336 dp from the top.
        otherText.setBackgroundResource(R.drawable.bg_e41e3c_r22_stroke);
        otherText.setWidth(UiUtils.dp2px(295f));
        otherText.setHeight(UiUtils.dp2px(48f));
        otherText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        RelativeLayout.LayoutParams otherParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        otherParams.setMargins(0, UiUtils.dp2px(336f), 0, 0);
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        otherText.setLayoutParams(otherParams);
        // Like the ad page's switch link, this is ignored while a login request is running, but
        // the click is always tracked.
        configBuilder.addCustomView(otherText, false, new JVerifyUIClickCallback() {
            @Override
            public void onClicked(Context context, View view) {
                if (oneClickLoginCallback != null && !isClickOneClickBtn) {
                    oneClickLoginCallback.onJumpToLoginPage(loginModel);
                }
                StatisticManager.Companion.getInstance().trackEvent("login_phone_change", "state", true);
            }
        });

        JVerifyUIConfig uiConfig = configBuilder.build();
        return uiConfig;
    }

}
