/*
 * Holds the application context and the current user for network monitoring. For each OkHttp Call
 * it decides whether the call is left out of tracing, using the white and black lists of the
 * configuration held by ConfigManager. init asks ConfigManager to fetch that configuration.
 */
package com.i61.module.dlsaturn;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.i61.module.dlsaturn.config.ConfigManager;
import com.i61.module.dlsaturn.config.ConfigResp;

import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * 网络监控的实现：持有上下文和用户，按黑白名单决定哪些请求需要切片追踪
 */
public class DLSaturnImpl {
    private static final DLSaturnImpl instance = new DLSaturnImpl();

    private Context context;
    /**
     * volatile so that a user set on one thread is seen by the threads that run requests.
     */
    private volatile String userId;

    public static DLSaturnImpl getInstance() {
        return instance;
    }

    void init(Context context, String appCode) {
        // Only the application context is kept, so an Activity passed in is not retained.
        this.context = context.getApplicationContext();
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        ConfigManager.getInstance().fetchConfig(this.context, appCode, null, context.getPackageName(), deviceId);
    }

    public Context getContext() {
        // Returns null until init has run.
        return context;
    }

    public String getAppVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 域名不在白名单内，或接口在黑名单内的请求不追踪；尚无配置时都不追踪
     */
    public boolean shouldFilter(Call call) {
        ConfigResp config = ConfigManager.getInstance().getConfigResp();
        if (call == null || config == null || config.getWhiteList() == null
                || config.getWhiteList().getDomain() == null) {
            return true;
        }
        HttpUrl url = call.request().url();
        boolean white = false;
        for (String domain : config.getWhiteList().getDomain()) {
            // Matches the host exactly or as a subdomain: the domain example.com accepts
            // example.com and api.example.com but not myexample.com, because of the leading dot.
            white |= url.host().equals(domain) || url.host().endsWith("." + domain);
        }
        if (!white) {
            return true;
        }
        List<String> apis = config.getBlackList() == null ? null : config.getBlackList().getApi();
        if (apis != null) {
            for (String api : apis) {
                // A suffix match on the encoded path: the entry /user/info filters /v1/user/info,
                // and the query string is not part of the path.
                if (url.encodedPath().endsWith(api)) {
                    return true;
                }
            }
        }
        return false;
    }
}
