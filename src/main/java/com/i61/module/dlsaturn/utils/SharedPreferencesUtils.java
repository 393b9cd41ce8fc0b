/*
 * Reads and writes strings in a private preferences file named by NAME. The file is looked up on
 * every call through the context held by DLSaturnImpl, which must already be set. getString gives
 * null for an unset key.
 */
package com.i61.module.dlsaturn.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.i61.module.dlsaturn.DLSaturnImpl;

/**
 * 本模块的 SP 存储
 */
public class SharedPreferencesUtils {
    private static final String NAME = "dlsaturn";
    private static final SharedPreferencesUtils instance = new SharedPreferencesUtils();

    public static SharedPreferencesUtils getInstance() {
        return instance;
    }

    private SharedPreferences sp() {
        return DLSaturnImpl.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return sp().getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and saves to disk in the background.
        sp().edit().putString(key, value).apply();
    }
}
