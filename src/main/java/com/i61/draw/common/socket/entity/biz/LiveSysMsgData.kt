package com.i61.draw.common.socket.entity.biz

/**
 * 授课系统消息 data
 */
data class LiveSysMsgData(
    var content: String = "" //内容
)
