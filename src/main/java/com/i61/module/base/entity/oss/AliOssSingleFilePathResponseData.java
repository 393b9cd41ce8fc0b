/*
 * Response wrapper carrying one OssDataResponseDataBean and a success flag; both stay null or
 * false until the setters fill them.
 */
package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

public class AliOssSingleFilePathResponseData extends BaseResponse {
    private OssDataResponseDataBean data;
    private boolean success;

    public OssDataResponseDataBean getData() {
        return data;
    }

    /**
     * Answers from this class's own field rather than from the superclass.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(OssDataResponseDataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
