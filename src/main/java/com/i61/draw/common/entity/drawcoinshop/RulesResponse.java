/*
 * Response wrapper holding rule lines as strings. isSuccess reports its own success field in place
 * of the inherited check, and that field defaults to false.
 */
package com.i61.draw.common.entity.drawcoinshop;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.ArrayList;

public class RulesResponse extends BaseResponse {
    ArrayList<String> data;
    boolean success;

    public ArrayList<String> getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
