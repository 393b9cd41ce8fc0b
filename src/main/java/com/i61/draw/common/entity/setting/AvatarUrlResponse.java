/*
 * Response whose payload is a single text, null when the answer omits it.
 */
package com.i61.draw.common.entity.setting;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * The upload address of a new avatar image.
 */
public class AvatarUrlResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
