/*
 * Sends the three cancellation requests for the confirm screen and hands results back to the view.
 * Each request builds CancelAccountService from the shared HTTP instance, binds the stream to the
 * view's lifecycle and applies the common request transformer. It then subscribes with a
 * CommonSubscribe whose onSuccess and onFailed carry the outcome. Callbacks that reach the view
 * check mView for null first.
 */
package com.i61.draw.personal.setting.cancelaccount.confirm;

import com.i61.draw.common.entity.BooleanResponse;
import com.i61.draw.common.entity.setting.IsCancelAccountResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.draw.common.network.service.CancelAccountService;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.RxLifecycleUtils;

public class ConfirmCancelAccountPresenter extends BasePresenter<IModel, ConfirmCancelAccountContract.View>
        implements ConfirmCancelAccountContract.Presenter {
    public ConfirmCancelAccountPresenter(ConfirmCancelAccountContract.View view) {
        super(view);
    }

    @Override
    public void cancelAccount() {
        NetWorkManager.getHttpInstance().create(CancelAccountService.class)
                .cancelAccount()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BooleanResponse>() {
                    @Override
                    public void onSuccess(BooleanResponse booleanResponse) {
                        if (mView != null) {
                            // Passes the server's boolean straight through, so a false answer
                            // leads to the same failure toast as a network error.
                            mView.onCancelAccountResult(booleanResponse.isData());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (mView != null) {
                            // Failure is reported as false so the view still hides its loading
                            // dialog.
                            mView.onCancelAccountResult(false);
                        }
                    }
                });
    }

    @Override
    public void getIsCancelAccount() {
        NetWorkManager.getHttpInstance().create(CancelAccountService.class)
                .isCancelAccount()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<IsCancelAccountResponse>() {
                    @Override
                    public void onSuccess(IsCancelAccountResponse isCancelAccountResponse) {
                        // A response without data is dropped, so no dialog opens and the apply tap
                        // shows nothing further.
                        if (mView != null && isCancelAccountResponse.getData() != null) {
                            mView.onIsCancelAccount(isCancelAccountResponse.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                    }
                });
    }

    @Override
    public void sendCustomerService() {
        // Fire-and-forget: all callbacks are empty and nothing reaches the view, and the activity
        // opens the dialer without waiting for this request.
        NetWorkManager.getHttpInstance().create(CancelAccountService.class)
                .sendCustomerService()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                    }
                });
    }
}
