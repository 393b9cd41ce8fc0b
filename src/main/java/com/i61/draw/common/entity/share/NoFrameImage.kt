/*
 * Immutable image record nested in LikePaintData, holding the unframed image URL with its commit
 * time, title, type, sort value and ids.
 */
package com.i61.draw.common.entity.share

data class NoFrameImage(
    val commitTime: Long,
    val noFrameImgUrl: String,
    val roomUserScheduleId: Long,
    val sortPaint: Int,
    val title: String,
    val type: String,
    val userHomeworkId: Long,
    val userHomeworkResourceId: Long,
    val userTableCourseScheduleId: Long
)
