/*
 * Reads build properties and derives a device ID for logs that persists across launches.
 * getDeviceId returns the ID cached in SharedPreferences. On a miss it generates one from
 * telephony device IDs, then ANDROID_ID, then a random UUID. It stores the result under
 * LOG_DEVICE_ID, so later calls return the same value.
 */
package com.i61.module.log.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.yl.lib.privacy_proxy.PrivacyProxyCall;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Returns Settings.Secure.ANDROID_ID, read through PrivacyProxyCall, or null when there is no
     * context.
     */
    public static String getAndroidIMEI(Context mContext) {
        if (mContext == null) {
            return null;
        }
        // 获取 SSAID
        return PrivacyProxyCall.Proxy.getStringSystem(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    private static final String DEVICE_ID_NAME = "LOG_DEVICE_ID";

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getDeviceBrand() {
        return android.os.Build.BRAND;
    }

    public static String getDeviceRelease() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static int getOsAPI() {
        return android.os.Build.VERSION.SDK_INT;
    }

    /**
     * A null or empty slot list falls back to ANDROID_ID. A list whose entries are all empty skips
     * ANDROID_ID and goes straight to a UUID. The chosen value is always saved before it is
     * returned.
     */
    private static String generateAndSaveDeviceId(Context context) {
        String androidIMEI;
        List<String> deviceIdList = getAndroidIMEI0(context);
        if (deviceIdList == null || deviceIdList.isEmpty()) {
            androidIMEI = getAndroidIMEI(context);
        } else {
            androidIMEI = "";
            for (String s : deviceIdList) {
                if (!TextUtils.isEmpty(s)) {
                    androidIMEI = s;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(androidIMEI)) {
            androidIMEI = String.valueOf(UUID.randomUUID());
        }
        SharedPreferencesUtil.getInstance().putString(DEVICE_ID_NAME, androidIMEI);
        return androidIMEI;
    }

    /**
     * Holds one entry per phone slot, as returned by the proxy. The list is empty below API 23 or
     * when READ_PHONE_STATE is not granted, and the method returns null only for a null context.
     */
    private static List<String> getAndroidIMEI0(Context mContext) {
        if (mContext == null) {
            return null;
        }

        List<String> deviceIds = new ArrayList<>();

        TelephonyManager mTelephonyMgr = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return deviceIds;
            }

            // getPhoneCount needs API 23, which the enclosing check guarantees.
            int count = mTelephonyMgr.getPhoneCount();
            for (int i = 0; i < count; i++) {
                deviceIds.add(PrivacyProxyCall.Proxy.getDeviceId(mTelephonyMgr, i));
            }
        }

        return deviceIds;
    }

    @Deprecated
    public static String getDeviceId(Context context) {
        // The stored value is used first, so the ID stays the same after the first generation.
        String androidIMEIInner = SharedPreferencesUtil.getInstance().getString(DEVICE_ID_NAME);
        if (TextUtils.isEmpty(androidIMEIInner)) {
            androidIMEIInner = generateAndSaveDeviceId(context);
        }
        return androidIMEIInner;
    }
}
