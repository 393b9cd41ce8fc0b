/*
 * BaseResponse subclass whose reassignable data property carries one LikePaintTypeData payload.
 */
package com.i61.draw.common.entity.share

import com.i61.module.base.network.entity.BaseResponse

data class LikePaintResponse(var data: LikePaintTypeData) : BaseResponse()
