/*
 * Loads the module's config (allowed domains, blocked APIs, batch upload count) into one shared
 * instance in three steps. fetchConfig first parses the JSON cached in shared preferences, and
 * reads the bundled raw resource only when that cache is empty. It then always posts a network
 * request. A successful reply replaces the in-memory value and overwrites the cache, so the next
 * start loads the newest reply first. Callers of getConfigResp see whichever value is current, and
 * it can change later when the reply arrives on another thread.
 */
package com.i61.module.dlsaturn.config;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.i61.module.dlsaturn.DLSaturnImpl;
import com.i61.module.dlsaturn.R;
import com.i61.module.dlsaturn.network.ConfigCallBack;
import com.i61.module.dlsaturn.network.DLSaturnNetworkManager;
import com.i61.module.dlsaturn.utils.DLSaturnGsonUtils;
import com.i61.module.dlsaturn.utils.DLSaturnLog;
import com.i61.module.dlsaturn.utils.DLSaturnUtils;
import com.i61.module.dlsaturn.utils.SharedPreferencesUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 黑白名单拉取类
 */
public class ConfigManager {
    /**
     * Volatile so that the double-checked lock in getInstance never hands a half-built instance to
     * a thread that skips the synchronized block.
     */
    private volatile static ConfigManager instance;

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Shared-preferences key under which the last network reply is stored as JSON; fetchFromLocal
     * reads back the same key.
     */
    private final String CONFIG_KEY = "CONFIG_KEY";

    /**
     * Written by the load methods and by the network callback, and read by other threads through
     * getConfigResp, hence volatile. It stays null until some source yields a value.
     */
    private volatile ConfigResp configResp;

    public ConfigResp getConfigResp() {
        return configResp;
    }

    /**
     * Returns before the network reply arrives: any cached or bundled value is set on return, and
     * the network value replaces it later.
     */
    public void fetchConfig(
            Context context,
            String appCode,
            String module,
            String bundleName,
            String deviceId
    ) {
        // 读本地SP获取, 本地不存在则读取内置raw资源文件
        boolean result = fetchFromLocal();
        // The raw resource is only a fallback for when nothing is cached; its boolean result is
        // not used.
        if (!result) {
            fetchFromAsset(context);
        }
        // 网络拉取最新配置
        fetchFromNetwork(appCode, module, bundleName, deviceId);
    }

    /**
     * Returns false only when nothing was read; if readLine fails midway, the lines read so far
     * are still parsed.
     */
    private boolean fetchFromAsset(Context context) {
        StringBuilder result = new StringBuilder();
        try {
            // 获取资源 config 文件的输入流
            Resources resources = context.getResources();
            InputStream inputStream = resources.openRawResource(R.raw.config);

            // 读取输入流中的内容
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bf = new BufferedReader(inputStreamReader);
            String line;
            while ((line = bf.readLine()) != null) {
                result.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String res = result.toString();

        // 解析 JSON 数据
        if (TextUtils.isEmpty(res)) {
            return false;
        }
        configResp = DLSaturnGsonUtils.fromJson(res, ConfigResp.class);
        return true;
    }

    private boolean fetchFromLocal() {
        String configStr = SharedPreferencesUtils.getInstance().getString(CONFIG_KEY);
        // A missing key and an empty stored string both count as no cache.
        if (TextUtils.isEmpty(configStr)) {
            return false;
        }
        configResp = DLSaturnGsonUtils.fromJson(configStr, ConfigResp.class);
        return true;
    }

    private void fetchFromNetwork(
            String appCode,
            String module,
            String bundleName,
            String deviceId
    ) {
        ConfigReq configReq = new ConfigReq();
        configReq.setAppCode(appCode);
        ConfigReq.ExtInfo extInfo = new ConfigReq.ExtInfo();
        extInfo.setAppVersion(DLSaturnImpl.getInstance().getAppVersion());
        extInfo.setDeviceId(deviceId);
        extInfo.setPlatform(DLSaturnUtils.getPlatForm());
        // module and bundleName stay null when empty, and traceId is never set here.
        if (!TextUtils.isEmpty(module)) {
            extInfo.setModule(module);
        }
        if (!TextUtils.isEmpty(bundleName)) {
            extInfo.setBundleName(bundleName);
        }
        configReq.setExtInfo(extInfo);

        DLSaturnNetworkManager.getInstance().fetchConfig(configReq, new ConfigCallBack<ConfigResp>() {
            @Override
            public void onFailed(int i, String s) {
                // A failure is only logged, so the value loaded from the cache or the raw file
                // stays in use.
                DLSaturnLog.i("DLSATURN_AOP", "黑白名单配置请求 onFailed:" + i + "; errorMsg:" + s);
            }

            @Override
            public void onSuccess(ConfigResp configResp) {
                DLSaturnLog.i("DLSATURN_AOP", "黑白名单配置请求 onSuccess: " + configResp);
                // The field takes the reply even when it is null. Only the local variable is
                // swapped for an empty ConfigResp before it is written to the cache. Example: with
                // data null, getConfigResp returns null for now. On the next start, fetchFromLocal
                // finds a non-empty cache and loads a ConfigResp with no lists and
                // batchUploadCount 0, instead of falling back to the raw file.
                ConfigManager.this.configResp = configResp;
                if (configResp == null) {
                    // 置空
                    configResp = new ConfigResp();
                }
                // 覆盖写入SP
                SharedPreferencesUtils.getInstance().putString(CONFIG_KEY, DLSaturnGsonUtils.toJson(configResp));
            }
        });
    }
}
