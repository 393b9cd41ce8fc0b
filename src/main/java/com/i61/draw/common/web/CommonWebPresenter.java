/*
 * Keeps a web page's login session current and lets a web page log the user in. Before a URL that
 * carries a token is loaded, checkTokenExpire refreshes the access token when it is within an hour
 * of expiry, puts the new token into the URL and hands the result to the view through
 * onTokenCheckFinish. loginByToken turns a web login into a stored session, records analytics and
 * then calls getUseInfo, which fills in the profile and writes a history-account row. Token
 * refreshes and profile updates all go through the UserInfoManager singleton, which acts as the
 * shared state.
 */
package com.i61.draw.common.web;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.i61.draw.common.web.utils.CommonSubscribe;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.entity.RefreshTokenResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Keep
public class CommonWebPresenter<M extends CommonWebContract.Model, V extends CommonWebContract.View> extends BasePresenter<M, V> implements CommonWebContract.Presenter {

    /**
     * Log tag used by every LogUtil call in this presenter.
     */
    private final String TAG = "CommonWebPresenter";

    /**
     * Every instance gets a CommonWebModel bound to this presenter, whatever M is declared as; a
     * subclass that needs another model must reassign mModel after calling super.
     */
    public CommonWebPresenter(V view) {
        super(view);
        mModel = (M) new CommonWebModel(this);
    }

    @Override
    public final void refreshToken() {
        LogUtil.debug(TAG, "refreshToken");
        mModel.refreshToken().doOnNext(new Consumer<RefreshTokenResponse>() {
            @Override
            public void accept(RefreshTokenResponse refreshTokenResponse) {
                // If the response data or the stored user info is null, these dereferences throw
                // inside doOnNext, and the stream errors instead of reaching onSuccess.
                RefreshTokenResponse.DataBean dataBean = refreshTokenResponse.getData();
                UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                userInfoData.setRefreshToken(dataBean.getRefreshToken());
                userInfoData.setRefreshTokenExpire(dataBean.getRefreshTokenExpire());
                userInfoData.setAccessToken(dataBean.getAccessToken());
                userInfoData.setAccessTokenExpire(dataBean.getAccessTokenExpire());
                // Persisting before the subscriber runs means any later read of UserInfoManager
                // already sees the new tokens when the view is notified.
                UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);
            }
        })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new CommonSubscribe<RefreshTokenResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.i(TAG, "refreshToken onFailed, msg = " + msg);
                        // The view may already be detached, so callbacks are skipped when mView is
                        // null.
                        if (mView != null)
                            mView.onRefreshTokenFailed(code, msg);
                    }

                    @Override
                    public void onSuccess(RefreshTokenResponse data) {
                        LogUtil.i(TAG, "refreshToken onSuccess, data = " + data);
                        // Success reaches the view only when both the view and the response are
                        // present; otherwise the result is dropped silently.
                        if (mView != null)
                            if (data != null) {
                                mView.onRefreshTokenSuccess(data);
                            }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void checkTokenExpire(final String url) {
        if (url != null && (url.contains("token") || url.contains("Authorization"))) {
            // A refresh is made only when isWillTokenExpire reports less than an hour left;
            // otherwise the URL is passed on unchanged.
            if (isWillTokenExpire()) {
                try {
                    // The URL is kept as given, so encoded query values stay encoded; only the
                    // token in it is replaced.
                    final String mUrl = url;
                    // The same persisting step as in refreshToken runs on the IO thread; observeOn
                    // then delivers the callbacks on the main thread so the view can load the URL.
                    mModel.refreshToken().doOnNext(new Consumer<RefreshTokenResponse>() {
                        @Override
                        public void accept(RefreshTokenResponse refreshTokenResponse) {
                            RefreshTokenResponse.DataBean dataBean = refreshTokenResponse.getData();
                            UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                            userInfoData.setRefreshToken(dataBean.getRefreshToken());
                            userInfoData.setRefreshTokenExpire(dataBean.getRefreshTokenExpire());
                            userInfoData.setAccessToken(dataBean.getAccessToken());
                            userInfoData.setAccessTokenExpire(dataBean.getAccessTokenExpire());
                            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);
                        }
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CommonSubscribe<RefreshTokenResponse>() {
                                // On a failed refresh the page still loads, using the old token in
                                // the URL.
                                @Override
                                public void onFailed(int code, String msg) {
                                    if (mView != null) {
                                        mView.onTokenCheckFinish(mUrl);
                                    }
                                }

                                @Override
                                public void onSuccess(RefreshTokenResponse data) {
                                    String returnUrl = mUrl;
                                    try {
                                        if (mView != null && data != null) {
                                            // "token" is checked first, so a URL containing both
                                            // keys has only its token value replaced. A URL with
                                            // "Authorization" but no "Authorization=" matches
                                            // neither branch and keeps mUrl.
                                            if (mUrl.contains("token")) {
                                                // For example, with mUrl "p?token=old&x=1" and a new
                                                // access token "new", replaceToken gives
                                                // "p?token=new&x=1".
                                                returnUrl = replaceToken(mUrl, data.getData().getAccessToken(), "token");
                                            } else if (mUrl.contains("Authorization=")) {
                                                returnUrl = replaceToken(mUrl, data.getData().getAccessToken(), "Authorization");
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Called even when mView is null or the replacement threw; in
                                    // the error case the unmodified URL is returned.
                                    mView.onTokenCheckFinish(returnUrl);
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } catch (Exception e) {
                    // A synchronous exception while building or subscribing the request falls back
                    // to loading the original URL.
                    e.printStackTrace();
                    if (mView != null) {
                        mView.onTokenCheckFinish(url);
                    }
                }
            } else {
                if (mView != null) {
                    mView.onTokenCheckFinish(url);
                }
            }
        } else {
            if (mView != null) {
                mView.onTokenCheckFinish(url);
            }
        }
    }

    /**
     * Looks up the current value for the key and swaps every occurrence of that string anywhere in
     * the URL, because String.replace is not limited to the parameter. If the old value is empty,
     * or the lookup throws (for example on bad JSON), the URL comes back unchanged.
     */
    private String replaceToken(String url, String newToken, String key) {
        try {
            String oldToken = getOldToken(url, key);
            if (!TextUtils.isEmpty(oldToken)) {
                return url.replace(oldToken, newToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Tries the direct query parameter first. Only for the key "token" does it fall back to a
     * URL-decoded JSON object in "params", then in "hllUserInfo", and read its "token" field. For
     * example, params=%7B%22token%22%3A%22abc%22%7D decodes to {"token":"abc"} and yields "abc".
     */
    private String getOldToken(String url, String key) {
        String token = getValueByName(url, key);
        if (TextUtils.isEmpty(token)) {
            if ("token".equals(key)) {
                String tokenJsonObj = getValueByName(url, "params");
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(tokenJsonObj)) {
                    String tokenJsonStr = URLDecoder.decode(tokenJsonObj);
                    // If "params" is present but has no "token" field, this returns null without
                    // trying "hllUserInfo"; replaceToken treats null as empty and leaves the URL
                    // alone.
                    Map<String, String> tokenMap = gson.fromJson(tokenJsonStr, Map.class);
                    return tokenMap.get("token");
                }
                tokenJsonObj = getValueByName(url, "hllUserInfo");
                if (!TextUtils.isEmpty(tokenJsonObj)) {
                    String tokenJsonStr = URLDecoder.decode(tokenJsonObj);
                    Map<String, String> tokenMap = gson.fromJson(tokenJsonStr, Map.class);
                    return tokenMap.get("token");
                }
            }
        }
        return token;
    }

    /**
     * Splits everything after the first '?' on '&'. With no '?', indexOf gives -1, so the whole
     * URL is split. It returns the first piece that contains name=, with every name= removed, or
     * "" if none matches. For example, "h?a=1&token=xyz" with "token" gives "xyz".
     */
    public static String getValueByName(String url, String name) {
        String result = "";
        int idx = url.indexOf("?");
        String[] params = url.substring(idx + 1).split("&");
        name = name + "=";
        int len = params.length;
        for (int i = 0; i < len; i++) {
            String param = params[i];
            // The match is by substring, so a piece such as "mytoken=v" also matches "token" and
            // yields "myv".
            if (param.contains(name)) {
                result = param.replace(name, "");
                break;
            }
        }
        return result;
    }

    // true when the access token expires within the next hour
    private boolean isWillTokenExpire() {
        // Defaults to false, so a missing user, an expiry of 0 or less, or any exception means no
        // refresh.
        boolean isExpire = false;
        try {
            if (UserInfoManager.getInstance().getUserInfo() != null
                    && UserInfoManager.getInstance().getUserInfo().getAccessTokenExpire() > 0) {
                // The difference is compared with 3,600,000 ms. For example, 1,800,000 left gives
                // true; an expiry already in the past gives a negative difference, which also
                // gives true.
                isExpire = ((UserInfoManager.getInstance().getUserInfo()
                        .getAccessTokenExpire() - ServerTimeChecker.getServerTimeStamp()) < TimeUnit.HOURS.toMillis(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isExpire;
    }

    @Override
    public void onDestroy() {
        // Only delegates; this class has no cleanup of its own.
        super.onDestroy();
    }


    @Override
    public void loginByToken(final int loginMode, String token, final String account) {
        mModel.loginByToken(token)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<LoginResponseData>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.onWebLogin(false);
                    }

                    @Override
                    public void onSuccess(LoginResponseData data) {
                        LoginResponseData.DataBean dataBean = data.getData();
                        // The login-time user info is used only to set the student-type label
                        // below; it is not saved.
                        UserInfoData userInfoData = dataBean != null ? dataBean.getUserInfoVoLogin() : null;
                        // This runs before the validity check, so even a response that fails the
                        // check below can update the stored student-type label.
                        initStudentStyle(userInfoData);
                        if (dataBean != null && dataBean.isWeaklyPasswordNotify()) {
                            // The weak-password flag is stored per account: a stored value of 4 is
                            // left untouched, and any other value is overwritten with 2.
                            boolean setPsw = SharedPreferencesUtil.getInstance().getInt("close_guide_follow_bottom_float_view_change_password" + account) == 4;
                            if (!setPsw) {
                                SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + account, 2);
                            }
                        }
                        // The label uses the same three-part test as the branch below. For
                        // example, valid data with isFirstRegister true gives "登录成功-注册", and
                        // invalid data gives the "获取登录数据异常 null" label.
                        StatisticManager.Companion.getInstance().trackLoginClick("H5登录页", "登录", dataBean != null && !TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0 ? (dataBean.isFirstRegister() ? "登录成功-注册" : "登录成功-登录") : "获取登录数据异常 null");
                        if (dataBean != null
                                && (!TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0)) {
                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click",
                                    UserInfoManager.getInstance().getAreaCodeWithOutPlus(), true, data.getData().isFirstRegister());
                            SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", loginMode);
                            // The session is stored before onWebLogin(true), so the view can read
                            // the tokens. The profile request started inside it is asynchronous
                            // and may still be running when the view is told.
                            saveUserInfo(dataBean, account);
                            StatisticManager.Companion.getInstance().trackLoginSuccess(data.getData().isFirstLogin() ? "是" : "否", data.getData().isFirstRegister() ? "true" : "false", HistoryUserInfoDataUtil.findLatelyHistoryAccount() == null ? "false" : "true",
                                    "H5登录", "验证码登录");
                            mView.onWebLogin(true);
                        } else {
                            // The view is told the login failed even though the request itself
                            // succeeded.
                            mView.onWebLogin(false);
                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click",
                                    UserInfoManager.getInstance().getAreaCodeWithOutPlus(), false, false);
                            LogUtil.error(TAG, "mobileLogin success, h5登录，dataBean = null");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Turns studentType 1, 3 and 2 into an analytics super property and the same label under
     * USER_INFO_LAST_TYPE. Type 2 splits on whether the sub type equals
     * ExperienceTypeScheduledClass; any other type, or null input, changes nothing.
     */
    private void initStudentStyle(UserInfoData userInfoData) {
        if (userInfoData != null) {
            if (userInfoData.getStudentType() == 1) {
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("正式课学员", true, "正式课学员");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "正式课学员");
            } else if (userInfoData.getStudentType() == 3) {
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("新注册用户", true, "新注册用户");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "新注册用户");
            } else if (userInfoData.getStudentType() == 2) {
                if (userInfoData.getSubStudentType() == UserInfoData.ExperienceTypeScheduledClass) {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课已约课", true, "体验课已约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课已约课");
                } else {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课未约课", true, "体验课未约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课未约课");
                }
            }
        }
    }

    /**
     * Builds a new UserInfoData holding only the identity, token and virtual-account fields. The
     * profile fields are filled in afterwards by getUseInfo.
     */
    private void saveUserInfo(final LoginResponseData.DataBean data, String account) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.setUid(data.getUserId());
        userInfoData.setAccessToken(data.getAccessToken());
        userInfoData.setAccessTokenExpire(data.getAccessTokenExpire());
        userInfoData.setRefreshToken(data.getRefreshToken());
        userInfoData.setRefreshTokenExpire(data.getRefreshTokenExpire());
        userInfoData.setAccount(account);
        userInfoData.setVirtualAccount(data.isVirtualAccount());
        userInfoManager.saveOrUpdateUserInfo(userInfoData);
        //请求用户信息，保存数据
        getUseInfo();
    }

    /**
     * Reads the stored user info back and copies the profile fields onto it, so it depends on
     * saveUserInfo having stored a user first.
     */
    private void getUseInfo() {
        mModel.getUserInfo()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<UserInfoResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure only hides the loading UI and logs; the session saved by
                        // saveUserInfo stays in place.
                        mView.hideLoading();
                        LogUtil.error(TAG, "getUseInfo fail, code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(UserInfoResponse data) {
                        UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
                        UserInfoResponse.DataBean dataBean = data.getData();
                        if (dataBean != null) {
                            userInfoData.setNickName(dataBean.getNickname());
                            userInfoData.setAvatarUrl(dataBean.getHeadurl());
                            userInfoData.setBirthMonth(dataBean.getBirthmonth());
                            userInfoData.setSex(dataBean.getSex());
                            // A null getStudentDetailType leaves the student types as they are.
                            if (dataBean.getStudentDetailType() != null) {
                                userInfoData.setStudentType(dataBean.getStudentDetailType().getFirstLevelType());
                                userInfoData.setSubStudentType(dataBean.getStudentDetailType().getSecondLevelType());
                            }
                            userInfoData.setTelAreaCode(dataBean.getTelAreaCode());
                            userInfoData.setNickChangeFlag(dataBean.isNickChangeFlag());
                            UserInfoResponse.DataBean.StandardCourseHourBean standardCourseHour = dataBean.getStandardCourseHour();
                            // An explicit save happens only when standardCourseHour is present;
                            // otherwise the fields set above are not saved in this method.
                            if (standardCourseHour != null) {
                                userInfoData.setBenefitCardUrl(standardCourseHour.getBenefitCardUrl());
                                userInfoData.setUserBenefitCardCount(standardCourseHour.getUserBenefitCardCount());
                                userInfoData.setGiftCourseNumber(standardCourseHour.getGif());
                                userInfoData.setLeftCourseNumber(standardCourseHour.getLeft());
                                userInfoData.setPrepareCourseNumber(standardCourseHour.getPrepareOpenCourseHour());
                                userInfoData.setPrepareCourseUrl(standardCourseHour.getPreCourseTokenUrl());
                                userInfoData.setUsedCourseNumber(standardCourseHour.getOpenCourseHour());
                                userInfoData.setUsedCourseUrl(standardCourseHour.getTokenUrl());
                                UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);
                            }
                        }

                        // If dataBean is null, getHeadurl throws and the catch skips the history
                        // row entirely.
                        try {
                            HistoryAccount historyAccount = new HistoryAccount();
                            historyAccount.setAreaCode(UserInfoManager.getInstance().getAreaCode());
                            historyAccount.setAccount(userInfoData.getAccount());
                            historyAccount.setAvatarUrl(dataBean.getHeadurl());
                            historyAccount.setNickName(dataBean.getNickname());
                            historyAccount.setPws("");
                            // insertOrReplace overwrites an existing row with the same key, so
                            // logging in again refreshes the entry instead of adding a duplicate.
                            // The password is always stored as an empty string.
                            GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().insertOrReplace(historyAccount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
