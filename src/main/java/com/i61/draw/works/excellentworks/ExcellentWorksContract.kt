/*
 * MVP contract for the excellent works list: the Presenter pages through works, toggles likes and
 * fetches paint details through the Model's Flowables, then reports list data, load failures and
 * like results back to the View.
 */
package com.i61.draw.works.excellentworks

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.i61.draw.common.entity.course.ExcellentPaintInfoResponse
import com.i61.draw.common.entity.course.ExcellentWorksResponse
import com.i61.draw.works.excellentworks.adapter.ExcellentWorksItem
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.network.entity.BaseResponse
import io.reactivex.Flowable

interface ExcellentWorksContract {
    interface View : BaseView {
        fun refreshWorksInfo(courseInfos: List<MultiItemEntity>?)
        fun loadMoreWorksInfo(courseInfos: List<MultiItemEntity>?)
        /**
         * Receives the page number whose load failed, so the view can match the failure to a
         * refresh or to a load-more.
         */
        fun loadWorksInfoFail(targetPageNum: Int)
        /**
         * itemPosition says which list row's like request finished, so only that row needs
         * updating.
         */
        fun onWorksLikeAddOrCancelResult(itemPosition: Int, successed: Boolean, msg: String?)
    }

    interface Model : IModel {
        /**
         * All Model calls return nullable Flowables, so callers must check for null before
         * subscribing.
         */
        fun getWorks(targetPageNum: Int, pageSize: Int, worksType: Int): Flowable<ExcellentWorksResponse>?
        fun worksLikeAddOrCancel(
            likeStatus: Int,
            origin: Int,
            userHomeworkId: String,
            userHomeworkResourceId: String,
            worksType: Int
        ): Flowable<BaseResponse>?

        fun getExcellentPaintInfo(homeworkId: Long): Flowable<ExcellentPaintInfoResponse>?
    }

    interface Presenter : IPresenter {
        /**
         * Takes only the target page, leaving the page size and works type to the implementation.
         */
        fun getWorks(targetPageNum: Int)
        fun worksLikeAddOrCancel(
            itemPosition: Int, data: ExcellentWorksItem, likeStatus: Int,
            userHomeworkId: String,
            userHomeworkResourceId: String,
            worksType: Int
        )

        fun getExcellentPaintInfo(homeworkId: Long)
    }
}
