/*
 * Declares the callbacks of the cancel-account screen and its presenter's two requests: fetching a
 * verification code, with an optional puzzle pass token, and checking an entered code.
 */
package com.i61.draw.personal.setting.cancelaccount;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

public interface CancelAccountContract {
    interface View extends BaseView{
        void onGetAuthCodeFail(int errCode, String msg);

        void onGetAuthCodeSuccess();

        void onVerifyAuthCodeSuccess(boolean success);
    }


    interface Presenter extends IPresenter {
        void getAuthCode(String passToken, String phone, String telAreaCode);
        void verifyAuthCode(String verifyCode, String phone, String telAreaCode);
    }
}
