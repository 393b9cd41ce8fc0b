/*
 * T sets the payload class; getData returns it typed, or null when the answer has no payload.
 */
package com.i61.draw.common.entity.cms;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Envelope of the CMS answers: the business code and message of every answer, and the payload.
 */
public class CmsBaseResponse<T> extends BaseResponse {
    private T data;

    public T getData() {
        return data;
    }
}
