/*
 * Drives the phone rebind screen: it checks a new number, requests a code for it, and submits the
 * change, each as a lifecycle-bound UserService request. Each method shows a loading indicator
 * before the request and hides it when the request succeeds or fails. The presenter keeps no state
 * between calls, so the order of the steps is up to the view. After a successful reset it records
 * the login type and updates stored login history from the old number to the new one. Only then
 * does it tell the view.
 */
package com.i61.draw.personal.setting.resetphone.phonereset;

import com.i61.draw.common.entity.setting.AccountNameResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.HistoryUserInfoDataUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.SharedPreferencesUtil;

public class ResetPhoneResetPresenter extends BasePresenter<IModel, ResetPhoneResetContract.View> implements ResetPhoneResetContract.Presenter {
    public ResetPhoneResetPresenter(ResetPhoneResetContract.View mView) {
        super(mView);
    }

    @Override
    public void checkNewPhone(String newPhoneNumber, String accountName) {
        mView.showLoading();
        // The area code is read from UserInfoManager in its form without the plus sign.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .getAccountName(newPhoneNumber,accountName, UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<AccountNameResponse>() {

                    @Override
                    public void onSuccess(AccountNameResponse response) {
                        mView.hideLoading();
                        if (mView != null) {
                            // A null data field becomes an empty string, so the view never
                            // receives null as the name.
                            String realName = response.getData() == null ? "" : response.getData();
                            // The first argument is the account of the stored user, not the number
                            // that was checked.
                            mView.onCheckResult(UserInfoManager.getInstance().getUserInfo().getAccount(), realName);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        mView.hideLoading();
                        mView.showMessage(errorString);
                    }
                });
    }

    @Override
    public void getAuthCodeForChangePhone(String newPhoneNumber, String newAreaCode, String token) {
        mView.showLoading();
        // The area code and token come from the caller here, while the other requests read the
        // area code from UserInfoManager.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .getAuthCodeForChangePhone(newPhoneNumber, newAreaCode, token)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.hideLoading();
                        mView.onGetAuthCodeForChangePhoneSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        mView.hideLoading();
                        // Passes the code and text through instead of showing a message, so the
                        // view chooses how to present each error.
                        mView.onGetAuthCodeForChangePhoneFail(errorCode, errorString);
                    }
                });
    }


    /**
     * Annotated deprecated. Requests a code for the given number with the device id and the stored
     * area code, and hands the whole response to the view.
     */
    @Override
    @Deprecated
    public void requestResetVerifyCode(String phoneNumber) {
        mView.showLoading();
        NetWorkManager.getHttpInstance().create(UserService.class)
                .getResetVerifyCode(phoneNumber,DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.hideLoading();
                        if (mView != null) {
                            mView.onVerifyCodeResult(response);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        mView.hideLoading();
                        mView.showMessage(errorString);
                    }
                });
    }

    @Override
    public void resetPhone(String oldPhone, String newPhone, String verifyCode, String accountName) {
        mView.showLoading();
        // oldPhone is not sent to the server; it is only used after success to update the stored
        // history.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .resetPhone(newPhone, verifyCode,accountName,DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getAreaCodeWithOutPlus())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.hideLoading();
                        // Either test is enough. For example, a response with code 200 counts as
                        // success even if isSuccess() returns false. Any other result, including a
                        // null response, shows a fixed failure message and stores nothing.
                        if (response != null && (response.isSuccess() || response.getCode() == 200)) {
                            // Records the last login type as 2 under sp_lasted_login_type before
                            // the history update.
                            SharedPreferencesUtil.getInstance().putInt("sp_lasted_login_type",2);
                            // Runs before resetResult, so the history already holds the new number
                            // when the view reacts.
                            HistoryUserInfoDataUtil.changeHistoryUserInfoData(oldPhone, newPhone);
                            mView.resetResult(response);
                        } else {
                            mView.showMessage("修改号码失败");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorString) {
                        mView.hideLoading();
                        mView.showMessage(errorString);
                    }
                });
    }
}
