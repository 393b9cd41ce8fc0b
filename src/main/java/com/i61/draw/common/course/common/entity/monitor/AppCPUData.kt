/*
 * Carries an average CPU reading plus live type and room, passed to BaseCourseProperty as the
 * APP_CPU event.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class AppCPUData(
    var avgCPU: Int? = 0,
    var liveType: Int? = 0,
    var liveRoomId: String? = null
) : BaseCourseProperty(AliyunLogSdkTypeEnum.APP_CPU.event)
