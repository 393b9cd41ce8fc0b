/*
 * Preference key names for counting automatic login page pull-ups.
 */
package com.i61.draw.main

class VisitorConstant {
    companion object {
        //当前本地存储拉起验证码的次数、当前拉起验证码次数
        const val AUTO_PULLUP_COUNT="auto_pullup_count"
        const val HAS_PULLUP_COUNT="has_pullup_count"
    }
}
