/*
 * Carries a nullable list of CommonConfig pairs as a BaseResponse subclass.
 */
package com.i61.draw.common.course.common.entity

import com.i61.module.base.network.entity.BaseResponse

data class CommonConfigResponse(
    val data: List<CommonConfig>?
) : BaseResponse()
