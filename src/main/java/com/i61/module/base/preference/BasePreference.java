/*
 * Wraps a SharedPreferences store with typed read and write helpers. Subclasses must assign
 * preferences in their constructor, since every helper dereferences it. Writes use apply, so
 * memory updates at once and the disk write happens asynchronously, with no failure reported.
 */
package com.i61.module.base.preference;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class BasePreference {
    protected SharedPreferences preferences;
    protected Context context;
    public BasePreference(Context context) {
        this.context = context;
    }

    /**
     * Removes every key in this store, not only keys written through these helpers.
     */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public void editBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void editInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void editLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void editString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /**
     * When a key is missing and no default is given, longs read as -1, booleans as false, ints as
     * 0 and strings as the empty string.
     */
    public long getLong(String key) {
        return preferences.getLong(key, -1);
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
