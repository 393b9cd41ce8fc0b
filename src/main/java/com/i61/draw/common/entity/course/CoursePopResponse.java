/*
 * Models the pop-up response for the course screen: a success flag and a DataBean grouping one
 * floating entry, a list of pop-up window descriptions and an advertisement object.
 * PopWindowInfosBean describes a window by title, URL, size proportion, close type, pop type and a
 * free-form data object. PopWindowFloatingInfoBean describes a floating image with its jump URL
 * and tracking fields, and CourseFloatPopResponse reuses that type. Every toString builds nested
 * JSON-like text from its children's own toString.
 */
package com.i61.draw.common.entity.course;

import com.i61.draw.common.entity.adv.PopAdvertisementDtoBean;
import com.i61.draw.common.manager.ResourceManagerAbsV1;
import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class CoursePopResponse extends BaseResponse {
    /**
     * data : {"popWindowFloatingInfo":{},"popWindowInfos":[],"popAdvertisementDtos":{}}
     * success : true
     */

    private DataBean data;
    private boolean success;


    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Keys use double quotes. data nests DataBean.toString, and a null data prints as null.
     */
    @Override
    public String toString() {
        return "{" +
               "\"data\":" + data +
               ",\"success\":" + success +
               '}';
    }

    /**
     * The three parts are independent and nothing here fills defaults, so any missing one stays
     * null; for example, an absent popWindowInfos is null rather than an empty list.
     */
    public static class DataBean {
        private PopWindowFloatingInfoBean popWindowFloatingInfo;
        private List<PopWindowInfosBean> popWindowInfos;
        /**
         * A single PopAdvertisementDtoBean object, matching the {} in the sample above, not an
         * array.
         */
        private PopAdvertisementDtoBean popAdvertisementDtos;
        public PopAdvertisementDtoBean getPopAdvertisementDtos() {
            return popAdvertisementDtos;
        }

        public PopWindowFloatingInfoBean getPopWindowFloatingInfo() {
            return popWindowFloatingInfo;
        }

        public List<PopWindowInfosBean> getPopWindowInfos() {
            return popWindowInfos;
        }

        public void setPopAdvertisementDtos(PopAdvertisementDtoBean popAdvertisementDtos) {
            this.popAdvertisementDtos = popAdvertisementDtos;
        }

        public void setPopWindowFloatingInfo(PopWindowFloatingInfoBean popWindowFloatingInfo) {
            this.popWindowFloatingInfo = popWindowFloatingInfo;
        }

        public void setPopWindowInfos(List<PopWindowInfosBean> popWindowInfos) {
            this.popWindowInfos = popWindowInfos;
        }

        @Override
        public String toString() {
            return "{" +
                    "\"popWindowFloatingInfo\":" + popWindowFloatingInfo +
                    ",\"popWindowInfos\":" + popWindowInfos +
                    ",\"popAdvertisementDtos\":" + popAdvertisementDtos +
                    '}';
        }

        /**
         * One pop-up window, shaped like the sample above: proportion is a fraction such as 0.9,
         * popType is held as text even though the sample shows a number, and params may be null.
         */
        public static class PopWindowInfosBean {
            /**
             * closeType : 1
             * url : /growup
             * popType : 0
             * title : 成长档案
             * proportion : 0.9
             * data : {}
             * params : null
             */

            private int closeType;
            private String url;
            private String popType;
            private String title;
            /**
             * Stored as a float, so a value such as 0.9 is held as the nearest float, not exactly
             * 0.9.
             */
            private float proportion;
            /**
             * Declared as Object, so its runtime type depends on how the response was parsed, and
             * a reader must check that type before casting.
             */
            private Object data;
            private String params;

            public int getCloseType() {
                return closeType;
            }
            public Object getData() {
                return data;
            }

            public String getParams() {
                return params;
            }

            public String getPopType() {
                return popType;
            }

            public float getProportion() {
                return proportion;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setCloseType(int closeType) {
                this.closeType = closeType;
            }

            public void setData(Object data) {
                this.data = data;
            }

            public void setParams(String params) {
                this.params = params;
            }

            public void setPopType(String popType) {
                this.popType = popType;
            }

            public void setProportion(float proportion) {
                this.proportion = proportion;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * title, url, params and popType are quoted even when null, so a null prints as "null"
             * in quotes, while proportion, closeType and data print bare.
             */
            @Override
            public String toString() {
                return "{" +
                        "\"title\":\"" + title + '\"' +
                        ",\"proportion\":" + proportion +
                        ",\"closeType\":" + closeType +
                        ",\"url\":\"" + url + '\"' +
                        ",\"params\":\"" + params + '\"' +
                        ",\"data\":" + data +
                        ",\"popType\":\"" + popType + '\"' +
                        '}';
            }
        }

        /**
         * Floating entry: an image and the jumpUrl it opens, tracking fields naming the page,
         * content and module, the two parts of the getAbTest key, and an int requireParentVerify
         * value.
         */
        public static class PopWindowFloatingInfoBean implements ResourceManagerAbsV1.Resourceable {

            private String pageName;
            private String contentId;
            private String contentName;
            private String eventTrackingName;
            private String moduleId;
            private String moduleName;
            private String strategyId;
            private String sequenceCode;
            private String image;
            private String jumpUrl;
            private String trackingPageSource;
            /**
             * Kept as an int, not a boolean; the getter and setter pass the raw value through
             * unchanged.
             */
            private int requireParentVerify;

            /**
             * Derived, not stored: joins strategyId and sequenceCode with an underscore. Because
             * strategyId is a String, the '+' concatenates rather than adding char codes. For
             * example, "12" and "3" give "12_3", and a missing field shows up as the text null, as
             * in "null_3".
             */
            public String getAbTest() {
                return strategyId + '_' + sequenceCode;
            }

            public String getContentId() {
                return contentId;
            }

            public String getContentName() {
                return contentName;
            }

            public String getEventTrackingName() {
                return eventTrackingName;
            }

            public String getImage() {
                return image;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getModuleId() {
                return moduleId;
            }

            public String getModuleName() {
                return moduleName;
            }

            public String getPageName() {
                return pageName;
            }

            public int getRequireParentVerify() {
                return requireParentVerify;
            }

            public String getSequenceCode() {
                return sequenceCode;
            }

            public String getStrategyId() {
                return strategyId;
            }

            public String getTrackingPageSource() {
                return trackingPageSource;
            }

            public void setContentId(String contentId) {
                this.contentId = contentId;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public void setEventTrackingName(String eventTrackingName) {
                this.eventTrackingName = eventTrackingName;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setJumpUrl(String jumpUrl) {
                this.jumpUrl = jumpUrl;
            }

            public void setModuleId(String moduleId) {
                this.moduleId = moduleId;
            }

            public void setModuleName(String moduleName) {
                this.moduleName = moduleName;
            }

            public void setPageName(String pageName) {
                this.pageName = pageName;
            }

            public void setRequireParentVerify(int requireParentVerify) {
                this.requireParentVerify = requireParentVerify;
            }

            public void setSequenceCode(String sequenceCode) {
                this.sequenceCode = sequenceCode;
            }

            public void setStrategyId(String strategyId) {
                this.strategyId = strategyId;
            }

            public void setTrackingPageSource(String trackingPageSource) {
                this.trackingPageSource = trackingPageSource;
            }

            /**
             * Unlike the other toString methods in this file, it uses a class-name prefix and
             * single quotes, and it omits the combined getAbTest key.
             */
            @Override
            public String toString() {
                return "PopWindowFloatingInfoBean{" +
                        "pageName='" + pageName + '\'' +
                        ", contentId='" + contentId + '\'' +
                        ", contentName='" + contentName + '\'' +
                        ", eventTrackingName='" + eventTrackingName + '\'' +
                        ", moduleId='" + moduleId + '\'' +
                        ", moduleName='" + moduleName + '\'' +
                        ", strategyId='" + strategyId + '\'' +
                        ", sequenceCode='" + sequenceCode + '\'' +
                        ", image='" + image + '\'' +
                        ", jumpUrl='" + jumpUrl + '\'' +
                        ", trackingPageSource='" + trackingPageSource + '\'' +
                        ", requireParentVerify=" + requireParentVerify +
                        '}';
            }
        }
    }
}
