/*
 * Parses JSON into the given class with one shared Gson instance. Returns null for empty input, a
 * null class or any parse error, and the error is logged.
 */
package com.i61.module.log.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.i61.module.log.DLLog;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        T resultBean = null;
        if (!TextUtils.isEmpty(json) && classOfT != null) {
            try {
                resultBean = gson.fromJson(json, classOfT);
            } catch (Exception e) {
                e.printStackTrace();
                DLLog.e("GsonUtil", "e:" + e);
            }
        }
        return resultBean;
    }
}
