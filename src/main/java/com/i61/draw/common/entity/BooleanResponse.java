/*
 * Adds a boolean payload to the shared response envelope, read through isData; there is no setter.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Envelope whose payload is a single boolean; it stays false when absent.
 */
public class BooleanResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }
}
