/*
 * Holds the relative API paths used by the log module's Retrofit interface and picks the API host
 * those paths are resolved against. getBaseUrl first returns a non-empty app.api.url system
 * property as is. Otherwise it reads the environment name stored in shared preferences under the
 * key runEnv and maps one of four known names to a host. An empty or unrecognised name falls back
 * to the preprod host.
 */
package com.i61.module.log.impl.network;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;

public class LogServer {

    private static final String TAG = "LogServer";

    //运行环境
    public static final String test = "test";
    public static final String dev = "dev";
    public static final String preprod = "preprod";
    public static final String prod = "prod";
    /**
     * This is a preference key, not an environment name: getBaseUrl looks up the stored
     * environment under this key, so whatever writes that preference must use the same key.
     */
    public static final String runEnv = "runEnv";

    //校验用户是否需要上传日志
    public static final String CHECK_LOG_RECORD = "/log-backend/log/getNotifyUploadRecordV2";
    public static final String UPDATE_LOG_NOTIFY = "/log-backend/log/updateLogNotifyManagerStatusToNotLog";
    //获取token
    public static final String GET_TOKEN = "/techcenter-file/o/v1/sts/applyV2";
    //上传日志文件
    public static final String UPLOAD_LOG_FILE = "/log-backend/log/uploadV2";
    //上传当天日志
    public static final String UPLOAD_TODAY_LOG_FILE = "/log-backend/log/uploadV3";
    //绑定用户
    public static final String BIND_USER = "/log-backend/device/bindDeviceInfo";
    //获取黑名单
    public static final String GET_NOSENSITIVE = "/key-manager/p/v1/config/nosensitive";
    //获取崩溃标签
    public static final String GET_CRASH_TAG = "/log-backend/crash/getCrashTagInfo";

    /**
     * Returns a host with no trailing path, since every LogService path starts with a slash. For
     * example, a stored value "dev" yields the dev host, while "Dev" misses every case (the string
     * switch is case-sensitive) and yields preprod.
     */
    public static String getBaseUrl(){
        // app.api.url (runs and tests) replaces the host of the API; the host URLs here have no path
        String apiUrl = System.getProperty("app.api.url");
        if (!TextUtils.isEmpty(apiUrl)) {
            return apiUrl;
        }
        String url = "";
        String runEnv = SPUtils.getInstance().getString(LogServer.runEnv);
        // Reached only when no system property overrides the host, so the log shows which stored
        // environment decided the result.
        Log.d(TAG,LogServer.runEnv + ": " + runEnv);
        // An unset preference reads back as empty here, which gives the same host as the default
        // branch, so a device with nothing stored talks to preprod.
        if(TextUtils.isEmpty(runEnv)){
            url = "https://api-preprod.example";
            return url;
        }

        switch (runEnv){
            case LogServer.test:
                url = "https://api-test.example";
                break;
            case LogServer.dev:
                url = "https://api-dev.example";
                break;
            case LogServer.preprod:
                url = "https://api-preprod.example";
                break;
            case LogServer.prod:
                url = "https://api.example";
                break;
            default:
                url = "https://api-preprod.example";
                break;
        }
        return url;
    }


}
