/*
 * Response for menu tips: BaseResponse fields plus a list of DataBean entries. Each entry holds a
 * content id, a jump URL, the tip text and two colour strings.
 */
package com.i61.draw.common.entity.cms;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class CmsMenuTipsListResponse extends BaseResponse {

    /**
     * null until setData is called; an empty list and a missing list are therefore different
     * states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The sample above shows the expected shapes: a numeric contentId and colours as hex strings
     * such as "#FF0000".
     */
    public static class DataBean {
        /**
         * contentId : 715
         * jumpUrl : www.baidu.com
         * tipsBottomColor : #FF0000
         * tipsText : 签到中心
         * tipsTextColor : #000000
         */

        private Long contentId;
        private String jumpUrl;
        /**
         * Colours stay as strings; no parsing or validation happens here, so a malformed value
         * passes through unchanged.
         */
        private String tipsBottomColor;
        private String tipsText;
        private String tipsTextColor;

        public Long getContentId() {
            return contentId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getTipsBottomColor() {
            return tipsBottomColor;
        }

        public String getTipsText() {
            return tipsText;
        }

        public String getTipsTextColor() {
            return tipsTextColor;
        }

        public void setContentId(Long contentId) {
            this.contentId = contentId;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setTipsBottomColor(String tipsBottomColor) {
            this.tipsBottomColor = tipsBottomColor;
        }

        public void setTipsText(String tipsText) {
            this.tipsText = tipsText;
        }

        public void setTipsTextColor(String tipsTextColor) {
            this.tipsTextColor = tipsTextColor;
        }
    }
}
