/*
 * Pairs numeric join-room error codes with messages, where 0 means success. Both properties are
 * var, so a change is seen everywhere the constant is used.
 */
package com.i61.draw.common.course.common.monitor.sdk

/**
 * @description:: Join房间错误码
 */
enum class JoinRoomErrorType(var errorCode:Int,var errorMsg:String) {

    JOIN_ROOM_SUCCESS(0,"加入房间成功"),
    JOIN_ROOM_ERROR_1(701,"token过期"),
    JOIN_ROOM_ERROR_2(11009,"onLateForClass"),
    JOIN_ROOM_ERROR_3(11006,"onClassOver"),
    JOIN_ROOM_ERROR_4(11015,"版本不兼容"),

    JOIN_ROOM_ERROR_5(100,"部分数据为空")

}
