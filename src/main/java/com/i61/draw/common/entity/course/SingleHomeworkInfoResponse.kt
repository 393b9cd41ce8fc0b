/*
 * Wraps SingleHomeworkInfo, itself a BaseResponse, as this response's required data.
 */
package com.i61.draw.common.entity.course

import com.i61.module.base.network.entity.BaseResponse

data class SingleHomeworkInfoResponse (
        var data: SingleHomeworkInfo
) : BaseResponse()
