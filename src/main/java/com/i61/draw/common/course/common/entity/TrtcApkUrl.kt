/*
 * Carries a single nullable newApkUrl string.
 */
package com.i61.draw.common.course.common.entity

data class TrtcApkUrl(
    val newApkUrl: String?
)
