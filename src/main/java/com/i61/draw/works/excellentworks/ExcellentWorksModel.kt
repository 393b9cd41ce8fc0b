/*
 * Builds the network calls behind the works lists: fetching one painting's info, fetching a page
 * of works, and liking or unliking a work. The works type picks the endpoint, and each call
 * returns a Flowable composed with the common request transformer for the presenter to subscribe
 * to. Types other than EXCELLENT_WORKS and SAME_WORKS get null instead of a request.
 */
package com.i61.draw.works.excellentworks

import com.i61.draw.common.entity.course.ExcellentPaintInfoResponse
import com.i61.draw.common.entity.course.ExcellentWorksResponse
import com.i61.draw.common.network.service.CourseService
import com.i61.module.base.mvp.BaseModel
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.app.GsonUtil
import io.reactivex.Flowable

class ExcellentWorksModel : BaseModel<ExcellentWorksContract.Presenter>, ExcellentWorksContract.Model {

    /**
     * Holds the presenter until onDestroy clears it.
     */
    constructor (presenter: ExcellentWorksContract.Presenter?) {
        mPresenter = presenter
    }

    override fun onDestroy() {
        mPresenter = null

    }

    override fun getExcellentPaintInfo(homeworkId: Long): Flowable<ExcellentPaintInfoResponse> {
        return createService(CourseService::class.java).getExcellentPaintInfo(homeworkId).compose(
            CommonRxRequestUtil.getCommonRequest()
        )
    }

    override fun getWorks(
        targetPageNum: Int,
        pageSize : Int,
        worksType: Int
    ): Flowable<ExcellentWorksResponse>? {
        // LinkedHashMap keeps insertion order, so the JSON body is written as page then pageSize,
        // for example {"page":2,"pageSize":20}.
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["page"] = targetPageNum
        param["pageSize"] = pageSize
        if (worksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
            return createService(CourseService::class.java).getExcellentWorks(GsonUtil.createJsonRequestBody(param)).compose(
                CommonRxRequestUtil.getCommonRequest()
            )
        } else if (worksType == ExcellentWorksPresenter.SAME_WORKS) {
            return createService(CourseService::class.java).getSameWorks(GsonUtil.createJsonRequestBody(param)).compose(
                CommonRxRequestUtil.getCommonRequest()
            )
        }
        // Any other type yields null, so callers must check before subscribing.
        return null
    }

    override fun worksLikeAddOrCancel(
        likeStatus: Int,
        origin: Int,
        userHomeworkId: String,
        userHomeworkResourceId: String,
        worksType: Int
    ): Flowable<BaseResponse>? {
        // The same-class body carries three keys: likeStatus, origin and userHomeworkId. The
        // excellent body adds userHomeworkResourceId as a fourth key.
        val param: MutableMap<String, Any> = LinkedHashMap()
        param["likeStatus"] = likeStatus
        param["origin"] = origin
        param["userHomeworkId"] = userHomeworkId
        if (worksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
            param["userHomeworkResourceId"] = userHomeworkResourceId
        }
        if (worksType == ExcellentWorksPresenter.EXCELLENT_WORKS) {
            return createService(CourseService::class.java).excellentWorksLikeAddOrCancel(GsonUtil.createJsonRequestBody(param))
                .compose(
                    CommonRxRequestUtil.getCommonRequest()
                )
        } else if (worksType == ExcellentWorksPresenter.SAME_WORKS) {
            return createService(CourseService::class.java).worksLikeAddOrCancel(GsonUtil.createJsonRequestBody(param)).compose(
                CommonRxRequestUtil.getCommonRequest()
            )
        }
        // Any other type yields null, and no request is built.
        return null
    }
}
