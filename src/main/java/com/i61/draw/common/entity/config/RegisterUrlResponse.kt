/*
 * Wraps the BaseResponse payload as CommonConfig key/value entries, not RegisterUrlConfig objects.
 */
package com.i61.draw.common.entity.config

import com.i61.module.base.network.entity.BaseResponse

data class RegisterUrlResponse(val data: List<CommonConfig>) : BaseResponse()
