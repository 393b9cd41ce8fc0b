/*
 * Pairs each boolean state with a string code, "1" or "0", and a matching text description.
 */
package com.i61.draw.common.course.common.monitor.sdk

enum class BoolEnum(code: String, desc: String) {
    STATUS_TRUE("1", "true"),
    STATUS_FALSE("0", "false");

    var code: String = "0"
        private set

    var desc: String = "false"
        private set

    init {
        this.code = code
        this.desc = desc
    }
}
