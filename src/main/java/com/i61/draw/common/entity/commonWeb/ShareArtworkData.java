/*
 * Gathers the data used to share an artwork: the user's paint data, frame data and poster code
 * data, plus ids, names, a source url, a type, promote text, a user flag and a share flag. The
 * class only stores and returns values, and no method checks or changes one field based on
 * another. toString writes the fields as a brace-wrapped list of quoted keys, so the whole object
 * can be logged in one line.
 */
package com.i61.draw.common.entity.commonWeb;

import com.i61.draw.common.web.entity.PaintFrameData;
import com.i61.draw.common.web.entity.PosterCodeData;
import com.i61.draw.common.entity.share.UserPaintData;

public class ShareArtworkData {
    private UserPaintData userPaintData;
    private PaintFrameData paintFrameData;
    private PosterCodeData qrData;
    /**
     * Reads false until set. setShare writes it, because the setter name drops the "is" prefix.
     */
    private boolean isShare;
    /**
     * homeworkId is a long, while frameId and roomUserScheduleId are ints, so values copied
     * between these fields must fit those widths.
     */
    private long homeworkId;
    private int frameId;
    private String frameName;
    private String courseName;
    private String sourceUrl;
    private int type;
    private String promoteText;
    private int userFlag;
    private int roomUserScheduleId;

    public String getCourseName() {
        return courseName;
    }

    public int getFrameId() {
        return frameId;
    }
    public String getFrameName() {
        return frameName;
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
    public void setFrameName(String frameName) {
        this.frameName = frameName;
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
     * Nested objects are appended through their own toString, and any null field prints as the
     * word null. String fields are placed between single quotes, while numbers and booleans are
     * written bare. Example: homeworkId 12 and courseName "Art" give "homeworkId":12 and
     * "courseName":'Art' in the output.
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
