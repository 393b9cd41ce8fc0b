/*
 * Extends BaseResponse with a list of UrlFilter entries as its data.
 */
package com.i61.module.base.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * Common config answer with the filter of third-party urls the web views may open.
 */
public class ThirdUrlFilterData extends BaseResponse {
    private List<UrlFilter> data;

    public List<UrlFilter> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints the code and the list through the list's own toString. msg is left out, and a
        // missing list prints as null.
        return "ThirdUrlFilterData{code=" + getCode() + ", data=" + data + "}";
    }
}
