package com.i61.draw.common.entity.share

import com.i61.module.base.network.entity.BaseResponse

/**
 * A freshly made QR code of a painting poster, as Base64 image data.
 */
data class QrCodeData(val data: String?) : BaseResponse()
