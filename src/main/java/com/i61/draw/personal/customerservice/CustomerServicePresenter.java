/*
 * Links the customer service view to its model. `getServicePhone` subscribes to the model's
 * hotline request and routes the outcome back to the view: the response to
 * `onCustomerPhoneSuccess`, a failure message to `showMessage`.
 */
package com.i61.draw.personal.customerservice;

import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.draw.common.network.CommonSubscribe;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.util.RxLifecycleUtils;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceContract.Model,CustomerServiceContract.View> implements CustomerServiceContract.Presenter {
    public CustomerServicePresenter(CustomerServiceContract.View view) {
        super(view);
        mModel = new CustomerServiceModel(this);
    }

    @Override
    public void getServicePhone() {
        mModel.getCustomerService()
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CustomerServiceResponse>() {
                    @Override
                    public void onFailed(int code, String msg) {
                        // The server or error message is shown as-is through the view's toast.
                        mView.showMessage(msg);
                    }

                    @Override
                    public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                        mView.onCustomerPhoneSuccess(customerServiceResponse);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
