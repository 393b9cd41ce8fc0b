/*
 * Join-room listener that only shows toasts. A join failure shows the given text and class-over
 * shows a fixed message, while success, token expiry and lateness do nothing.
 */
package com.i61.draw.common.course.coursetable

import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.listener.JoinCourseListener

class JumpToNextClassJoinListener : JoinCourseListener {
    override fun onJoinRoomSuccess() {
    }

    override fun onJoinRoomFail(string: String) {
        ToastUtils.show(string)
    }

    override fun onTokenExpire() {
    }

    override fun onLateForClass() {

    }

    override fun onClassOver() {
        ToastUtils.show("已经下课了，快去做作品吧！")
    }
}
