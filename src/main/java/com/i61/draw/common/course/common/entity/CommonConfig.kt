/*
 * Holds one key and value pair, either of which may be null.
 */
package com.i61.draw.common.course.common.entity

data class CommonConfig(
    val key: String?,
    val value: String?
)
