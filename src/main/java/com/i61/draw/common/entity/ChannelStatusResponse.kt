/*
 * Network response that carries a Status as its data payload.
 */
package com.i61.draw.common.entity

import com.i61.module.base.network.entity.BaseResponse

data class ChannelStatusResponse(val data: Status) : BaseResponse()
