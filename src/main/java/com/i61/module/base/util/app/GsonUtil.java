/*
 * Shares one Gson instance to turn objects into JSON text and back, and wraps that text as an
 * OkHttp request body typed as UTF-8 JSON.
 */
package com.i61.module.base.util.app;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON of request bodies and of stored or received texts.
 */
public class GsonUtil {
    /**
     * One shared Gson serves every caller, since Gson instances can be used from several threads
     * at once.
     */
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** The object, or null when the text is empty or not JSON of that class. */
    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static RequestBody createJsonRequestBody(Object object) {
        return RequestBody.create(JSON, toJson(object));
    }
}
