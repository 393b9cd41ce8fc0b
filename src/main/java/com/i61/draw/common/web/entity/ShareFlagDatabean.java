/*
 * Response whose integer data is a user flag or an artwork share flag.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 用户标识 / 作品分享标识
 */
public class ShareFlagDatabean extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
