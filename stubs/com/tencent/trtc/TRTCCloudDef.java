/*
 * Stand-in for Tencent TRTC's TRTCCloudDef (constants and parameter types of the TRTC SDK). Not served; values
 * here are this stand-in's own.
 */
package com.tencent.trtc;

public class TRTCCloudDef {

    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_LIVE = 1;

    public static final int TRTCRoleAnchor = 20;
    public static final int TRTCRoleAudience = 21;

    public static final int TRTC_VIDEO_STREAM_TYPE_BIG = 0;
    public static final int TRTC_VIDEO_STREAM_TYPE_SMALL = 1;

    public static final int TRTC_VIDEO_RESOLUTION_120_120 = 1;
    public static final int TRTC_VIDEO_RESOLUTION_160_120 = 3;
    public static final int TRTC_VIDEO_RESOLUTION_240_180 = 5;
    public static final int TRTC_VIDEO_RESOLUTION_320_180 = 7;
    public static final int TRTC_VIDEO_RESOLUTION_320_240 = 9;
    public static final int TRTC_VIDEO_RESOLUTION_480_480 = 11;
    public static final int TRTC_VIDEO_RESOLUTION_480_360 = 13;
    public static final int TRTC_VIDEO_RESOLUTION_640_360 = 15;
    public static final int TRTC_VIDEO_RESOLUTION_640_480 = 17;
    public static final int TRTC_VIDEO_RESOLUTION_960_720 = 19;
    public static final int TRTC_VIDEO_RESOLUTION_1280_720 = 21;

    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public String strRoomId;
        public int role;
    }

    public static class TRTCVideoEncParam {
        public int videoResolution;
        public int videoResolutionMode;
        public int videoFps;
        public int videoBitrate;
        public int minVideoBitrate;
    }

    public static class TRTCQuality {
        public String userId;
        public int quality;
    }

    public static class TRTCVolumeInfo {
        public String userId;
        public int volume;
    }

    public static class TRTCSpeedTestResult {
        public int quality;
    }
}
