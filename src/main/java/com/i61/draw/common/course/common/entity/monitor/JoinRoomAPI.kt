/*
 * Record of one join-room request, tagged with the JOIN_ROOM_API event name through
 * BaseCourseProperty.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * The socket count and both error fields have no defaults, so every caller must pass them, even if
 * only as null.
 */
data class JoinRoomAPI(
    var isFirstJoin: Boolean = false, //是否首次上课
    var firstJoinState: Boolean = false,//首次上课是否成功
    var socketConnectTimesAfterFirstJoin: Int, //首次上课后，socket连接的次数
    var isTriggerByUser: Boolean = false, //是否用户手动触发
    var joinState: Boolean = false, //是否加入成功
    var joinError: String?, //请求错误信息
    var joinErrorCode: String?, //请求错误码
) : BaseCourseProperty (eventName = AliyunLogSdkTypeEnum.JOIN_ROOM_API.event)
