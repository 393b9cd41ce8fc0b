/*
 * Collects monitoring samples in a shared in-memory map and reports them through AppMonitorUtils
 * to one fixed logstore. Launch timestamps are stored with putProperty or putLaunchProperty.
 * putLaunchProperty also reports the time elapsed from the app attach mark to the named page,
 * until the first non-splash page has been reported. Memory is sampled with putDeviceStartProperty
 * and then putDeviceEndProperty, which reports the difference for a scene, so the start call must
 * come first. CPU and orientation reports bypass the map, and clear empties every stored sample.
 */
package com.i61.draw.common.course.common.monitor.info

import android.content.Context

import com.i61.draw.common.course.common.entity.monitor.AppCPUData
import com.i61.draw.common.course.common.entity.monitor.AppLaunchData
import com.i61.draw.common.course.common.entity.monitor.AppMemoryData
import com.i61.draw.common.course.common.entity.monitor.LiveOrientation
import com.i61.draw.common.course.common.monitor.sdk.AppMonitorUtils
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.log.LogUtil

import java.text.DecimalFormat
import java.util.HashMap

import kotlin.jvm.JvmStatic

/*************************************************************
 * AppInfoPropertyStore -- 获取 App 相关信息的工具类
 ************************************************************/
class AppInfoPropertyStore {

    companion object {
        // splash 页面展示的时间
        const val SPLASH_VIEW_EXPOSURE_TIME = "splashViewExposureTime"
        // flash 页面展示的时间
        const val FLASH_VIEW_EXPOSURE_TIME = "flashViewExposureTime"
        // 登录页面展示的时间
        const val LOGIN_VIEW_EXPOSURE_TIME = "loginViewExposureTime"
        // 静默登录页面展示的时间
        const val VISITOR_VIEW_EXPOSURE_TIME = "visitorViewExposureTime"
        // 隐私授权展示的时间
        const val PRIVACY_VIEW_EXPOSURE_TIME = "privacyViewExposureTime"
        // main主页展示的时间
        const val MAIN_VIEW_EXPOSURE_TIME = "mainViewExposureTime"
        // 更新页面展示的时间
        const val UPDATE_VIEW_EXPOSURE_TIME = "updateViewExposureTime"

        /**
         * Private and kept for the process lifetime. clear() does not reset it, so after the first
         * non-splash launch report no further APP_LAUNCH events are sent.
         */
        private var needLaunchEvent = true //是否需要上传 APP_LAUNCH 事件 , 第一次上传后设为 false

        /**
         * Holds two kinds of key. Launch property names hold epoch milliseconds. A property name
         * with "start_memory" or "end_memory" appended holds DeviceInfoUtil.getUsageMemoryMB. A
         * later put overwrites the earlier value.
         */
        private val dataMap = HashMap<String,Long>()//记录开始监控的那一瞬间

        // 首页刷新的时间
        const val HOME_REFRESH = "homeRefresh"

        // 直播 PPT 加载
        const val LIVE_LOAD_PPT: String = "liveLoadPpt"
        // 直播 video view 加载
        const val LIVE_LOAD_VIDEO: String = "liveLoadVideo"
        // 退出进入 直播
        const val LIVE_ENTER_AND_EXIT: String = "liveEnterAndExit"

        // app 启动事件
        const val APP_ATTACH_TIME = "appAttachTime"

        // APP EVENT ----------------------
        const val APP_EVENT: String = "event"
        /**
         * Passed as the logstore for every report sent from this class.
         */
        private val logstore: String = "live-monitor-room"

        /**
         * 更新竖屏和横屏的信息
         * isLandscape: 是否是横屏
         * pageName: 页面的名称
         */
        @JvmStatic
        fun uploadLiveOrientation(isLandscape: Boolean, pageName: String) {
            val appMemoryData = LiveOrientation(isLandscape, pageName)
            AppMonitorUtils.rePortStartUpLog(appMemoryData, logstore = logstore)
        }

        /**
         * 从获取属性变量之间的差值
         */
        private fun getLaunchTime(timeType: String): String {
            // Both marks must be present in dataMap, otherwise the result is an empty string.
            // Example: an attach mark of 1000 and a page mark of 1800 give "800". A page mark at
            // or before the attach mark also gives an empty string.
            val before = getProperty(APP_ATTACH_TIME) ?: return ""
            val next = getProperty(timeType) ?: return ""
            return try {
                if (next > before) {
                    "${next - before}"
                } else {
                    ""
                }
            } catch (e: Exception) {
                LogUtil.error("appInfo", "getLaunchTime() ERROR:${e.message}")
                ""
            }
        }

        private fun getProperty(property: String): Long? {
            return dataMap[property]
        }

        private fun getSceneMemory(type:String):String{
            // The suffix is appended directly to the property name, so LIVE_LOAD_PPT reads
            // "liveLoadPptstart_memory" and "liveLoadPptend_memory". The difference is not
            // clamped: a start of 300 and an end of 280 give "-20".
            val before = getProperty("${type}start_memory") ?: return ""
            val next = getProperty("${type}end_memory") ?: return ""
            return try {
                //结束占用 - 开始占用
                "${next - before}"
            } catch (e: Exception) {
                LogUtil.error("appInfo", "getSceneMemory() ERROR:${e.message}")
                ""
            }
        }

        /**
         * Removes launch marks and memory samples alike, but leaves needLaunchEvent as it is.
         */
        fun clear(){
            dataMap.clear()
        }

        fun putCpuProperty(avgCPU: Double,liveType:Int=0,liveRoomId: Int?) {
            if (avgCPU > 0){
                // Rounds to two decimals, then treats values at or below 1 as a fraction. For
                // example, 0.456 becomes "0.46" and then 46, and 0.999 becomes 100. A value of 3.5
                // stays 3.5 and is truncated to 3. Nothing is reported for zero or negative input.
                val fensi = "0.00"
                // 格式化百分比
                val df = DecimalFormat(fensi)
                val str = df.format(avgCPU)
                val dou = str.toDouble()
                val s = if (dou <= 1) dou * 100 else dou
                val data = AppCPUData((s).toInt(),liveType,liveRoomId?.toString())
                AppMonitorUtils.rePortStartUpLog(data, logstore = logstore)
            }
        }

        //页面结束，记录占用内存、空闲内存、总内存
        fun putDeviceEndProperty(context:Context, property:String,liveType:Int=0,liveRoomId: Int?){
            // Memory scene codes: home refresh 1, PPT 2, video 3, live enter/exit 4, anything else
            // 0.
            val scene = when (property) {
                LIVE_LOAD_VIDEO -> {
                    3
                }
                LIVE_LOAD_PPT -> {
                    2
                }
                LIVE_ENTER_AND_EXIT -> {
                    4
                }
                HOME_REFRESH -> {
                    1
                }
                else -> {
                    0
                }
            }
            // Stored before AppMemoryData is built, so that getSceneMemory sees this end sample.
            // The start sample is not removed, so a later end call without a new start measures
            // from the same start.
            dataMap["${property}end_memory"] = DeviceInfoUtil.getUsageMemoryMB(context)
            val data = AppMemoryData(
                scene,
                getSceneMemory(property),
                DeviceInfoUtil.getAvailMemoryMB(context).toLong(),
                DeviceInfoUtil.getTotalMemoryMB(context),liveType,liveRoomId?.toString())
            AppMonitorUtils.rePortStartUpLog(data, logstore = logstore)
        }

        /**
         * Must run before putDeviceEndProperty for the same property, otherwise the reported scene
         * memory is empty.
         */
        fun putDeviceStartProperty(context: Context, property: String){
            dataMap["${property}start_memory"] = DeviceInfoUtil.getUsageMemoryMB(context)
        }

        /**
         * 记录属性
         */
        fun putLaunchProperty(property: String) {
            // Privacy and splash pages are not timestamped. Their reported launch time therefore
            // uses a mark stored by an earlier putProperty call, or is empty if there is none.
            if(property!= PRIVACY_VIEW_EXPOSURE_TIME && property != SPLASH_VIEW_EXPOSURE_TIME) {
                dataMap[property] = System.currentTimeMillis()
            }
            if (needLaunchEvent) {
                // Scene codes match the list in the upload comment below, with 0 for any property
                // not listed there.
                val scene = when (property) {
                    SPLASH_VIEW_EXPOSURE_TIME -> {
                        7
                    }
                    FLASH_VIEW_EXPOSURE_TIME -> {
                        1
                    }
                    LOGIN_VIEW_EXPOSURE_TIME -> {
                        2
                    }
                    MAIN_VIEW_EXPOSURE_TIME -> {
                        3
                    }
                    VISITOR_VIEW_EXPOSURE_TIME -> {
                        4
                    }
                    PRIVACY_VIEW_EXPOSURE_TIME -> {
                        5
                    }
                    UPDATE_VIEW_EXPOSURE_TIME -> {
                        6
                    }
                    else -> {
                        0
                    }
                }

                LogUtil.info("appInfo", "$property-LaunchTime:${getLaunchTime(property)}")

                //上传APP_LAUNCH埋点：1-进入到Flash页发起的可见曝光；2-进入到Login页发起的可见曝光；3-进入到Main页发起的可见曝光；4-进入到Visitor页发起的可见曝光；5-进入到隐私协议页发起的可见曝光；6-进入到更新页发起的可见曝光；7-进入到Splash页发起的可见曝光
                AppMonitorUtils.rePortStartUpLog(AppLaunchData(scene, getLaunchTime(property)), logstore = logstore)

                // 同一次启动只上报第一次（splash 除外），剩余的都不需要上报
                if(property != SPLASH_VIEW_EXPOSURE_TIME){
                    needLaunchEvent = false
                }
            }
        }

        /**
         * 记录属性
         */
        fun putProperty(property: String) {
            // Unlike putLaunchProperty, this records any key, including splash and privacy, and
            // reports nothing.
            dataMap[property] = System.currentTimeMillis()
        }
    }

}
