/*
 * Gives result codes as strings, where success is "1" and failure is "0".
 */
package com.i61.draw.common.course.common.monitor.sdk

enum class StatusEnum(val code: String, val desc: String) {
    STATUS_SUCCESS("1", "成功"),
    STATUS_FAIL("0", "失败")
}
