/*
 * Builds the network requests for the address screen from the express service. Each request passes
 * the device id and is wrapped with the common request transformer. Submission sends every bean
 * field as its own argument.
 */
package com.i61.draw.course.ExpressInfoChange;

import com.google.gson.Gson;
import com.i61.draw.common.entity.express.ExpressInfoBean;
import com.i61.draw.common.network.service.ExpressService;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

import io.reactivex.Flowable;

public class ExpressInfoModel extends BaseModel<ExpressInfoContract.Presenter> implements ExpressInfoContract.Model {

    @Override
    public Flowable<Object> getAllCityAddress() {
        return createService(ExpressService.class)
                .getAllCityAddress(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public Flowable<BaseResponse> submitAddress(ExpressInfoBean.DataBean info) {
        Gson gson = new Gson();
        String id = "";
        // A non-null id is sent as its Gson JSON form, so the number 12 becomes "12" and a string
        // gains surrounding quotes; a null id is sent as an empty string.
        if (info.getId() != null)
            id = gson.toJson(info.getId());
        return createService(ExpressService.class)
                .submitAddress(DeviceIdUtil.getDeviceId(), info.getReceiverName(), info.getReceiverPhone(), info.getProvince(), info.getCity(), info.getDistrict(), info.getAddress(), id, info.getCountry(), info.getPhoneCode(), info.getPostCode())
                .compose(CommonRxRequestUtil.getCommonRequest());
    }
}
