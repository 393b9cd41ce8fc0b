/*
 * Wraps one ApplyExperience payload inside a BaseResponse, reached through getData and setData;
 * the nested class holds four plain values with matching getters and setters and applies no checks
 * or defaults.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class ApplyExperienceResponse extends BaseResponse {


    /**
     * Null until setData is called; getData returns it as it is.
     */
    private ApplyExperience data;

    public ApplyExperience getData() {
        return data;
    }

    public void setData(ApplyExperience data) {
        this.data = data;
    }

    public static class ApplyExperience {

        private String appId;
        /**
         * Plain int with no constants defined for it here; it reads 0 until set.
         */
        private int jumpMode;
        private String picUrl;
        private String targetUrl;

        public String getAppId() {
            return appId;
        }

        public int getJumpMode() {
            return jumpMode;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getTargetUrl() {
            return targetUrl;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setJumpMode(int jumpMode) {
            this.jumpMode = jumpMode;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public void setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
        }
    }
}
