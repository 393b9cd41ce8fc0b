/*
 * Plain data holder of five strings describing an upload: content type, expiry time, file URL,
 * request method and upload URL. No field is checked or converted; each setter stores its argument
 * and each getter returns it, so values stay in whatever text form the caller supplied.
 */
package com.i61.module.base.entity.oss;

public class OssDataResponseDataBean {

    private String contentType;
    private String expireTime;
    private String fileUrl;
    private String method;
    private String uploadUrl;

    public String getContentType() {
        return contentType;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getMethod() {
        return method;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}
