package com.i61.draw.common.socket.entity.biz

/**
 * 授课资源
 */
data class ClassingResourceInfo(
    var resourceType: Int, //TYPE_DIALOG(1 弹窗),TYPE_VOICE(2 声音) TYPE_PHOTO (3 图片) TYPE_TIME (4 倒计时)
    var resourceContent: String?, //资源内容
    var resourceRemainTime: Int //资源剩余时间
)
