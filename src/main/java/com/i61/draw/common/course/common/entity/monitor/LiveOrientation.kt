/*
 * Screen orientation record for a page, logged under LIVE_ORIENTATION; it defaults to landscape
 * and an empty page name.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class LiveOrientation(
    var isLandscape: Boolean = true,//当前的屏幕模式是横屏还是竖屏
    var pageName: String = ""//页面名称
) : BaseCourseProperty(eventName = AliyunLogSdkTypeEnum.LIVE_ORIENTATION.event) {}
