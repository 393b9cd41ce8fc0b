/*
 * Response whose data boolean reports the registration result; it is read with getData(), not
 * isData(), and is false until set.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Result of the device registration.
 */
public class RegisterResponse extends BaseResponse {
    private boolean data;

    public boolean getData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
