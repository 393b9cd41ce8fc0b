/*
 * Holds the nullable, mutable Aliyun app code, endpoint, project, logstore and app version
 * settings.
 */
package com.i61.dlonelog.strategy.config

data class AliyunConfig(
    /* 阿里云      */
    var aliyun_appcode: String?,
    var aliyun_endpoint: String?,
    var aliyun_project: String?,
    var aliyun_logstore: String?,
    var app_ver: String?,
)
