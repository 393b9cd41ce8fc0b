/*
 * Lists the real-time communication providers, each with an integer code that stays private to the
 * enum and a public readable description.
 */
package com.i61.draw.common.live.rtcenum

enum class RtcTypeEnum( private var code: Int,val desc: String) {

    RTC_UNKNOWN(0 ,"未知"),

    RTC_AGORA(1 ,"声网"),

    RTC_TENCENT(2 ,"腾讯");
}
