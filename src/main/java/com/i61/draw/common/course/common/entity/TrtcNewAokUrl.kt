/*
 * Carries a nullable list of TrtcConfigData pairs as a BaseResponse subclass.
 */
package com.i61.draw.common.course.common.entity

import com.i61.module.base.network.entity.BaseResponse

data class TrtcNewAokUrl(
    val data: List<TrtcConfigData>?
) : BaseResponse()
