package com.i61.draw.common.live.eventhandler;

import java.util.ArrayList;

/**
 * Callbacks for live channel events. LiveEventHandlerImp forwards each call to every registered
 * handler, and LiveEvenHandlerDefault supplies empty bodies, so a method added here must be added
 * to both. Every uid is a String, so compare uids with equals rather than ==. In
 * onSetAudioStreamStateResult, enabled is a boxed Boolean and can be null, so unboxing it without
 * a check throws NullPointerException.
 */
public interface LiveEvenHandler {

    //音量提示回调
    void onAudioVolumeIndication(ArrayList<AudioVolumeInfo> speakers, int totalVolume);

    //链接丢失
    void onConnectionLost();

    //连接状态改变回调。
    void onConnectionStateChanged(int state, int reason);

    //报错回调
    void onError(int err, Exception e);

    //远端音频第一帧
    void onFirstRemoteAudioFrame(String uid, int elapsed);

    /**
     * 远端视频首帧回调
     */
    public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed);

    //加入channel成功时回调。
    void onJoinChannelSuccess(String channel, String uid, int elapsed);

    //表示上一秒的网络质量。
    void onLastMileQuality(int quality);

    /**
     * localVideoState and error arrive as raw ints, and this interface defines no constants for
     * them. LiveEventHandlerImp logs both before dispatch.
     */
    void onLocalVideoStateChanged(int localVideoState, int error);

    //本地视频启动失败，摄像头忙
    void onLocalVideoStateChangedFailed();

    //本地视频启动，超时无第一帧回调
    void onLocalVideoStateTimeOut();

    //本地视频统计回调
    void onLocalVideoStats(LocalVideoStats stats);

    //网络质量回调
    void onNetworkQuality(String uid, int txQuality, int rxQuality);

    //重新加入channel成功时回调
    void onRejoinChannelSuccess(String channel, String uid, int elapsed);

    //音频统计回调
    void onRemoteAudioStats(RemoteAudioStats stats);

    //远端音频传输统计回调
    void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate);


    /**
     * 需要重新获取会话密钥 (Token)。
     */
    public void onRequestToken();


    /**
     * 远端视频状态失败回调
     */
    public void onRemoteVideoStateFailed(String uid);

    /**
     * 除首次视频数据之外，其他视频，超时无数据返回
     */
    public void onRemoteVideoStateTimeOut();


    /**
     * 收到远端用户该通话统计信息.
     */
    public void onRemoteVideoStats(RemoteVideoStats remoteVideoStats);


    /**
     * 网络传输状态回调
     */
    public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate);

    /**
     * 通话统计信息回调
     */
    public void onRtcStats(RtcStats rtcStats);

    /**
     * 关闭或重启了远端用户的音频。
     */
    void onSetAudioStreamStateResult(String uid, boolean result, Boolean enabled, int mediaType);


    /**
     * 当前会话的密钥即将过期时回调此函数。
     */
    public void onTokenPrivilegeWillExpire(String token);

    //远端用户加入频道回调
    void onUserJoined(String uid, int elapsed);

    //其他用户禁言和取消禁言
    void onUserMuteAudio(String uid, boolean muted);

    //远端用户离线
    void onUserOffline(String uid, int reason);


    /**
     * 音量信息
     */
    class AudioVolumeInfo {

        /**
         * The speaker's user ID, a String like every uid in this interface.
         */
        public String uid;
        /**
         * Volume of each speaker.
         */
        public int volume;

        /**
         * Held as a plain int; this class enforces no range on it.
         */
        public int vad;

        /**
         * Stays null unless the producer sets it, because the class has only the default
         * constructor.
         */
        public String channelId;

        /**
         * String fields are quoted, so a null one prints as null inside quotes; an unfilled
         * instance gives uid='null', volume=0, vad=0, channelId='null'.
         */
        public String toString() {
            return "AudioVolumeInfo{" +
                    "uid='" + uid + '\'' +
                    ", volume=" + volume +
                    ", vad=" + vad +
                    ", channelId='" + channelId + '\'' +
                    '}';
        }
    }


    /**
     * rtc 统计数据
     */
    class RtcStats {
        /**
         * Call duration of the local user, represented by an aggregate value (s).
         * <p>
         * If, for example, a user joined the channel for 10 seconds, then left the channel, and then joined
         * the channel again for 20 seconds, the cumulative total call time is 10 + 20 = 30 seconds.
         */
        public int totalDuration;

        /**
         * Total number of bytes transmitted, represented by an aggregate value.
         * The transmission of audio and video packets together is represented by this value.
         */
        public int txBytes;

        /**
         * Total number of bytes received, represented by an aggregate value.
         * The transmission packets of the audio and video can be represented by this value.
         */
        public int rxBytes;

        /**
         * Total number of audio bytes sent (bytes).
         */
        public int txAudioBytes;

        /**
         * Total number of video bytes sent (bytes).
         */
        public int txVideoBytes;

        /**
         * Total number of audio bytes received (bytes).
         */
        public int rxAudioBytes;

        /**
         * Total number of video bytes received (bytes).
         */
        public int rxVideoBytes;

        /**
         * Transmission (Tx) bitrate (Kbps). The bitrate (Kbps) which represents the data sending can be represented by this parameter.
         */
        public int txKBitRate;

        /**
         * Received bitrate (in Kbps).
         */
        public int rxKBitRate;

        /**
         * Receiving bitrate of the audio packet (Kbps).
         */
        public int rxAudioKBitRate;

        /**
         * Transmission bitrate of the audio packet (Kbps).
         */
        public int txAudioKBitRate;

        /**
         * Receiving bitrate of the video packet (Kbps).
         */
        public int rxVideoKBitRate;

        /**
         * Transmission bitrate of the video packet (Kbps).
         */
        public int txVideoKBitRate;

        /**
         * Client-server latency (ms).
         */
        public int lastmileDelay;

        /**
         * UDP-based round-trip time (RTT) (ms) between the SDK and the Agora edge server.
         */
        public int gatewayRtt;

        /**
         * Packet loss rate (%) from the local client to Agora's edge server, before using the anti-packet-loss method.
         */
        public int txPacketLossRate;

        /**
         * Packet loss rate (%) of the SDK receiving data from the server, before applying the anti-packet-loss method.
         */
        public int rxPacketLossRate;

        /**
         * Number of users currently in the channel.
         */
        public int users;

        /**
         * The app CPU usage (%).
         */
        public double cpuAppUsage;
        /**
         * Held as a double like cpuAppUsage, so fractional values are kept; the integer fields
         * above drop any fraction.
         */
        public double cpuTotalUsage;
        /**
         * The only memory field held as an int; the two ratios below are doubles.
         */
        public int memoryAppUsageInKbytes;
        public double memoryAppUsageRatio;
        public double memoryTotalUsageRatio;

    }


    /**
     * 本地音频统计数据
     */
    class LocalAudioStats{
        /**
         * All three fields default to 0 until the producer fills them.
         */
        public int numChannels;

        /**
         * Sending bitrate (Kbps).
         */
        public int sentBitrate;

        /**
         * Sending sample rate (Hz).
         */
        public int sentSampleRate;
    }


    /**
     * 远端音频统计
     */
    class RemoteAudioStats {

        /**
         * The remote user these audio stats describe; they are delivered through
         * onRemoteAudioStats.
         */
        public String uid;
        /**
         * Audio quality of the user.
         */
        public int quality;

        /**
         * Audio network delay (ms).
         *
         */
        public int networkTransportDelay;

        /**
         * The delay of the audio jitter buffer at the receiving end (ms).
         */
        public int jitterBufferDelay;

        /**
         * Packet loss rate in the reported interval (%).
         *
         */
        public int audioLossRate;

        /**
         * The number of audio channels.
         */
        public int numChannels;

        /**
         * Received sample rate (Hz).
         */
        public int receivedSampleRate;

        /**
         * Received bitrate (Kbps).
         */
        public int receivedBitrate;

        /**
         * The freeze time (ms) of the audio stream after the initial playback.
         * <p>
         * An audio freeze occurs each time the audio frame loss rate reaches 4%.
         *
         */
        public int totalFrozenTime;

        /**
         * The total freeze time (%) of the audio stream after the remote user joins the channel.
         *
         */
        public int frozenRate;

        /**
         * The total time (ms) when the remote user sends the valid voice.
         *
         */
        public int totalActiveTime;
    }



    /**
     * 视频远端统计
     */
    class RemoteVideoStats {

        /**
         * The remote user these video stats describe; they are delivered through
         * onRemoteVideoStats.
         */
        public String uid;
        /**
         * Width (pixels) of the video stream.
         */
        public int width;

        /**
         * Height (pixels) of the video stream.
         */
        public int height;

        /**
         * Bitrate (Kbps) received since the last count.
         */
        public int receivedBitrate;

        /**
         * The decoder output frame rate (fps) of the remote video.
         */
        public int decoderOutputFrameRate;

        /**
         * The renderer output frame rate (fps) of the remote video.
         */
        public int rendererOutputFrameRate;

        /**
         * The video packet loss rate (%).
         */
        public int packetLossRate;

        /**
         * The type of the video stream.
         */
        public int rxStreamType;

        /**
         * The total freeze time (ms) of the remote video stream after the remote user joins the channel.
         * In a video session, a freeze occurs when the video frame rate is less than 5 fps.
         */
        public int totalFrozenTime;

        /**
         * The total video freeze time as a percentage (%) of the total time when the video is available.
         */
        public int frozenRate;

        /**
         * The total active time (ms) for subscribing the remote video stream.
         *
         */
        public int totalActiveTime;

        /**
         * Lists every field in declaration order. Only uid is quoted, so a null uid prints as
         * uid='null' and unset ints print as 0.
         */
        public String toString() {
            return "RemoteVideoStats{" +
                    "uid='" + uid + '\'' +
                    ", width=" + width +
                    ", height=" + height +
                    ", receivedBitrate=" + receivedBitrate +
                    ", decoderOutputFrameRate=" + decoderOutputFrameRate +
                    ", rendererOutputFrameRate=" + rendererOutputFrameRate +
                    ", packetLossRate=" + packetLossRate +
                    ", rxStreamType=" + rxStreamType +
                    ", totalFrozenTime=" + totalFrozenTime +
                    ", frozenRate=" + frozenRate +
                    ", totalActiveTime=" + totalActiveTime +
                    '}';
        }
    }



    /**
     * 本地视频统计
     */
    class LocalVideoStats{
        /**
         * Bitrate (Kbps) sent in the reported interval, which does not include
         * the bandwidth for transmitting audio packets and data packets/bytes.
         */
        public int sentBitrate;
        /**
         * Frame rate (fps) sent in the reported interval, which does not include
         * the frame rate for sending audio packets and data packets/bytes.
         */
        public int sentFrameRate;
        /**
         * The encoder output frame rate (fps) of the local video.
         *
         */
        public int encoderOutputFrameRate;

        /**
         * The frame rate (fps) of the local video rendered by the SDK.
         *
         */
        public int rendererOutputFrameRate;
        /**
         * The target bitrate (Kbps) of the current encoder.
         *
         */
        public int targetBitrate;
        /**
         * The target frame rate (fps) of the current encoder.
         *
         */
        public int targetFrameRate;
        /**
         * Why the video is being restricted.
         *
         */
        public int qualityAdaptIndication;
        /**
         * Bitrate (Kbps) of the encoded video (not including the video
         * retransmission bitrate) sent since the last count.
         *
         */
        public int encodedBitrate;
        /**
         * The width of the encoded video (px).
         *
         */
        public int encodedFrameWidth;
        /**
         * The height of the encoded video (px).
         *
         */
        public int encodedFrameHeight;
        /**
         * The number of the sent video frames, represented by an aggregate value.
         *
         */
        public int encodedFrameCount;
        /**
         * The codec type of the local video.
         */
        public int codecType;
    }
}
