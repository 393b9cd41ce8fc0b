/*
 * Picks the gateway base address from a run environment name stored in shared preferences under
 * the runEnv key. An unset or empty stored value counts as prod.
 */
package com.i61.dlaliyunoss

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.SPUtils

object ALiYunLogNetConfig {
    private val TAG = ALiYunLogNetConfig::class.java.simpleName
    @JvmField
    val runEnv = "runEnv"

    @JvmField
    val prod = "prod"

    @JvmField
    val preprod = "preprod"

    @JvmField
    val test = "test"

    @JvmField
    val dev = "dev"

    @JvmStatic
    val env: String
        get() {
            val string = SPUtils.getInstance().getString(runEnv)
            Log.d(TAG, "runEnv: $string")
            return if (TextUtils.isEmpty(string)) prod else string
        }

    @JvmStatic
    fun getBaseUrl(): String {
        // Any stored name other than the four constants falls to the else branch and gets the
        // production host.
        return when (env) {
            prod -> "https://gw-sp.61info.cn"
            preprod -> "https://gw-sp-preprod.61info.cn"
            test -> "https://gw-sp-test.61info.cn"
            dev -> "https://gw-sp-test.61info.cn"
            else -> "https://gw-sp.61info.cn"
        }
    }
}
