/*
 * Response body whose data field carries one PaintInfo, alongside BaseResponse's own fields.
 */
package com.i61.draw.common.web.entity

import com.i61.module.base.network.entity.BaseResponse

data class PaintInfoResponse (var data: PaintInfo) : BaseResponse()
