/*
 * Gives page load state as string codes: normal, white screen, or unknown.
 */
package com.i61.draw.common.course.common.monitor.sdk

/**
 * @description:: 加载状态
 */
enum class LoadStatesEnum(val code: String, val desc: String) {
    STATUS_COMMON("0", "正常"),
    STATUS_WHITE("1", "白屏"),
    STATUS_UNKOWN("2", "未知")
}
