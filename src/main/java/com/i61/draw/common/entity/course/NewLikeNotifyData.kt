/*
 * Read-only pair of a notify flag and an Int schedule id.
 */
package com.i61.draw.common.entity.course

data class NewLikeNotifyData (
    val notify: Boolean,
    val roomUserScheduleId: Int
)
