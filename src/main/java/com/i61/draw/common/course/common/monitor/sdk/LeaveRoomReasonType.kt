/*
 * Lists the reasons a user left a course room, each with a display description. There is no
 * separate code, so each constant is known only by its name or ordinal.
 */
package com.i61.draw.common.course.common.monitor.sdk

/**
 * @description:: 用户离开房间的类型
 */
enum class LeaveRoomReasonType(var reasonDesc:String) {

    LEAVE_ROOM_REASON_UNKNOWN("未知"),
    LEAVE_ROOM_REASON_EXIT("点击 \"退出\" 离开"),
    LEAVE_ROOM_REASON_REJOIN("点击 \"重启\" 离开"),
    LEAVE_ROOM_REASON_CMD("指令触发"),
    LEAVE_ROOM_REASON_JOIN_CHANNEL_FAIL("加入 channel 失败"),
    LEAVE_ROOM_REASON_NET_NO("网络断开"),
    LEAVE_ROOM_REASON_HOST_DISABLE("所有节点连接失败"),
    LEAVE_ROOM_REASON_SOCKET_EMPTY("收到空数据包"),
    LEAVE_ROOM_REASON_TOKEN_OVERDATE("SDK token 过期"),
    LEAVE_ROOM_REASON_SDK_ERROR("收到 SDK 错误回调")



}
