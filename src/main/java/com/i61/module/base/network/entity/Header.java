/*
 * A mutable key and value pair whose public fields callers may read or change directly.
 */
package com.i61.module.base.network.entity;

/**
 * One default request header that HeaderInterceptor adds when the request has none of that name.
 */
public class Header {
    public String key;
    public String value;

    public Header(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
