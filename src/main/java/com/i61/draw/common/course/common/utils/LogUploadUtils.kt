/*
 * Sends Aliyun producer Log records through two lazily built OneLog strategies, one for course
 * monitoring and one for general business logs. Each strategy is created on first use with a fixed
 * project, endpoint and current app version, then kept in a private field. Later calls reuse the
 * stored instance instead of building a new one.
 */
package com.i61.draw.common.course.common.utils

import com.aliyun.sls.android.producer.Log
import com.i61.dlonelog.AbstractStrategy
import com.i61.dlonelog.OneLog
import com.i61.dlonelog.create
import com.i61.dlonelog.interface_.OneLogListener
import com.i61.dlonelog.strategy.aliyunLog.AliyunLog
import com.i61.dlonelog.strategy.config.AliyunConfig
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.log.LogUtil

object LogUploadUtils {
    private val TAG = "LogUploadUtils"

    /**
     * Each field is null until the first call of its upload method, then holds the strategy that
     * method reuses.
     */
    private var logUploadLog: AbstractStrategy? = null
    private var logCourseUploadLog: AbstractStrategy? = null

    /**
     * 上传课程日志
     */
    fun uploadCourseLog(log: Log, tag: String) {
        // The first call builds the course strategy for the live-monitor-room logstore; its
        // completion listener only writes the result code and client tag to the debug log.
        if (logCourseUploadLog == null) {
            val aliyunLog: AliyunLog = OneLog
                .build("Draw_live")
                .create {
                    aliyunConfig = AliyunConfig(
                        "draw-live",
                        "https://cn-shenzhen.log.aliyuncs.com",
                        "live-logs",
                        "live-monitor-room",
                        DeviceInfoUtil.getAppVersionName()
                    )
                    oneLogListener = object : OneLogListener {
                        override fun onUploadComplete(resultCode: Int, clientTag: String) {
                            LogUtil.debug(TAG, "resultCode:$resultCode;clientTag:$clientTag")
                        }
                    }
                }
            // Stored before reporting, so every later call takes the else branch and reuses this
            // instance.
            logCourseUploadLog = aliyunLog
            logCourseUploadLog?.report(log)
        } else {
            logCourseUploadLog?.report(log)
        }

    }

    /**
     *   上传日志到阿里云
     *
     * 实例
     * val log = Log()
     * log.putContent("parameter","value")
     * LogUploadUtils.uploadLog(log,"debug",null)
     *
     */
    fun uploadLog(log: Log, tag: String, logstore: String?) {
        // The logstore argument matters only on the first call, because it is baked into the
        // cached strategy. For example, a first call with null targets live-business-log, and a
        // later call naming another store still reports there.
        if (logUploadLog == null) {
            val aliyunLog: AliyunLog = OneLog
                .build("Draw_live")
                .create {
                    aliyunConfig = AliyunConfig(
                        "draw-live",
                        "https://cn-shenzhen.log.aliyuncs.com",
                        "live-logs",
                        logstore ?: "live-business-log",
                        DeviceInfoUtil.getAppVersionName()
                    )
                    oneLogListener = object : OneLogListener {
                        override fun onUploadComplete(resultCode: Int, clientTag: String) {
                            LogUtil.debug(TAG, "resultCode:$resultCode;clientTag:$clientTag")
                        }
                    }
                }
            logUploadLog = aliyunLog
            logUploadLog?.report(log)
        } else {
            logUploadLog?.report(log)
        }

    }
}
