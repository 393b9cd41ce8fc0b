package com.i61.draw.common.course.common.entity.monitor

import com.i61.draw.common.course.common.monitor.sdk.LoadStatesEnum
import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * 资源加载
 */
data class CourseResourceLoad(var loadUrl:String?, var loadType:String?,var loadState:String? = LoadStatesEnum.STATUS_UNKOWN.code, var loadTime:String?, var loadError:String?, var loadErrorCode: String?):BaseCourseProperty(AliyunLogSdkTypeEnum.COURSE_RESOURCE_LOAD.event) {
}
