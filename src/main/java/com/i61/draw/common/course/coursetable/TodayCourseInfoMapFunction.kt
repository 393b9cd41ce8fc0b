/*
 * An RxJava mapping step that fills in course state on a CourseInfoResponse in place and returns
 * the same object. A non-empty userCourseInfoVoList goes to CourseTableUtil.calCourseState with
 * true. Each artTownVoList entry gets a fresh CourseStateGame, and null data passes through
 * unchanged.
 */
package com.i61.draw.common.course.coursetable

import com.i61.draw.common.course.common.entity.CourseInfoResponse
import io.reactivex.functions.Function

class TodayCourseInfoMapFunction : Function<CourseInfoResponse, CourseInfoResponse> {
    override fun apply(courseInfoResponse: CourseInfoResponse): CourseInfoResponse {
        val data = courseInfoResponse.data
        if (data != null) {
            if (data.userCourseInfoVoList != null &&
                !data.userCourseInfoVoList.isEmpty()) {
                CourseTableUtil.calCourseState(data.userCourseInfoVoList, true)
            }
            val artTownVoList = data.artTownVoList
            if (artTownVoList != null && !artTownVoList.isEmpty()) {
                for (info in artTownVoList) {
                    info.courseState = CourseStateGame()
                }
            }
        }
        return courseInfoResponse
    }
}
