/*
 * The config answer as a list of KeyValue entries, each of whose getData parses its value into an
 * H5Config. toString shows the response code and the list.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * Common config answer holding the H5 cache setting.
 */
public class H5ConfigData extends BaseResponse {
    private List<KeyValue> data;

    public List<KeyValue> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "H5ConfigData{code=" + getCode() + ", data=" + data + "}";
    }
}
