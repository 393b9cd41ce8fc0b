/*
 * Response carrying one string in data and its own succeed flag, separate from anything
 * BaseResponse reports; they read null and false when never set.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class OtherLogUuKeyResponse extends BaseResponse {

    String data;
    boolean succeed;

    public String getData() {
        return data;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
