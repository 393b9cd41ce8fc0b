/*
 * Holds four video settings: cgSize, frame rate, bitrate and a bigBlackboardStream flag. They are
 * plain fields with getters, setters and a toString, and the javadoc shows sample values. Unset
 * ints read as 0 and the flag as false, so a config built without values reports a zero frame rate
 * and zero bitrate.
 */
package com.i61.draw.common.socket.entity.biz;

public class VideoConfigData {
    /**
     * cgSize : 35
     * videoFrameRate : 24
     * videoBitrate : 1600
     * bigBlackboardStream : false
     */

    private int cgSize;
    private int videoFrameRate;
    private int videoBitrate;
    private boolean bigBlackboardStream;

    public int getCgSize() {
        return cgSize;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    public boolean isBigBlackboardStream() {
        return bigBlackboardStream;
    }

    public void setBigBlackboardStream(boolean bigBlackboardStream) {
        this.bigBlackboardStream = bigBlackboardStream;
    }

    public void setCgSize(int cgSize) {
        this.cgSize = cgSize;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        this.videoFrameRate = videoFrameRate;
    }

    @Override
    public String toString() {
        return "VideoConfigData{" +
                "cgSize=" + cgSize +
                ", videoFrameRate=" + videoFrameRate +
                ", videoBitrate=" + videoBitrate +
                ", bigBlackboardStream=" + bigBlackboardStream +
                '}';
    }
}
