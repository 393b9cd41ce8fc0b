package com.i61.draw.common.web.entity

/**
 * 画作惊喜弹窗信息（/v1/student/guide/paintInfo）
 */
data class PaintInfo(
    var notify: Boolean? = false,
    var notifyType: Int = 0,
    var imgUrl: String? = null,
    var posterId: Int = 0,
    var posterMakeId: Int = 0,
    var posterMakeType: Int = 0,
    var uuKey: String? = null
)
