/*
 * Turns the enter-classroom response into one outcome. Token expiry, lateness, class over or a
 * required upgrade each report a join error through CourseTableUtil and return. Every other
 * response shows an optional toast and enters the live room. On request failure, it reads the room
 * id stored by an earlier success and sends a startup log and an API report. It then hides the
 * loading dialog and passes a message to the listener.
 */
package com.i61.draw.common.course.coursetable

import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.common.entity.live.EnterClassRoomData
import com.i61.draw.common.course.common.entity.monitor.JoinRoom
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils
import com.i61.draw.common.course.common.monitor.sdk.JoinErrorTypeEnum
import com.i61.draw.common.course.common.monitor.sdk.JoinRoomErrorType
import com.i61.draw.common.course.common.monitor.sdk.LiveTypeEnum
import com.i61.draw.common.course.common.monitor.sdk.StatusEnum
import com.i61.draw.common.course.common.network.CommonSubscribe
import com.i61.draw.common.course.common.utils.MmkvCourseUtil
import com.i61.draw.common.course.listener.JoinCourseListener
import com.i61.module.log.LogUtil

internal class RealJoinLiveRoomSubscriber(
    private val roomCode: String,
    private val bigLiveFlag: Int,
    private val courseTypeInt: String,
    private val util: CourseTableUtil,
    private val msgJoinRoomToast: String?,
    private val joinCourseListener: JoinCourseListener
) : CommonSubscribe<EnterClassRoomData?>() {

    override fun onSuccess(data: EnterClassRoomData?) {
        LogUtil.i("course_interact", "加入房间成功，data = $data")
        // Storing the room id against roomCode lets onFailed look the id up by code on a later
        // attempt.
        if (data?.roomBean != null) {
            val roomBean = data.roomBean!!
            MmkvCourseUtil.bindRoomCodeAndId(roomCode, roomBean.roomId.toString() + "")
        } else {
            val roomId = MmkvCourseUtil.getRoomIdByCode(roomCode.toString())
        }
        val joinRoomCode = data?.joinRoomCode
        val roomConfigCode = data?.roomConfigCode
        if (joinRoomCode != null && roomConfigCode != null) {
            // This check runs only when both codes are non-null. A value in 701..704 in either one
            // counts as token expiry. For example, joinRoomCode 200 with roomConfigCode 702 still
            // stops here, and the report carries joinRoomCode.
            if (joinRoomCode in 701..704 || roomConfigCode in 701..704) {
                //token过期
                joinCourseListener.onTokenExpire()
                util.reportJoinRoomApi(
                    false, roomCode, joinRoomCode,
                    JoinRoomErrorType.JOIN_ROOM_ERROR_1.errorMsg
                )
                return
            }
        }
        var toast: String? = null
        // Codes 11009 (late), 11006 (class over) and 11015 (upgrade, which first fetches the new
        // APK url) each report their own JoinRoomErrorType and return without entering the room.
        if (joinRoomCode != null && joinRoomCode == 11009) {
            // 迟到
            util.joinRoomLateForClass()
            util.reportJoinRoomApi(
                false, roomCode, JoinRoomErrorType.JOIN_ROOM_ERROR_2.errorCode,
                JoinRoomErrorType.JOIN_ROOM_ERROR_2.errorMsg
            )
            return
        } else if (joinRoomCode != null && joinRoomCode == 11006) {
            // 下课
            util.reportJoinRoomApi(
                false, roomCode, JoinRoomErrorType.JOIN_ROOM_ERROR_3.errorCode,
                JoinRoomErrorType.JOIN_ROOM_ERROR_3.errorMsg
            )
            joinCourseListener.onClassOver()
            return
        } else if (joinRoomCode != null && joinRoomCode == 11015) {
            // APK需要升级
            util.getTrtcNewApkUrl()
            util.reportJoinRoomApi(
                false, roomCode, JoinRoomErrorType.JOIN_ROOM_ERROR_4.errorCode,
                JoinRoomErrorType.JOIN_ROOM_ERROR_4.errorMsg
            )
            return
        } else if (joinRoomCode != null && joinRoomCode == 500) {
            // join room api error condition
            toast = msgJoinRoomToast
        } else if (joinRoomCode != null && joinRoomCode == 200) {
            //join room success
        } else {
            // Any other code, including null, uses the server's joinRoomMsg, or the fallback text
            // when that is absent.
            toast = data?.joinRoomMsg ?: msgJoinRoomToast
        }

        // Code 500 toasts the fallback and code 200 toasts nothing. Every branch that reaches here
        // enters the room.
        if (toast != null) {
            ToastUtils.show(toast)
        }
        //进入课堂
        joinCourseListener.onJoinRoomSuccess()
        util.gotoLiveRoom(data!!)
    }

    override fun onFailed(code: Int, msg: String) {
        val roomId: String = MmkvCourseUtil.getRoomIdByCode(roomCode.toString())
        LogUtil.error("course_interact", "加入房间失败，onFailed---$msg，code：$code")
        CourseMonitorUtils.rePortStartUpLog(
            JoinRoom(
                roomId,
                if (bigLiveFlag == 1) LiveTypeEnum.LIVE_BIG.code else LiveTypeEnum.LIVE_SMALL.code,
                StatusEnum.STATUS_FAIL.code,
                "调用接口失败",
                JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_LOGIN.code,
                code.toString() + "",
                courseTypeInt
            ), roomCode.toString() + ""
        )
        util.reportJoinRoomApi(false, roomCode, code, msg)
        util.hideLoadingDialog()
        // Code 500 or an empty msg shows msgJoinRoomToast. For example, code 401 with msg
        // "expired" shows "expired".
        joinCourseListener.onJoinRoomFail(
            if (code == 500 || msg.isEmpty()) {
                msgJoinRoomToast
            } else {
                msg
            }
        )
    }

    override fun onComplete() {
        // The loading dialog is also hidden in onFailed, so both paths dismiss it.
        util.hideLoadingDialog()
    }

}
