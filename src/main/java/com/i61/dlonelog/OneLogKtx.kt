/*
 * Provides the create DSL, which runs the block on a new builder, builds an AliyunLog and
 * initialises it with the client tag through method.
 */
package com.i61.dlonelog

import com.i61.dlonelog.strategy.aliyunLog.AliyunLog

fun OneLog.create(init: CreateConfigBuilder.() -> Unit): AliyunLog {
    val builder = CreateConfigBuilder()
    init.invoke(builder)
    val algorithm = method(builder.build())
    return algorithm
}

fun <T> OneLog.method(method: T): T where T : AbstractStrategy{
    val strategy = strategy(method)
    return strategy
}
