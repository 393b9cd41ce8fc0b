/*
 * Stamps three moments of an H5 page load (creation, onPageStarted, onPageFinished) and builds a
 * log line for each. Each line carries the wall-clock time, whether H5 cache is on, the URL with
 * its MD5, and the elapsed times. createTime and pageStartTime are shared singleton state:
 * onCreateLog sets the first, onPageStartLog reads it and sets the second, and onPageFinishedLog
 * reads the second, so the calls must come in that order. Every line is handed to printLog.
 */
package com.i61.module.base.log

import com.i61.module.base.util.Md5Util
import com.i61.module.base.util.MmkvUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 用于打印H5页面加载过程日志
 */
object H5LogUtil {

    private val TAG = "H5LogUtil"

    /**
     * Stays 0 until onCreateLog runs; before that, onPageStartLog reports the raw epoch time as
     * its diff.
     */
    private var createTime = 0L //c时间

    private var pageStartTime = 0L //s时间

    /**
     * c时间戳
     * 需要在H5初始化开始时选择合适的位置打印一次日志
     */
    @JvmStatic
    fun onCreateLog(tag: String, url: String?) {
        createTime = System.currentTimeMillis()
        printLog(TAG, "$tag onCreate isOpenH5Cache ${MmkvUtil.isOpenH5Cache()}, time: $createTime, timeFormat: ${timeFormat(createTime)}, urlMd5: ${getUrlMd5(url)}, url: $url")
    }

    @JvmStatic
    fun onCreateLog(tag: String, url: String?, time: Long) {
        // Lets the caller pass a timestamp taken earlier than this call, so the start diff also
        // covers that span.
        createTime = time
        printLog(TAG, "$tag onCreate isOpenH5Cache ${MmkvUtil.isOpenH5Cache()}, time: $createTime, timeFormat: ${timeFormat(createTime)}, urlMd5: ${getUrlMd5(url)}, url: $url")
    }

    /**
     * s时间戳
     * 需要在H5 [WebClient/VideoWebView-onPageStarted]时打印一次日志
     */
    @JvmStatic
    fun onPageStartLog(tag: String, url: String?) {
        pageStartTime = System.currentTimeMillis()
        // diffTime is milliseconds since creation and diffTimeS is whole seconds, truncated:
        // created at 1000 and started at 3500 gives 2500 and 2.
        printLog(TAG, "$tag onPageStarted isOpenH5Cache ${MmkvUtil.isOpenH5Cache()}, time: $pageStartTime, timeFormat: ${timeFormat(pageStartTime)}, " +
                "diffTime: ${diffTimeC(pageStartTime)}, diffTimeS: ${diffTimeCS(pageStartTime)}, urlMd5: ${getUrlMd5(url)}, url: $url")
    }

    /**
     * p时间戳
     * 需要在H5 [VideoWebView/WebClient-onPageFinished]时打印一次日志
     */
    @JvmStatic
    fun onPageFinishedLog(tag: String, url: String?) {
        val time = System.currentTimeMillis()
        printLog(TAG, "$tag onPageFinished isOpenH5Cache ${MmkvUtil.isOpenH5Cache()}, time: $time, timeFormat: ${timeFormat(time)}, " +
                "diffTime: ${diffTimeS(time)}, diffTimeS: ${diffTimeSS(time)}, urlMd5: ${getUrlMd5(url)}, url: $url")
    }

    private fun getUrlMd5(url: String?): String {
        // Null or empty URLs give an empty hash instead of being hashed.
        return if (url.isNullOrEmpty()) "" else Md5Util.md5Password(url)
    }

    //毫秒级s
    private fun diffTimeS(time: Long): Long {
        return time - pageStartTime
    }

    //秒级s
    private fun diffTimeSS(time: Long): Long {
        return (time - pageStartTime) / 1000
    }

    //毫秒级c
    private fun diffTimeC(time: Long): Long {
        return time - createTime
    }

    //秒级c
    private fun diffTimeCS(time: Long): Long {
        return (time - createTime) / 1000
    }

    private fun timeFormat(time: Long? = null): String {
        var result = ""
        try {
            // Uses the device default locale and time zone; any failure yields an empty string.
            val date = if (time == null) Date() else Date(time)
            val cal = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val dateStr = cal.format(date)
            if (dateStr.isNotEmpty()) {
                result = dateStr
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun printLog(tag: String, msg: String) {
    }

}
