package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * Flags are Ints rather than Booleans; defaults assume WeChat is installed with share data
 * present. shareResult and shareType have no default, so callers must supply them.
 */
data class ShareData(
    var isInstallWechat: Int? = 1, //是否安装微信
    var isShareData: Int? = 1, //是否有分享数据
    var isText: Int? = 0, //是否是文字
    var scene: Int? = 0, //微信场景值,0: 会话 1:朋友圈 2：收藏
    var shareResult: Int?, //分享结果
    var shareType: Int?, //分享类型
    var shareBusiness: Int? = 0, //分享业务
    var content: String? = null, //分享内容
) : BaseCourseProperty(eventName = AliyunLogSdkTypeEnum.WX_SHARE.event)
