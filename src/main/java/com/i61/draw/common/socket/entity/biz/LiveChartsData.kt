package com.i61.draw.common.socket.entity.biz

/**
 * 授课图 data
 */
data class LiveChartsData(
    var page: Int = 1,
    var url: String? = null,
    var status: Int = 1,
)
