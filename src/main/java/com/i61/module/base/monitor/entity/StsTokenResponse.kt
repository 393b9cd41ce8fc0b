/*
 * Response type that adds a success flag and non-null token data to BaseResponse.
 */
package com.i61.module.base.monitor.entity

import com.i61.module.base.network.entity.BaseResponse

data class StsTokenResponse(var succeed: Boolean,var data:StsTokenBean) : BaseResponse()
