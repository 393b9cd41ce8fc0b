/*
 * Queues a fetched courseware file list with the shared CourseWareManager singleton, whose current
 * task and state decide whether anything is queued. A failure is logged and its message is shown
 * as a toast. An empty list does nothing.
 */
package com.i61.draw.common.course.coursetable

import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData
import com.i61.draw.common.course.common.network.CommonSubscribe
import com.i61.module.log.LogUtil

class GetCourseWareSubscriber(private val courseInfoId: Long, private val util: CourseTableUtil) :
    CommonSubscribe<List<DownloadData>>() {

    override fun onFailed(code: Int, msg: String) {
        LogUtil.error("course_download", "code:$code;msg:$msg")
        ToastUtils.show(msg)
    }

    override fun onSuccess(downloadDataList: List<DownloadData>?) {
        LogUtil.i("course_download", "data:$downloadDataList")
        if (downloadDataList!!.isEmpty()) {
            return
        }
        val currentState = CourseWareManager.getInstance()!!.currentState
        // The list is queued only if the manager is not already downloading for this courseInfoId.
        // For example, if the manager is DOWNLOADING for course 12, a subscriber holding 12 queues
        // nothing, while one holding 13 queues its list, as does any subscriber when the manager
        // is idle.
        if (CourseWareManager.getInstance()!!.currentTaskCourseId != courseInfoId || currentState != CourseWareManager.Status.DOWNLOADING) {
            if (downloadDataList.isNotEmpty()) {
                CourseWareManager.getInstance()!!.setDownList(util.mApplication, false, downloadDataList, util.courseInfoId.toString() + "")
            }
        }
    }

    override fun onComplete() {
    }
}
