/*
 * Links ExtendPresenter to its model and view: Model returns Flowables for the page resource and
 * the pop-up config, Presenter starts each request by page code, and View receives the results.
 */
package com.i61.draw.extend

import com.i61.cms.data.CmsResponse
import com.i61.draw.common.entity.cms.CmsBaseResponse
import com.i61.draw.common.entity.course.CoursePopResponse
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter
import io.reactivex.Flowable

/**
 * Contract of the extend tab: the CMS page "abilityExtend" and its pop-up config.
 */
interface ExtendContract {

    interface Model : IModel {
        fun getCmsPageResource(pageCode: String?): Flowable<CmsBaseResponse<CmsResponse?>>

        fun getCoursePopConfig(pageCode: String?): Flowable<CoursePopResponse?>
    }

    interface View : BaseView {
        /** Receives null when the page request fails. */
        fun refreshExtendData(data: CmsResponse?)

        /**
         * Called only for a config whose code is 200; other answers and failures never reach it.
         */
        fun onGetPopConfig(popConfig: CoursePopResponse?)
    }

    interface Presenter : IPresenter {
        fun getCmsPageResource(pageCode: String?)

        fun getPopConfig(pageCode: String?)
    }
}
