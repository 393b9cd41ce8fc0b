/*
 * Turns monitoring events into Aliyun SLS Log records and hands them to LogUploadUtils.
 * rePortStartUpLog builds the record with createLogByType. That method fills a Log with shared
 * device and user fields from setCommonProperty, then lets an event-specific helper add its own
 * fields to the same Log. The start-up event differs: getStartUpLog builds a fresh Log from
 * StartUpPropertyStore timestamps, and getTrueTime shifts the main-phase times back by any splash
 * dialog duration. An event with no matching branch produces no record, so nothing is uploaded for
 * it.
 */
package com.i61.draw.common.course.common.monitor.sdk

import com.aliyun.sls.android.producer.Log
import com.i61.draw.common.course.common.entity.monitor.AppCPUData
import com.i61.draw.common.course.common.entity.monitor.AppLaunchData
import com.i61.draw.common.course.common.entity.monitor.AppMemoryData
import com.i61.draw.common.course.common.entity.monitor.BaseCourseProperty
import com.i61.draw.common.course.common.entity.monitor.LiveOrientation
import com.i61.draw.common.course.common.entity.monitor.ShareData
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore
import com.i61.draw.common.course.common.monitor.startup.StartUpPropertyStore
import com.i61.draw.common.course.common.utils.LogUploadUtils
import com.i61.module.base.BaseManager
import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CalendarUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.MmkvUtil
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.app.NetworkUtil
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.log.LogUtil

/**
 * Event name that selects the start-up record built from StartUpPropertyStore instead of an
 * event-specific helper.
 */
const val TYPE_START_UP: String = "type_start_up"

class AppMonitorUtils {

    companion object {
        /**
         * 检查状态机错误
         */
        private fun assertIllegStateError(): Boolean {
            // Returns true when any of these start-up keys is absent from
            // StartUpPropertyStore.timeMap, meaning that part of the start-up sequence was not
            // recorded.
            return (StartUpPropertyStore.timeMap["splashOnCreateTime"] == null
                    || StartUpPropertyStore.timeMap["splashNetworkStartTime"] == null
                    || StartUpPropertyStore.timeMap["splashNetworkEndTime"] == null
                    || StartUpPropertyStore.timeMap["splashViewDoneTime"] == null
                    || StartUpPropertyStore.timeMap["splashOnDestoryTime"] == null
                    || StartUpPropertyStore.timeMap["mainOnCreateTime"] == null
                    || StartUpPropertyStore.timeMap["mainNetworkStartTime"] == null
                    || StartUpPropertyStore.timeMap["mainNetworkEndTime"] == null
                    || StartUpPropertyStore.timeMap["requestStatus"] == null
                    || StartUpPropertyStore.timeMap["mainViewDoneTime"] == null
                    || StartUpPropertyStore.timeMap["pageType"] == null
                    || StartUpPropertyStore.timeMap["existPage"] == null
                    )
        }

        /**
         * 根据不同类型生成日志
         */
        private fun createLogByType(baseProperty: BaseCourseProperty): Log? {
            // Built for every event, but the start-up branch does not use it because getStartUpLog
            // creates its own Log. Start-up records therefore carry no userId, sessionSeq,
            // timestamp or other common-only fields.
            val log = setCommonProperty()
            var log2: Log? = null
            val event = baseProperty.event
            // Each cast relies on the event string matching the data class. A property whose event
            // names one type but whose class is another throws ClassCastException here.
            when (event) {
                TYPE_START_UP -> {//用户打开app启动进入主页
                    log2 = getStartUpLog()
                }
                AliyunLogSdkTypeEnum.WX_SHARE.event -> {
                    log2 = getWxShareLog((baseProperty as ShareData), log)
                }
                AliyunLogSdkTypeEnum.APP_LAUNCH.event -> {
                    log2 = getAppLaunchLog((baseProperty as AppLaunchData), log)
                }
                AliyunLogSdkTypeEnum.APP_MEMORY.event -> {
                    log2 = getAppMemoryLog((baseProperty as AppMemoryData), log)
                }
                AliyunLogSdkTypeEnum.APP_CPU.event -> {
                    log2 = getAppCPULog((baseProperty as AppCPUData), log)
                }
                AliyunLogSdkTypeEnum.LIVE_ORIENTATION.event -> {
                    log2 = getLiveOrientationLog((baseProperty as LiveOrientation), log)
                }
            }
            // Stays null for an event that no branch names, which makes rePortStartUpLog skip the
            // upload.
            return log2
        }

        /**
         * 根据不同类型生成日志的 tag,通过这个区分不同的统计项
         */
        private fun createTagByType(baseProperty: BaseCourseProperty): String {
            // Both branches return START_UP.logTag, so every event is uploaded under the same tag
            // and told apart by its event field.
            return when (baseProperty.event) {
                TYPE_START_UP -> {//用户打开app启动进入主页
                    AliyunLogSdkTypeEnum.START_UP.logTag
                }
                else -> {
                    AliyunLogSdkTypeEnum.START_UP.logTag
                }
            }
        }

        /**
         * 应用 CPU
         */
        private fun getAppCPULog(data: AppCPUData, log: Log): Log {
            // Values are written as text, and a null liveRoomId is written by the template as the
            // string "null".
            log.putContent("event", data.event)
            log.putContent("avgCPU", "${data.avgCPU}")
            log.putContent("liveType", "${data.liveType}")
            log.putContent("liveRoomId", "${data.liveRoomId}")
            return log
        }

        /**
         * 应用启动日志
         */
        private fun getAppLaunchLog(data: AppLaunchData, log: Log): Log {
            log.putContent("event", data.event)
            //1-进入到Flash页发起的可见曝光；2-进入到Login页发起的可见曝光；3-进入到Main页发起的可见曝光；
            //4-进入到Visitor页发起的可见曝光；5-进入到隐私协议页发起的可见曝光；6-进入到更新页发起的可见曝光；7-进入到Splash页发起的可见曝光
            log.putContent("scene", "${data.scene}")
            // An empty launchTime means the attach mark or the page mark was missing, or the page
            // mark was not later than the attach mark.
            log.putContent("launchTime", "${data.launchTime}")
            return log
        }

        /**
         * 应用内存
         */
        private fun getAppMemoryLog(data: AppMemoryData, log: Log): Log {
            log.putContent("event", data.event)
            log.putContent("scene", "${data.scene}")
            // sceneMemory is end usage minus start usage as produced by AppInfoPropertyStore, so
            // it may be empty or negative.
            log.putContent("sceneMemory", "${data.sceneMemory}")
            log.putContent("freeMemory", "${data.freeMemory}")
            log.putContent("deviceMemory", "${data.deviceMemory}")
            log.putContent("liveType", "${data.liveType}")
            log.putContent("liveRoomId", "${data.liveRoomId}")
            return log
        }

        /**
         * 直播横竖屏日志
         */
        private fun getLiveOrientationLog(data: LiveOrientation, log: Log): Log {
            log.putContent("event", data.event)
            log.putContent("isLandscape", "${data.isLandscape}")
            log.putContent("pageName", data.pageName)
            return log
        }

        /**
         * 生成启动日志
         */
        private fun getStartUpLog(): Log {
            // A fresh Log that adds its own deviceId, appVersion, deviceType and os. The version
            // is keyed "appVersion" here, while the common fields use "appVer".
            val log = Log()
            log.putContent("event", AliyunLogSdkTypeEnum.START_UP.event)

            // 添加打开 app 的 时间日志
            log.putContent(AppInfoPropertyStore.APP_ATTACH_TIME, "${StartUpPropertyStore.getProperty(
                "appAttachTime")}")//                        "appAttachTime": "",
            // Splash-phase times are written raw, and a key missing from StartUpPropertyStore is
            // written as the string "null".
            log.putContent("appOnCreateStartTime", "${StartUpPropertyStore.getProperty(
                "appOnCreateStartTime")}")//                "appOnCreateStartTime":启动进入应用的时间
            log.putContent("appOnCreateEndTime", "${StartUpPropertyStore.getProperty(
                "appOnCreateEndTime")}")//                    "appOnCreateEndTime":完成AppOnCreate业务的时间
            log.putContent("splashOnCreateTime", "${StartUpPropertyStore.getProperty(
                "splashOnCreateTime")}")//                  "splashOnCreateTime":开始进入Splash Activity的时间
            log.putContent("splashNetworkStartTime", "${StartUpPropertyStore.getProperty(
                "splashNetworkStartTime")}")//          "splashNetworkStartTime":开始请求splash启动接口的时间
            log.putContent("splashNetworkEndTime", "${StartUpPropertyStore.getProperty(
                "splashNetworkEndTime")}")//            "splashNetworkEndTime":splash启动接口返回时间
            log.putContent("splashViewDoneTime", "${StartUpPropertyStore.getProperty(
                "splashViewDoneTime")}")//              "splashViewDoneTime":splash页面渲染完成时间
            // From splash destruction onward, times go through getTrueTime so that time spent in a
            // splash dialog is subtracted. requestStatus and pageType are flags and stay raw.
            log.putContent("splashOnDestoryTime", getTrueTime("splashOnDestoryTime"))//                "splashOnDestoryTime":进入mainOnCreate的时间
            log.putContent("mainOnCreateTime", getTrueTime("mainOnCreateTime"))//                    "mainOnCreateTime":进入MainActivity
            log.putContent("mainNetworkStartTime", getTrueTime("mainNetworkStartTime"))//              "mainNetworkStartTime":主数据接口发起开始时间
            log.putContent("requestStatus", "${StartUpPropertyStore.getProperty(
                "requestStatus")}")//        "requestStatus":是否超时 0-不超时 1-超时
            log.putContent("mainNetworkEndTime", getTrueTime("mainNetworkEndTime"))//                "mainNetworkEndTime":主数据接口返回时间
            log.putContent("mainViewDoneTime", getTrueTime("mainViewDoneTime"))//                  "mainViewDoneTime":首页渲染完成时间
            log.putContent("pageType", "${StartUpPropertyStore.getProperty(
                "pageType")}")//                      "pageType" : 启动页面类型  1-main 首页  2- courseCenter 排课  3-projectCenter 方案
            log.putContent("deviceId", "${DeviceIdUtil.getDeviceId()}")//                          "deviceId": "设备ID"
            log.putContent("appVersion", "${DeviceInfoUtil.getAppVersionName()}")//                        "appVersion": "应用版本"
            log.putContent("deviceType", "${DeviceInfoUtil.getDeviceModel()}")//
            log.putContent("os", "${DeviceInfoUtil.getSystemVersion()}")//                            "os": "操作系统版本"
            // existPage is written raw. The clickAd, isMainRebuild and isLowMemory flags that
            // follow fall back to YesOrNo.NO.code when absent, and present values are written
            // through toLong().
            log.putContent("existPage", "${StartUpPropertyStore.getProperty(
                "existPage")}")//                        "existPage": "最后停留页面"

            // 广告
            StartUpPropertyStore.getProperty(
                "clickAd")?.let { log.putContent("clickAd", "${it.toLong()}") } ?: log.putContent("clickAd", "${StartUpPropertyStore.YesOrNo.NO.code}")

            //  app ID
            log.putContent("appId", "${DeviceInfoUtil.getPackageName(BaseManager.getInstance().application)}")//                "appId": app的包名
            // 应用在启动时是否被系统杀死
            StartUpPropertyStore.getProperty(
                "isMainRebuild")?.let { log.putContent("isMainRebuild", "${it.toLong()}") } ?: log.putContent("isMainRebuild", "${StartUpPropertyStore.YesOrNo.NO.code}")
            // 本次启动，是否是LowMemory
            StartUpPropertyStore.getProperty("isLowMemory")?.let { log.putContent("isLowMemory", "${it.toLong()}") } ?: log.putContent("isLowMemory", "${StartUpPropertyStore.YesOrNo.NO.code}")

            // Logs the finished record as JSON via Gson for local inspection before it is
            // returned.
            LogUtil.i("tagStartUp", "json---${GsonUtil.toJson(log)}")


            return log
        }

        /**
         * get True Time
         *
         * @param timeType
         * @return
         */
        private fun getTrueTime(timeType: String): String {
            // Subtracts the splash dialog duration only when both dialog marks exist and the last
            // is later than the first. Example: a first mark of 2000, a last mark of 5000 and a
            // mainOnCreateTime of 9000 give "6000". Otherwise, or when toLong() throws, the raw
            // value is returned, and a missing timeType yields "null".
            val firstValue = StartUpPropertyStore.getProperty("splashFirstDialogTime")
            val lastValue = StartUpPropertyStore.getProperty("splashLastDialogTime")
            try {
                if (firstValue != null && lastValue != null &&
                    lastValue.toLong() > firstValue.toLong()) {
                    val duration = lastValue.toLong() - firstValue.toLong()
                    val currentValue = StartUpPropertyStore.getProperty(timeType)
                    if (currentValue != null) {
                        return "${currentValue.toLong() - duration}"
                    }

                }
            } catch (e: Exception) {
                return "${StartUpPropertyStore.getProperty(timeType)}"
            }

            return "${StartUpPropertyStore.getProperty(timeType)}"
        }

        private fun getWxShareLog(shareData: ShareData, log: Log): Log {
            // Each share field is written through a template, so any null field appears as the
            // string "null".
            log.putContent("event", shareData.event)
            log.putContent("isInstallWechat", "${shareData.isInstallWechat}")
            log.putContent("isShareData", "${shareData.isShareData}")
            log.putContent("isText", "${shareData.isText}")
            log.putContent("scene", "${shareData.scene}")
            log.putContent("shareResult", "${shareData.shareResult}")
            log.putContent("shareType", "${shareData.shareType}")
            log.putContent("shareBusiness", "${shareData.shareBusiness}")
            log.putContent("content", "${shareData.content}")
            return log
        }

        /**
         * 设置设备与用户的公共属性
         */
        private fun setCommonProperty(): Log {
            // userId falls back to an empty string when userInfo is null. platform and source are
            // fixed values, and sessionSeq comes from MmkvUtil.getSingleStartUpTag.
            val log = Log()
            // 用户ID
            log.putContent("userId", "${UserInfoManager.getInstance().userInfo?.uid ?: ""}")
            // 会话ID
            log.putContent("sessionSeq", MmkvUtil.getSingleStartUpTag())
            // 设备ID
            log.putContent("deviceId", "${DeviceIdUtil.getDeviceId()}")
            // app id
            log.putContent("appId", "${DeviceInfoUtil.getPackageName(BaseManager.getInstance().application)}")
            // app ver
            log.putContent("appVer", "${DeviceInfoUtil.getAppVersionName()}")
            // 设备类型
            log.putContent("deviceType", "${DeviceInfoUtil.getDeviceModel()}")
            // os系统
            log.putContent("os", "${DeviceInfoUtil.getSystemVersion()}")
            // 渠道 Android, ios
            log.putContent("platform", "Android")
            // app 用途
            log.putContent("source", "1")
            // 服务端时间
            log.putContent("timestamp", "${ServerTimeChecker.getServerTimeStamp()}")
            // 当前时间
            log.putContent("date", "${CalendarUtil.now("yyyy-MM-dd HH:mm:ss")}")
            // 运营商 , 中国移动、中国联通、中国电信
            log.putContent("ope", "${DeviceInfoUtil.getCellularOperatorType(BaseManager.getInstance().application)}")
            // 网络环境 , wifi , 2g, 4g, 5g
            log.putContent("ns", "${NetworkUtil.getNetworkType().desc}")
            return log
        }

        /**
         * 上报监控内容，按事件类型生成日志后上传
         */
        @JvmOverloads
        fun rePortStartUpLog(baseProperty: BaseCourseProperty, logstore: String? = null) {
            // @JvmOverloads lets Java callers omit logstore, which then passes null to
            // LogUploadUtils. The tag is computed only when a record was built.
            createLogByType(baseProperty)?.let { log: Log ->
                LogUploadUtils.uploadLog(log, createTagByType(baseProperty), logstore)
            }
        }
    }
}
