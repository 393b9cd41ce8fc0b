/*
 * Gives the app a persistent device id, a random UUID saved through UserInfoCfg on first use, and
 * tells whether the screen is tablet-sized.
 */
package com.i61.module.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.i61.module.base.BaseManager;
import com.i61.module.base.user.UserInfoCfg;

import java.util.UUID;

public class DeviceIdUtil {

    public static String generateAndSaveDeviceId(Context context) {
        // deviceId starts empty, so every call makes and saves a new random UUID, replacing any
        // stored one.
        String deviceId = "";
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = String.valueOf(UUID.randomUUID());
        }
        UserInfoCfg.getInstance().saveDeviceId(deviceId);
        return deviceId;
    }

    public static String getDeviceId() {
        // Any exception reading or generating the id yields an empty string.
        try {
            String deviceId = UserInfoCfg.getInstance().getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                return generateAndSaveDeviceId(BaseManager.getInstance().getApplication());
            }
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isTablet() {
        // Large and extra-large screen size classes count as tablet.
        return (BaseManager.getInstance().getApplication().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
