/*
 * Holds one user's mutable stream state: uid, its SurfaceView, a status code defaulting to
 * UN_PROCESS, availability, local-view flag and stream type.
 */
package com.i61.draw.common.live.tencent

import android.view.SurfaceView

//用户流信息
data class StreamInfo(
    var uid: String?,
    var view: SurfaceView?,
    var currentStreamStatus: Int = EnumStreamStatus.UN_PROCESS.code,//默认直接未处理
    var isAvailable: Boolean,
    var isLocalView:Boolean,
    var streamType:Int) {

    /**
     * A null uid prints as 'null' in quotes.
     */
    override fun toString(): String {
        return "StreamInfo(uid='$uid', view=$view, currentStreamStatus=$currentStreamStatus, isAvailable=$isAvailable, isLocalView=$isLocalView, streamType=$streamType)"
    }
}
