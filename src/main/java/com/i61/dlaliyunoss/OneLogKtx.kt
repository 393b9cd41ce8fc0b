/*
 * DSL entry points on OneLog: create builds an AliyunLog from a config block, and method sends any
 * strategy through OneLog.strategy.
 */
package com.i61.dlaliyunoss

import com.i61.dlaliyunoss.strategy.aliyunLog.AliyunLog

/**
 * 通过 DSL 配置创建 AliyunLog
 */
fun OneLog.create(init: CreateConfigBuilder.() -> Unit): AliyunLog {
    val builder = CreateConfigBuilder()
    builder.init()
    return method(builder.build())
}

fun <T : AbstractStrategy> OneLog.method(method: T): T {
    return strategy(method)
}
