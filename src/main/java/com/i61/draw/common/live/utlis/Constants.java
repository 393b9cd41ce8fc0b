/*
 * Groups integer codes for a live-video session, namely client roles, network quality levels from
 * 0 unknown to 6 down, high and low video streams and connection states 1 to 5, together with
 * ErrorEnum, which pairs a numeric error code with a Chinese message.
 */
package com.i61.draw.common.live.utlis;

public class Constants {
    public static final int LOCAL_VIDEO_STREAM_ERROR_OK = 0;

    /**
     * Broadcaster is 1 and audience is 2; there is no 0 role.
     */
    public static class Role {
        public static final int CLIENT_ROLE_AUDIENCE = 2;
        public static final int CLIENT_ROLE_BROADCASTER = 1;
    }

    /**
     * 网络质量常量
     */
    public static class NetWorkQuality {
        // 网络质量未知
        public static final int QUALITY_UNKNOWN = 0;
        // 最优质量
        public static final int QUALITY_EXCELLENT = 1;
        // 人主观感觉极好
        public static final int QUALITY_GOOD = 2;
        // 主观感觉瑕疵但还能接受
        public static final int QUALITY_POOR = 3;
        //勉强能沟通但不顺畅
        public static final int QUALITY_BAD = 4;
        //网络质量非常差，基本不能进行通信
        public static final int QUALITY_VBAD = 5;
        //完全无法进行通信
        public static final int QUALITY_DOWN = 6;
    }

    /**
     * The high stream is 0 and the low stream is 1.
     */
    public static class VideoStream {
        // 大流
        public static final int VIDEO_STREAM_HIGH = 0;
        // 小流
        public static final int VIDEO_STREAM_LOW = 1;
    }

    /**
     * 连接状态
     */
    public static class ConnectionState {
        /**
         * Values start at 1, so 0 is not a connection state here.
         */
        public static final int CONNECTION_STATE_DISCONNECTED = 1;
        public static final int CONNECTION_STATE_CONNECTING = 2;
        public static final int CONNECTION_STATE_CONNECTED = 3;
        public static final int CONNECTION_STATE_RECONNECTING = 4;
        public static final int CONNECTION_STATE_FAILED = 5;
    }

    /**
     * Error codes differ from declaration order, so callers should use getErrorCode rather than
     * ordinal().
     */
    public enum ErrorEnum {

        ERR_START_RECORDING(3, "未能启动录音，请检查是否给予权限，或者是否有其他应用正在使用录音"),
        ERR_CAMERA_NOT_AUTHORIZED(2, "未能启动相机，请检查是否给予权限，或者有其他应用正在使用相机"),
        ERR_JOIN_CHANNEL(1, "加入房间失败"),
        ERR_SET_ROLE(4, "设置角色出错");

        /**
         * All four constants pass both values to the constructor, so these defaults are always
         * overwritten.
         */
        private int errorCode = -1;
        private String errorMsg = "未知错误";

        ErrorEnum(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

    }

}
