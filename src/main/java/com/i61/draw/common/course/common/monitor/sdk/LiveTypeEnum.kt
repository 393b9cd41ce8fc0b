/*
 * Gives the live class kind as string codes, where "2" means unknown.
 */
package com.i61.draw.common.course.common.monitor.sdk

enum class LiveTypeEnum(val code: String, val desc: String) {
    LIVE_BIG("0", "大直播"),
    LIVE_SMALL("1", "小班课"),
    LIVE_UNKNOWN("2", "未知")

}
