/*
 * Holder for a courseware video's playback state: course id, root and file paths, the current
 * offset and whether it is playing.
 */
package com.i61.draw.common.socket.entity.biz;

public class CourseWareVideoData {

    private int courseInfoId;
    private String rootPath;
    //课件当前播放进度
    private int timeOffset;
    //是否播放
    private boolean isplaying;
    //文件路径
    private String filePath;

    public int getCourseInfoId() {
        return courseInfoId;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getRootPath() {
        return rootPath;
    }

    public int getTimeOffset() {
        return timeOffset;
    }

    public boolean isIsplaying() {
        return isplaying;
    }

    public void setCourseInfoId(int courseInfoId) {
        this.courseInfoId = courseInfoId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setIsplaying(boolean isplaying) {
        this.isplaying = isplaying;
    }

    public void setRootPath(String rootPath) {
        this.rootPath = rootPath;
    }

    public void setTimeOffset(int timeOffset) {
        this.timeOffset = timeOffset;
    }
}
