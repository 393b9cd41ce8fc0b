package com.i61.draw.common.entity.login

import com.i61.module.base.network.entity.BaseResponse

/**
 * 滑块拼图: the server's token of the puzzle, the picture with its gap and the piece (base64 PNG),
 * and the piece's top edge in the picture's pixels.
 */
data class CaptchaResponse(val data: Captcha) : BaseResponse() {
    data class Captcha(val token: String, val picture: String, val block: String, val blockY: Int)
}
