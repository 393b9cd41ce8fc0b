package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 *   monitor监控上报的Vo对象
 */

/**
 * 资源下载
 */
data class CourseResourceDownload(var courseId:String?,var resourceUrl:ArrayList<String>?,var downloadState:String?,var downloadError:String?,var downloadErrorCode:String?):BaseCourseProperty(AliyunLogSdkTypeEnum.COURSE_RESOURCE_DOWNLOAD.event){

}
