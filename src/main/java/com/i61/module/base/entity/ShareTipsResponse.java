/*
 * Adds to BaseResponse a data object with three getter-only DrawFrame fields. A field absent from
 * the deserialized answer stays null, as does data itself, so callers must check both before
 * calling getShareTip.
 */
package com.i61.module.base.entity;

import com.i61.module.base.network.entity.BaseResponse;

/**
 * Share tips of the painting share, per place the share starts from.
 */
public class ShareTipsResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DrawFrame drawFrame;
        private DrawFrame courseList;
        private DrawFrame myWork;

        public DrawFrame getDrawFrame() {
            return drawFrame;
        }

        public DrawFrame getCourseList() {
            return courseList;
        }

        public DrawFrame getMyWork() {
            return myWork;
        }
    }
}
