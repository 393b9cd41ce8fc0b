/*
 * Presenter for the CMS base view that sends two requests through CmsBaseModel. closePop fires a
 * request and ignores every signal it produces. submitAddress shows a loading state, binds the
 * request to the view's lifecycle and hides loading on both success and failure. A response with
 * code 200 calls the view's onSubmitSuccess, and any other code or a failure shows the message
 * instead.
 */
package com.i61.draw.cms;

import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.RxLifecycleUtils;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class CmsBasePresenter extends BasePresenter<CmsBaseContract.Model,CmsBaseContract.View> implements CmsBaseContract.Presenter{
    public CmsBasePresenter(CmsBaseContract.View view) {
        super(view);
        this.mModel = new CmsBaseModel();
    }

    @Override
    public void closePop() {
        mModel.closePop().subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onSubscribe(Subscription s) {
                // A Reactive Streams subscriber receives nothing until it requests, and
                // Long.MAX_VALUE takes every item without further requests.
                s.request(Long.MAX_VALUE);
            }

            @Override
            public void onNext(BaseResponse baseResponse) {

            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void submitAddress(ExpressInfoBean.DataBean dataBean) {
        mView.showLoading();
        mModel.submitAddress(dataBean).compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        mView.hideLoading();
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse stateResponse) {
                        mView.hideLoading();
                        // The request can complete while the body reports a rejection, so only
                        // code 200 counts as accepted.
                        if (stateResponse.getCode()==200){
                            mView.onSubmitSuccess();
                        }else {
                            mView.showMessage(stateResponse.getMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
