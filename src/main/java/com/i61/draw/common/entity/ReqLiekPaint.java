/*
 * Request holder whose fields courseSubjectType, businessType, type and courseBelong start with
 * fixed defaults, while groupCode and extInfo start null and the int paging and schedule fields
 * start at zero until their setters are called.
 */
package com.i61.draw.common.entity;

public class ReqLiekPaint {

    /**
     * The defaults are courseSubjectType 1, businessType "paintingMounting", type "PERSONAL" and
     * courseBelong "HLL"; each can be overwritten through its setter.
     */
    private int courseSubjectType = 1;
    private String businessType = "paintingMounting";
    private String extInfo;
    private String groupCode;
    /**
     * page and size are stored as given with no bounds check, so zero or negative values pass
     * through unchanged.
     */
    private int page;
    private int roomUserScheduleId;
    private int size;
    private String type = "PERSONAL";
    private String courseBelong = "HLL";
    public String getBusinessType() {
        return businessType;
    }

    public String getCourseBelong() {
        return courseBelong;
    }

    public int getCourseSubjectType() {
        return courseSubjectType;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public int getPage() {
        return page;
    }

    public int getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    /**
     * The accessor pair for extInfo uses a lowercase e after get and set, and the setter's
     * parameter is named ext but writes extInfo.
     */
    public String getextInfo() {
        return extInfo;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setCourseBelong(String courseBelong) {
        this.courseBelong = courseBelong;
    }

    public void setCourseSubjectType(int courseSubjectType) {
        this.courseSubjectType = courseSubjectType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setextInfo(String ext) {
        this.extInfo = ext;
    }
}
