/*
 * Models the response that carries only the floating pop-up: a success flag and a DataBean holding
 * one PopWindowFloatingInfoBean. That is the same type CoursePopResponse uses, so both responses
 * yield interchangeable floating-entry objects. Each level's toString nests the next level's text.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

public class CourseFloatPopResponse extends BaseResponse {
    /**
     * data : {"popWindowFloatingInfo":{}}
     * success : true
     */

    private DataBean data;
    private boolean success;


    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                ",\"success\":" + success +
                '}';
    }

    /**
     * Reuses the nested type from CoursePopResponse rather than declaring its own, so any change
     * to that class also changes this response's shape.
     */
    public static class DataBean {
        private CoursePopResponse.DataBean.PopWindowFloatingInfoBean popWindowFloatingInfo;

        public CoursePopResponse.DataBean.PopWindowFloatingInfoBean getPopWindowFloatingInfo() {
            return popWindowFloatingInfo;
        }

        public void setPopWindowFloatingInfo(CoursePopResponse.DataBean.PopWindowFloatingInfoBean popWindowFloatingInfo) {
            this.popWindowFloatingInfo = popWindowFloatingInfo;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"popWindowFloatingInfo\":" + popWindowFloatingInfo +
                    '}';
        }
    }
}
