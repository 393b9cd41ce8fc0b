/*
 * Copies Agora RTC engine statistics and volume objects into the matching LiveEvenHandler types,
 * so code that receives events never handles SDK classes. Each typed converter creates a new
 * destination object, assigns the fields it names one by one, and turns the int uid into its
 * decimal string. Any destination field not assigned here keeps whatever its constructor sets.
 * convert offers a generic alternative that goes through fastjson instead of explicit assignments.
 * All methods are static and keep no state between calls.
 */
package com.i61.draw.common.live.Agora;

import com.alibaba.fastjson.JSON;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;

import io.agora.rtc.IRtcEngineEventHandler;

public class AgoraStatsConverters {
    /**
     * Only three fields are copied. src must not be null, because its fields are read directly
     * with no check.
     */
    public static LiveEvenHandler.LocalAudioStats LocalAudioStats(IRtcEngineEventHandler.LocalAudioStats src) {
        LiveEvenHandler.LocalAudioStats dest = new LiveEvenHandler.LocalAudioStats();
        dest.numChannels = src.numChannels;
        dest.sentBitrate = src.sentBitrate;
        dest.sentSampleRate = src.sentSampleRate;
        return dest;
    }

    public static LiveEvenHandler.AudioVolumeInfo audioVolumeInfo(IRtcEngineEventHandler.AudioVolumeInfo src) {
        LiveEvenHandler.AudioVolumeInfo dest = new LiveEvenHandler.AudioVolumeInfo();
        dest.channelId = src.channelId;
        // The uid uses the same decimal string form as AgoraRtcEventHandler, so uid 0 becomes "0"
        // and the two classes produce equal strings for the same user.
        dest.uid = src.uid+"";
        dest.vad = src.vad;
        dest.volume = src.volume;
        return dest;
    }

    /**
     * Copies the fields of src into a new object of the given type by their names, through JSON.
     */
    public static <T> T convert(Object src, Class<T> type){
        // Properties of src with no counterpart in type are dropped, and fields of type with no
        // counterpart keep their defaults. Only properties that fastjson both writes and reads
        // carry over.
        T result = JSON.parseObject(JSON.toJSONString(src), type);
        return result;
    }

    /**
     * Twelve encoder and send metrics are copied one to one with no unit conversion, so every
     * value keeps the engine's units.
     */
    public static LiveEvenHandler.LocalVideoStats localVideoStats(IRtcEngineEventHandler.LocalVideoStats src){
        LiveEvenHandler.LocalVideoStats dest = new LiveEvenHandler.LocalVideoStats();
        dest.codecType = src.codecType;
        dest.encodedBitrate = src.encodedBitrate;
        dest.encodedFrameCount = src.encodedFrameCount;
        dest.encodedFrameHeight = src.encodedFrameHeight;
        dest.encodedFrameWidth =  src.encodedFrameWidth;
        dest.encoderOutputFrameRate = src.encoderOutputFrameRate;
        dest.qualityAdaptIndication = src.qualityAdaptIndication;
        dest.rendererOutputFrameRate = src.rendererOutputFrameRate;
        dest.sentBitrate = src.sentBitrate;
        dest.sentFrameRate = src.sentFrameRate;
        dest.targetBitrate = src.targetBitrate;
        dest.targetFrameRate = src.targetFrameRate;
        return dest;
    }

    /**
     * Eleven fields are copied as they are, except uid, which becomes a decimal string like the
     * other converters' uids.
     */
    public static LiveEvenHandler.RemoteAudioStats remoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats src){
        LiveEvenHandler.RemoteAudioStats dest = new LiveEvenHandler.RemoteAudioStats();
        dest.audioLossRate = src.audioLossRate;
        dest.frozenRate = src.frozenRate;
        dest.jitterBufferDelay = src.jitterBufferDelay;
        dest.networkTransportDelay = src.networkTransportDelay;
        dest.numChannels = src.numChannels;
        dest.quality = src.quality;
        dest.receivedBitrate = src.receivedBitrate;
        dest.totalActiveTime = src.totalActiveTime;
        dest.uid = src.uid+"";
        dest.totalFrozenTime = src.totalFrozenTime;
        dest.receivedSampleRate = src.receivedSampleRate;
        return dest;
    }

    /**
     * Size, rates and frozen-time figures are copied unchanged, and uid becomes a decimal string.
     */
    public static LiveEvenHandler.RemoteVideoStats remoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats  src){
        LiveEvenHandler.RemoteVideoStats dest = new LiveEvenHandler.RemoteVideoStats();
        dest.decoderOutputFrameRate = src.decoderOutputFrameRate;
        dest.frozenRate = src.frozenRate;
        dest.height = src.height;
        dest.packetLossRate = src.packetLossRate;
        dest.receivedBitrate = src.receivedBitrate;
        dest.rendererOutputFrameRate = src.rendererOutputFrameRate;
        dest.rxStreamType = src.rxStreamType;
        dest.totalActiveTime = src.totalActiveTime;
        dest.totalFrozenTime = src.totalFrozenTime;
        dest.uid = src.uid + "";
        dest.width  = src.width;
        return dest;
    }

    /**
     * Byte totals, bitrates, loss rates, CPU and memory figures are copied one to one. users is
     * taken as the engine reports it.
     */
    public static LiveEvenHandler.RtcStats rtcStats(IRtcEngineEventHandler.RtcStats src){
        LiveEvenHandler.RtcStats dest = new LiveEvenHandler.RtcStats();
        dest.cpuAppUsage = src.cpuAppUsage;
        dest.cpuTotalUsage = src.cpuTotalUsage;
        dest.gatewayRtt = src.gatewayRtt;
        dest.lastmileDelay = src.lastmileDelay;
        dest.memoryAppUsageInKbytes = src.memoryAppUsageInKbytes;
        dest.memoryAppUsageRatio = src.memoryAppUsageRatio;
        dest.memoryTotalUsageRatio = src.memoryTotalUsageRatio;
        dest.rxAudioBytes = src.rxAudioBytes ;
        dest.rxAudioKBitRate = src.rxAudioKBitRate;
        dest.rxBytes = src.rxBytes;
        dest.rxKBitRate = src.rxKBitRate;
        dest.rxPacketLossRate = src.rxPacketLossRate;
        dest.rxVideoBytes = src.rxVideoBytes;
        dest.rxVideoKBitRate = src.rxVideoKBitRate;
        dest.totalDuration = src.totalDuration;
        dest.txAudioBytes = src.txAudioBytes;
        dest.txAudioKBitRate = src.txAudioKBitRate;
        dest.txBytes = src.txBytes;
        dest.txKBitRate = src.txKBitRate;
        dest.txPacketLossRate = src.txPacketLossRate;
        dest.txVideoBytes = src.txVideoBytes;
        dest.txVideoKBitRate =  src.txVideoKBitRate;
        dest.users = src.users;
        return dest;
    }

}
