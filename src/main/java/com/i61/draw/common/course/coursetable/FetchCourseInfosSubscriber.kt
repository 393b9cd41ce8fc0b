/*
 * Forwards a course-info list request to a CourseInfoCallback. Success passes the possibly null
 * list through untouched. On failure the callback runs before the error is logged under
 * CourseTableUtil.TAG, and completion does nothing.
 */
package com.i61.draw.common.course.coursetable

import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.common.network.CommonSubscribe
import com.i61.draw.common.course.listener.CourseInfoCallback
import com.i61.module.log.LogUtil

internal class FetchCourseInfosSubscriber (private val courseInfoCallback: CourseInfoCallback) : CommonSubscribe<List<CourseInfoResponse.UserCourseInfo>>() {

    override fun onSuccess(data: List<CourseInfoResponse.UserCourseInfo>?) {
        courseInfoCallback.onSuccess(data)
    }

    override fun onFailed(code: Int, msg: String) {
        courseInfoCallback.onFailed(code,msg)
        LogUtil.error(CourseTableUtil.TAG, "错误码：$code$msg")
    }

    override fun onComplete() {
    }

}
