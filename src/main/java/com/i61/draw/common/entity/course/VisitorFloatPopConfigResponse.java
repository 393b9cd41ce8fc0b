/*
 * Response wrapper for a floating pop-window config that reuses the bean nested in
 * CoursePopResponse and keeps its own success flag.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

public class VisitorFloatPopConfigResponse extends BaseResponse {
    private CoursePopResponse.DataBean.PopWindowFloatingInfoBean data;
    private boolean success;

    public CoursePopResponse.DataBean.PopWindowFloatingInfoBean getData() {
        return data;
    }

    /**
     * Answers from this class's own success field, which defaults to false and changes only
     * through setSuccess.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(CoursePopResponse.DataBean.PopWindowFloatingInfoBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Builds JSON-like text in which data prints via its own toString; unset data gives
     * {"data":null,"success":false}.
     */
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                ",\"success\":" + success +
                '}';
    }
}
