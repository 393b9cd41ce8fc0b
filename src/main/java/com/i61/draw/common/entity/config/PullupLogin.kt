package com.i61.draw.common.entity.config

/**
引导 key1:
flag:true/false, false表示不弹引导
count:引导弹窗默认显示的次数，比count大就不再显示。
 */
data class PullupLogin(
    val flag: Boolean,
    val count: Int)
