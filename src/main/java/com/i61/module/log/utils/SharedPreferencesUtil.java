/*
 * A lazily created singleton wrapping one SharedPreferences, which init sets from the application
 * context so no activity is held. Every getter and setter goes through that field, so calling one
 * first fails on null. Writes use apply, which updates memory at once and saves in the background.
 */
package com.i61.module.log.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

/**
 * Key/value store of the log module (user, device, failed zips); init must run before use.
 */
public class SharedPreferencesUtil {

    private static final String DEFAULT_NAME = "module_log";

    private static volatile SharedPreferencesUtil instance;

    private SharedPreferences sp;

    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    instance = new SharedPreferencesUtil();
                }
            }
        }
        return instance;
    }

    /**
     * A null name uses the module's own file.
     */
    public void init(Context context, @Nullable String name) {
        // Calling init again points every later call at the new file.
        sp = context.getApplicationContext().getSharedPreferences(name == null ? DEFAULT_NAME : name, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is not set.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        // Gives false when the key is unset.
        return sp.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
