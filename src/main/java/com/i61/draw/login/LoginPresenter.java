/*
 * Drives the login screen. It sends verification-code, password-reset, login, account-check,
 * register-URL, homework and welcome-image requests through LoginModel, and reports each outcome
 * to the view through a paired success or failure callback, usually showing the loading indicator
 * first and hiding it on every exit path. A login that passes the token check goes on to
 * saveUserInfo, which stores the tokens in UserInfoManager; getUseInfo then fetches the profile,
 * merges it into that stored record and writes a history-account row. Only after that does the
 * view receive onLoginSuccess or onLoginModificationProtection. History-account lookups run on the
 * io scheduler and report back on the main thread, while network subscriptions are bound to the
 * view lifecycle. Every login outcome also updates a per-account SharedPreferences flag, keyed by
 * close_guide_follow_bottom_float_view_change_password plus the account, and a stored value of 4
 * is never overwritten.
 */
package com.i61.draw.login;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.i61.draw.common.course.common.helper.CourseInfoStore;
import com.i61.draw.common.entity.CheckNewAccountResponse;
import com.i61.draw.common.entity.config.CommonConfig;
import com.i61.draw.common.entity.config.RegisterUrlConfig;
import com.i61.draw.common.entity.config.RegisterUrlResponse;
import com.i61.draw.common.entity.course.SingleHomeworkInfo;
import com.i61.draw.common.entity.course.SingleHomeworkInfoResponse;
import com.i61.draw.common.entity.login.WelcomeImageResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.live.wxapi.H5SubmitHomework;
import com.i61.draw.login.adapter.ClearHistoryAccountItem;
import com.i61.draw.login.adapter.HistoryAccountItem;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.HistoryAccount;
import com.i61.module.base.entity.LoginResponseData;
import com.i61.module.base.entity.UserInfoResponse;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.CommonService;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RspUserTableCourseScheduleId;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.Md5Util;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> implements LoginContract.Presenter {
    private final String TAG = "LoginPresenter";

    /**
     * 验证码登录
     */
    private final int LoginTypeMessage = 1;

    /**
     * 密码登录
     */
    private final int LoginTypePassword = 2;

    /**
     * mModel is created here, right after the base constructor has stored the view, so every
     * request method below can use both as soon as the presenter exists.
     */
    public LoginPresenter(LoginContract.View view) {
        super(view);
        mModel = new LoginModel<>(this);
    }

    /**
     * Requests a verification code for the forgot-password flow. onComplete does nothing, so the
     * success and failure callbacks each hide the spinner themselves.
     */
    public void getVerifyCodeToForgetPassword(String phoneNum) {
        mView.showLoading();
        mModel.getVerifyCodeToForgetPassword(phoneNum).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onGetVerifyFail(code, msg);
                        LogUtil.error(TAG, "获取验证码 getVerifyCodeToForgetPassword fail, code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse ret) {
                        mView.hideLoading();
                        mView.onGetVerifySuccess();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same shape as getVerifyCodeToForgetPassword, but authCode and encryptedId travel with the
     * phone number. Failure codes go to the view unchanged, and the view decides what each code
     * means.
     */
    public void getAuthCodeForForgetPassword(String phoneNum, String authCode, String encryptedId) {
        mView.showLoading();
        mModel.getAuthCodeForForgetPassword(phoneNum, authCode, encryptedId).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onGetAuthCodeForForgetPasswordFail(code, msg);
                        LogUtil.error(TAG, "获取验证码兼校验是否开启图形验证(忘记密码) getAuthCodeForForgetPassword fail, code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse ret) {
                        mView.hideLoading();
                        mView.onGetAuthCodeForForgetPasswordSuccess();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * domainCode and type are forwarded to the model as given. Nothing is checked here, so an
     * empty phone number reaches the request unchanged.
     */
    public void getAuthCode(String phoneNum, String domainCode, String type) {
        mView.showLoading();
        mModel.getAuthCode(phoneNum, domainCode, type).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onGetAuthCodeFail(code, msg);
                        LogUtil.error(TAG, "获取验证码兼校验是否开启图形验证 getAuthCode fail, code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse ret) {
                        mView.hideLoading();
                        mView.onGetAuthCodeSuccess();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void resetPwd(final String mobile, String code, String password) {
        // The new password is hashed with Md5Util before it is sent, the same way accountLogin
        // hashes a plain password when isMD5 is true. This method neither shows nor hides the
        // loading indicator.
        String passwordTemp = Md5Util.md5Password(password);
        mModel.resetPwd(mobile, code, passwordTemp)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .map(new Function<BaseResponse, BaseResponse>() {

                    @Override
                    public BaseResponse apply(BaseResponse response) throws Exception {
                        // This map step runs on each response the model emits, before the
                        // subscriber's callbacks. It blanks the saved password on the history row
                        // for this mobile, so the row no longer holds the old hash.
                        try {
                            HistoryAccount historyAccount = HistoryUserInfoDataUtil.findHistoryAccount(mobile);
                            if (historyAccount != null) {
                                historyAccount.setPws("");
                            }
                            // Any exception from the lookup or the update is caught and printed
                            // and the response is still returned, so a database error never turns
                            // the reset into a failure.
                            GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().update(historyAccount);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return response;
                    }
                }).subscribe(new CommonSubscribe<BaseResponse>() {
            @Override
            public void onFailed(int code, String msg) {
                mView.onResetFail(code, msg);
                LogUtil.error(TAG, "重置密码 resetPwd fail, code:" + code + ",msg:" + msg);
            }

            @Override
            public void onSuccess(BaseResponse ret) {
                mView.onResetSuccess();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void getHistoryAccount(String historyAccount) {
        // Flowable.just(1) is only a trigger; the emitted value is ignored. It exists to run the
        // database lookup on the io scheduler and deliver the result on the main thread.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    HistoryAccount account = HistoryUserInfoDataUtil.findHistoryAccount(historyAccount);
                    return account;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<HistoryAccount>() {
                    @Override
                    public void onSuccess(HistoryAccount result) {
                        // mView is checked because this chain is not composed with the lifecycle
                        // binding, so the result can arrive after the view is gone.
                        if (mView != null) {
                            mView.onHistoryAccount(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the view still gets a callback, with null, so it is never
                        // left waiting for a result.
                        if (mView != null) {
                            mView.onHistoryAccount(null);
                        }
                    }
                });
    }

    @Override
    public void getLatelyHistoryAccount() {
        // Same io-to-main pattern as getHistoryAccount, but failures are ignored entirely, so the
        // view gets no callback when the lookup errors.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .map(integer -> {
                    return HistoryUserInfoDataUtil.findLatelyHistoryAccount();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<HistoryAccount>() {
                    @Override
                    public void onSuccess(HistoryAccount result) {
                        if (mView != null) {
                            mView.onLatelyHistoryAccount(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }


    @Override
    public void getAllHistoryAccount() {
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .map(new Function<Integer, ArrayList<MultiItemEntity>>() {

                    @Override
                    public ArrayList<MultiItemEntity> apply(Integer o) throws Exception {
                        ArrayList<MultiItemEntity> itemList = new ArrayList<>();

                        List<HistoryAccount> list = HistoryUserInfoDataUtil.findAllHistoryAccount();
                        if (list != null && list.size() > 0) {
                            for (HistoryAccount entity : list) {
                                itemList.add(new HistoryAccountItem(entity));
                            }
                        }
                        // The clear-history entry is added only when at least one account exists.
                        // With two stored accounts the view gets three items, the clear entry
                        // last; with none, or with a null list, it gets an empty list.
                        if (itemList.size() > 0) {
                            itemList.add(new ClearHistoryAccountItem());
                        }
                        return itemList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscribe<ArrayList<MultiItemEntity>>() {
                    @Override
                    public void onSuccess(ArrayList<MultiItemEntity> result) {
                        if (mView != null) {
                            mView.onAllHistoryAccount(result);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }

    /**
     * 保存登录返回的令牌信息，并拉取用户详情
     *
     * @param password 可为空
     */
    private void saveUserInfo(LoginResponseData.DataBean userInfo, String account, int loginType, String password) {
        UserInfoManager userInfoManager = UserInfoManager.getInstance();
        // Only the uid, tokens, their expiry times, the account and the virtual-account flag come
        // from the login response. Profile fields are filled in later by getUseInfo.
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.setUid(userInfo.getUserId());
        userInfoData.setAccessToken(userInfo.getAccessToken());
        userInfoData.setAccessTokenExpire(userInfo.getAccessTokenExpire());
        userInfoData.setRefreshToken(userInfo.getRefreshToken());
        userInfoData.setRefreshTokenExpire(userInfo.getRefreshTokenExpire());
        userInfoData.setAccount(account);
        userInfoData.setVirtualAccount(userInfo.isVirtualAccount());
        userInfoManager.saveOrUpdateUserInfo(userInfoData);
        // The profile request starts only after the tokens are saved. getUseInfo reads this record
        // back from UserInfoManager and adds to it, so the save must come first.
        getUseInfo(userInfo, password);
    }


    /**
     * 验证码登录或注册
     *
     * @param phoneNum
     * @param code
     */
    public void mobileLogin(final String phoneNum, String code, String sourceFrom) {
        mView.showLoading();
        // The server logs in or registers the number in one call, and the response's
        // isFirstRegister tells which happened.
        mModel.mobileLogin(phoneNum, code).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<LoginResponseData>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // Both failure trackers are sent before the view is told, with the server
                        // message as the click result.
                        StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), false, false);
                        StatisticManager.Companion.getInstance().trackLoginClick("验证码登录页", "登录", msg);
                        LogUtil.error(TAG, "mobileLogin fail, 验证码失败，code:" + code + ",msg:" + msg);
                        mView.hideLoading();
                        mView.onLoginFail(code, msg);
                        // A failed login resets this phone's flag to -1 unless it holds 4, which
                        // is left as is.
                        if (SharedPreferencesUtil.getInstance().getInt("close_guide_follow_bottom_float_view_change_password" + phoneNum) != 4) {
                            SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + phoneNum, -1);
                        }

                    }

                    @Override
                    public void onSuccess(LoginResponseData ret) {
                        LoginResponseData.DataBean dataBean = ret.getData();
                        UserInfoData userInfo = dataBean != null ? dataBean.getUserInfoVoLogin() : null;
                        // Runs before the token check below, so the statistics label and
                        // USER_INFO_LAST_TYPE are updated even when the login is then reported as
                        // failed.
                        initStudentStyle(userInfo);
                        // A weak-password notice from the server sets the flag to 2, again leaving
                        // a stored 4 untouched.
                        if (dataBean != null && dataBean.isWeaklyPasswordNotify() && SharedPreferencesUtil.getInstance().getInt("close_guide_follow_bottom_float_view_change_password" + phoneNum) != 4) {
                            SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + phoneNum, 2);
                        }
                        // The tracked label uses the same validity test as the branch below. A
                        // valid response records 登录成功-注册 or 登录成功-登录 depending on isFirstRegister;
                        // an invalid one records 获取登录数据异常 null.
                        StatisticManager.Companion.getInstance().trackLoginClick("验证码登录页", "登录",
                                (dataBean != null && !TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0) ? (dataBean.isFirstRegister() ? "登录成功-注册" : "登录成功-登录") : "获取登录数据异常 null"
                        );
                        // A response counts as a login only with a non-empty access token, a
                        // non-empty refresh token and a non-zero user id. Missing any of them
                        // leads to the else branch, which reports code -1 even though the request
                        // itself succeeded.
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0) {
                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), true, ret.getData().isFirstRegister());
                            // sp_lasted_login_type is set to 2 here and to 1 in accountLogin.
                            SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 2);
                            // The password is passed empty, so the history row written later by
                            // getUseInfo holds no password for a code login.
                            saveUserInfo(dataBean, phoneNum, LoginTypeMessage, "");
                            StatisticManager.Companion.getInstance().trackLoginSuccess(
                                    ret.getData().isFirstLogin() ? "是" : "否",
                                    ret.getData().isFirstRegister() ? "true" : "false",
                                    HistoryUserInfoDataUtil.findLatelyHistoryAccount() == null ? "false" : "true",
                                    sourceFrom,
                                    "验证码登录");

                            // Hiding the spinner here does not end the flow; the view learns the
                            // final result only when getUseInfo's callbacks fire.
                            mView.hideLoading();
                        } else {
                            mView.onLoginFail(-1, "获取登录数据异常 null");
                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), false, false);
                            LogUtil.error(TAG, "mobileLogin success, 验证码登录，dataBean = null");
                        }
                    }

                    @Override
                    public void onComplete() {
                        // hideLoading is reached from several callbacks in one run, so the view
                        // must accept repeated calls.
                        mView.hideLoading();
                    }
                });
    }

    /**
     * 密码登录
     *
     * @param account
     * @param password
     * @param sourceFrom
     */
    public void accountLogin(final String account, final String password, final boolean isMD5, String sourceFrom) {
        mView.showLoading();
        final String passwordTemp;
        // isMD5 says whether password is still plain text. When true it is hashed before sending
        // and later checked against the strength rule; when false it is sent unchanged and the
        // strength check is skipped.
        if (isMD5) {
            passwordTemp = Md5Util.md5Password(password);
        } else {
            passwordTemp = password;
        }
        mModel.accountLogin(account, passwordTemp).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<LoginResponseData>() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(LoginResponseData result) {
                        UserInfoData userInfo = result.getData() != null ? result.getData().getUserInfoVoLogin() : null;
                        initStudentStyle(userInfo);
                        if (isMD5 && SharedPreferencesUtil.getInstance().getInt("close_guide_follow_bottom_float_view_change_password" + account) != 4) {
                            // The rule accepts 8 to 16 letters and digits that are neither all
                            // digits nor all letters. abc12345 passes and sets the flag to -1,
                            // while 12345678 or abcdefgh fails and sets it to 1; a stored 4 is
                            // never replaced. This runs before the token check, so it happens even
                            // when the login is then reported as failed.
                            if (!Pattern.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$", password)) {
                                SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + account, 1);
                            } else {
                                SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + account, -1);
                            }
                        }
                        LoginResponseData.DataBean dataBean = result.getData();
                        StatisticManager.Companion.getInstance().trackLoginClick("密码登录页", "登录",
                                (dataBean != null && !TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0) ? (dataBean.isFirstRegister() ? "登录成功-注册" : "登录成功-登录") : "获取登录数据异常 null"
                        );
                        // Same validity test as in mobileLogin: both tokens non-empty and a
                        // non-zero user id.
                        if (dataBean != null && !TextUtils.isEmpty(dataBean.getAccessToken()) && !TextUtils.isEmpty(dataBean.getRefreshToken()) && dataBean.getUserId() != 0) {

                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), true, result.getData().isFirstRegister());
                            SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type", 1);
                            // The value passed on is the password actually sent, already hashed
                            // when isMD5 was true. It ends up in the history row, so reusing it
                            // with isMD5 true would hash it twice.
                            saveUserInfo(dataBean, account, LoginTypePassword, passwordTemp);

                            StatisticManager.Companion.getInstance().trackLoginSuccess(
                                    result.getData().isFirstLogin() ? "是" : "否",
                                    result.getData().isFirstRegister() ? "true" : "false",
                                    HistoryUserInfoDataUtil.findLatelyHistoryAccount() == null ? "false" : "true",
                                    sourceFrom,
                                    "密码登录");
                            mView.hideLoading();
                        } else {
                            // A response without usable tokens is reported to the view with code
                            // -1, and the statistics record a failed login.
                            mView.onLoginFail(-1, "获取登录数据异常 null");
                            StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), false, false);
                            LogUtil.error(TAG, "accountLogin success, 获取登录数据异常 dataBean = null");
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        StatisticManager.Companion.getInstance().trackLoginEvent("login_phone_click", UserInfoManager.getInstance().getAreaCodeWithOutPlus(), false, false);
                        StatisticManager.Companion.getInstance().trackLoginClick("密码登录页", "登录", msg);
                        LogUtil.error(TAG, "accountLogin fail,code:" + code + ",msg:" + msg);
                        mView.hideLoading();
                        mView.onLoginFail(code, msg);
                        // As in mobileLogin, a failed password login resets the flag to -1 unless
                        // it holds 4.
                        if (SharedPreferencesUtil.getInstance().getInt("close_guide_follow_bottom_float_view_change_password" + account) != 4) {
                            SharedPreferencesUtil.getInstance().putInt("close_guide_follow_bottom_float_view_change_password" + account, -1);
                        }
                    }
                });
    }

    /**
     * 检测账号是否失效
     *
     * @param accountId
     * @param accountType
     * @param accessToken
     * @param domainCode
     * @param refreshToken
     */
    public void checkNewAccount(final int accountId, String accountType, String accessToken, String domainCode, String refreshToken, String turingCode) {
        mView.showLoading();
        // All six values are forwarded unchanged, and the whole response goes to the view, which
        // interprets it.
        mModel.checkNewAccount(accountId, accountType, accessToken, domainCode, refreshToken, turingCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CheckNewAccountResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onCheckNewAccountFail(code, msg);
                        LogUtil.error(TAG, "checkNewAccount fail,code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(CheckNewAccountResponse ret) {
                        mView.hideLoading();
                        mView.onCheckNewAccountSuccess(ret);
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }

    @Override
    public void getRegisterUrl() {
        // No spinner is shown. A failure is only logged, so the view gets no callback in that
        // case.
        mModel.getRegisterUrl().compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<RegisterUrlResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        LogUtil.error(TAG, "getRegisterUrl fail, code:" + code + ",msg:" + msg);
                    }

                    @Override
                    public void onSuccess(RegisterUrlResponse ret) {
                        // Only the first config entry is used. Its value is a JSON string that
                        // Gson parses into RegisterUrlConfig, and only its page URL reaches the
                        // view; an empty list gives no callback.
                        if (ret != null && ret.getData().size() > 0) {
                            CommonConfig config = ret.getData().get(0);
                            RegisterUrlConfig urlConfig = new Gson().fromJson(config.getValue(), RegisterUrlConfig.class);
                            mView.onGetRegisterUrlSuccess(urlConfig.getPageUrl());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void getUseInfo(LoginResponseData.DataBean loginData, String password) {
        // This is the second half of every successful login. It runs after saveUserInfo has stored
        // the tokens and decides which final callback the view receives.
        mModel.getUserInfo().compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<UserInfoResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        LogUtil.error(TAG, "getUseInfo fail, code:" + code + ",msg:" + msg);

                        // A failed profile fetch still finishes the login, since the tokens are
                        // already stored. isModificationProtection alone picks between the
                        // protection callback and plain success.
                        if (loginData.isModificationProtection()) {
                            mView.onLoginModificationProtection();
                        } else {
                            mView.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onSuccess(UserInfoResponse ret) {
                        // Cached course info is cleared on every successful profile fetch, so
                        // nothing cached before this login carries into the new session.
                        CourseInfoStore.Companion.getInstance().clearCourseInfo();
                        // The record saveUserInfo just stored is read back and extended, so its
                        // tokens and account are kept.
                        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
                        UserInfoResponse.DataBean data = ret.getData();
                        if (data != null) {
                            userInfo.setNickName(data.getNickname());
                            userInfo.setAvatarUrl(data.getHeadurl());
                            userInfo.setBirthMonth(data.getBirthmonth());
                            userInfo.setSex(data.getSex());
                            if (data.getStudentDetailType() != null) {
                                userInfo.setStudentType(data.getStudentDetailType().getFirstLevelType());
                                userInfo.setSubStudentType(data.getStudentDetailType().getSecondLevelType());
                            }
                            userInfo.setTelAreaCode(data.getTelAreaCode());
                            userInfo.setNickChangeFlag(data.isNickChangeFlag());
                            UserInfoResponse.DataBean.StandardCourseHourBean standardCourseHourBean = data.getStandardCourseHour();
                            // saveOrUpdateUserInfo is called only inside this branch. When
                            // standardCourseHour is null, the nickname, avatar and other fields
                            // set above are not passed to it here.
                            if (standardCourseHourBean != null) {
                                userInfo.setBenefitCardUrl(standardCourseHourBean.getBenefitCardUrl());
                                userInfo.setUserBenefitCardCount(standardCourseHourBean.getUserBenefitCardCount());

                                userInfo.setGiftCourseNumber(standardCourseHourBean.getGif());//奖学金课次
                                userInfo.setLeftCourseNumber(standardCourseHourBean.getLeft());//剩余课次
                                userInfo.setPrepareCourseNumber(standardCourseHourBean.getPrepareOpenCourseHour());//准备中课次
                                userInfo.setPrepareCourseUrl(standardCourseHourBean.getPreCourseTokenUrl());//准备中课时URL
                                userInfo.setUsedCourseNumber(standardCourseHourBean.getOpenCourseHour());//以用课次
                                userInfo.setUsedCourseUrl(standardCourseHourBean.getTokenUrl());//以用课时URL

                                UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfo);
                            }
                        }
                        try {
                            // insertOrReplace replaces any row with the same key, so a repeated
                            // login refreshes that row's avatar, nickname and password. The
                            // password is empty for code logins and is the sent password for
                            // password logins. Any exception is caught, so the view still gets its
                            // final callback.
                            HistoryAccount account = new HistoryAccount();
                            account.setAreaCode(UserInfoManager.getInstance().getAreaCode());
                            account.setAccount(userInfo.getAccount());
                            account.setAvatarUrl(data.getHeadurl());
                            account.setNickName(data.getNickname());
                            account.setPws(password);
                            GreenDaoOrmDataBase.getInstance().getDaoSession().getHistoryAccountDao().insertOrReplace(account);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mView.hideLoading();
                        // The same choice as in onFailed, made after the spinner is hidden.
                        if (loginData.isModificationProtection()) {
                            mView.onLoginModificationProtection();
                        } else {
                            mView.onLoginSuccess();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getSingleHomeworkInfo(String userId) {
        mView.showLoading();
        // The spinner is hidden in onSuccess and again in onComplete. A failure reaches the view
        // without the code or message, which are only logged.
        mModel.getSingleHomeworkInfo(userId).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<SingleHomeworkInfoResponse>() {

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onSuccess(SingleHomeworkInfoResponse ret) {
                        mView.hideLoading();
                        mView.onGetCourseInfoSuccess(ret);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onGetCourseInfoFail();
                        LogUtil.error(TAG, "检测账号是否失效 getSingleHomeworkInfo fail, code:" + code + ",msg:" + msg);
                    }
                });
    }

    @Override
    public void getWelcomeImage(int type) {
        mView.showLoading();
        // Only the first image is passed on; an empty list hides the spinner but gives no
        // callback. onComplete does nothing, since both other callbacks hide the spinner.
        mModel.getWelcomeImage(type).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<WelcomeImageResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(WelcomeImageResponse ret) {
                        mView.hideLoading();
                        if (ret != null && ret.getData().size() > 0) {
                            mView.onGetWelcomeImageSuccess(ret.getData().get(0));
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        mView.onGetWelcomeImageFail();
                        LogUtil.error(TAG, "getWelcomeImage fail, code:" + code + ",msg:" + msg);
                    }
                });
    }

    /**
     * 按学员类型注册统计公共属性，并记录最近的学员类型
     */
    private void initStudentStyle(UserInfoData userInfo) {
        // Each of student types 1, 3 and 2 maps to one fixed label, used both as the statistics
        // super property and as the stored USER_INFO_LAST_TYPE. Any other type, or a null
        // userInfo, leaves both unchanged.
        if (userInfo != null) {
            if (userInfo.getStudentType() == 1) {
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("正式课学员", true, "正式课学员");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "正式课学员");
            } else if (userInfo.getStudentType() == 3) {// 新注册用户
                StatisticManager.Companion.getInstance().registerDynamicSuperProperties("新注册用户", true, "新注册用户");
                SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "新注册用户");
            } else if (userInfo.getStudentType() == 2) {
                // For type 2 the sub-type decides the label. Only ExperienceTypeScheduledClass
                // gives 体验课已约课; any other sub-type gives 体验课未约课.
                if (userInfo.getSubStudentType() == UserInfoData.ExperienceTypeScheduledClass) {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课已约课", true, "体验课已约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课已约课");
                } else {
                    StatisticManager.Companion.getInstance().registerDynamicSuperProperties("体验课未约课", true, "体验课未约课");
                    SharedPreferencesUtil.getInstance().putString("USER_INFO_LAST_TYPE", "体验课未约课");
                }
            }
        }
    }

    @Override
    public void getUserTableCourseScheduleId(long courseId, SingleHomeworkInfo singleHomeworkInfo, H5SubmitHomework h5SubmitHomework) {
        // Calls CommonService directly rather than through the model, with
        // CommonRxRequestUtil.getCommonRequest applied after the lifecycle binding. onComplete
        // hides the loading indicator even though this method does not show it.
        NetWorkManager.getHttpInstance().create(CommonService.class).getUserTableCourseScheduleId(
                courseId
        ).compose(RxLifecycleUtils.bindToLifecycle(mView)).compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<RspUserTableCourseScheduleId>() {
                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // singleHomeworkInfo and h5SubmitHomework are handed back untouched in
                        // both callbacks, so the view can carry on with the same objects it passed
                        // in.
                        mView.onUserTableCourseScheduleIdFailed(singleHomeworkInfo, h5SubmitHomework, msg);
                    }

                    @Override
                    public void onSuccess(RspUserTableCourseScheduleId rspInfo) {
                        // A response without data is only logged, and the view gets no callback.
                        if (rspInfo.getData() != null) {
                            mView.onUserTableCourseScheduleIdSucceed(singleHomeworkInfo, h5SubmitHomework, rspInfo.getData().getUserTableCourseScheduleId());
                        } else {
                            LogUtil.i(TAG, "UserTableCourseScheduleId == null");
                        }

                    }
                });
    }
}
