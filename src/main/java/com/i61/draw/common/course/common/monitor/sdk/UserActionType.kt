/*
 * Enumerates the stages of a user's room session, from entering and socket connection through
 * disconnect and reconnect to leaving, each carrying a Chinese description.
 */
package com.i61.draw.common.course.common.monitor.sdk

/**
 * desc   :用户操作类型
 */
enum class UserActionType(reasonDesc: String) {
    USER_ACTION_ENTER_ROOM("进入房间"),
    USER_ACTION_CONNECT("连接 socket"),
    USER_ACTION_CONNECT_SUCCESS("连接成功"),
    USER_ACTION_CONNECT_FAIL("连接失败"),
    USER_ACTION_ENTER_ROOM_SUCCESS("进入成功"),

    USER_ACTION_DISCONNECT("掉线"),
    USER_ACTION_RECONNECT("重连"),
    USER_ACTION_RECONNECT_SUCCESS("重连成功"),
    USER_ACTION_RECONNECT_FAIL("重连失败"),
    USER_ACTION_LEAVE_ROOM("离开房间");



    /**
     * Starts as the placeholder but is always overwritten in init by the constructor argument, so
     * every constant ends up with its own text; the field stays writable afterwards.
     */
    var reasonDesc: String = "未知"

    init {
        this.reasonDesc = reasonDesc
    }
}
