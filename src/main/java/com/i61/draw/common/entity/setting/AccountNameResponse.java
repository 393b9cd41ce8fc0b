/*
 * The payload is plain text; getData returns null when the answer carries no text.
 */
package com.i61.draw.common.entity.setting;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * The real name registered to an account, if any.
 */
public class AccountNameResponse extends BaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
