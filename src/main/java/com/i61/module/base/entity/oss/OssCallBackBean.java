/*
 * Response wrapper for an upload callback: a success flag plus a nested DataBean holding a single
 * file URL, all filled through setters and read through getters.
 */
package com.i61.module.base.entity.oss;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * 阿里OSS上传回调
 */

public class OssCallBackBean extends BaseResponse {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    /**
     * Overrides the superclass check and reports only the local success field.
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

    public static class DataBean {

        private String fileUrl;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }


    }
}
