package com.i61.draw.common.entity.config

import com.i61.module.base.network.entity.BaseResponse

/**
 *  上拉登录的配置信息
 */
data class PullupLoginConfigResponse(val data: List<PullupLoginConfig>) : BaseResponse()
