/*
 * BaseResponse whose payload is a single int, 0 until setData is called.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class IntResponse extends BaseResponse {
    int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
