/*
 * Response nesting the jump URL in a DataBean; getData() is null when the object is absent, so
 * check it before reading getJumpUrl().
 */
package com.i61.draw.common.course.common.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Link to the course space page.
 */
public class SpaceConfigResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String jumpUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
