/*
 * Stores the device ID in the private "user" SharedPreferences file through the BasePreference
 * helpers.
 */
package com.i61.module.base.user;

import android.content.Context;

import com.i61.module.base.BaseManager;
import com.i61.module.base.preference.BasePreference;

public class UserInfoCfg extends BasePreference {
    public static final String DEVICE_ID = "device_id";
    public static String roomId = "777777";

    private UserInfoCfg(Context context) {
        super(context);
        preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new instance on every call from the application context; every instance reads and
     * writes the same "user" file.
     */
    public static UserInfoCfg getInstance() {
        return new UserInfoCfg(BaseManager.getInstance().getApplication());
    }

    /**
     * Returns the empty string when no ID has been saved.
     */
    public String getDeviceId() {
        return getString(DEVICE_ID);
    }

    public void saveDeviceId(String devId) {
        editString(DEVICE_ID, devId);
    }
}
