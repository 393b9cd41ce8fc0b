package com.i61.draw.common.socket.entity.biz

/**
 * 休息状态
 */
data class ClassingRestInfo(
    var eventType: Int,
    var id: Int,
    var classMiddleResourceDtos: ArrayList<ClassingResourceInfo>? = null
)
