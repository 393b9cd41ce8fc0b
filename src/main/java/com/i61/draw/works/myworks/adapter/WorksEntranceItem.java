/*
 * Data holder for the works-entrance row; its fixed type 3 selects the entrance layout. The shown
 * adapter reads only haveNoReadReport, while stage, level and the dialog flag are just stored and
 * exposed.
 */
package com.i61.draw.works.myworks.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WorksEntranceItem implements MultiItemEntity {
    public static final int Type = 3;
    boolean needPopStageReportDialog;
    /**
     * The adapter combines this with its own stage-report-clicked flag to decide the unread-report
     * value it posts while binding.
     */
    boolean haveNoReadReport;
    int stage;
    int level;

    @Override
    public int getItemType() {
        return Type;
    }

    public int getLevel() {
        return level;
    }

    public int getStage() {
        return stage;
    }

    public boolean isHaveNoReadReport() {
        return haveNoReadReport;
    }

    public boolean isNeedPopStageReportDialog() {
        return needPopStageReportDialog;
    }

    public void setHaveNoReadReport(boolean haveNoReadReport) {
        this.haveNoReadReport = haveNoReadReport;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNeedPopStageReportDialog(boolean needPopStageReportDialog) {
        this.needPopStageReportDialog = needPopStageReportDialog;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }
}
