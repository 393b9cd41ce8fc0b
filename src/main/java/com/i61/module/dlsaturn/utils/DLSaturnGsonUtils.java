/*
 * One static Gson instance serves every toJson and fromJson call, so no call builds its own
 * converter.
 */
package com.i61.module.dlsaturn.utils;

import com.google.gson.Gson;

/**
 * JSON 与对象互转
 */
public class DLSaturnGsonUtils {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
