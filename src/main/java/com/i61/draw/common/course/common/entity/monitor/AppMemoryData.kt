/*
 * Records a scene's memory use with free and device memory, live type and room, passed to
 * BaseCourseProperty as the APP_MEMORY event.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class AppMemoryData(
    var scene: Int? = 0,
    var sceneMemory: String? = null,
    var freeMemory: Long? = 0,
    var deviceMemory: Long? = 0,
    var liveType: Int? = null,
    var liveRoomId: String? = null
) : BaseCourseProperty(AliyunLogSdkTypeEnum.APP_MEMORY.event)
