/*
 * Holds an STS token's credential fields, its request id and an expiration value.
 */
package com.i61.dlonelog.data

data class StsTokenBean(
    var requestId: String,
    //accessKeyId
    var accessKeyId: String,
    //accessKeySecret
    var accessKeySecret: String,
    //securityToken
    var securityToken: String,
    //过期时间
    var expiration: Long
)
