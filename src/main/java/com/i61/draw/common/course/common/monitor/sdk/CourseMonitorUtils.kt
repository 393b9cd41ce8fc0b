/*
 * Turns one course monitoring event into an Aliyun SLS producer Log and passes it to
 * LogUploadUtils.uploadCourseLog with a tag chosen from the event. The entry point
 * rePortStartUpLog calls createLogByType, which first builds a new Log holding the shared user,
 * device, time, network and optional room fields. It then dispatches on the event string to a
 * builder that adds that event's own fields to the same Log and returns it. createTagByType picks
 * the upload tag on its own from the same event string. An event with no matching builder gives
 * null, and nothing is uploaded for it.
 */
package com.i61.draw.common.course.common.monitor.sdk

import com.alibaba.fastjson.JSON
import com.aliyun.sls.android.producer.Log
import com.i61.draw.common.course.common.entity.monitor.BaseCourseProperty
import com.i61.draw.common.course.common.entity.monitor.CourseResourceDownload
import com.i61.draw.common.course.common.entity.monitor.CourseResourceLoad
import com.i61.draw.common.course.common.entity.monitor.JoinRoom
import com.i61.draw.common.course.common.entity.monitor.JoinRoomAPI
import com.i61.draw.common.course.common.entity.monitor.LeaveRoom
import com.i61.draw.common.course.common.entity.monitor.SocketConnect
import com.i61.draw.common.course.common.entity.monitor.SocketConnectAction
import com.i61.draw.common.course.common.entity.monitor.StudentSocketReceive
import com.i61.draw.common.course.common.entity.monitor.UserAction
import com.i61.draw.common.course.common.helper.CourseInfoStore
import com.i61.draw.common.course.common.utils.LogUploadUtils
import com.i61.module.base.BaseManager
import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CalendarUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.GsonUtilskt
import com.i61.module.base.util.MmkvUtil
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.base.util.app.NetworkUtil
import com.i61.module.base.util.device.DeviceInfoUtil

class CourseMonitorUtils {

    /**
     * Every member lives in the companion object, so callers use
     * CourseMonitorUtils.rePortStartUpLog without making an instance.
     */
    companion object {

        private val TAG = "CourseMonitorUtils"

        /*
         * @Description:按事件类型获取log对象
         */
        private fun createLogByType(
            baseCourseProperty: BaseCourseProperty,
            roomCode: String?
        ): Log? {
            // The shared fields are built before the event is checked, so an event that matches no
            // branch still pays for this work before its Log is thrown away.
            var login = setCommonProperty(roomCode)


            // The dispatch compares only the event string, then casts with as. A property whose
            // event equals, for example, JOIN_ROOM.event must really be a JoinRoom, or the cast
            // throws ClassCastException.
            when (baseCourseProperty.event) {
                AliyunLogSdkTypeEnum.SOCKET_CONNECT.event -> {
                    return getSocketConnectLog(baseCourseProperty as SocketConnect, login)
                }
                AliyunLogSdkTypeEnum.STUDENT_SOCKET_RECEIVE.event -> {

                    return getStudentSocketReceiveLog(
                        baseCourseProperty as StudentSocketReceive,
                        login
                    )
                }
                AliyunLogSdkTypeEnum.JOIN_ROOM.event -> {
                    return getJoinRoomLog(
                        baseCourseProperty as JoinRoom,
                        login
                    )
                }
                AliyunLogSdkTypeEnum.JOIN_ROOM_API.event -> {
                    return getJoinRoomApiLog(baseCourseProperty as JoinRoomAPI, login)
                }
                AliyunLogSdkTypeEnum.COURSE_RESOURCE_DOWNLOAD.event -> {
                    return getCourseResDownloadLog(
                        baseCourseProperty as CourseResourceDownload,
                        login
                    )
                }

                AliyunLogSdkTypeEnum.COURSE_RESOURCE_LOAD.event -> {
                    return getCourseLoadLog(baseCourseProperty as CourseResourceLoad, login)
                }

                AliyunLogSdkTypeEnum.LEAVE_ROOM.event -> {
                    return getLeaveRoomLog(baseCourseProperty as LeaveRoom, login)
                }

                // No cast is done here, because getUserActionLog checks for UserAction or
                // SocketConnectAction itself and writes only the event for any other subtype.
                AliyunLogSdkTypeEnum.USER_ACTION.event -> {
                    return getUserActionLog(baseCourseProperty, login)
                }


                else -> return null
            }
        }

        /*
         * @Description:获取日志tag，未匹配的事件使用SOCKET_CONNECT的tag
         */
        private fun createTagByType(
            baseCourseProperty: BaseCourseProperty
        ): String {
            // Only six events are listed. USER_ACTION, LEAVE_ROOM and any unknown event fall
            // through to the SOCKET_CONNECT tag, so a LeaveRoom log is uploaded under
            // SOCKET_CONNECT.logTag.
            when (baseCourseProperty.event) {

                AliyunLogSdkTypeEnum.SOCKET_CONNECT.event -> {
                    return AliyunLogSdkTypeEnum.SOCKET_CONNECT.logTag
                }
                AliyunLogSdkTypeEnum.STUDENT_SOCKET_RECEIVE.event -> {

                    return AliyunLogSdkTypeEnum.STUDENT_SOCKET_RECEIVE.logTag
                }
                AliyunLogSdkTypeEnum.JOIN_ROOM.event -> {
                    return AliyunLogSdkTypeEnum.JOIN_ROOM.logTag
                }
                AliyunLogSdkTypeEnum.JOIN_ROOM_API.event -> {
                    return AliyunLogSdkTypeEnum.JOIN_ROOM_API.logTag
                }

                AliyunLogSdkTypeEnum.COURSE_RESOURCE_DOWNLOAD.event -> {
                    return AliyunLogSdkTypeEnum.COURSE_RESOURCE_DOWNLOAD.logTag
                }

                AliyunLogSdkTypeEnum.COURSE_RESOURCE_LOAD.event -> {
                    return AliyunLogSdkTypeEnum.COURSE_RESOURCE_LOAD.logTag
                }

            }

         return  AliyunLogSdkTypeEnum.SOCKET_CONNECT.logTag

        }
        //课程加载日志
        private fun getCourseLoadLog(
            courseResourceLoad: CourseResourceLoad,
            log: Log
        ): Log {

            // Each load field is copied as it is, with no conversion, under its own key.
            log.putContent("event", courseResourceLoad.event) //事件名称
            log.putContent("loadUrl", courseResourceLoad.loadUrl)
            log.putContent("loadType", courseResourceLoad.loadType)
            log.putContent("loadState", courseResourceLoad.loadState)
            log.putContent("loadTime", courseResourceLoad.loadTime)
            log.putContent("loadError", courseResourceLoad.loadError)
            log.putContent("loadErrorCode", courseResourceLoad.loadErrorCode)

            return log
        }

        private fun getCourseResDownloadLog(
            courseResourceDownload: CourseResourceDownload,
            log: Log
        ): Log {


            log.putContent("event", courseResourceDownload.event) //事件名称

            log.putContent("courseId", courseResourceDownload.courseId)
            // resourceUrl is serialised with fastjson and then parsed back as a JSONArray, so the
            // stored value is a compact JSON array string. The field must serialise to a JSON
            // array for parseArray to succeed.
            val resouceUrlStr = JSON.toJSONString(courseResourceDownload.resourceUrl)
            val resouceUrl = JSON.parseArray(resouceUrlStr).toString()
            log.putContent("resourceUrl", resouceUrl)
            log.putContent("downloadState", courseResourceDownload.downloadState)
            log.putContent("downloadError", courseResourceDownload.downloadError)
            log.putContent("downloadErrorCode", courseResourceDownload.downloadErrorCode)
            return log
        }

        //joinRoomApi 日志
        private fun getJoinRoomApiLog(joinRoom: JoinRoomAPI, log: Log): Log {


            log.putContent("event", joinRoom.event) //事件名称

            // Kotlin booleans are written as BoolEnum code strings, not as true or false, so that
            // readers of the log can match them against the same codes.
            log.putContent(
                "isFirstJoin",
                if (joinRoom.isFirstJoin) BoolEnum.STATUS_TRUE.code else BoolEnum.STATUS_FALSE.code
            )

            //是否首次触发
            if (joinRoom.isFirstJoin) {

                log.putContent(
                    "firstJoinState",
                    if (joinRoom.firstJoinState) BoolEnum.STATUS_TRUE.code else BoolEnum.STATUS_FALSE.code
                )
                //首次加入后的socket连接次数
                log.putContent(
                    "socketConnectTimesAfterFirstJoin",
                    joinRoom.socketConnectTimesAfterFirstJoin.toString()
                )
            }


            log.putContent(
                "isTriggerByUser",
                if (joinRoom.isTriggerByUser) BoolEnum.STATUS_TRUE.code else BoolEnum.STATUS_FALSE.code
            )


            log.putContent(
                "joinState",
                if (joinRoom.joinState) BoolEnum.STATUS_TRUE.code else BoolEnum.STATUS_FALSE.code
            )
            log.putContent("joinError", joinRoom.joinError)
            log.putContent("joinErrorCode", joinRoom.joinErrorCode)

            return log
        }

        /*
         * @Description:joinRoom 日志
         */

        private fun getJoinRoomLog(joinRoom: JoinRoom, log: Log): Log {

            // Unlike the JoinRoomAPI builder, this one writes joinState without any BoolEnum
            // mapping. It also writes roomId and courseType, which setCommonProperty may already
            // have put on the same Log from the room lookup.
            log.putContent("event", joinRoom.event) //事件名称

            log.putContent("roomId", joinRoom.roomId) //房间id
            log.putContent("courseType", joinRoom.courseType) //课程类型

            log.putContent("joinState", joinRoom.joinState)
            log.putContent("joinError", joinRoom.joinError)
            log.putContent("joinErrorType", joinRoom.joinErrorType)
            log.putContent("joinErrorCode", joinRoom.joinErrorCode)

            return log
        }

        /*
         * @Description: 退出房间
         */

        private fun getLeaveRoomLog(leaveRoom: LeaveRoom, log: Log): Log {
            log.putContent("event", leaveRoom.event) //事件名称
            log.putContent("reason", leaveRoom.reason)
            // info is turned into a JSON string with GsonUtilskt before it is stored, because the
            // log holds only string content.
            log.putContent("info", GsonUtilskt.toJson(leaveRoom.info))

            return log
        }

        /*
         * @Description:socket 连接获取
         */

        private fun getSocketConnectLog(socketConnect: SocketConnect, log: Log): Log {
            log.putContent("event", socketConnect.event) //事件名称

            log.putContent("socketSeq", socketConnect.socketSeq)
            //连接原因
            log.putContent("socketConnectReason", socketConnect.socketConnectReason)
            //是否为首次触发
            log.putContent("isFirstConnect", socketConnect.isFirstConnect)
            // isFirstConnect is compared with the BoolEnum.STATUS_TRUE code string.
            // firstConnectState is written only on a first connection, so for a reconnect that key
            // is absent.
            if (socketConnect.isFirstConnect == BoolEnum.STATUS_TRUE.code) {
                log.putContent("firstConnectState", socketConnect.firstConnectState)
            }
            log.putContent("socketConnectState", socketConnect.socketConnectState)

            // The retry count is converted with toString before it is stored, so 3 is stored as
            // the text "3".
            log.putContent(
                "socketConnectRetryCount",
                socketConnect.socketConnectRetryCount.toString()
            )

            log.putContent("socketConnectHost", socketConnect.socketConnectHost)
            log.putContent("socketConnectPort", socketConnect.socketConnectPort)

            log.putContent("socketConnectError", socketConnect.socketConnectError)
            log.putContent("socketConnectErrorCode", socketConnect.socketConnectErrorCode)

            return log
        }

        private fun getStudentSocketReceiveLog(
            studentSocketReceive: StudentSocketReceive,
            log:Log
        ) : Log{

            log.putContent("event", studentSocketReceive.event) //事件名称

            log.putContent("socketCmd", studentSocketReceive.socketCmd)
            log.putContent("socketSubcmd", studentSocketReceive.socketSubcmd)
            log.putContent("socketId", studentSocketReceive.socketId)
            log.putContent("roomId", studentSocketReceive.roomId)
            log.putContent("socketTimestamp", studentSocketReceive.socketTimestamp)
            log.putContent("socketSuid", studentSocketReceive.socketSuid)

            // socketRuid goes through the same fastjson round trip as resourceUrl, and so must
            // serialise to a JSON array.
            val ruidStr = JSON.toJSONString(studentSocketReceive.socketRuid)
            val ruid = JSON.parseArray(ruidStr).toString()
            log.putContent("socketRuid", ruid)
            return log
        }

        private fun getUserActionLog(
            baseCourseProperty: BaseCourseProperty,
            log: Log
        ): Log {
            log.putContent("event", baseCourseProperty.event) //事件名称
            // A UserAction adds only action and seq. A SocketConnectAction adds those plus the
            // same socket fields and the same first-connect rule as getSocketConnectLog.
            if (baseCourseProperty is UserAction) {

                log.putContent("action", baseCourseProperty.action)
                log.putContent("seq", baseCourseProperty.seq)
            } else if (baseCourseProperty is SocketConnectAction) {

                log.putContent("action", baseCourseProperty.action)
                log.putContent("seq", baseCourseProperty.seq)

                log.putContent("socketSeq", baseCourseProperty.socketSeq)

                log.putContent("socketConnectReason", baseCourseProperty.socketConnectReason)
                //是否为首次触发
                log.putContent("isFirstConnect", baseCourseProperty.isFirstConnect)
                if (baseCourseProperty.isFirstConnect == BoolEnum.STATUS_TRUE.code) {
                    log.putContent("firstConnectState", baseCourseProperty.firstConnectState)
                }
                log.putContent("socketConnectState", baseCourseProperty.socketConnectState)

                log.putContent(
                    "socketConnectRetryCount",
                    baseCourseProperty.socketConnectRetryCount.toString()
                )

                log.putContent("socketConnectHost", baseCourseProperty.socketConnectHost)
                log.putContent("socketConnectPort", baseCourseProperty.socketConnectPort)

                log.putContent("socketConnectError", baseCourseProperty.socketConnectError)
                log.putContent("socketConnectErrorCode", baseCourseProperty.socketConnectErrorCode)

            }

          return  log
        }

        /*
         * @Description:设置公共属性log
         */
        private fun setCommonProperty(
            roomCode: String?
        ): Log {
            // A new Log is made on every call, so no fields carry over from one event to the next.
            var log = Log()
            val userId = UserInfoManager.getInstance().userInfo
            // When no user info is loaded, the safe call gives null and toString turns it into the
            // text "null", so the userId key is always present.
            log.putContent("userId", userId?.uid.toString()) //userId string 用户ID
            log.putContent("sessionSeq", MmkvUtil.getSingleStartUpTag())
            log.putContent("deviceId", DeviceIdUtil.getDeviceId().toString()) //deviceId string uuid
            log.putContent("appVer", DeviceInfoUtil.getAppVersionName().toString()) //app版本
            log.putContent("deviceType", DeviceInfoUtil.getDeviceModel().toString())//设备型号
            log.putContent("os", DeviceInfoUtil.getSystemVersion().toString())  //系统版本
            log.putContent("platform", "Android")
            log.putContent("source", "1")
            // timestamp comes from ServerTimeChecker, while date is formatted by CalendarUtil, so
            // the two values come from different clock sources.
            log.putContent("timestamp", ServerTimeChecker.getServerTimeStamp().toString())
            log.putContent(
                "date",
                CalendarUtil.now("yyyy-MM-dd HH:mm:ss").toString()
            )
            //运营商
            log.putContent(
                "ope",
                DeviceInfoUtil.getCellularOperatorType(BaseManager.getInstance()
                    .getApplication()).toString()
            )
            //网络状态
            log.putContent("ns", NetworkUtil.getNetworkType().desc.toString())

            // Room fields are added only when roomCode is non-null and both
            // CourseInfoStore.instance and the lookup return non-null. For example,
            // rePortStartUpLog(event, null) uploads a record without roomSeq, courseId or sdkType.
            if (roomCode != null) {
                val roomInfo = CourseInfoStore.instance?.getCourseInfoByRoomCode(roomCode)

                if (roomInfo != null){
                log.putContent("roomSeq", roomInfo.roomSeq)
                log.putContent("courseId", roomInfo.courseId)
                log.putContent("roomId", roomInfo.roomId)
                log.putContent("courseType", roomInfo.courseType)
                log.putContent("courseStartTimestamp", roomInfo.courseStartTimestamp)
                log.putContent("sdkType", roomInfo.sdkType)

                }
            }
            return log
        }

        /*
         * @Description:调用此方法，上传日志
         */
        fun rePortStartUpLog(
            baseCourseProperty: BaseCourseProperty,
            roomCode: String?
        ) {

            var log: Log? = null
            log = createLogByType(baseCourseProperty,roomCode)

            // The tag is worked out even when log is null, but it is only used when a record
            // exists to upload.
            val tag: String = createTagByType(baseCourseProperty)
            if (log != null) {
                LogUploadUtils.uploadCourseLog(log, tag)
            }
        }
    }

}
