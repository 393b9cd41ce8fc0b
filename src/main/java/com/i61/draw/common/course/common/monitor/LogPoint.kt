/*
 * Builds monitoring log points and hands each one to MonitorUtil.addLogPointInfo with a type, the
 * current room id as a string, a serialized payload, a point key and a level. registerData stores
 * the room id in a singleton field that every nested sender reads, and 0 is sent until it is
 * called. Socket and the top-level addLog serialize with GsonUtil. Game, Voice, LeaveRoomAction
 * and H5 serialize a Message's obj with fastjson and then recycle it. Room keeps only selected
 * reasons, and for restart_class it waits five seconds to read a stored join-room flag.
 */
package com.i61.draw.common.course.common.monitor

import android.net.Uri
import android.os.Handler

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.i61.draw.common.course.common.entity.ReasonItem
import com.i61.module.base.monitor.MonitorUtil
import com.i61.module.base.util.MmkvUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.app.NetworkUtil

import java.util.Objects

/**
 * @description: 日志监控类
 */

@Keep
object LogPoint {

    /**
     * Shared by all nested objects through roomId(). It stays 0 until registerData runs, and each
     * call overwrites the previous value.
     */
    private var roomId: Int = 0

    // 只序列化 data，title 与 describe 不参与输出
    private fun getBuilderLog(title: String, describe: String, data: Any): String {
        // fastjson serializes whatever is passed, which for the Message-based senders is data.obj
        // rather than the Message itself.
        return JSON.toJSONString(data)
    }

    private fun roomId(): Int {
        return roomId
    }

    /**
     * Callers fill the returned Message with put() and pass it to a sender. The sender reads its
     * obj and calls recycle(), so the caller should not use it after sending.
     */
    fun obtainMessage(): Message {
        return Message.obtain()
    }

    /**
     * Last writer wins. Later log calls report whatever id was stored most recently.
     */
    fun registerData (roomId: Int){
        LogPoint.roomId = roomId
    }

    @Keep
    data class User(var uid: Int, var microState: Boolean = true)

    /**
     * @description:  自定义打标记日志
     */
    @JvmStatic
    @Keep
    fun addLog(level: String, type: String, point: String, msg: Any) {
        /**
         * Any exception from the null checks, serialization or the monitor call is caught and
         * printed, so logging never breaks the caller.
         */
        try {
            Objects.requireNonNull(point, "埋点key不能为空!")
            Objects.requireNonNull(msg, "msg数据段不能为空!")
            // msg is serialized with Gson here, unlike the Message-based senders below, which use
            // fastjson.
            MonitorUtil.getInstance().addLogPointInfo(type, roomId().toString(), GsonUtil.toJson(msg), point, level)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * @description:  自定义打标记日志，附带重新上课状态
     */
    @JvmStatic
    @Keep
    fun addLog(level: String, type: String, point: String, msg: Any,restartState: String ) {
        // This is the same flow as the four-argument addLog. The only difference is that
        // restartState is passed through as an extra argument to the monitor call.
        try {
            Objects.requireNonNull(point, "埋点key不能为空!")
            Objects.requireNonNull(msg, "msg数据段不能为空!")
            MonitorUtil.getInstance().addLogPointInfo(type, roomId().toString(), GsonUtil.toJson(msg), point, level,restartState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Keep
    object Socket {
        //Socket连接点
        private const val TYPE = "socket"

        //连接失败
        @JvmField
        val CONNECT_FAILED_POINT = "socket_connect_failed"

        //连接成功
        @JvmField
        val CONNECT_SUCCESS_POINT = "socket_connect_success"

        //登录成功
        @JvmField
        val LOGIN_SUCCESS_POINT = "socket_login_success"

        //登录失败
        @JvmField
        val LOGIN_FAILED_POINT = "socket_login_failed"

        /**
         * Always logs under the fixed "socket" type. The level comes from the caller, and failures
         * are caught and printed.
         */
        @JvmStatic
        fun addLog(point: String, msg: Any, level: String) {
            try {
                Objects.requireNonNull(point, "埋点key不能为空!")
                Objects.requireNonNull(msg, "msg数据段不能为空!")
                MonitorUtil.getInstance().addLogPointInfo(TYPE, roomId().toString(), GsonUtil.toJson(msg), point, level)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Keep
    object Room {
        //离开教室
        const val LEAVE_CLASS_POINT = "leave_class"

        //重新上课
        const val RESTART_CLASS_POINT = "restart_class"

        /**
         * All Room points are sent at level INFO under this type.
         */
        const val TYPE = "user_behavior"

        /*
        restart_class 延迟5秒上报：5秒内进入过直播间 restart_state 为 "1"，否则为 "0"
        */
        fun addLogPoint(point: String, items: List<ReasonItem?>?) {
            // Only restart_class is deferred. Every other point is logged immediately with no
            // restart state.
            if (point == RESTART_CLASS_POINT) {
                // The no-argument Handler binds to the calling thread's Looper, so this must run
                // on a thread that has one. Otherwise construction throws.
                val handler = Handler()
                //延迟5秒执行
                handler.postDelayed(Runnable {
                    // The flag is read when the five seconds end, not when the method is called. A
                    // join recorded at any point in that window yields "1".
                    if (MmkvUtil.getJoinRoomStatus()) {
                        //五秒内进来直播间
                        realAddLogPoint(items, point, "1")
                    } else {
                        //五秒内没有进来直播间
                        realAddLogPoint(items, point, "0")
                    }
                    // Cleared after every check, so the next restart_class starts from false
                    // whatever happened earlier.
                    MmkvUtil.saveJoinRoomStatus(false)
                }, 5 * 1000L)
            } else {
                realAddLogPoint(items, point, null)
            }
        }

        private fun realAddLogPoint(items: List<ReasonItem?>?, point: String, restartState: String?) {
            // A null or empty list logs nothing. A non-empty list with no selected items still
            // logs an empty list.
            if (items == null || items.isEmpty()) {
                return
            }
            val reasonPoints = ArrayList<ReasonPoint>()
            //过滤选中的点
            for (item in items) {
                // Null entries and unselected entries are dropped. Only the reason text of the
                // rest is copied into ReasonPoint.
                if (item == null || !item.isSelected) {
                    continue
                }
                val bean = ReasonPoint()
                bean.reason = item.reason
                reasonPoints.add(bean)
            }
            // addLog returns Unit, so the elvis branch runs only when restartState is null.
            // Example: restartState "0" takes the five-argument overload, while null takes the
            // four-argument one.
            restartState?.let {  addLog(
                "INFO",
                TYPE,
                point,
                reasonPoints,
                it
            )}?: addLog("INFO", TYPE, point, reasonPoints)

        }

    }

    /**
     * 游戏日志
     */
    @Keep
    object Game {
        //点击游戏 view
        const val CLICK_GAME_VIEW = "click_game_view"

        //开始体验
        const val START_GAME = "start_game"

        //打开游戏页面
        const val OPEN_GAME = "open_game"

        //游戏页面业务通信
        const val GAME_DATA_SOCKET = "game_data_socket"

        //操作游戏内容
        const val OPERATE_GAME = "operate_game"

        //native返回游戏操作
        const val GAME_RESP_NATIVE = "game_resp_native"

        /**
         * There is no try/catch here, so an exception from the checks or the monitor call reaches
         * the caller before recycle() runs.
         */
        @JvmStatic
        fun addLog(logPoint: String, describe: String, data: Message) {
            Objects.requireNonNull(logPoint, "埋点key不能为空!")
            Objects.requireNonNull(data, "msg数据段不能为空!")
            MonitorUtil.getInstance().addLogPointInfo("game", roomId().toString(), getBuilderLog("游戏相关日志排查", describe, data.obj), logPoint, "INFO")
            // Recycles the Message after its obj has been serialized, which is why the call must
            // come after addLogPointInfo.
            data.recycle()
        }
    }

    /**
     *声音问题相关
     */
    @Keep
    object Voice {
        const val SOCKETCMD = "socketCmd"
        const val AGORACALLBACK = "agoraCallBack"
        const val METHODEXECUTE = "methodExecute"

        /**
         * Same flow as Game.addLog but under type "voice". It is also unguarded by try/catch.
         */
        @JvmStatic
        fun addLog(logPoint: String, describe: String, data: Message) {
            Objects.requireNonNull(logPoint, "埋点key不能为空!")
            Objects.requireNonNull(data, "msg数据段不能为空!")
            MonitorUtil.getInstance().addLogPointInfo("voice", roomId().toString(), getBuilderLog("声音问题相关日志排查", describe, data.obj), logPoint, "INFO")
            data.recycle()
        }
    }

    /**
     * Same flow as Game and Voice under type "leaveRoomAction". Here exceptions are caught, so
     * recycle() is skipped only when something before it fails.
     */
    @Keep
    object LeaveRoomAction {
        /**
         *
         * 用户离开房间的动作
         */

        //socket连接断开
        const val SOCKET_DISCONNECT_IN_CLASS = "socket_disconnect_in_class"

        //加入教室时socket连接断开
        const val SOCKET_DISCONNECT_WHEN_JOINING_CLASS = "socket_disconnect_when_joining_class"

        //点击维修弹窗
        const val CLICK_REPAIRE_ON_BAD_PERFORMERS_POP_DIALOG = "click_repair_on_bad_performers_pop"



        //声网初始化失败
        const val AGORA_SDK_INIT_FAIL = "agora_SDK_init_fail"


        // 网络断连重新进入教室
        const val NETWORK_DISCONNECT_REJOIN_ROOM = "network_disconnect_rejoin_room"

        // 声网token失效
        const val AGORA_TOKEN_INVALID = "invalid_agora_token"

        // 通过socket重新加载课堂
        const val RELOAD_CLASS_BY_SOCKET = "reload_class_by_socket"
        /**
         * 用户离开房间的动作
         */
        @JvmStatic
        fun addLog(logPoint: String, describe: String, data: Message) {
            try {
                Objects.requireNonNull(logPoint, "埋点key不能为空!")
                Objects.requireNonNull(data, "msg数据段不能为空!")
                MonitorUtil.getInstance().addLogPointInfo("leaveRoomAction", roomId().toString(), getBuilderLog("用户离开房间的动作", describe, data.obj), logPoint, "INFO")
                data.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Both senders share the type "h5web" and skip any URL whose scheme is not exactly http or
     * https.
     */
    @Keep
    object H5 {
        //H5 加载失败（错误）
        const val LOAD_ERROR = "h5_load_error"

        //H5 加载完成
        const val LOAD_COMPLETED = "h5_load_completed"

        /**
         * @description: 监控H5-请求加载开始到页面加载完成的耗时
         * @param url H5链接,h5LoadStartTime 开始时间,h5LoadDurationTotal H5加载请求到页面完成时间间隔
         */
        @JvmStatic
        fun addCompletedLog(url: String, h5LoadStartTime: Long, h5LoadDurationTotal: Long) {
            //判断如果不是http/https链接 则直接跳过
            url.let {
                var scheme: String? = Uri.parse(it).scheme
                if (!("http".equals(scheme) || "https".equals(scheme))) {
                    return
                }
                LogPoint.obtainMessage().let {
                    it.put("url", url)
                    it.put("netType", NetworkUtil.getNetworkType().desc)
                    // The value is divided by 1000 and truncated to Int. Example: 1500 becomes 1.5
                    // and then 1.
                    it.put("h5LoadStartTime", (h5LoadStartTime / 1000.0).toInt())
                    // The value is divided by 1000 but kept as a Double. Example: 2500 becomes
                    // 2.5.
                    it.put("h5LoadDurationTotal", (h5LoadDurationTotal / 1000.0))
                    MonitorUtil.getInstance().addLogPointInfo("h5web", roomId().toString(), getBuilderLog("H5 相关日志排查", "H5 加载完成", it.obj), LOAD_COMPLETED, "INFO")
                    it.recycle()
                }
            }
        }


        /**
         * @description: 监控H5-请求加载失败的错误
         * @param url H5链接,errorCode 错误码,errorDescription 错误描述
         */
        @JvmStatic
        fun addErrorLog(url: String, errorCode: Int, errorDescription: String) {
            //判断如果不是http/https链接 则直接跳过
            url.let {
                var scheme: String? = Uri.parse(it).scheme
                if (!("http".equals(scheme) || "https".equals(scheme))) {
                    return
                }
                LogPoint.obtainMessage().let {
                    it.put("url", url)
                    it.put("netType", NetworkUtil.getNetworkType().desc)
                    // Code and description are joined with a full-width colon. Example: -2 and
                    // "timeout" become "-2：timeout".
                    it.put("error", "$errorCode" + "：" + "$errorDescription")
                    MonitorUtil.getInstance().addLogPointInfo("h5web", roomId().toString(), getBuilderLog("H5 相关日志排查", "H5 加载失败", it.obj), LOAD_ERROR, "ERROR")
                    it.recycle()
                }
            }
        }

    }

}
