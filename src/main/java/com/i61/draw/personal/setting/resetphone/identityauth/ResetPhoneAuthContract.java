/*
 * Defines the two sides of the identity check that comes before a phone rebind. The presenter runs
 * an eligibility check and a real-name plus ID card check, and the view receives each result
 * through its own callback.
 */
package com.i61.draw.personal.setting.resetphone.identityauth;

import com.i61.draw.common.entity.setting.CheckAccountStateResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;

public interface ResetPhoneAuthContract {
    interface View extends BaseView {

        void onCheckAccountState(CheckAccountStateResponse checkAccountStateResponse);
        /**
         * Receives the raw response, so the view decides whether the identity check passed.
         */
        void onAuthResult(BaseResponse baseResponse);
    }

    interface Presenter extends IPresenter {
        /**
         * 验证实名信息
         */
        void requestAuth(String realName, String idCard);

        /**
         * 检查操作资格：是否可操作
         */
        void checkAccountState();
    }
}
