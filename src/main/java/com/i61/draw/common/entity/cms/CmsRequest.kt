/*
 * Request naming the page, app, version, device, channel and OS; every field has a default, so it
 * can be built with no arguments.
 */
package com.i61.draw.common.entity.cms

import androidx.annotation.Keep
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.device.DeviceInfoUtil

@Keep
data class CmsRequest(
        var pageCode: String? = "home",
        var appId: Long? = 3,
        var appVersion: String? = DeviceInfoUtil.getAppVersionName(),
        var deviceId: String? = DeviceIdUtil.getDeviceId(),
        var appChannel: String? = MyApplicationLike.CHANNELNAME,
        var mobileOs: Int? = 1
)
