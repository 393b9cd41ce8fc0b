/*
 * Network model for the class schedule screen. Each request method wraps the page code in a
 * CmsRequest and turns it into a JSON body with GsonUtil. It then calls CmsService and applies the
 * shared CommonRxRequestUtil transformer before returning the Flowable.
 */
package com.i61.draw.classschedule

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

class ClassScheduleModel : BaseModel<ClassScheduleContract.Presenter>(), ClassScheduleContract.Model {

    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }

    override fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>> {
        val cmsRequest = CmsRequest()
        // A null pageCode is put into the request unchanged.
        cmsRequest.pageCode = pageCode
        return createService(CmsService::class.java).getCmsPageResource(
            GsonUtil.createJsonRequestBody(
                cmsRequest
            )
        ).compose(CommonRxRequestUtil.getCommonRequest())
    }

    override fun getCoursePopConfig(pageCode: String?): Flowable<CoursePopResponse> {
        val cmsRequest = CmsRequest()
        cmsRequest.pageCode = pageCode
        // Builds the same request as getCmsPageResource; only the service endpoint and the
        // response type differ.
        return createService(CmsService::class.java).getPopConfig(GsonUtil.createJsonRequestBody(cmsRequest))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }


}
