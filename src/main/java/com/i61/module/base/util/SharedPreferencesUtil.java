/*
 * Holds one SharedPreferences file, opened with the application context on first use. Getters
 * without a default return "", 0, 0L or false, and every write is committed with apply().
 */
package com.i61.module.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.i61.module.base.BaseManager;

/**
 * The app's general key-value settings, in one private preferences file.
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile SharedPreferencesUtil instance;

    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        if (instance == null) {
            synchronized (SharedPreferencesUtil.class) {
                if (instance == null) {
                    // BaseManager's application must already be set before the first call.
                    instance = new SharedPreferencesUtil(BaseManager.getInstance().getApplication());
                }
            }
        }
        return instance;
    }

    public boolean exists(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        // apply() changes the in-memory values at once and writes them to disk in the background,
        // so a read right after it sees the new value.
        preferences.edit().remove(key).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as "", which cannot be told apart from a stored empty string; use
        // exists for that.
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key) {
        // A missing key reads as 0, just like a stored 0.
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        // Reading a key that was stored with a different type throws ClassCastException.
        return preferences.getInt(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
