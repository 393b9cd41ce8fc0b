/*
 * A BaseResponse reply whose data is a single int, which reads 0 until it is set.
 */
package com.i61.draw.common.course.common.entity;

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
