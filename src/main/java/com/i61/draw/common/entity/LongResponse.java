/*
 * Adds a long payload to the shared response envelope, read through getData; there is no setter.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Envelope whose payload is a single long (e.g. the server time in ms); it stays 0 when absent.
 */
public class LongResponse extends BaseResponse {
    private long data;

    public long getData() {
        return data;
    }
}
