package com.i61.draw.common.entity.login

import com.i61.module.base.network.entity.BaseResponse

/**
 * 欢迎页背景图片返回
 */
data class WelcomeImageResponse(val data: List<String>):BaseResponse()
