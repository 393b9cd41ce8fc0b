/*
 * Extends BaseResponse with a map from String keys to untyped values. Callers must cast or convert
 * each value, because nothing here enforces its structure.
 */
package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.Map;

/**
 * Upload targets of several files, keyed by file name; each value has the fields of
 * OssDataResponseDataBean.
 */
public class AliOssMultiFilePathResponseData extends BaseResponse {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }
}
