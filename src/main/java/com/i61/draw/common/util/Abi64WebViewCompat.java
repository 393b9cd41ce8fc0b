/*
 * Clears WebView Chromium preferences and the WebView GPU cache folder when the device's CPU ABI
 * string differs from the one stored on an earlier run, on Android N and later. isDifferentCPU
 * both compares and records the current ABI, so one ABI change triggers one cleanup.
 * deleteRecursive removes a folder tree depth-first.
 */
package com.i61.draw.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import com.i61.draw.common.application.tinker.BaseApplicationLike;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.log.LogUtil;

import java.io.File;

public class Abi64WebViewCompat {
    private static final String CPU_API_LEVEL = "CPU_API_LEVEL";

    private static final String CHROMIUM_PREFS_NAME = "WebViewChromiumPrefs";
    private static final String APP_WEB_VIEW_DIR_NAME = "app_webview";
    private static final String GPU_CACHE_DIR_NAME = "GPUCache";

    /**
     * Chromium 浏览器缓存清理
     */
    public static void obliterate() {
        // ABI 不一致，进行 webview 缓存清理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isDifferentCPU()) {
            // The Android N guard also covers Context.getDataDir, which only exists from API 24.
            try {
                // 清除浏览器配置
                Context context = BaseApplicationLike.mApplication;
                SharedPreferences preferences = context.getSharedPreferences(CHROMIUM_PREFS_NAME, android.content.Context.MODE_PRIVATE);
                // clear() drops every key in this preferences file, and apply() writes it to disk
                // in the background.
                preferences.edit().clear().apply();

                // 清除浏览器 Cache
                File gpuCacheFile = new File(BaseApplicationLike.mApplication.getDataDir() + File.separator + APP_WEB_VIEW_DIR_NAME + File.separator + GPU_CACHE_DIR_NAME);
                deleteRecursive(gpuCacheFile);
            } catch (Exception e) {
                // Any failure is only logged, so the caller carries on even if the cache is left
                // in place.
                LogUtil.error("Abi64WebViewCompat", "obliterate:" + e);
            }
        }
    }

    /**
     * 判断 CPU 32 和 64 切换
     */
    private static boolean isDifferentCPU() {
        String before = SharedPreferencesUtil.getInstance().getString(CPU_API_LEVEL, "");
        if (before.equals(DeviceInfoUtil.getDeviceCPU_ABI())) {
            return false;
        } else {
            // The new ABI is stored before returning true, so the next call returns false until
            // the ABI changes again.
            SharedPreferencesUtil.getInstance().putString(CPU_API_LEVEL, DeviceInfoUtil.getDeviceCPU_ABI());
            return true;
        }
    }

    /**
     * 删除文件或者文件夹
     */
    private static void deleteRecursive(@NonNull File fileOrDirectory) {
        // Children go first because File.delete fails on a non-empty directory.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles()) {
                deleteRecursive(child);
            }
        fileOrDirectory.delete();
    }
}
