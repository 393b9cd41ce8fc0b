/*
 * Defines the two sides of the phone rebind step. The presenter checks the new number, requests
 * SMS codes and submits the change. The view gets one callback per result, with separate success
 * and failure callbacks for the new-number code.
 */
package com.i61.draw.personal.setting.resetphone.phonereset;

import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

public interface ResetPhoneResetContract {
    interface View extends BaseView {
        void onVerifyCodeResult(BaseResponse baseResponse);

        void resetResult(BaseResponse baseResponse);

        /**
         * The presenter fills the first argument with the current account from stored user info
         * and the second with the name returned for the new number.
         */
        void onCheckResult(String curPhoneNumber, String newPhoneNumber);

        /**
         * Gets the raw error code as well as the text, so the view can react per code instead of
         * only showing a message.
         */
        void onGetAuthCodeForChangePhoneFail(int code, String errorString);
        void onGetAuthCodeForChangePhoneSuccess();
    }

    interface Presenter extends IPresenter {
        /**
         * 申请换绑验证码
         */
        void requestResetVerifyCode(String oldPhone);

        /**
         * 修改绑定的手机号
         */
        void resetPhone(String oldPhone, String newPhoneNumber, String verifyCode, String accountName);

        /**
         * 验证新账号
         */
        void checkNewPhone(String newPhoneNumber, String accountName);

        /**
         * 新换手机获取验证码
         */
        void getAuthCodeForChangePhone(String newPhoneNumber, String newAreaCode, String token);
    }
}
