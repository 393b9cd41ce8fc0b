package com.i61.draw.common.entity

/**
 * Whether the channel hides the "get course" entries: 1 hides them.
 */
data class Status(val hideGetCourseStatus: Int)
