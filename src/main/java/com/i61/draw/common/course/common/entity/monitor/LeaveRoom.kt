/*
 * Record of leaving a room, logged under the LEAVE_ROOM event; both fields are nullable but must
 * be passed.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class LeaveRoom(
    var reason: String?, //退出原因
    var info: List<String>? //退出时的附加信息
) : BaseCourseProperty(eventName = AliyunLogSdkTypeEnum.LEAVE_ROOM.event)
