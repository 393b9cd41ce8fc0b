/*
 * Response whose data is a primitive long, so an absent value reads as 0 rather than null.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * BaseResponse with a long payload (e.g. the server time in ms).
 */
public class LongResponse extends BaseResponse {
    private long data;

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
