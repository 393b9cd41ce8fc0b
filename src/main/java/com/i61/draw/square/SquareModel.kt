/*
 * Supplies the square page's network calls to its presenter as Flowables. Each method creates a
 * service through the base model, issues one request and applies the shared request transformer,
 * leaving subscription to the caller. The two CMS calls send a JSON body that holds only the page
 * code. The course calls take no body or pass their arguments straight through.
 */
package com.i61.draw.square

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.cms.CmsBaseResponse
import com.i61.draw.common.entity.cms.CmsRequest
import com.i61.draw.common.entity.course.ActivitySquareResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.draw.common.entity.course.NewLikeNotifyResponse
import com.i61.draw.common.network.service.CmsService
import com.i61.draw.common.network.service.CourseService
import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.mvp.ModelHelper
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.app.GsonUtil

import io.reactivex.Flowable

class SquareModel : BaseModel<SquareContract.Presenter?>(), SquareContract.Model {

    /**
     * A null page code goes into the request as it is, with no default.
     */
    override fun getCoursePopConfig(pageCode: String?): Flowable<CoursePopResponse> {
        val cmsRequest = CmsRequest()
        cmsRequest.pageCode = pageCode
        return createService(CmsService::class.java)
            .getPopConfig(GsonUtil.createJsonRequestBody(cmsRequest))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    /**
     * Builds the same page-code body as the pop-config call but asks a different CMS endpoint for
     * the page resources.
     */
    override fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>> {
        val cmsRequest = CmsRequest()
        cmsRequest.pageCode = pageCode
        return createService(CmsService::class.java)
            .getCmsPageResource(GsonUtil.createJsonRequestBody(cmsRequest))
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    override fun getNewLikeNotify(): Flowable<NewLikeNotifyResponse> {
        return createService(CourseService::class.java).newListNotify.compose(CommonRxRequestUtil.getCommonRequest())
    }

    /**
     * Both ids are passed to the service unchecked and may be null.
     */
    override fun eventUpload(activityId: String?, activityType: String?): Flowable<BaseResponse> {
        return createService(CourseService::class.java).eventUpload(activityId, activityType)
            .compose(CommonRxRequestUtil.getCommonRequest())
    }

    override fun getActivitySquare(): Flowable<ActivitySquareResponse> {
        return createService(CourseService::class.java).activitySquare.compose(CommonRxRequestUtil.getCommonRequest())
    }

    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }
}
