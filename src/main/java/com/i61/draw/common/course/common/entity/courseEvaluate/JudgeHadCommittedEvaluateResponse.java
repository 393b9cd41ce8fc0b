/*
 * Response whose data is a single boolean flag, read through isData and false until set.
 */
package com.i61.draw.common.course.common.entity.courseEvaluate;

import com.i61.module.base.network.entity.BaseResponse;

public class JudgeHadCommittedEvaluateResponse extends BaseResponse {
    boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
