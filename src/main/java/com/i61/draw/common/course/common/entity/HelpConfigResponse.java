/*
 * Response holding a list of DataBean entries, each pairing a key with an untyped value plus flat
 * fields for the help popup's link, service hours and texts.
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

/**
 * The online-help config: a list of config entries whose value is the help popup
 * (url, service hours, texts).
 */
public class HelpConfigResponse extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Only getters exist, so entries are filled by parsing; value is kept as Object, so its
     * runtime type depends on the parser and callers must cast or convert it.
     */
    public static class DataBean {
        private String key;
        private Object value;
        private String url;
        private String startTime;
        private String endTime;
        private String title;
        private String subTitle;

        public String getKey() {
            return key;
        }

        public Object getValue() {
            return value;
        }

        public String getUrl() {
            return url;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }
    }
}
