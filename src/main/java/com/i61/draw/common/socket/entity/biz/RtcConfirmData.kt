package com.i61.draw.common.socket.entity.biz

/**
 * rtc确认相关 data
 */
data class RtcConfirmData(
    var type: String = ""
)
