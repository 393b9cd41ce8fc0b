/*
 * Response model for adding drawing money: a success flag plus a nested Data that holds a result
 * code and a user tag, with two int constants named for the success and repeat outcomes.
 */
package com.i61.draw.common.entity.commonWeb;

import com.i61.module.base.network.entity.BaseResponse;

public class AddDrawMoneyDatabean extends BaseResponse {
    public static final int ADD_DRAW_REPEAT = -2;
    public static final int ADD_DRAW_SUCCESS = 1;

    private Data data;
    private boolean success;

    public Data getData() {
        return data;
    }

    /**
     * Answers from the success field declared in this class.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Data has getters only, and nothing in this class writes its two fields.
     */
    public static class Data {
        private int addDrawMoneyResCode;
        private int userTag;

        public int getAddDrawMoneyResCode() {
            return addDrawMoneyResCode;
        }

        public int getUserTag() {
            return userTag;
        }

    }
}
