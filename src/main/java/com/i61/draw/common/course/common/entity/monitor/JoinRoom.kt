package com.i61.draw.common.course.common.entity.monitor

import com.i61.draw.common.course.common.monitor.sdk.LiveTypeEnum
import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * 进入房间
 */
data class JoinRoom(
    var roomId: String?,
    var courseType: String? = LiveTypeEnum.LIVE_UNKNOWN.code,
    var joinState:String?,
    var joinError:String?,
    var joinErrorType:String?,
    var joinErrorCode: String?,
    var courseTypeInt:String
):BaseCourseProperty(AliyunLogSdkTypeEnum.JOIN_ROOM.event) {

}
