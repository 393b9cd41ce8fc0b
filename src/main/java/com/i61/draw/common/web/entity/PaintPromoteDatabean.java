/*
 * Describes a response listing promotion texts, each with an id, label, content, state, serial
 * number, two untyped auto times, an insert time kept as a string, and exposure and copy counters.
 */
package com.i61.draw.common.web.entity;

import com.i61.module.base.network.entity.BaseResponse;

import java.util.List;

public class PaintPromoteDatabean extends BaseResponse {

    private boolean success;
    private List<DataBean> data;

    /**
     * Reports this class's own success field in place of BaseResponse's.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One promotion entry. Unlike the beans in PaintFrameData it has no toString, so printing it
     * shows only the default class name and hash.
     */
    public static class DataBean {

        private int id;
        /**
         * Typed Object, so any value set, null included, is kept as is; check the runtime type
         * before use.
         */
        private Object autoEnableTime;
        private Object autoDisableTime;
        private int state;
        private String labelName;
        private String content;
        private int serialNumber;
        /**
         * Counters come in pairs, exposePersonNum with exposeNum and copyPersonNum with copyNum,
         * each person count beside its total; as ints they read 0 when never set.
         */
        private int exposePersonNum;
        private int exposeNum;
        private int copyPersonNum;
        private int copyNum;
        /**
         * Kept as text; nothing here parses or validates it as a time.
         */
        private String insertTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getAutoEnableTime() {
            return autoEnableTime;
        }

        public void setAutoEnableTime(Object autoEnableTime) {
            this.autoEnableTime = autoEnableTime;
        }

        public Object getAutoDisableTime() {
            return autoDisableTime;
        }

        public void setAutoDisableTime(Object autoDisableTime) {
            this.autoDisableTime = autoDisableTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(int serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getExposePersonNum() {
            return exposePersonNum;
        }

        public int getExposeNum() {
            return exposeNum;
        }

        public int getCopyPersonNum() {
            return copyPersonNum;
        }

        public int getCopyNum() {
            return copyNum;
        }

        public String getInsertTime() {
            return insertTime;
        }

        public void setExposePersonNum(int exposePersonNum) {
            this.exposePersonNum = exposePersonNum;
        }

        public void setExposeNum(int exposeNum) {
            this.exposeNum = exposeNum;
        }

        public void setCopyPersonNum(int copyPersonNum) {
            this.copyPersonNum = copyPersonNum;
        }

        public void setCopyNum(int copyNum) {
            this.copyNum = copyNum;
        }

        public void setInsertTime(String insertTime) {
            this.insertTime = insertTime;
        }
    }
}
