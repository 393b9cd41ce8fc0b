/*
 * BaseResponse carrying a DataBean with an image URL and a video URL; both classes override
 * toString to print their fields in a JSON-like form.
 */
package com.i61.draw.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

public class VisitorVideoBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Builds the string from DataBean.toString and the inherited code and msg fields; a null data
     * prints as "data":null, and a null msg prints as 'null' inside single quotes.
     */
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }

    public static class DataBean {
        private String imgUrl;
        private String videoUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"videoUrl\":'" + videoUrl + '\'' +
                    ", \"imgUrl\":'" + imgUrl + '\'' +
                    '}';
        }
    }
}
