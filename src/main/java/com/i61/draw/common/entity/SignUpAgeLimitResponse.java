/*
 * Response whose payload is a plain list of texts; getData returns null when the list was not
 * given.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The ages a child can be signed up with, as display texts.
 */
public class SignUpAgeLimitResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
