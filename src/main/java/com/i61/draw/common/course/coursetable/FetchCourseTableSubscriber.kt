/*
 * Adapts a CourseInfoResponse result to a CourseTableCallback by handing on only the inner data
 * payload. A null response and a null payload both reach the callback as onSuccess(null), so the
 * callback must accept null.
 */
package com.i61.draw.common.course.coursetable

import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.common.network.CommonSubscribe
import com.i61.draw.common.course.listener.CourseTableCallback

internal class FetchCourseTableSubscriber (private val courseTableCallback: CourseTableCallback):CommonSubscribe<CourseInfoResponse>(){

    override fun onSuccess(data: CourseInfoResponse?) {
        try {
            if (data!=null&&data.data!=null) {
                courseTableCallback.onSuccess(data.data)
            } else {
                courseTableCallback.onSuccess(null)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onFailed(code: Int,msg:String) {
        courseTableCallback.onFailed(code,msg)
    }

    override fun onComplete() {

    }
}
