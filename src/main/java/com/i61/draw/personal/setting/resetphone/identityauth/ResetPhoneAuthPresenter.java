/*
 * Runs the two requests behind the identity check step and passes their results to the view. Each
 * method shows a loading indicator and builds a UserService client from the shared HTTP instance.
 * It then binds the request to the view's lifecycle and applies the common request transformer. On
 * success or failure it hides the indicator again. Success goes to the matching view callback, and
 * failure shows the server's error text.
 */
package com.i61.draw.personal.setting.resetphone.identityauth;

import com.i61.draw.common.entity.setting.CheckAccountStateResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.UserService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.RxLifecycleUtils;

public class ResetPhoneAuthPresenter extends BasePresenter<IModel,ResetPhoneAuthContract.View> implements ResetPhoneAuthContract.Presenter{
    /**
     * Hands the view to BasePresenter; every request below calls back through mView.
     */
    public ResetPhoneAuthPresenter(ResetPhoneAuthContract.View mView) {
        super(mView);
    }




    @Override
    public void checkAccountState() {
        mView.showLoading();
        // The response goes to the view unchanged, so deciding whether the account may proceed is
        // left to onCheckAccountState.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .checkAccountState()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CheckAccountStateResponse>() {
                    @Override
                    public void onSuccess(CheckAccountStateResponse response) {
                        mView.hideLoading();
                        if (mView != null) {
                            mView.onCheckAccountState(response);
                        }
                    }

                    // Loading is already hidden in onSuccess or onFailed, so completion needs no
                    // work.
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
    public void requestAuth(String realName, String idCardNumber) {
        mView.showLoading();
        // Sends the device id and the stored user's phone area code with the name and ID number. A
        // logged-in user must be present in UserInfoManager, because getUserInfo() is dereferenced
        // while the request is built.
        NetWorkManager.getHttpInstance().create(UserService.class)
                .checkAccount(realName, idCardNumber, DeviceIdUtil.getDeviceId(), UserInfoManager.getInstance().getUserInfo().getTelAreaCode())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mView.hideLoading();
                        // The whole BaseResponse is passed on, so judging the outcome is the
                        // view's job.
                        mView.onAuthResult(response);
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
