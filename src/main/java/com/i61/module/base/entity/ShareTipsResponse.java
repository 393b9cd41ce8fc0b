package com.i61.module.base.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Share tips (images) per place a work can be shared from.
 */
public class ShareTipsResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TipBean courseList;
        private TipBean myWork;

        public TipBean getCourseList() {
            return courseList;
        }

        public TipBean getMyWork() {
            return myWork;
        }
    }

    public static class TipBean {
        private String shareTip;

        public String getShareTip() {
            return shareTip;
        }
    }
}
