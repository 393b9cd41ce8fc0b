/*
 * Immutable entry of LikePaintTypeData.likePaintList that bundles like count, unframed image,
 * frame material, share flag and poster fields.
 */
package com.i61.draw.common.entity.share

data class LikePaintData(
    val likeCount: Int,
    val noFrameImage: NoFrameImage,
    val paintFrameMaterialInfoDTO: PaintFrameMaterialInfoDTO,
    val share: Boolean,
    val qrBase64Str: String,
    val posterTemplateId:Long
)
