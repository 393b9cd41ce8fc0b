/*
 * Response whose string data holds the daily share limit message, empty below the limit.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 当天分享次数上限的提示文字，未到上限时为空
 */
public class WebShareCountLimitResponse extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
