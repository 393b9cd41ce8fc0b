/*
 * Wraps tips configuration data in a network response that inherits the shared response fields
 * from BaseResponse.
 */
package com.i61.draw.common.entity.config

import com.i61.module.base.network.entity.BaseResponse

data class NewUserRegistrationTipsConfigResponse(
    val data: TipsConfigData
) : BaseResponse()
