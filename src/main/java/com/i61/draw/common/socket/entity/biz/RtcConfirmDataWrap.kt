package com.i61.draw.common.socket.entity.biz

import java.util.UUID

/**
 * rtc确认相关 data
 */
data class RtcConfirmDataWrap(
    var id: String = UUID.randomUUID().toString(), //唯一id
    var type: String = "",//事件类型
    var timestamp: Long = System.currentTimeMillis(), //时间戳
    var data: RtcConfirmData? = null
)
