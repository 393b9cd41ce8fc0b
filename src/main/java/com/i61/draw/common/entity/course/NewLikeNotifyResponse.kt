/*
 * Wraps new-like notification data in a network response that inherits the shared response fields
 * from BaseResponse.
 */
package com.i61.draw.common.entity.course

import com.i61.module.base.network.entity.BaseResponse

data class NewLikeNotifyResponse(
    val data: NewLikeNotifyData
) : BaseResponse()
