package com.i61.draw.common.entity.config

/**
 * One key/value pair from a config list; value is free text, so callers parse it per key.
 */
data class CommonConfig(/*
     "data": [
        {
            "key": "someKey",
            "value": "config配置提示"
        }
]
     */
    val key: String,
    val value: String
)
