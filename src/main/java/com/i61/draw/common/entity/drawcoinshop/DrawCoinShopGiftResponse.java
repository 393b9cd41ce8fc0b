/*
 * Response wrapper whose data is an ArrayList of DrawCoinShopGiftItem entries, returned by
 * reference and null until set.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class DrawCoinShopGiftResponse extends BaseResponse {
    ArrayList<DrawCoinShopGiftItem> data;

    public ArrayList<DrawCoinShopGiftItem> getData() {
        return data;
    }

    public void setData(ArrayList<DrawCoinShopGiftItem> data) {
        this.data = data;
    }
}
