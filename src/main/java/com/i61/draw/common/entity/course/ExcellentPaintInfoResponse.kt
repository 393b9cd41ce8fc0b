/*
 * Wraps an ExcellentPaintInfoData payload in the shared BaseResponse envelope.
 */
package com.i61.draw.common.entity.course

import com.i61.module.base.network.entity.BaseResponse

data class ExcellentPaintInfoResponse(
        var data: ExcellentPaintInfoData
) : BaseResponse(){
}
