/*
 * Pairs a key with JSON text; getData parses that text as an H5Config whatever the key is.
 */
package com.i61.draw.common.entity;

import com.google.gson.Gson;

/**
 * One entry of the common config answer: a key and its value as JSON text.
 */
public class KeyValue {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    /** The value parsed as the H5 cache config; an empty value gives the default (cache off). */
    public H5Config getData() {
        if (value == null || value.isEmpty()) {
            return new H5Config();
        }
        // A new Gson parses on each call; malformed JSON makes it throw.
        return new Gson().fromJson(value, H5Config.class);
    }
}
