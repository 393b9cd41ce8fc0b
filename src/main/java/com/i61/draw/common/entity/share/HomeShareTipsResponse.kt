/*
 * BaseResponse subclass whose data leads through Data.characters to the shareTip string.
 */
package com.i61.draw.common.entity.share

import com.i61.module.base.network.entity.BaseResponse

data class HomeShareTipsResponse(
    var data: Data
)
    : BaseResponse()
