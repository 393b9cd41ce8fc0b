/*
 * BaseResponse carrying a string payload and its own succeed flag, which isSucceed reads; this
 * flag is separate from the inherited isSuccess.
 */
package com.i61.draw.common.entity;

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
