/*
 * Stores a course id, a root path, a file path, a float time offset and a playing flag; equals
 * compares all five fields, and hashCode mixes the same five with the 31-multiplier pattern.
 */
package com.i61.draw.common.course.common.entity.live;

import java.io.Serializable;

/**
 * Playback state of a course video; equals, hashCode and toString are overridden, so equal
 * instances hash alike in hash-based collections.
 */
public class VideoDisplayData implements Serializable {
    private int courseInfoId;
    private String rootPath;
    private String filePath;
    private float timeOffset;
    private boolean isplaying;
    public int getCourseInfoId() {
        return courseInfoId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public boolean isIsplaying() {
        return isplaying;
    }

    public float getTimeOffset() {
        return timeOffset;
    }

    public String getFilePath() {
        return filePath;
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

    public void setTimeOffset(float timeOffset) {
        this.timeOffset = timeOffset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoDisplayData that = (VideoDisplayData) o;
        if (courseInfoId != that.courseInfoId) return false;
        // Plain float comparison: 0.0f and -0.0f count as equal, while a NaN offset makes an
        // instance unequal to every other object because NaN != NaN, leaving only the identity
        // check above to match it.
        if(timeOffset != that.timeOffset) return false;
        if(isplaying != that.isplaying) return false;
        if (rootPath != null ? !rootPath.equals(that.rootPath) : that.rootPath != null)
            return false;
        return filePath != null ? filePath.equals(that.filePath) : that.filePath == null;
    }

    @Override
    public int hashCode() {
        int result = courseInfoId;
        result = 31 * result + (rootPath != null ? rootPath.hashCode() : 0);
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        // The zero guard sends both 0.0f and -0.0f to 0, so their hashes agree as equals requires
        // even though floatToIntBits gives them different bits; courseInfoId 7, null paths, offset
        // 0 and playing true give 217, 6727, 208537, then 6464648.
        result = 31 * result + (timeOffset != 0.0f ? Float.floatToIntBits(timeOffset) : 0);
        result = 31 * result + (isplaying ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoDisplayData{" +
                "courseInfoId=" + courseInfoId +
                ", rootPath='" + rootPath + '\'' +
                ", filePath='" + filePath + '\'' +
                ", timeOffset=" + timeOffset +
                ", isplaying=" + isplaying +
                '}';
    }
}
