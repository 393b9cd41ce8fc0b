/*
 * Gives a video stream's start and stop stages as integer codes, which MyTRTCCloudListener stores
 * and compares in its per-user stream records.
 */
package com.i61.draw.common.live.tencent

enum class EnumStreamStatus(val code: Int) {
    UN_PROCESS(0),
    PROCESSING(1),
    STOP(2)
}
