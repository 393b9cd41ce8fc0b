/*
 * Tells whether a resource was loaded locally ("1") or remotely ("2").
 */
package com.i61.draw.common.course.common.monitor.sdk

enum class LoadTypeEnum(val code: String, val desc: String) {

    LOAD_LOCAL("1", "本地"),
    LOAD_REMOTE("2", "远端")
}
