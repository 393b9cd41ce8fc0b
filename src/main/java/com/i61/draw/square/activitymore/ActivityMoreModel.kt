/*
 * Builds the activity screen's network calls. Each query puts the page code into a CmsRequest,
 * turns it into a JSON request body with GsonUtil, sends it through CmsService and applies the
 * shared common request transformer before returning the Flowable to the presenter.
 */
package com.i61.draw.square.activitymore

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.cms.CmsBaseResponse
import com.i61.draw.common.entity.cms.CmsRequest
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.network.service.CmsService
import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.mvp.ModelHelper
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.app.GsonUtil
import io.reactivex.Flowable

class ActivityMoreModel : BaseModel<ActivityMoreContract.Presenter>(), ActivityMoreContract.Model {

    override fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>> {
        val request = CmsRequest()
        request.pageCode = pageCode
        return createService(CmsService::class.java).getCmsPageResource(GsonUtil.createJsonRequestBody(request))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    /**
     * Sends the same CmsRequest shape as the page query, with only the page code set, to the
     * pop-up config endpoint.
     */
    override fun getCoursePopConfig(pageCode: String?): Flowable<CoursePopResponse> {
        val request = CmsRequest()
        request.pageCode = pageCode
        return createService(CmsService::class.java)
            .getPopConfig(GsonUtil.createJsonRequestBody(request))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    /**
     * Teardown is handed entirely to ModelHelper.
     */
    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }

}
