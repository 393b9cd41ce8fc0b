/*
 * Immutable record of a user's painting counts, study course, date and minutes, trophy count,
 * nickname and head image URL.
 */
package com.i61.draw.common.entity.share

data class UserOriginDataV2Dto(
    val commitPaint: Int,
    val leastLevel4paint: Int,
    val level5paint: Int,
    val nickName: String,
    val studyCourse: Int,
    val studyDate: Long,
    val studyMin: Int,
    val trophyCount: Int,
    val userHeadImgUrl: String
)
