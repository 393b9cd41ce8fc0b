/*
 * Turns view actions into model requests and routes each result back to the view. Every request is
 * composed with RxLifecycleUtils.bindToLifecycle for the view and subscribed with a
 * CommonSubscribe. Its onFailed shows the server message, and its onSuccess calls the matching
 * view callback; the response body itself is ignored.
 */
package com.i61.draw.personal.setting.resetphone;

import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.RxLifecycleUtils;

public class ResetPhonePresenter extends BasePresenter<ResetPhoneContract.Model, ResetPhoneContract.View> implements ResetPhoneContract.Presenter {
    public ResetPhonePresenter(ResetPhoneContract.View view) {
        super(view);
        // The presenter creates its own model instead of receiving one, so the view supplies only
        // itself.
        mModel = new ResetPhoneModel();
    }

    @Override
    public void requestAuth(String phone, String smsCode) {
        // On success the view is only told that authentication passed; nothing from the response
        // reaches it.
        mModel.requestAuth(phone, smsCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<Object>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null)
                            mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mView.onAuthSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestResetVerifyCode(String phone) {

        // Unlike the other two calls, failure here is also reported as onGetVerifyCode(false), so
        // the view hears about both outcomes.
        mModel.requestVerifyCode(phone)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<Object>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null)
                            mView.showMessage(msg);
                        mView.onGetVerifyCode(false);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mView.onGetVerifyCode(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void resetPhone(String newPhone, String tempToken, String smsCode) {
        // Success is signalled through onResetSuccess; failure only shows the message and leaves
        // the view state as it is.
        mModel.resetPhone(newPhone, tempToken, smsCode)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<Object>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mView != null)
                            mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        mView.onResetSuccess();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
