/*
 * Supplies the customer service hotline data to the presenter, which passes itself in on
 * construction.
 */
package com.i61.draw.personal.customerservice;

import com.i61.draw.common.entity.service.CustomerServiceResponse;
import com.i61.draw.common.network.service.CourseService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Flowable;

public class CustomerServiceModel extends BaseModel<CustomerServiceContract.Presenter> implements CustomerServiceContract.Model {

    private UserInfoManager mManager;

    public CustomerServiceModel(CustomerServiceContract.Presenter mPresenter) {
        this.mPresenter = mPresenter;
        mManager = UserInfoManager.getInstance();
    }

    @Override
    public Flowable<CustomerServiceResponse> getCustomerService() {
        // Requests the hotline data keyed by this device's id. The shared `getCommonRequest`
        // transformer is applied before the `Flowable` is handed to the presenter to subscribe.
        return createService(CourseService.class)
                .getHotLine(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {
        // Drops the presenter reference so the model holds nothing after destroy.
        mPresenter = null;
    }

}
