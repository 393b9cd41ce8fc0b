/*
 * Stand-in for Tencent TRTC's TRTCStatistics (the statistics snapshot of onStatistics). Not served.
 */
package com.tencent.trtc;

import java.util.ArrayList;

public class TRTCStatistics {

    public double systemCpu;
    public ArrayList<TRTCLocalStatistics> localArray = new ArrayList<>();
    public ArrayList<TRTCRemoteStatistics> remoteArray = new ArrayList<>();

    public static class TRTCLocalStatistics {
        public int frameRate;
    }

    public static class TRTCRemoteStatistics {
        public String userId;
        public int streamType;
        public int width;
        public int height;
        public int frameRate;
        public int finalLoss;
        public int videoBlockRate;
        public int audioBitrate;
        public int audioSampleRate;
        public int audioBlockRate;
        public int audioTotalBlockTime;
        public int jitterBufferDelay;
        public int point2PointDelay;
    }
}
