/*
 * Bundles in one holder the user's painting, the frame list response, the QR code response, a
 * shared flag, homework and frame ids, course name, source URL, type, promotion text, user flag
 * and room schedule id. Setters store values as given with no checks, and toString nests the three
 * objects through their own toString.
 */
package com.i61.draw.common.web.entity;

public class ShareArtworkData {

    private UserPaintData userPaintData;//用户画作
    private PaintFrameData paintFrameData;//画框列表
    /**
     * A PosterCodeData response, so its success comes from its own field through isSuccess.
     */
    private PosterCodeData qrData;//二维码
    private boolean isShare;//是否已分享
    /**
     * The only long id here; frameId, type, userFlag and roomUserScheduleId are ints and read 0
     * when never set.
     */
    private long homeworkId;//作品id
    private int frameId;//画框样式id
    private String courseName;//课程名称
    private String sourceUrl;
    /**
     * type and userFlag are ints stored as given; no value is checked or mapped to a meaning here.
     */
    private int type;

    private String promoteText; //推广文案
    private int userFlag;
    private int roomUserScheduleId;

    public String getCourseName() {
        return courseName;
    }

    public int getFrameId() {
        return frameId;
    }

    public long getHomeworkId() {
        return homeworkId;
    }

    public PaintFrameData getPaintFrameData() {
        return paintFrameData;
    }

    public String getPromoteText() {
        return promoteText;
    }

    public PosterCodeData getQrData() {
        return qrData;
    }

    public int getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public int getType() {
        return type;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public UserPaintData getUserPaintData() {
        return userPaintData;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setHomeworkId(long homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setPaintFrameData(PaintFrameData paintFrameData) {
        this.paintFrameData = paintFrameData;
    }

    public void setPromoteText(String promoteText) {
        this.promoteText = promoteText;
    }

    public void setQrData(PosterCodeData qrData) {
        this.qrData = qrData;
    }

    public void setRoomUserScheduleId(int roomUserScheduleId) {
        this.roomUserScheduleId = roomUserScheduleId;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    public void setUserPaintData(UserPaintData userPaintData) {
        this.userPaintData = userPaintData;
    }

    /**
     * Strings are single-quoted, so a null courseName prints 'null', and qrData shows
     * PosterCodeData.toString, whose data part is CodeData's default object text.
     */
    @Override
    public String toString() {
        return "{" +
                "\"userPaintData\":" + userPaintData +
                ", \"paintFrameData\":" + paintFrameData +
                ", \"qrData\":" + qrData +
                ", \"isShare\":" + isShare +
                ", \"homeworkId\":" + homeworkId +
                ", \"frameId\":" + frameId +
                ", \"courseName\":'" + courseName + '\'' +
                ", \"sourceUrl\":'" + sourceUrl + '\'' +
                ", \"type\":" + type +
                ", \"promoteText\":'" + promoteText + '\'' +
                ", \"userFlag\":" + userFlag +
                ", \"roomUserScheduleId\":" + roomUserScheduleId +
                '}';
    }
}
