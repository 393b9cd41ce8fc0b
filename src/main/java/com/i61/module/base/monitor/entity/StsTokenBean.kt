/*
 * Holds temporary access credentials: a key pair, a security token and an expiration value.
 */
package com.i61.module.base.monitor.entity

data class StsTokenBean(
    var requestId: String,
    var accessKeyId: String,
    var accessKeySecret: String,
    var securityToken: String,
    var expiration: Long
)
