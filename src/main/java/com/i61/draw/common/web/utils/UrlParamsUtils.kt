/*
 * Appends the current user's id, token, device id and version code to web URLs as a JSON
 * hllUserInfo query parameter.
 */
package com.i61.draw.common.web.utils

import android.content.Context
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.app.GsonUtil

class UrlParamsUtils {
    companion object {
        fun String.appendHllUserInfoForWebUrl(context:Context):String{
            return String.format("%s%shllUserInfo=%s", this, if (this.contains("?")) "&" else "?", GsonUtil.toJson(getHttpParamsMap(context)))
        }

        /**
         * hllUserInfo 的内容：userId, token, deviceId, versionCode
         */
        fun getHttpParamsMap(context: Context): Map<String, Any> {
            val userInfo = UserInfoManager.getInstance().userInfo
            // LinkedHashMap keeps insertion order; a logged-out user yields empty userId and token
            // strings rather than missing keys.
            val map = LinkedHashMap<String, Any>()
            map["userId"] = userInfo?.uid ?: ""
            map["token"] = userInfo?.accessToken ?: ""
            map["deviceId"] = DeviceIdUtil.getDeviceId()
            map["versionCode"] = AppUtlis.getAppVersionCode(context)
            return map
        }
    }
}
