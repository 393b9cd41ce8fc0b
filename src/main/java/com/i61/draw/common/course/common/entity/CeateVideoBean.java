/*
 * Response wrapping one DataBean whose video string holds the video address; data is null until it
 * is set or parsed, so check it before reading video.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * The after-class video of a course.
 */
public class CeateVideoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String video;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
