/*
 * Response that nests the URL one level down in a DataBean; getData() is null when no data object
 * was set or parsed, so check it before reading getUrl().
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * A URL answered by the homework API (e.g. the camera guide video).
 */
public class CourseWorkUrlResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
