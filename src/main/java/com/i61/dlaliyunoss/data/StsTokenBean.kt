/*
 * Kept data class holding STS credentials and their expiration value.
 */
package com.i61.dlaliyunoss.data

import androidx.annotation.Keep

@Keep
data class StsTokenBean(
    var requestId: String,
    var accessKeyId: String,
    var accessKeySecret: String,
    var securityToken: String,
    var expiration: Long,
)
