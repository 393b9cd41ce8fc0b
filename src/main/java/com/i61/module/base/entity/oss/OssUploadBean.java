/*
 * Bundles what one upload job carries: the local file path, bucket name, target object path, a
 * schedule id, title, introduction, path prefix, media length and an Alibaba Cloud OSS SDK
 * PutObjectRequest. Setters and getters only store and return values, so keeping fileNewUrl,
 * bucketName and the request object consistent is up to the caller.
 */
package com.i61.module.base.entity.oss;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public class OssUploadBean {
    //文件路径
    private String filePath;
    //云oss桶名字
    private String bucketName;
    //对应Oss上的文件路径及名称
    private String fileNewUrl;
    //房间用户Id
    private long roomUserScheduleId;
    //录制的主题
    private String title;
    //简介
    private String introduction;
    //路径前缀
    private String pathPrefix;
    //OSS上传请求
    private PutObjectRequest putObjectRequest;
    //媒体时长
    private String mediaLength;


    public String getBucketName() {
        return bucketName;
    }

    public String getFileNewUrl() {
        return fileNewUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * The length is kept as text, not as a number.
     */
    public String getMediaLength() {
        return mediaLength;
    }

    public String getPathPrefix() {
        return pathPrefix;
    }

    /**
     * Returns the stored request object itself, so changes made through it are seen by every
     * holder of this bean.
     */
    public PutObjectRequest getPutObjectRequest() {
        return putObjectRequest;
    }

    /**
     * Defaults to 0 when never set, since the field is a primitive long.
     */
    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setFileNewUrl(String fileNewUrl) {
        this.fileNewUrl = fileNewUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setMediaLength(String mediaLength) {
        this.mediaLength = mediaLength;
    }

    public void setPathPrefix(String pathPrefix) {
        this.pathPrefix = pathPrefix;
    }

    public void setPutObjectRequest(PutObjectRequest putObjectRequest) {
        this.putObjectRequest = putObjectRequest;
    }

    public void setRoomUserScheduleId(long roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
