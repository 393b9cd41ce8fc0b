/*
 * Holds the logging module's runtime state and drives its work. initConfig stores the context, app
 * code and the log, cache and zip directories, creates those directories and requests the remote
 * upload config; initXLog then opens the xlog appender on those paths. The user id, device id and
 * device token live in fields backed by SharedPreferencesUtil and feed the bind, crash-tag,
 * record-check and upload requests sent through LogNetManager. An upload checks the date range in
 * a WrapLogProtocol and passes a request to a two-handler strategy chain. initConfig must run
 * first, because it initialises SharedPreferencesUtil and sets the context and paths that later
 * calls read.
 */
package com.i61.module.log.impl;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.i61.module.log.DLLog;
import com.i61.module.log.R;
import com.i61.module.log.bean.ExtraPathConfig;
import com.i61.module.log.bean.LogConfig;
import com.i61.module.log.bean.SlsConfig;
import com.i61.module.log.impl.network.BaseResp;
import com.i61.module.log.impl.network.LogNetManager;
import com.i61.module.log.impl.network.entity.BindUserReq;
import com.i61.module.log.impl.network.entity.CrashTagReq;
import com.i61.module.log.impl.network.entity.CrashTagResp;
import com.i61.module.log.impl.network.entity.LogRecordReq;
import com.i61.module.log.impl.network.entity.NosenitiveReq;
import com.i61.module.log.impl.network.entity.NosensitiveRsp;
import com.i61.module.log.impl.network.entity.UploadLogReq;
import com.i61.module.log.impl.network.entity.UploadTodayLogReq;
import com.i61.module.log.impl.strategy.DirectStrategy;
import com.i61.module.log.impl.strategy.DirectStrategyOss;
import com.i61.module.log.impl.strategy.IndirectStrategy;
import com.i61.module.log.impl.strategy.IndirectStrategyOss;
import com.i61.module.log.impl.strategy.StrategyHandler;
import com.i61.module.log.impl.strategy.StrategyHandlerOss;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.module.log.utils.AliyunLogUploadUtils;
import com.i61.module.log.utils.ExtraUtil;
import com.i61.module.log.utils.SharedPreferencesUtil;
import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogManagerImp {

    /**
     * Set only by initConfig and null before it runs, so requests built earlier would get a null
     * context.
     */
    private Context context;
    private String appCode;
    private String xLogPath;
    /**
     * Always the files dir's log folder, whatever LogConfig says. xLogPath defaults to this same
     * folder, so by default live logs and cache share one directory.
     */
    private String cachePath;
    private String zipLogPath;
    private final String SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();
    private final String LOG_NAME_PREFIX = "log";
    private final String KEY_USER_ID = "log_userId";
    private final String KEY_DEVICE_ID = "log_deviceId";
    private final String KEY_DEVICE_TOKEN = "log_deviceToken";
    private final String KEY_SHOULD_UPLOAD_LOG_BY_CRASH = "log_should_upload_log_by_crash";
    private volatile String deviceToken;
    private String userId;
    private String deviceId;
    public static final String TAG = "LogManagerImp";
    private final int XLOG_DEFAULT_CACHE_DAYS = 10;
    private List<ExtraPathConfig> extraPathConfigs;
    private boolean debug = false;
    /**
     * Starts at 10 days and is replaced only by a positive LogConfig.cacheDays. It sets both the
     * xlog cache window and the default upload range.
     */
    private int cacheDays = XLOG_DEFAULT_CACHE_DAYS;

    public LogManagerImp() {

    }

    static {
        // Runs once, when the class is first initialised, before any xlog call. c++_shared is
        // loaded before marsxlog, which depends on it, and a failed load throws
        // UnsatisfiedLinkError from class initialisation.
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    private void ensureDirectoryExists(String directory) {
        // Empty or null paths are ignored, so a missing config value creates nothing.
        if (TextUtils.isEmpty(directory)) {
            return;
        }
        
        try {
            File dir = new File(directory);
            if (!dir.exists()) {
                // mkdirs also creates missing parent folders. Failure is only logged, so
                // initConfig carries on even if a directory could not be made.
                boolean created = dir.mkdirs();
                if (created) {
                    DLLog.d(TAG, "创建日志目录成功: " + directory);
                } else {
                    DLLog.w(TAG, "创建日志目录失败 directory: " + directory);
                }
            }
        } catch (Exception e) {
            DLLog.e(TAG, "创建日志目录失败: " + directory + ", error: " + e.getMessage());
        }
    }

    //设置配置文件
    public void initConfig(Context context, String appCode, @Nullable LogConfig logConfig) {
        // Must come first, because the getDeviceId call inside getNosensitiveConfig below reads
        // stored values.
        SharedPreferencesUtil.getInstance().init(context, null);
        this.context = context;
        this.appCode = appCode;
        cachePath = context.getFilesDir() + "/" + "log";
        if (logConfig == null) {
            xLogPath = context.getFilesDir() + "/" + "log";
            zipLogPath = context.getFilesDir() + "/" + "zipLog";
        } else {
            this.debug = logConfig.debug;
            this.extraPathConfigs = logConfig.extraPathConfigs;
            // Zero or negative values keep the default. For example, cacheDays 0 leaves 10, and
            // cacheDays 3 gives 3.
            if (logConfig.cacheDays > 0) {
                this.cacheDays = logConfig.cacheDays;
            }
            if (TextUtils.isEmpty(logConfig.xLogPath)) {
                xLogPath = context.getFilesDir() + "/" + "log";
            } else {
                xLogPath = logConfig.xLogPath;
            }

            if (TextUtils.isEmpty(logConfig.zipLogPath)) {
                zipLogPath = context.getFilesDir() + "/" + "zipLog";
            } else {
                zipLogPath = logConfig.zipLogPath;
            }
        }
        
        // 确保所有目录都存在
        ensureDirectoryExists(cachePath);
        ensureDirectoryExists(xLogPath);
        ensureDirectoryExists(zipLogPath);
        
        // Fires a network request and returns at once. The result only reaches
        // AliyunLogUploadUtils later, in the callback.
        getNosensitiveConfig();
    }

    public void getNosensitiveConfig() {
        NosenitiveReq nosenitiveReq = new NosenitiveReq(context);
        nosenitiveReq.platform = "Android";
        nosenitiveReq.deviceId = getDeviceId();
        nosenitiveReq.appCode = appCode;
        LogNetManager.getInstance().getNosensitiveConfig(nosenitiveReq, new ILogCallBack<NosensitiveRsp>() {
            @Override
            public void onSuccess(NosensitiveRsp nosensitiveRsp) {
                DLLog.i(TAG, "resp: " + nosensitiveRsp);
                // An SlsConfig is built only when endpoint, project and logstore are all
                // non-empty. Otherwise any earlier slsConfig stays as it was.
                if (nosensitiveRsp != null && !TextUtils.isEmpty(nosensitiveRsp.getEndPoint())
                        && !TextUtils.isEmpty(nosensitiveRsp.getProject())
                        && !TextUtils.isEmpty(nosensitiveRsp.getLogstore())) {
                    AliyunLogUploadUtils.getInstance().slsConfig = new SlsConfig(appCode, appCode, nosensitiveRsp.getEndPoint(), nosensitiveRsp.getProject(), nosensitiveRsp.getLogstore(), isDebug());
                }
                // Stored whether or not the check above passed, so a null or partial response
                // still replaces the previous one.
                AliyunLogUploadUtils.getInstance().nosensitiveRsp = nosensitiveRsp;
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                DLLog.i(TAG, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
            }
        });
    }

    public boolean isDebug() {
        return debug;
    }

    //设置用户信息
    public void setUserId(String userId) {
        // An empty id is ignored, so a null or "" can never clear a user id already set or stored.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        this.userId = userId;
        SharedPreferencesUtil.getInstance().putString(KEY_USER_ID, userId);
    }

    public String getUserId() {
        // Prefers the in-memory value and falls back to the one stored under KEY_USER_ID when the
        // field is empty. A value saved by an earlier run is therefore still returned before
        // setUserId is called again.
        return TextUtils.isEmpty(userId) ? SharedPreferencesUtil.getInstance().getString(KEY_USER_ID) : userId;
    }

    //设置设备信息
    public void setDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        this.deviceId = deviceId;
        SharedPreferencesUtil.getInstance().putString(KEY_DEVICE_ID, deviceId);
    }

    public String getDeviceId() {
        return TextUtils.isEmpty(deviceId) ? SharedPreferencesUtil.getInstance().getString(KEY_DEVICE_ID) : deviceId;
    }

    //设置注册信息
    public void setDeviceToken(String deviceToken) {
        if (TextUtils.isEmpty(deviceToken)) {
            return;
        }
        this.deviceToken = deviceToken;
        SharedPreferencesUtil.getInstance().putString(KEY_DEVICE_TOKEN, deviceToken);
    }

    private String getDeviceToken() {
        // Same memory-then-stored lookup as getUserId. bindUserInternal uses it to decide whether
        // a bind can be sent.
        return TextUtils.isEmpty(deviceToken) ? SharedPreferencesUtil.getInstance().getString(KEY_DEVICE_TOKEN) : deviceToken;
    }

    public void setShouldUploadLogByCrash(boolean shouldUploadLogByCrash) {
        // Persisted rather than kept in a field, so a flag set before a crash is still there when
        // fetchCrashTag runs in the next launch.
        SharedPreferencesUtil.getInstance().putBoolean(KEY_SHOULD_UPLOAD_LOG_BY_CRASH, shouldUploadLogByCrash);
    }

    public boolean shouldUploadLogByCrash() {
        return SharedPreferencesUtil.getInstance().getBoolean(KEY_SHOULD_UPLOAD_LOG_BY_CRASH);
    }

    public void bindUser(String userId, String deviceId, String deviceToken) {
        setUserId(userId);
        setDeviceId(deviceId);
        setDeviceToken(deviceToken);
        // Runs after all three setters, so it sees the new values. Any empty argument leaves the
        // older stored value in place.
        bindUserInternal();
    }

    public void bindUser(String userId) {
        setUserId(userId);
        // Only the user id changes here. The bind goes out only if a device id and device token
        // were set earlier, in this run or a stored earlier one.
        bindUserInternal();
    }

    public synchronized void bindUserInternal() {
        // Nothing is sent without both a device id and a device token. The user id may still be
        // empty and is sent as it is.
        if (TextUtils.isEmpty(getDeviceId()) || TextUtils.isEmpty(getDeviceToken())) {
            return;
        }
        BindUserReq bindUserReq = new BindUserReq(context, appCode);
        bindUserReq.userId = getUserId();
        bindUserReq.deviceToken = getDeviceToken();
        bindUserReq.deviceId = getDeviceId();

        LogNetManager.getInstance().bindUser(bindUserReq);
    }

    public int getCacheDays() {
        return cacheDays;
    }

    /**
     * Deletes log and zip files older than cacheDays, and files of each extra path older than its
     * own cacheDays (ALWAYS_CACHE keeps them).
     */
    public void clearExpireFiles() {
        ExtraUtil.clearExpiredFiles(xLogPath, cacheDays);
        ExtraUtil.clearExpiredFiles(cachePath, cacheDays);
        ExtraUtil.clearExpiredFiles(zipLogPath, cacheDays);
        // extraPathConfigs is null when no LogConfig or no extra paths were given. Null entries in
        // the list are skipped.
        if (extraPathConfigs != null) {
            for (ExtraPathConfig extraPathConfig : extraPathConfigs) {
                if (extraPathConfig != null) {
                    ExtraUtil.clearExpiredFiles(extraPathConfig.path, extraPathConfig.cacheDays);
                }
            }
        }
    }

    public void fetchCrashTag() {
        // Only checks with the server when the persisted crash flag is true.
        if (!shouldUploadLogByCrash()) {
            return;
        }
        CrashTagReq crashTagReq = new CrashTagReq(context, appCode);
        crashTagReq.userId = getUserId();
        crashTagReq.deviceId = getDeviceId();
        LogNetManager.getInstance().fetchCrashTag(crashTagReq, new ILogCallBack<CrashTagResp>() {
            @Override
            public void onSuccess(CrashTagResp crashTagResp) {
                DLLog.i(TAG, "resp: " + crashTagResp.toString());
                // The flag is cleared on any successful reply, before the enable check, so each
                // flagged crash triggers at most one server check. On failure the flag stays set,
                // and the next call retries.
                setShouldUploadLogByCrash(false);
                if (crashTagResp.isEnable()) {
                    // Uploads the default date range with the crash reason from resources and no
                    // callback, so its result is only visible in logs.
                    uploadLogWithReason(context.getString(R.string.crash_upload_log),null);
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                DLLog.i(TAG, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
            }
        });
    }

    /**
     * Reads context, xLogPath, cachePath and cacheDays, so it must run after initConfig.
     */
    public void initXLog() {
        String processName = ExtraUtil.wrapProcessName(context);
        Xlog.XLogConfig config = new Xlog.XLogConfig();
        config.mode = Xlog.AppednerModeAsync;
        config.logdir = xLogPath;
        // Log files are prefixed with the wrapped process name, or "log" when it is empty, so each
        // process writes files it can tell apart.
        config.nameprefix = TextUtils.isEmpty(processName) ? LOG_NAME_PREFIX : processName;
        config.pubkey = "";
        config.compressmode = Xlog.ZLIB_MODE;
        config.compresslevel = 1;
        config.cachedir = cachePath;
        config.cachedays = cacheDays;
        // Debug builds record every level and echo to the console. Otherwise only info and above
        // are written, with console output off.
        if (debug) {
            config.level = Xlog.LEVEL_ALL;
            Xlog.setConsoleLogOpen(true);
        } else {
            config.level = Xlog.LEVEL_INFO;
            Xlog.setConsoleLogOpen(false);
        }
        Xlog.appenderOpen(config);
        // Installed after appenderOpen, so Log calls go to an appender that is already open.
        Log.setLogImp(new Xlog());
        // Records in the cache folder when today's logging started.
        ExtraUtil.saveTodayLogInitTime(cachePath);
    }

    private void flushLog() {
        // A non-blocking flush that moves buffered async entries toward the log files before an
        // upload collects them.
        Log.appenderFlush(false);
    }

    public synchronized void exit() {
        // A synchronous flush before closing, so buffered lines are written before the appender
        // shuts.
        Log.appenderFlush(true);
        Log.appenderClose();
    }

    public void uploadLog(@NonNull WrapLogProtocol wrapLogProtocol, @Nullable ILogCallBack logCallBack) {
        // Guards against null even though the parameter is marked @NonNull. A null input returns
        // without calling the callback.
        if (wrapLogProtocol == null) {
            return;
        }
        flushLog();
        performUpload(wrapLogProtocol, logCallBack);
    }

    private void performUpload(WrapLogProtocol wrapLogProtocol, @Nullable ILogCallBack logCallBack) {
        LogProtocol logProtocol = wrapLogProtocol.logProtocol;
        // A wrapper with no LogProtocol, for example after wrapByRecord got an empty list, ends
        // here without contacting the callback.
        if (logProtocol == null) {
            return;
        }
        // Both ends must pass ExtraUtil.validDate. If either fails, the upload is dropped with a
        // warning and the callback is never called.
        if (!ExtraUtil.validDate(logProtocol.logDateStart) || !ExtraUtil.validDate(logProtocol.logDateEnd)) {
            DLLog.w(TAG, "date format error");
            return;
        }
        StrategyHandler strategyHandler1 = new IndirectStrategy(logProtocol.logDateStart, logProtocol.logDateEnd, zipLogPath);
        StrategyHandler strategyHandler2 = new DirectStrategy(logProtocol.logDateStart, logProtocol.logDateEnd, zipLogPath, xLogPath, cachePath, getExtraPaths());
        // IndirectStrategy is the head of the chain and DirectStrategy its successor. The chain
        // head receives the directStrategy flag from the wrapper.
        strategyHandler1.setNextHandler(strategyHandler2);

        UploadLogReq uploadLogReq = new UploadLogReq(context, appCode);
        // The user id comes from the wrapper rather than getUserId, so a record-check upload keeps
        // the id it was checked with.
        uploadLogReq.userId = wrapLogProtocol.userId;
        uploadLogReq.deviceId = getDeviceId();
        uploadLogReq.logDateStart = logProtocol.logDateStart;
        uploadLogReq.logDateEnd = logProtocol.logDateEnd;
        uploadLogReq.uploadReason = wrapLogProtocol.uploadReason;
        int[] notifyRecordIdArray = logProtocol.notifyRecordIdArray;
        if (notifyRecordIdArray != null && notifyRecordIdArray.length > 0) {
            String tmpArray = Arrays.toString(notifyRecordIdArray);
            // Removes the brackets that Arrays.toString adds. For example, [3, 7] becomes "[3, 7]"
            // and then "3, 7". The int array is also kept for handlers that need the raw ids.
            uploadLogReq.notifyRecordIdArray = tmpArray.substring(1, tmpArray.length() - 1);
            uploadLogReq.notifyRecordIdIntArray = logProtocol.notifyRecordIdArray;
        }

        strategyHandler1.performProcess(wrapLogProtocol.directStrategy, uploadLogReq, logCallBack);
    }

    private List<String> getExtraPaths() {
        if (this.extraPathConfigs == null) {
            // Returns null rather than an empty list when no extra paths were configured. Null
            // entries are skipped and list order is kept.
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < this.extraPathConfigs.size(); i++) {
            ExtraPathConfig extraPathConfig = this.extraPathConfigs.get(i);
            if (extraPathConfig != null) {
                list.add(extraPathConfig.path);
            }
        }
        return list;
    }

    public void checkLogRecord() {
        String tmpUserId = getUserId();
        // Without a user id, from memory or storage, no record check is made.
        if (TextUtils.isEmpty(tmpUserId)) {
            return;
        }
        LogRecordReq logRecordReq = new LogRecordReq(context, appCode);
        logRecordReq.userId = tmpUserId;
        logRecordReq.deviceId = getDeviceId();
        LogNetManager.getInstance().checkLogRecord(logRecordReq, new ILogCallBack<BaseResp<List<LogProtocol>>>() {
            @Override
            public void onSuccess(BaseResp<List<LogProtocol>> listBaseResp) {
                DLLog.i(TAG, "logRecordResp: " + listBaseResp);
                WrapLogProtocol wrapLogProtocol = new WrapLogProtocol(tmpUserId);
                // Only the first record is used. With an empty or null list, wrapByRecord leaves
                // logProtocol null, so uploadLog flushes and performUpload returns without
                // uploading.
                wrapLogProtocol.wrapByRecord(listBaseResp);
                uploadLog(wrapLogProtocol, null);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                DLLog.e(TAG, "errorCode: " + errorCode + "; errorMsg: " + errorMsg);
            }
        });
    }

    public void uploadLogWithReason(String reason,ILogCallBack<Void> callBack) {
        WrapLogProtocol wrapLogProtocol = new WrapLogProtocol(getUserId());
        // Covers the span from cacheDays before today up to today, with the default reason and the
        // direct flag set.
        wrapLogProtocol.wrapByDefault(getCacheDays());
        if (!TextUtils.isEmpty(reason)) {
            // A non-empty reason replaces the default one. A null or empty reason keeps it.
            wrapLogProtocol.uploadReason = reason;
        }
        uploadLog(wrapLogProtocol, callBack);
    }

    public void uploadTodayLog(boolean isLeave, @NonNull WrapLogProtocol wrapLogProtocol, @Nullable ILogCallBack logCallBack) {
        LogProtocol logProtocol = wrapLogProtocol.logProtocol;
        if (logProtocol == null) {
            return;
        }
        if (!ExtraUtil.validDate(logProtocol.logDateStart) || !ExtraUtil.validDate(logProtocol.logDateEnd)) {
            DLLog.w(TAG, "date format error");
            return;
        }
        // Same two-step chain as performUpload, but built from the Oss handler types with the same
        // date range and paths.
        StrategyHandlerOss strategyHandler1 = new IndirectStrategyOss(logProtocol.logDateStart, logProtocol.logDateEnd, zipLogPath);
        StrategyHandlerOss strategyHandler2 = new DirectStrategyOss(logProtocol.logDateStart, logProtocol.logDateEnd, zipLogPath, xLogPath, cachePath, getExtraPaths());
        strategyHandler1.setNextHandler(strategyHandler2);

        UploadTodayLogReq uploadLogReq = new UploadTodayLogReq(context, appCode);
        uploadLogReq.userId = wrapLogProtocol.userId;
        uploadLogReq.deviceId = getDeviceId();
        uploadLogReq.logDateStart = logProtocol.logDateStart;
        uploadLogReq.logDateEnd = logProtocol.logDateEnd;
        uploadLogReq.uploadReason = wrapLogProtocol.uploadReason;
        // Carries whether the user is leaving the room, which the plain upload request does not
        // have.
        uploadLogReq.leaveRoom = isLeave;
        int[] notifyRecordIdArray = logProtocol.notifyRecordIdArray;
        if (notifyRecordIdArray != null && notifyRecordIdArray.length > 0) {
            String tmpArray = Arrays.toString(notifyRecordIdArray);
            // Field names differ from UploadLogReq here: the "3, 7"-style string goes to
            // notifyRecordIdArrayStr, and the int array goes to notifyRecordIdArray.
            uploadLogReq.notifyRecordIdArrayStr = tmpArray.substring(1, tmpArray.length() - 1);
            uploadLogReq.notifyRecordIdArray = logProtocol.notifyRecordIdArray;
        }
        strategyHandler1.performProcess(wrapLogProtocol.directStrategy, uploadLogReq, logCallBack);
    }

}
