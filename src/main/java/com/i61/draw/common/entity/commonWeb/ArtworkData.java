/*
 * Holds one artwork entry: a course name, an image url, a long time value, a homework id, a fail
 * type, and three boolean flags that read false until set. Every field has a plain getter and
 * setter, and no method reads or changes another field, so the object enforces no rules beyond
 * what callers put in.
 */
package com.i61.draw.common.entity.commonWeb;

public class ArtworkData {

    private String courseName;
    private int failType;
    private boolean isDateItem;
    private boolean isSelected;
    private boolean isSuccessLoad;
    private long time;
    private String url;
    private long userHomeworkId;

    public String getCourseName() {
        return courseName;
    }

    public int getFailType() {
        return failType;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public long getUserHomeworkId() {
        return userHomeworkId;
    }

    public boolean isDateItem() {
        return isDateItem;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isSuccessLoad() {
        return isSuccessLoad;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * The boolean setters drop the "is" prefix: setDateItem writes isDateItem, and setSelected and
     * setSuccessLoad work the same way.
     */
    public void setDateItem(boolean dateItem) {
        isDateItem = dateItem;
    }

    public void setFailType(int failType) {
        this.failType = failType;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSuccessLoad(boolean successLoad) {
        isSuccessLoad = successLoad;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserHomeworkId(long userHomeworkId) {
        this.userHomeworkId = userHomeworkId;
    }
}
