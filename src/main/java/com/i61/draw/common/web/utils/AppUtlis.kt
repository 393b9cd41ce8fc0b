/*
 * Package-manager helpers: one reads this app's version code, and the other checks by exact
 * package name whether an app is installed.
 */
package com.i61.draw.common.web.utils

import android.content.Context
import android.content.pm.PackageManager

class AppUtlis {
    companion object {

        /**
         * 获取版本号
         */
        fun getAppVersionCode(context: Context?): Int {
            // A null context and a missing package (caught below) both yield 0, so 0 means the
            // version is unknown.
            if (context == null) return 0
            var versionCode = 0
            val pm = context.packageManager
            try {
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                //版本号
                versionCode = packageInfo.versionCode
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return versionCode
        }


        fun isInstallApp(context: Context, pkName: String): Boolean {
            // Linear scan over every installed package that returns true at the first exact
            // packageName match; with no match it returns false.
            val pInfo = context.packageManager.getInstalledPackages(0) //获取系统中所有安装的包
            val size = pInfo.size
            for (i in 0 until size) { //遍历所有的包找是否有该包
                if (pInfo[i].packageName == pkName) {
                    return true
                }
            }
            return false
        }


    }
}
