package com.i61.fgabtest.anno

/**
 * 标注在 BaseABTester 子类上：itemName 为它对应的实验名（groupId）
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ABTesterAnno(val itemName: String)
