/*
 * MVP contract for a screen of CMS activity resources: the Presenter asks the Model for a page's
 * resources and its course pop-up config by page code, then hands the results back to the View.
 */
package com.i61.draw.square.activitymore

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.cms.CmsBaseResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter
import io.reactivex.Flowable

/**
 * 活动资源数据
 */
interface ActivityMoreContract {

    interface View : BaseView {
        /**
         * Receives null when the page request fails, so implementations must handle a missing
         * response.
         */
        fun refreshActivityMoreData(data: CmsResponse?)
        fun onGetPopConfig(popConfig: CoursePopResponse?)
    }

    interface Model : IModel {
        fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>>
        fun getCoursePopConfig(pageCode : String?): Flowable<CoursePopResponse>
    }

    interface Presenter : IPresenter {
        fun getCmsPageResource(pageCode: String?)
        fun getPopConfig(pageCode : String?)
    }
}
