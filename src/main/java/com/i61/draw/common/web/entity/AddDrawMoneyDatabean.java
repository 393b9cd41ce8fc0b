/*
 * Response whose data is an integer result code for adding coins after sharing.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 分享加画币的结果码
 */
public class AddDrawMoneyDatabean extends BaseResponse {

    private int data;

    public int getData() {
        return data;
    }
}
