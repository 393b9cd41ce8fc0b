/*
 * Declares the three MVP roles for the phone change flow. The model returns Flowables for
 * authenticating the old number, requesting a code for the new one and submitting the change. The
 * presenter exposes the same three actions, and the view receives each outcome through a callback.
 */
package com.i61.draw.personal.setting.resetphone;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

import io.reactivex.Flowable;

public interface ResetPhoneContract {

    interface Model extends IModel {
        Flowable<BaseResponse> requestAuth(String oldPhone, String smsCode);

        Flowable<BaseResponse> requestVerifyCode(String newPhone);

        Flowable<BaseResponse> resetPhone(String newPhone, String tempToken, String smsCode);

    }

    interface View extends BaseView {
        void onGetVerifyCode(boolean isSuccess);

        void onAuthSuccess();

        void onResetSuccess();

        void onShowTips();

        void showLoading(String msg);
    }

    interface Presenter extends IPresenter {
        void requestAuth(String oldPhone, String smsCode);

        void requestResetVerifyCode(String newPhone);

        void resetPhone(String newPhone, String tempToken, String smsCode);
    }
}
