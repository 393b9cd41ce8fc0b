/*
 * Stores primitives and JSON-serialized objects under string keys in the default MMKV instance.
 * init must run before any other method, since every method goes through MMKV.defaultMMKV().
 * saveData and saveArrayData serialize with fastjson, while putObjectGson uses Gson. Both end up
 * as plain strings under their key.
 */
package com.i61.cms.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class LocalStorage {

    public static void init(Context context) {
        MMKV.initialize(context);
    }

    /**
     * 标准数据存放
     **/

    public static boolean setString(String tag, String val) {
        return MMKV.defaultMMKV().encode(tag, val);
    }

    public static boolean putInt(String tag, int val) {
        return MMKV.defaultMMKV().encode(tag, val);
    }

    public static boolean putLong(String tag, long val) {
        return MMKV.defaultMMKV().encode(tag, val);
    }

    public static boolean putBoolean(String tag, boolean val) {
        return MMKV.defaultMMKV().encode(tag, val);
    }

    public static String getString(String tag) {
        // A missing key yields an empty string rather than null, so callers never see null here.
        String value = MMKV.defaultMMKV().decodeString(tag);
        if (value == null) {
            value = "";
        }
        return value;
    }

    /**
     * 两个值默认值
     **/
    public static int getInt(String tag, int defaultValue) {
        return MMKV.defaultMMKV().decodeInt(tag, defaultValue);
    }

    /**
     * 一个值默认值
     **/
    public static int getInt(String tag) {
        // Returns 0 when the key is absent.
        return MMKV.defaultMMKV().decodeInt(tag, 0);
    }

    public static boolean getBoolean(String tag, boolean defaultValue) {
        return MMKV.defaultMMKV().decodeBool(tag, defaultValue);
    }


    public static long getLong(String tag) {
        // No default is passed, so MMKV's own default is returned for an absent key.
        return MMKV.defaultMMKV().decodeLong(tag);
    }

    public static <T> T getData(String key, Class<T> clazz) {
        T t;
        try {
            // Any parse failure, such as stored text that doesn't match clazz, is printed and
            // turned into a null result.
            t = JSON.parseObject(MMKV.defaultMMKV().decodeString(key), clazz);
        } catch (Exception e) {
            e.printStackTrace();
            t = null;
        }
        return t;
    }


    /**
     * 后面为JSON数据存放
     */

    public static <T> boolean saveData(String key, T obj) {
        return MMKV.defaultMMKV().encode(key, JSON.toJSONString(obj));
    }

    public static <T> boolean saveArrayData(String key, List<T> list) {
        return MMKV.defaultMMKV().encode(key, JSON.toJSONString(list));
    }

    public static <T> List<T> getArrayData(String key, Class<T> clazz) {
        String json = MMKV.defaultMMKV().decodeString(key);
        // A missing or empty entry gives a new empty ArrayList, so callers can iterate without a
        // null check.
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseArray(json, clazz);
        }
        return new ArrayList<>();
    }

    /**
     * gson序列化使用
     **/
    public static <T> void putObjectGson(String tag, T object) {
        MMKV.defaultMMKV().encode(tag, GsonUtils.toJson(object));
    }

    public static <T> T getObjectGson(String tag, Class<T> classOfT) {
        String value = MMKV.defaultMMKV().decodeString(tag);
        // Returns null when the key is missing or holds an empty string.
        if (!TextUtils.isEmpty(value)) {
            return GsonUtils.fromJson(value, classOfT);
        }
        return null;
    }


    /**
     * 移除数据
     */
    public static void removeKey(String key) {
        MMKV.defaultMMKV().remove(key).apply();
    }
}
