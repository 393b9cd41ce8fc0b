/*
 * Sets up Tencent Bugly crash reporting and keeps the reported user id in step with login state.
 * init first checks that the Bugly classes are present, and only then sets isInit, so setUser and
 * removeUser do nothing until init has succeeded. The crash callback reads the shared userId field
 * at crash time. Crash uploads are enabled only in the main process, which is found by reading the
 * process name from /proc.
 */
package com.i61.module.base.util

import android.app.Application
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.i61.module.log.LogUtil
import com.tencent.bugly.crashreport.BuglyLog
import com.tencent.bugly.crashreport.CrashReport
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.LinkedHashMap

/**
 * 管理【腾讯Bugly】集成
 */
object BuglyUtil {

    private val TAG = "BuglyUtil"

    /**
     * 是否初始化
     */
    private var isInit = false

    /**
     * 默认用户id
     */
    private val defaultUserId = "88888888"

    /**
     * 用户id
     */
    private var userId: String? = defaultUserId

    /**
     * 获取进程名称
     */
    private fun getProcessName(pid: Int): String? {
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
            var processName = reader.readLine()
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim { it <= ' ' }
            }
            // An empty file makes readLine return null, and that null is returned as is.
            return processName
        } catch (throwable: Throwable) {
            LogUtil.e(TAG, "getProcessName error: ${throwable.message}")
            throwable.printStackTrace()
        } finally {
            try {
                reader?.close()
            } catch (exception: IOException) {
                LogUtil.e(TAG, "getProcessName error: ${exception.message}")
                exception.printStackTrace()
            }
        }
        // Reached only after an error; init treats null as the main process.
        return null
    }

    /**
     * 判断是否打包/开发模式
     */
    private fun isDebug(): Boolean {
        // Always false here, so init never exits early and Bugly starts with its debug flag off.
        return false
    }

    /**
     * 初始化
     * @param context Application上下文
     * @param buglyId bugly初始化id
     * @param channel 开发渠道
     * @param studentId 初始化时若有用户id，直接塞入
     */
    @JvmStatic
    fun init(context: Application, buglyId: String?, channel: String?, studentId: String?) {
        if (isDebug()) return
        if (!studentId.isNullOrEmpty()) {
            userId = studentId
        }
        try {
            // Loads BuglyLog by name to detect whether the Bugly library is on the classpath; if
            // it is not, init returns with isInit still false.
            Class.forName(BuglyLog::class.java.name)
            isInit = true
            LogUtil.i("BuglyUtil初始化")
        } catch (e1: ClassNotFoundException) {
            LogUtil.w("未开启Bugly功能, error: ${e1.message}")
            return
        } catch (e1: NoClassDefFoundError) {
            LogUtil.w("未开启Bugly功能, error: ${e1.message}")
            return
        }
        val packageName = context.packageName
        val processName: String? = getProcessName(Process.myPid())
        val strategy = CrashReport.UserStrategy(context)
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // Synchronized on the callback object, so concurrent crashes build their maps one at a
            // time.
            @Synchronized
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): MutableMap<String, String?> {
                // LinkedHashMap keeps insertion order, so the logged JSON lists the fields in the
                // order they are added.
                val map: MutableMap<String, String?> = LinkedHashMap()
                map["DeviceManufacturer"] = Build.MANUFACTURER
                map["DeviceMODEL"] = Build.MODEL
                map["AndroidVersion"] = Build.VERSION.RELEASE
                map["APPVersion"] = AppUtils.getAppVersionName()
                map["crashType"] = crashType.toString()
                map["errorType"] = errorType
                // Read at crash time, so it holds whatever value init or setUser last stored.
                map["uid"] = userId
                map["errorMessage"] = errorMessage
                map["errorStack"] = errorStack
                LogUtil.fatal("crash" ,"bugly-发生崩溃: ${GsonUtils.toJson(map)}")
                return map
            }

            @Synchronized
            override fun onCrashHandleStart2GetExtraDatas(
                crashType: Int,
                errorType: String?,
                errorMessage: String?,
                errorStack: String?
            ): ByteArray? {
                return super.onCrashHandleStart2GetExtraDatas(
                    crashType,
                    errorType,
                    errorMessage,
                    errorStack
                )
            }
        })

        // True when the name is unknown or equals the package name. For example, package com.app
        // with process com.app:push gives false, so that process does not upload.
        strategy.setUploadProcess(processName == null || processName == packageName)
        strategy.appVersion = AppUtils.getAppVersionName()
        strategy.appPackageName = context.packageName
        // A null channel becomes an empty string, both here and in setAppChannel.
        strategy.appChannel = StringUtils.null2Length0(channel)
        strategy.deviceID = DeviceUtils.getUniqueDeviceId()
        strategy.deviceModel = Build.MODEL
        // 初始化设置缓存大小
        BuglyLog.setCache(1024 * 30)
        CrashReport.setAppChannel(context, StringUtils.null2Length0(channel))
        // Runs last, so the strategy and channel are fully set before Bugly starts.
        CrashReport.initCrashReport(context, buglyId, isDebug(), strategy)
    }

    /**
     * 用户退出时
     */
    @JvmStatic
    fun removeUser() {
        if (!isInit) return
        // Resets both the Bugly user id and the userId user-data entry to the default.
        CrashReport.setUserId(defaultUserId)
        CrashReport.putUserData(Utils.getApp(), "userId", defaultUserId)
    }

    /**
     * 用户登录时
     * @param uid 用户id
     */
    @JvmStatic
    fun setUser(uid: String?) {
        if (!isInit) return
        // Null, empty and "0" all fall back to defaultUserId; any other value is stored as given.
        userId = if (uid.isNullOrEmpty() || uid == "0") {
            defaultUserId
        } else {
            uid
        }
        CrashReport.putUserData(Utils.getApp(), "userId", userId)
        CrashReport.setUserId(userId)
    }

}
