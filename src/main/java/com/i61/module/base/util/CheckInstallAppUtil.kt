/*
 * Reports whether WeChat is installed. It asks the WeChat SDK first and, only when the SDK says
 * no, scans the installed package list for com.tencent.mm, compared case-insensitively.
 */
package com.i61.module.base.util

import android.content.Context
import android.content.pm.PackageInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class CheckInstallAppUtil {
    companion object {
        /**
         * 检查微信是否安装
         */
        fun isWeChatAppInstalled(context: Context): Boolean {
            val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

            return if (iwxapi.isWXAppInstalled) {
                true
            } else {
                //备用方案
                val packageInfoList: List<PackageInfo> = context.packageManager.getInstalledPackages(0)
                var flag = false
                for (i in packageInfoList) {
                    if (i.packageName.equals("com.tencent.mm", true)) {
                        flag = true
                        break
                    }
                }
                flag
            }
        }
    }
}
