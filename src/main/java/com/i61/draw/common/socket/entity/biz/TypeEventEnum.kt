/*
 * Enumerates event types, each pairing an integer code from 1 to 6 with a Chinese description.
 */
package com.i61.draw.common.socket.entity.biz

enum class TypeEventEnum(var type: Int ,var desc: String ) {
    TYPE_COMMON(1 , "通用类型"),
    TYPE_START_REST(2 , "课间休息开始"),
    TYPE_REST_END(3 , "课间休息结束"),
    TYPE_CLASS_END(4 , "课末铃"),
    TYPE_REST_PRE(5 , "课间休息预备提醒"),
    TYPE_CLASS_PRE(6 , "预备上课提醒"),


}
