/*
 * Gives the stage at which joining a room failed as string codes "0" to "6", where "0" means
 * success and "6" covers other errors.
 */
package com.i61.draw.common.course.common.monitor.sdk

/**
 * @description:: 加入房间失败的类型
 */
enum class JoinErrorTypeEnum(val code: String,val desc:String) {

    DL_JOIN_ERROR_TYPE_NONE("0","成功"),

    DL_JOIN_ERROR_TYPE_PERMISSION("1","权限检测失败"),

    DL_JOIN_ERROR_TYPE_LOGIN("2","bigLive2或者joinLiveRoomV4 接口请求失败"),

    DL_JOIN_ERROR_TYPE_SOCKET_CONNECT_FAIL("3","socket 连接失败"),

    DL_JOINE_RROR_TYPE_SOCKET_LOGIN_FAIL("4","socket 登陆失败"),

    DL_JOIN_ERROR_TYPE_JOINCHANNEL_FAIL("5","joinChannel 失败"),

    DL_JOIN_ERROR_TYPE_UNKNOWN_FAIL("6","其他错误");


}
