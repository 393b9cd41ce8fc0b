/*
 * Builds the network calls for the CMS page content and for its pop configuration. Each method
 * wraps the page code in a CmsRequest, serialises it to a JSON request body with GsonUtil, and
 * calls the matching CmsService endpoint. It then applies the shared CommonRxRequestUtil
 * transformer and returns the resulting Flowable to the caller.
 */
package com.i61.draw.extend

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

class ExtendModel : BaseModel<ExtendContract.Presenter?>(), ExtendContract.Model {

    override fun onDestroy() {
        // Cleanup is delegated entirely to ModelHelper.
        ModelHelper.destroyModel(this)
    }

    override fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>> {
        val cmsRequest = CmsRequest()
        cmsRequest.pageCode = pageCode
        // The service is created afresh through BaseModel.createService on every call, and
        // getCoursePopConfig follows the same request path.
        return BaseModel.createService(CmsService::class.java).getCmsPageResource(GsonUtil.createJsonRequestBody(cmsRequest))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    override fun getCoursePopConfig(pageCode: String?): Flowable<CoursePopResponse?> {
        val cmsRequest = CmsRequest()
        cmsRequest.pageCode = pageCode
        return BaseModel.createService(CmsService::class.java).getPopConfig(GsonUtil.createJsonRequestBody(cmsRequest))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

}
