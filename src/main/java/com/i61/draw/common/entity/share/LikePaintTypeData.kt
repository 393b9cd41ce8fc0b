/*
 * Pairs a mutable list of LikePaintData entries with a single UserOriginDataV2Dto.
 */
package com.i61.draw.common.entity.share

data class LikePaintTypeData(var likePaintList: MutableList<LikePaintData>,var userOriginDataV2Dto: UserOriginDataV2Dto)
