package com.i61.draw.personal.setting.cancelaccount.confirm;

import com.i61.draw.common.entity.setting.IsCancelAccountResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IPresenter;

/**
 * Pairs the cancel-confirm view and presenter: getIsCancelAccount answers through
 * onIsCancelAccount, and cancelAccount answers through onCancelAccountResult; sendCustomerService
 * has no view callback.
 */
public interface ConfirmCancelAccountContract {
    interface Presenter extends IPresenter {
        void getIsCancelAccount();

        void cancelAccount();

        void sendCustomerService();
    }

    interface View extends BaseView {
        void onCancelAccountResult(boolean result);

        void onIsCancelAccount(IsCancelAccountResponse.IsCancelAccountData data);
    }
}
