/*
 * Declares the model, view and presenter roles for a schedule page that loads courses page by
 * page, filtered by a time option, and marks a room user schedule as prepared.
 */
package com.i61.draw.classschedule.subpage

import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse
import com.i61.draw.common.entity.course.StudyCenterCourseInfoResponse
import com.i61.module.base.mvp.BaseView
import com.i61.module.base.mvp.IModel
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.network.entity.BaseResponse
import io.reactivex.Flowable

interface ClassScheduleSubContract {
    interface Model : IModel {
        /**
         * Each call returns a nullable Flowable, so callers must handle a missing stream as well
         * as errors the stream emits.
         */
        fun getCourseInfo(pageNum: Int, timeOption: Int): Flowable<StudyCenterCourseInfoResponse>?
        fun getRoomWare(courseInfoId: Long): Flowable<LiveRoomWareResponse>?
        fun finishPrepare(roomUserScheduleId: Long): Flowable<BaseResponse>?
    }

    interface View : BaseView {
        /**
         * This method is separate from loadMoreCourse, and only this one carries a delay alongside
         * the course list.
         */
        fun refreshUserCourse(courseInfos: List<CourseInfoResponse.UserCourseInfo>?, refreshDelayTime: Long)
        fun loadMoreCourse(courseInfos: List<CourseInfoResponse.UserCourseInfo>?)
        fun getCourseFail()
    }

    interface Presenter : IPresenter {
        fun getCourseInfo(pageNum: Int, timeOption: Int)
        fun finishPrepare(roomUserScheduleId: Long)
    }

}
