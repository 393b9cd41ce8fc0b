package com.i61.draw.common.entity.config

/**
 *  上拉登录的配置信息
 */
data class PullupLoginConfig( /*

            "key": "someKey",
            "value": "xxx"

     */
    val key: String,
    val value: String
)
