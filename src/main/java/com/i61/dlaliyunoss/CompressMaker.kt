package com.i61.dlaliyunoss

/**
 * 配置维护Dsl。
 * @DslMaker 表示这个注解是Dsl注解
 */
@DslMarker
annotation class CompressMaker
