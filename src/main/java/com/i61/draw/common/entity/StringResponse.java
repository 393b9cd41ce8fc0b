/*
 * The payload is the nested Url object, not a string despite the class name; each of its three
 * texts is null when absent.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Envelope whose payload is a link: a web url, or a mini-program path with its app id.
 */
public class StringResponse extends BaseResponse {
    private Url data;

    public Url getData() {
        return data;
    }

    public static class Url {
        private String url;
        private String path;
        private String appId;

        public String getUrl() {
            return url;
        }

        public String getPath() {
            return path;
        }

        public String getAppId() {
            return appId;
        }
    }
}
