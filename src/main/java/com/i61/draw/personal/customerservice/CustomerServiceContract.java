/*
 * Defines the three MVP roles of the customer service screen: a model that supplies the hotline
 * response as a `Flowable`, a presenter that starts the fetch, and a view that receives the
 * result.
 */
package com.i61.draw.personal.customerservice;

import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;

import io.reactivex.Flowable;

public interface CustomerServiceContract {
    interface View extends BaseView{
        void onCustomerPhoneSuccess(CustomerServiceResponse response);
    }

    interface Model extends IModel {
        Flowable<CustomerServiceResponse> getCustomerService();
    }

    interface Presenter extends IPresenter{
        void getServicePhone();
    }
}
