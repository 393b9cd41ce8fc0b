package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.Map;

/**
 * OSS upload data of several files, by file name (each value has the fields of
 * OssDataResponseDataBean).
 */
public class AliOssMultiFilePathResponseData extends BaseResponse {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    public void setData(Map<String, Object> data) {
        this.data = data;
    }
}
