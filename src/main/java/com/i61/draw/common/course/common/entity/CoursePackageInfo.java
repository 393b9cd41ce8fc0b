/*
 * Holds a jump URL and a flag for showing a button. Both stay null and false until set, and
 * nothing here checks the URL.
 */
package com.i61.draw.common.course.common.entity;

public class CoursePackageInfo {
    private String jumpUrl;
    private boolean showButton;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }
}
