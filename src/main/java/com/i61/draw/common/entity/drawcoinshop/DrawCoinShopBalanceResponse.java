/*
 * Response wrapper whose data is a bare int coin balance, which reads 0 when never set.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.module.base.network.entity.BaseResponse;

public class DrawCoinShopBalanceResponse extends BaseResponse {
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
