/*
 * Extends BaseResponse with a list of key and JSON-text pairs that callers decode on demand
 * through getValue.
 */
package com.i61.module.base.network.entity;

import com.google.gson.Gson;

import java.util.List;

/**
 * Common config answer for the painting share profile: each value is a JSON text holding the share
 * page url.
 */
public class PaintShareConfig extends BaseResponse {

    private List<KeyValueBean> data;

    public List<KeyValueBean> getData() {
        return data;
    }

    public static class KeyValueBean {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public DataBean getValue() {
            // Parses on every call with a new Gson. For example, {"url":"a"} gives getUrl() "a", a
            // null value gives null, and malformed text throws.
            return new Gson().fromJson(value, DataBean.class);
        }
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
