/*
 * Builds the requests behind the closePop and submitAddress endpoints. Both get their service from
 * BaseModel.createService, send the device id, and apply CommonRxRequestUtil's common transformer,
 * so the caller only has to subscribe.
 */
package com.i61.draw.cms

import com.google.gson.Gson
import com.i61.draw.common.entity.express.ExpressInfoBean
import com.i61.draw.common.network.service.CourseService
import com.i61.draw.common.network.service.ExpressService
import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.mvp.ModelHelper
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import io.reactivex.Flowable

class CmsBaseModel : BaseModel<CmsBaseContract.Presenter>(), CmsBaseContract.Model {
    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }

    override fun closePop(): Flowable<BaseResponse>? {
        return createService(CourseService::class.java).closePop(DeviceIdUtil.getDeviceId()).
                compose(CommonRxRequestUtil.getCommonRequest<BaseResponse>())
    }

    override fun submitAddress(addressReqBean: ExpressInfoBean.DataBean?): Flowable<BaseResponse> {
        val gson = Gson()
        // Only the id is serialized with Gson; when the bean or its id is null, an empty string is
        // sent in its place.
        val json = if (addressReqBean?.id != null) gson.toJson(addressReqBean?.id) else ""
        // A null bean does not stop the request: every field is then passed to submitAddress as
        // null.
        return createService(ExpressService::class.java)
                .submitAddress(DeviceIdUtil.getDeviceId(),
                        addressReqBean?.receiverName,
                        addressReqBean?.receiverPhone,
                        addressReqBean?.province,
                        addressReqBean?.city,
                        addressReqBean?.district,
                        addressReqBean?.address,
                        json,
                        addressReqBean?.country,
                        addressReqBean?.phoneCode,
                        addressReqBean?.postCode)
                .compose(CommonRxRequestUtil.getCommonRequest<BaseResponse>())
    }
}
