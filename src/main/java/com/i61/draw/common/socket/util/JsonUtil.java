/*
 * Encodes and decodes JSON through one shared Gson instance, rethrowing any Gson failure as a
 * RuntimeException that names the input and the target class or type.
 */
package com.i61.draw.common.socket.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtil {

    private static Gson gson = new Gson();

    public static <T> T decode(final String json, final Class<T> clz) {
        // A null json returns null here without calling Gson; the Type overload below has no such
        // check.
        if(json==null){
            return null;
        }
        try {
            return gson.fromJson(json, clz);
        } catch (Exception e) {
            throw new RuntimeException("[JsonUtil]decode json error, json=" + json + ", class=" + clz.getCanonicalName(), e);
        }
    }


    public static String encode(Object obj) {
        try {
            return gson.toJson(obj);
        } catch (Exception e) {
            // The object goes into the failure message through its toString.
            throw new RuntimeException("[JsonUtil]encode object error, object=" + obj, e);
        }
    }

    public static <T> T decode(final String json, final Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            throw new RuntimeException("[JsonUtil]decode json error, json=" + json + ", type=" + type.toString(), e);
        }
    }
}
