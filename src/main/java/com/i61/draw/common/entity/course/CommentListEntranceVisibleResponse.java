/*
 * Response telling the comment list screen which entrances to show: flags for an unread report, a
 * popup, the sample list button and the stage report button, plus level and stage numbers. Every
 * field has a plain getter and setter with no checks, so the object stores exactly what it is
 * given. The booleans read false and the numbers read 0 until set.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

public class CommentListEntranceVisibleResponse extends BaseResponse {
    /**
     * Package-private with no modifier, so code in this package can reach it directly as well as
     * through the accessors.
     */
    CommentListEntranceVisibleData data;


    public CommentListEntranceVisibleData getData() {
        return data;
    }

    public void setData(CommentListEntranceVisibleData data) {
        this.data = data;
    }

    /**
     * The fields are independent, and no method ties a button flag to the level or stage.
     */
    public static class CommentListEntranceVisibleData {
        boolean haveNoReadReport;
        int level;
        boolean needPopWindow;
        boolean showSampleListBtn;
        boolean showStageReportBtn;
        int stage;

        public int getLevel() {
            return level;
        }

        public int getStage() {
            return stage;
        }

        public boolean isHaveNoReadReport() {
            return haveNoReadReport;
        }

        public boolean isNeedPopWindow() {
            return needPopWindow;
        }

        public boolean isShowSampleListBtn() {
            return showSampleListBtn;
        }

        public boolean isShowStageReportBtn() {
            return showStageReportBtn;
        }

        public void setHaveNoReadReport(boolean haveNoReadReport) {
            this.haveNoReadReport = haveNoReadReport;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNeedPopWindow(boolean needPopWindow) {
            this.needPopWindow = needPopWindow;
        }

        public void setShowSampleListBtn(boolean showSampleListBtn) {
            this.showSampleListBtn = showSampleListBtn;
        }

        public void setShowStageReportBtn(boolean showStageReportBtn) {
            this.showStageReportBtn = showStageReportBtn;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }
    }
}
