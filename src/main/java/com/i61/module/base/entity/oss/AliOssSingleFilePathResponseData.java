package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Response of a single-file OSS path request; its success flag is BaseResponse's.
 */
public class AliOssSingleFilePathResponseData extends BaseResponse {
    private OssDataResponseDataBean data;

    public OssDataResponseDataBean getData() {
        return data;
    }

    public void setData(OssDataResponseDataBean data) {
        this.data = data;
    }
}
