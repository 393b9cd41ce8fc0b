package com.i61.draw.common.course.common.entity.live

/**
 * String fields default to an empty string rather than null, so a course info built without values
 * still carries every key with empty text.
 */
data class LogCourseInfo(
    var roomSeq: String? = "",//所在教室的轮次
    var socketSeq: String? = "",//socket唯一标记
    var courseId: String? = "",//课程id
    var roomId: String? = "",//房间id
    var courseType: String? = "",//课程类型
    var courseStartTimestamp: String? = "",//课程开始时间的时间戳
    var sdkType: String? = "",//使用的sdktype
    var isFirstJoin: Boolean = false,//是否首次进入教室
    var isActiveRejoin: Boolean = false,//是否主动重新进入教室
    var isAutoRejoin: Boolean = false,//是否自动重新进入教室
    var selfStudyTab: Int = 0//自习课的教室类型
)
