/*
 * Records a launch scene, default 1, and launch time under the APP_LAUNCH event.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class AppLaunchData(var scene: Int? = 1, var launchTime: String? = null) :
    BaseCourseProperty(AliyunLogSdkTypeEnum.APP_LAUNCH.event)
