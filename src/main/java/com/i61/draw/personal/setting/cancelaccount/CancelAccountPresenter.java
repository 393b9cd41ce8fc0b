/*
 * Sends the two cancel-account requests through the login service on the shared HTTP instance,
 * bound to the view's lifecycle, and turns each result into one View callback. getAuthCode shows a
 * loading state, hides it on either outcome and passes a failure's code and message on unchanged,
 * so the view can choose a puzzle or a toast; failures are also logged. verifyAuthCode passes on
 * the server's boolean and reports false for any failure.
 */
package com.i61.draw.personal.setting.cancelaccount;

import com.i61.draw.common.entity.BooleanResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.LoginService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.log.LogUtil;

public class CancelAccountPresenter  extends BasePresenter<IModel, CancelAccountContract.View> implements CancelAccountContract.Presenter {

    private final String TAG = "CancelAccountPresenter";

    public CancelAccountPresenter(CancelAccountContract.View rootView){
        super(rootView);
    }

    @Override
    public void getAuthCode(String passToken, String phone, String telAreaCode) {
        // Loading is hidden in both onSuccess and onFailed; onComplete does nothing.
        mView.showLoading();
        //获取验证码，兼校验是否开启图形验证
        NetWorkManager.getHttpInstance()
                .create(LoginService.class)
                .authCode(passToken, phone, telAreaCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse value) {
                        mView.hideLoading();
                        if (mView != null) mView.onGetAuthCodeSuccess();

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        mView.hideLoading();
                        if (mView != null) mView.onGetAuthCodeFail(code, msg);
                        LogUtil.error(TAG, "获取验证码兼校验是否开启图形验证 getAuthCode fail, code:"+code+",msg:"+msg);

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void verifyAuthCode(String verifyCode, String phone, String telAreaCode) {

        NetWorkManager.getHttpInstance()
            .create(LoginService.class)
                .verifyAuthCode(verifyCode, phone, telAreaCode)
            .compose(RxLifecycleUtils.bindToLifecycle(mView))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(new CommonSubscribe<BooleanResponse>() {

                @Override
                public void onSuccess(BooleanResponse value) {
                    // isData() is the server's verdict on the code; true leads the activity to the
                    // confirm screen.
                    if (mView != null) mView.onVerifyAuthCodeSuccess(value.isData());
                }

                @Override
                public void onFailed(int code, String msg) {
                    // A network or server error is reported the same way as a wrong code, so the
                    // view shows its error tip and hides its loading dialog.
                    if (mView != null) mView.onVerifyAuthCodeSuccess(false);
                }

                @Override
                public void onComplete() {

                }
            });
    }
}
