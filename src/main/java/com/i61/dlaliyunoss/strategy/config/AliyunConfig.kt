/*
 * Holds the Aliyun log settings and gives the endpoint an https scheme when it lacks one.
 */
package com.i61.dlaliyunoss.strategy.config

import androidx.annotation.Keep

@Keep
data class AliyunConfig(
    var aliyun_appcode: String?,
    var aliyun_endpoint: String?,
    var aliyun_project: String?,
    var aliyun_logstore: String?,
    var app_ver:String?
){
    fun getFormattedEndpoint(): String? {
        val text = aliyun_endpoint?.let {
            if ( it.startsWith("https://")) null else it
        }
        return text?.let { "https://$it" } ?: aliyun_endpoint
    }
}
