/*
 * Response wrapper carrying OSS setup values: a success flag and a nested DataBean of six strings
 * for audio and picture paths, bucket, callback address, endpoint and server address. Each field
 * is stored and returned as given, with no checks; data stays null until setData runs, so callers
 * chaining getData() into a getter must allow for that.
 */
package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 阿里oss数据
 */

public class OssInitDataBean extends BaseResponse {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    /**
     * Returns this class's own success field, so only setSuccess on this object changes what
     * isSuccess reports.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Nested holder for the setup strings; every field starts null.
     */
    public static class DataBean {

        private String audioPath;
        private String bucketName;
        private String callbackAddress;
        private String endpoint;
        private String picturePath;
        private String serverAddress;

        public String getAudioPath() {
            return audioPath;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getCallbackAddress() {
            return callbackAddress;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getPicturePath() {
            return picturePath;
        }

        public String getServerAddress() {
            return serverAddress;
        }

        public void setAudioPath(String audioPath) {
            this.audioPath = audioPath;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public void setCallbackAddress(String callbackAddress) {
            this.callbackAddress = callbackAddress;
        }

        public void setEndpoint(String endpoint) {
            this.endpoint = endpoint;
        }

        public void setPicturePath(String picturePath) {
            this.picturePath = picturePath;
        }

        public void setServerAddress(String serverAddress) {
            this.serverAddress = serverAddress;
        }
    }
}
