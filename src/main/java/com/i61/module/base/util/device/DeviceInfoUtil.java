/*
 * Reads build constants, package details, telephony identifiers and memory figures for the device
 * and app. Methods without a Context use the application that BaseManager holds, and the others
 * use the context they are given. Package and IMEI lookups that fail return empty values ("", 0 or
 * an empty list) instead of throwing.
 */
package com.i61.module.base.util.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Debug;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;

import com.i61.module.base.BaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Facts about the device and the installed app, for request headers, logs and reports.
 */
public class DeviceInfoUtil {

    private static Context app() {
        return BaseManager.getInstance().getApplication();
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceUser() {
        return Build.USER;
    }

    public static int getOsAPI() {
        return Build.VERSION.SDK_INT;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceCPU_ABI() {
        // The first supported ABI is the device's preferred one; an empty array gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * Shared by both version getters; it returns null whenever the package manager lookup throws,
     * so each caller checks for null.
     */
    private static PackageInfo packageInfo() {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        // A missing package and a null versionName both end up as "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        // 0 stands for a package whose info could not be read.
        return info == null ? 0 : info.versionCode;
    }

    /** IMEIs the app may read; empty without the phone-state permission. */
    public static List<String> getAndroidIMEI0() {
        // The list holds at most one IMEI, the one from the default slot.
        List<String> list = new ArrayList<>();
        // Any exception here, not only a permission failure, leaves the list empty.
        try {
            TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei();
            if (imei != null && !imei.isEmpty()) {
                list.add(imei);
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    public static String getCellularOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        // "" without a SIM card, as Android answers (Robolectric's telephony answers null)
        return name == null ? "" : name;
    }

    /**
     * A fresh MemoryInfo is filled from ActivityManager on each call, so every figure is current.
     */
    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Total memory of the device in bytes. */
    public static long getTotalMemory() {
        return memoryInfo(app()).totalMem;
    }

    /** Total memory of the device as text, e.g. "3.8 GB". */
    public static String getTotalMemory(Context context) {
        // formatFileSize picks the unit and the number style from the context's locale.
        return Formatter.formatFileSize(context, memoryInfo(context).totalMem);
    }

    public static long getTotalMemoryMB(Context context) {
        // Integer division truncates, so 4,000,000,000 bytes gives 3814 MB rather than 3815.
        return memoryInfo(context).totalMem / (1024 * 1024);
    }

    public static long getAvailMemoryMB(Context context) {
        // availMem is the memory the system counts as free at this moment, truncated to whole MB
        // in the same way.
        return memoryInfo(context).availMem / (1024 * 1024);
    }

    /** Memory the app itself uses (proportional set size), in MB. */
    public static long getUsageMemoryMB(Context context) {
        // Debug.getPss reports kilobytes for the current process, so dividing by 1024 gives whole,
        // truncated megabytes.
        return Debug.getPss() / 1024;
    }
}
