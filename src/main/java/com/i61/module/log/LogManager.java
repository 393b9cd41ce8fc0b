/*
 * Holds one process-wide logging facade that sets up the log backend, binds user identity and
 * starts log uploads, handing the work to a single LogManagerImp instance it owns. initLog must
 * run first: it records appCode, applies configuration and opens the Mars xlog appender, and only
 * in the main process runs expiry cleanup and record checks. Each upload entry point first gathers
 * a CPU, memory, network and battery snapshot on an IO thread, then writes it to the log on the
 * main thread. It then hands an upload request to LogManagerImp, so the snapshot is already in the
 * log when the upload starts. The tag stored here is read by LogUtil to prefix every log tag.
 */
package com.i61.module.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.i61.dlaliyunoss.OneLog;
import com.i61.module.log.bean.LogConfig;
import com.i61.module.log.bean.SlsConfig;
import com.i61.module.log.impl.LogManagerImp;
import com.i61.module.log.impl.WrapLogProtocol;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.AliyunLogUploadUtils;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.PerformanceUtil;
import com.tencent.mars.xlog.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Arrays;

public class LogManager {

    private static final String SIGN_KEY_RELEASE = "YOUR_RELEASE_SIGN_KEY";
    private static final String SIGN_KEY_TEST = "YOUR_TEST_SIGN_KEY";

    /**
     * Volatile so the double-checked locking in getInstance gives other threads a fully
     * constructed instance.
     */
    private static volatile LogManager logManager;

    /**
     * Created with the manager and never replaced, so it is non-null even before initLog; every
     * public method delegates to it.
     */
    private final LogManagerImp logManagerImp = new LogManagerImp();

    /**
     * Set only by an initLog call that passes its argument check; stays null if initLog was never
     * called or returned early.
     */
    private String appCode;

    /**
     * Prefix applied to every LogUtil tag, see LogUtil.getTag; null or empty means no prefix.
     */
    private String tag;

    private static String uploadByAuto = "自动触发上传";
    private static String uploadByUser = "用户触发上传";

    /**
     * 获取单例
     */
    public static LogManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two threads that both saw null from each creating an instance.
        if (logManager == null) {
            synchronized (LogManager.class) {
                if (logManager == null) {
                    logManager = new LogManager();
                }
            }
        }
        return logManager;
    }

    public void exit() {
        // Closes the xlog appender only; the singleton and its LogManagerImp stay in place.
        Log.appenderClose();
    }

    /**
     * 绑定用户信息
     *
     * @param userId     用户ID
     * @param deviceId   设备ID
     * @param registerId 注册ID
     */
    public void bindUser(String userId, String deviceId, String registerId) {
        logManagerImp.bindUser(userId, deviceId, registerId);
    }

    /**
     * 绑定用户信息
     *
     * @param userId 用户ID
     */
    public void bindUser(String userId) {
        logManagerImp.bindUser(userId);
    }

    /**
     * 初始化日志组件
     *
     * @param context   上下文
     * @param appCode   appCode
     * @param logConfig 日志配置
     */
    public void initLog(Context context, String appCode, @Nullable LogConfig logConfig) {
        // A null context or empty appCode returns silently, leaving appCode unset and the backend
        // uninitialized.
        if (context == null || TextUtils.isEmpty(appCode)) {
            return;
        }
        this.appCode = appCode;
        logManagerImp.initConfig(context, appCode, logConfig);
        logManagerImp.initXLog();
        // Cleanup, the record check and the crash-tag fetch run only in the main process, so other
        // processes that also call initLog do not repeat them.
        if (ExtraUtil.isMainProcess(context)) {
            logManagerImp.clearExpireFiles();
            logManagerImp.checkLogRecord();
            logManagerImp.fetchCrashTag();
        }
    }

    /**
     * 初始化日志组件
     *
     * @param context   上下文
     * @param appCode   appCode
     * @param logConfig 日志配置
     */
    public void initLog(Context context, String appCode, @Nullable LogConfig logConfig, @Nullable SlsConfig slsConfig) {
        if (context == null || TextUtils.isEmpty(appCode)) {
            return;
        }
        this.appCode = appCode;
        logManagerImp.initConfig(context, appCode, logConfig);
        logManagerImp.initXLog();
        if (ExtraUtil.isMainProcess(context)) {
            logManagerImp.clearExpireFiles();
            logManagerImp.checkLogRecord();
            logManagerImp.fetchCrashTag();
        }
        // Unlike the three-argument overload, this also prepares the upload helper that LogUtil
        // calls on every non-debug log; the helper receives the SLS config only when slsConfig is
        // non-null.
        AliyunLogUploadUtils.getInstance().init(context, logManagerImp);
        if (slsConfig != null) {
            OneLog.Companion.init(context, slsConfig.isDebug());
            AliyunLogUploadUtils.getInstance().slsConfig = slsConfig;
        }
    }

    /**
     * 判断是否为Debug模式
     */
    public boolean isDebug() {
        // logManagerImp is final and always set, so the null check never fails and the result is
        // whatever LogManagerImp reports, also before initLog.
        return logManagerImp != null && logManagerImp.isDebug();
    }

    /**
     * 获取appCode
     */
    public String getAppCode() {
        return appCode;
    }

    public String getSignKey() {
        // Reads the runEnv entry from the default SPUtils preferences. Only the exact value prod
        // selects the release key; a missing or empty value, or any other value such as test or
        // Prod, selects the test key. The isEmpty check keeps a null value away from equals.
        String env = SPUtils.getInstance().getString("runEnv");
        if (!TextUtils.isEmpty(env) && env.equals("prod")) {
            return SIGN_KEY_RELEASE;
        } else {
            return SIGN_KEY_TEST;
        }
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 上传当日日志
     *
     * @param isLeavingRoom 是否正在离开房间
     */
    @SuppressLint("CheckResult")
    public void uploadTodayLog(boolean isLeavingRoom, ILogCallBack<Void> callBack) {

        // The user ID is captured now, before the asynchronous work, so a bindUser call during the
        // snapshot does not change whose logs are uploaded.
        final WrapLogProtocol wrapLogProtocol = new WrapLogProtocol(logManagerImp.getUserId());
        // Builds the snapshot on an IO thread, then logs it and uploads on the main thread. The
        // returned Disposable is not kept, hence the CheckResult suppression, so the chain cannot
        // be cancelled once started.
        Flowable.just(new StringBuffer()).doOnNext((result) -> {
            PerformanceUtil.appendStart(result);
            PerformanceUtil.appendCpuLog(result);
            PerformanceUtil.appendMemoryAndSpaceLog(result);
            PerformanceUtil.appendNetworkLog(result);
            PerformanceUtil.appendBatteryLog(result);
            PerformanceUtil.appendEnd(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            LogUtil.log(result.toString());
            logManagerImp.uploadTodayLog(isLeavingRoom, wrapLogProtocol.wrapByExitLive(0), callBack);
        }, (e) -> {
            LogUtil.log("打印性能日志过程中出现错误，" + e.getMessage());
            logManagerImp.uploadTodayLog(isLeavingRoom, wrapLogProtocol.wrapByExitLive(0), callBack);
        });
    }

    /**
     * 上传日志
     */
    @SuppressLint("CheckResult")
    public void uploadLog(ILogCallBack<Void> callBack) {

        final WrapLogProtocol wrapLogProtocol = new WrapLogProtocol(logManagerImp.getUserId());
        Flowable.just(new StringBuffer()).doOnNext((result) -> {
            PerformanceUtil.appendStart(result);
            PerformanceUtil.appendCpuLog(result);
            PerformanceUtil.appendMemoryAndSpaceLog(result);
            PerformanceUtil.appendNetworkLog(result);
            PerformanceUtil.appendBatteryLog(result);
            PerformanceUtil.appendEnd(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            LogUtil.log(result.toString());
            // Requests the default upload, spanning the number of cached days LogManagerImp
            // reports.
            logManagerImp.uploadLog(wrapLogProtocol.wrapByDefault(logManagerImp.getCacheDays()), callBack);
        }, (e) -> {
            LogUtil.log("打印性能日志过程中出现错误，" + e.getMessage());
            logManagerImp.uploadLog(wrapLogProtocol.wrapByDefault(logManagerImp.getCacheDays()), callBack);
        });
    }

    /**
     * 上传日志-带上传原因
     */
    @SuppressLint("CheckResult")
    public void uploadLogWithReason(String reason, ILogCallBack<Void> callBack) {

        // Same snapshot-then-upload sequence as uploadLog, but the reason goes to LogManagerImp
        // unchanged and no WrapLogProtocol is built here.
        Flowable.just(new StringBuffer()).doOnNext((result) -> {
            PerformanceUtil.appendStart(result);
            PerformanceUtil.appendCpuLog(result);
            PerformanceUtil.appendMemoryAndSpaceLog(result);
            PerformanceUtil.appendNetworkLog(result);
            PerformanceUtil.appendBatteryLog(result);
            PerformanceUtil.appendEnd(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            LogUtil.log(result.toString());
            logManagerImp.uploadLogWithReason(reason, callBack);
        }, (e) -> {
            LogUtil.log("打印性能日志过程中出现错误，" + e.getMessage());
            logManagerImp.uploadLogWithReason(reason, callBack);
        });
    }

    /**
     * 推送触发的日志回捞
     *
     * @param notifyMsg 推送消息
     */
    @SuppressLint("CheckResult")
    public void uploadLog(String notifyMsg) {
        final String userId = logManagerImp.getUserId();
        LogUtil.log("收到友盟推送触发日志回捞，当前用户ID: " + userId + ", 推送消息: " + notifyMsg);

        // The push text is parsed into a request tied to the current user ID before any upload
        // work starts.
        final WrapLogProtocol wrapLogProtocol = new WrapLogProtocol(userId).wrapByPush(notifyMsg);

        // 校验userId是否一致
        if (wrapLogProtocol != null && wrapLogProtocol.logProtocol != null) {
            String pushUserId = wrapLogProtocol.logProtocol.userId;
            // A push carrying a different non-empty user ID returns here, before the snapshot is
            // taken; a push whose user ID is empty is accepted for the current user.
            if (!TextUtils.isEmpty(pushUserId) && !pushUserId.equals(userId)) {
                LogUtil.log("用户ID不匹配，跳过日志回捞 - 推送用户ID: " + pushUserId + ", 当前用户ID: " + userId);
                return;
            }
            LogUtil.log("开始处理日志回捞 - 日期范围: " + wrapLogProtocol.logProtocol.logDateStart + " 至 " + wrapLogProtocol.logProtocol.logDateEnd + ", notifyRecordIdArray: " + Arrays.toString(wrapLogProtocol.logProtocol.notifyRecordIdArray));
        } else {
            LogUtil.log("解析推送消息失败，无法进行日志回捞");
        }

        Flowable.just(new StringBuffer()).doOnNext((result) -> {
            PerformanceUtil.appendStart(result);
            PerformanceUtil.appendCpuLog(result);
            PerformanceUtil.appendMemoryAndSpaceLog(result);
            PerformanceUtil.appendNetworkLog(result);
            PerformanceUtil.appendBatteryLog(result);
            PerformanceUtil.appendEnd(result);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((result) -> {
            LogUtil.log(result.toString());
            // The upload runs whenever wrapByPush returned an object, even when its logProtocol is
            // null; no callback is passed, so the push path gets no result notification.
            if (wrapLogProtocol != null) {
                logManagerImp.uploadLog(wrapLogProtocol, null);
            }
        }, (e) -> {
            LogUtil.log("打印性能日志过程中出现错误，" + e.getMessage());
            if (wrapLogProtocol != null) {
                logManagerImp.uploadLog(wrapLogProtocol, null);
            }
        });

    }
}
