/*
 * Builds the network requests for the class schedule sub page. Each method creates a CourseService
 * through ResourceManagerAbsV1, calls one endpoint, and returns the Flowable with
 * CommonRxRequestUtil's common request transformer applied, so the caller only has to subscribe.
 * The course ware and finish prepare calls also send the id from DeviceIdUtil. No state is kept
 * between calls.
 */
package com.i61.draw.classschedule.subpage

import com.i61.draw.common.course.common.entity.live.LiveRoomWareResponse
import com.i61.draw.common.entity.course.StudyCenterCourseInfoResponse
import com.i61.draw.common.manager.ResourceManagerAbsV1
import com.i61.draw.common.network.service.CourseService
import com.i61.module.base.mvp.ModelHelper
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import io.reactivex.Flowable

class ClassScheduleSubModel : ClassScheduleSubContract.Model {
    override fun onDestroy() {
        ModelHelper.destroyModel(this)
    }

    override fun getRoomWare(courseInfoId: Long): Flowable<LiveRoomWareResponse>? {
        val service: CourseService = ResourceManagerAbsV1.createService(CourseService::class.java)
        val deviceId = DeviceIdUtil.getDeviceId()
        // A courseInfoId of 0 selects the overload without an id; any other value, negative
        // included, is passed on as it is.
        val courseWare = if (courseInfoId != 0L) {
            service.getCourseWare(deviceId, courseInfoId)
        } else {
            service.getCourseWare(deviceId)
        }
        return courseWare
                .compose(CommonRxRequestUtil.getCommonRequest())
    }

  //获取用户课程数据
    override fun getCourseInfo(pageNum: Int, timeOption: Int): Flowable<StudyCenterCourseInfoResponse>? {
        val service: CourseService = ResourceManagerAbsV1.createService(CourseService::class.java)
        // Requests the given page with a fixed page size of 10 and the caller's time option.
        return service.getStudyCenterCourseInfo(pageNum, 10, timeOption).
        compose(CommonRxRequestUtil.getCommonRequest())
    }
    override fun finishPrepare(roomUserScheduleId: Long): Flowable<BaseResponse>? {
        val service: CourseService = ResourceManagerAbsV1.createService(CourseService::class.java)
        return service.finishPrepare(roomUserScheduleId, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
    }
}
