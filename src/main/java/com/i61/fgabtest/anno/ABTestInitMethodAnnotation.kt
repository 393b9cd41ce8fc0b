package com.i61.fgabtest.anno

/**
 * 标注分桶初始化方法 (accessory: String?, testVO: String?)：命中 bucketName 时调用；
 * defaultInit 的方法在没有配置或没有方法匹配分桶时调用
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ABTestInitMethodAnnotation(val bucketName: String, val defaultInit: Boolean = false)
