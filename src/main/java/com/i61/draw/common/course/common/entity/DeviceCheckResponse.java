/*
 * Response carrying a single boolean in data; if the field is never set, it stays false, meaning
 * no check.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Whether the device check is required for this student.
 */
public class DeviceCheckResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
