/*
 * Converts between the app's live-streaming types and Tencent TRTC SDK types: encoder dimensions
 * become TRTC resolution constants, resolution constants become bitrate values, numeric roles
 * become TRTC roles, and TRTC volume and statistics callbacks become LiveEvenHandler objects. The
 * object holds no state besides its log tag, so calls can come in any order. The output of
 * converViedeoConfig can be fed directly into converViedeoBitrate. The statistics converters build
 * a fresh result on every call and fill only the fields they can find in the input.
 */
package com.i61.draw.common.live.tencent

import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration
import com.i61.draw.common.live.eventhandler.LiveEvenHandler
import com.i61.module.log.DLLog
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCStatistics

object TrtcConfigConverter {

    private const val TAG = "TrtcConfigConverter"

    /**
     * Returns the TRTC resolution constant that matches the given encoder dimension. Any dimension
     * not listed returns 0, and converViedeoBitrate maps that 0 to 120.
     */
    fun converViedeoConfig(videoDimensions: LiveVideoEncoderConfiguration.VideoDimensions): Int {
        return when (videoDimensions) {
            LiveVideoEncoderConfiguration.VD_120x120 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_120_120
            LiveVideoEncoderConfiguration.VD_160x120 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120
            LiveVideoEncoderConfiguration.VD_240x180 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180
            LiveVideoEncoderConfiguration.VD_320x180 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180
            LiveVideoEncoderConfiguration.VD_320x240 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240
            LiveVideoEncoderConfiguration.VD_480x360 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360
            LiveVideoEncoderConfiguration.VD_640x360 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360
            LiveVideoEncoderConfiguration.VD_480x480 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480
            LiveVideoEncoderConfiguration.VD_640x480 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480
            LiveVideoEncoderConfiguration.VD_960x720 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720
            LiveVideoEncoderConfiguration.VD_1280x720 -> TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720

            else -> 0
        }
    }

    /**
     * Looks up a fixed bitrate value for a TRTC resolution constant. A value of 0 and any unlisted
     * value both give 120. Some resolutions share a value: 640_360 and 640_480 both give 900.
     */
    fun converViedeoBitrate(videoResolution: Int): Int {
        return when (videoResolution) {
            0 -> 120
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_160_120 -> 150
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_240_180 -> 250
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_180 -> 400
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_320_240 -> 375
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_360 -> 600
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360 -> 900
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_480_480 -> 500
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480 -> 900
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_720 -> 1500
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720 -> 1800
            else -> 120
        }
    }

    /**
     * Maps role 1 to the anchor role and role 2 to the audience role. Every other input returns 0,
     * so callers cannot tell an unknown role from a valid result by type alone.
     */
    fun converterRole(role: Int): Int {
        return when(role){
            1 -> TRTCCloudDef.TRTCRoleAnchor
            2 -> TRTCCloudDef.TRTCRoleAudience
            else -> 0
        }
    }

    /**
     * Returns null when the info itself is null or its userId is null or empty. Otherwise it
     * returns a new AudioVolumeInfo carrying the uid and a rescaled volume.
     */
    fun audioVolumeInfo(trtcVolumeInfo: TRTCCloudDef.TRTCVolumeInfo?): LiveEvenHandler.AudioVolumeInfo? {
        DLLog.i(TAG, "trtcVolumeInfo--userId--${trtcVolumeInfo?.userId}")
        val audioVoluee = LiveEvenHandler.AudioVolumeInfo()
        if (trtcVolumeInfo != null) {
            if (!trtcVolumeInfo.userId.isNullOrEmpty()) {
                audioVoluee.uid = trtcVolumeInfo.userId;
                // Rescales by 2.55 and truncates toward zero: a volume of 100 becomes 255, and 50
                // becomes 127 because 127.5 is truncated.
                audioVoluee.volume = (trtcVolumeInfo.volume * (255 / 100f)).toInt()
                return audioVoluee
            }
        }
        return null
    }

    /**
     * Always returns a new object despite the nullable return type. Only the first entry of
     * localArray is read. If statistics is null, or localArray is null or empty, every field keeps
     * its default.
     */
    fun localVideoStats(userId: String?, statistics: TRTCStatistics?): LiveEvenHandler.LocalVideoStats? {
        val localVideoStats = LiveEvenHandler.LocalVideoStats()
        if (statistics != null) {
            val statistics = statistics.localArray?.firstOrNull()
            if (statistics != null) {
                localVideoStats.codecType = statistics.frameRate
            }
        }

        return localVideoStats
    }

    /**
     * Copies only systemCpu into cpuTotalUsage. A null statistics argument returns an object with
     * all fields at their defaults.
     */
    fun rtcStats(userId: String?, statistics: TRTCStatistics?): LiveEvenHandler.RtcStats? {
        val rtcStats = LiveEvenHandler.RtcStats()
        if (statistics != null) {
            rtcStats.cpuTotalUsage = statistics.systemCpu
        }
        return rtcStats
    }

    /**
     * com.tencent.trtc.TRTCStatistics.TRTCRemoteStatistics 远端用户的音视频统计信息
     * 远端用户的音视频统计信息
     * **/
    fun remoteVideoStats(userId: String?, statistics: TRTCStatistics?):LiveEvenHandler.RemoteVideoStats?{
        // Always returns an object. When statistics is null or no remote entry matches userId,
        // every field keeps its default.
        val remoteVideoStats = LiveEvenHandler.RemoteVideoStats()
        if(statistics != null){
            // If several entries share the same userId, the last one wins. A null userId matches
            // entries whose userId is also null.
            val trtcRemoteStatistics = statistics.remoteArray?.lastOrNull { userId == it.userId }
            if(trtcRemoteStatistics != null){
                remoteVideoStats.decoderOutputFrameRate = trtcRemoteStatistics.frameRate
                remoteVideoStats.frozenRate = trtcRemoteStatistics.videoBlockRate
                remoteVideoStats.packetLossRate = trtcRemoteStatistics.finalLoss
                remoteVideoStats.rxStreamType = trtcRemoteStatistics.streamType
                remoteVideoStats.totalFrozenTime = trtcRemoteStatistics.audioTotalBlockTime
                // uid is written only for a non-null userId, so a match found through a null id
                // leaves uid at its default.
                if (userId != null) {
                    remoteVideoStats.uid = userId
                }
                remoteVideoStats.width = trtcRemoteStatistics.width
                remoteVideoStats.height = trtcRemoteStatistics.height
            }
        }
        return remoteVideoStats
    }

    fun remoteAudioStats(userId: String?, statistics: TRTCStatistics?):LiveEvenHandler.RemoteAudioStats?{
        // Follows the same lookup and fallback rules as remoteVideoStats but copies the audio
        // fields. Here finalLoss feeds audioLossRate rather than packetLossRate.
        val remoteAudioStats = LiveEvenHandler.RemoteAudioStats()
        if(statistics != null){
            // The last remote entry whose userId equals the argument supplies the values. No match
            // leaves every field at its default.
            val trtcRemoteStatistics = statistics.remoteArray?.lastOrNull { userId == it.userId }
            if(trtcRemoteStatistics != null){
                remoteAudioStats.audioLossRate = trtcRemoteStatistics.finalLoss
                remoteAudioStats.frozenRate = trtcRemoteStatistics.audioBlockRate
                remoteAudioStats.jitterBufferDelay = trtcRemoteStatistics.jitterBufferDelay
                remoteAudioStats.networkTransportDelay = trtcRemoteStatistics.point2PointDelay
                remoteAudioStats.receivedBitrate = trtcRemoteStatistics.audioBitrate
                if (userId != null) {
                    remoteAudioStats.uid = userId
                }
                remoteAudioStats.totalFrozenTime = trtcRemoteStatistics.audioTotalBlockTime
                remoteAudioStats.receivedSampleRate = trtcRemoteStatistics.audioSampleRate
            }
        }
        return remoteAudioStats
    }
}
