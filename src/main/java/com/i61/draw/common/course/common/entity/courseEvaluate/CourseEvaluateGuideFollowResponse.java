/*
 * Response whose data holds only a jumpUrl string, null until set.
 */
package com.i61.draw.common.course.common.entity.courseEvaluate;

import com.i61.module.base.network.entity.BaseResponse;

public class CourseEvaluateGuideFollowResponse extends BaseResponse {

    private CourseEvaluateGuildFollowData data;

    public CourseEvaluateGuildFollowData getData() {
        return data;
    }

    public void setData(CourseEvaluateGuildFollowData data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an enclosing response.
     */
    public static class CourseEvaluateGuildFollowData{
        String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
