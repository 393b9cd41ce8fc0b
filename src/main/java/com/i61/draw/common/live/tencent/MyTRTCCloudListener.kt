/*
 * Receives callbacks from the Tencent TRTC SDK, logs them and forwards them to the
 * LiveEventHandlerImp singleton in that handler's terms: SDK error codes become app error types,
 * and statistics and volume data are converted through TrtcConfigConverter. The class also owns a
 * map from user id to StreamInfo, which holds the view, the local flag, the stream type, whether
 * video is available and a status code. setVideoView, called by the app, and onUserVideoAvailable,
 * called by the SDK, both update that record and then call updateViewStatus. updateViewStatus
 * starts, updates or stops local preview or remote rendering by comparing availability with the
 * stored status. The first call for a user only creates the record, so rendering starts on the
 * second call, whichever of the two methods makes it. release stops every recorded stream and
 * empties the map.
 */
package com.i61.draw.common.live.tencent

import android.os.Bundle
import android.view.SurfaceView

import com.i61.draw.common.live.eventhandler.LiveEvenHandler
import com.i61.draw.common.live.eventhandler.LiveEventHandlerImp
import com.i61.draw.common.live.utlis.Constants
import com.i61.module.log.DLLog
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics

/**
 * Description 腾讯回调通知
 */
class MyTRTCCloudListener  constructor(
    private var mTRTCCloud: TRTCCloud?
): TRTCCloudListener() {

    private val TAG = "MyTRTCCloudListener"
    private var isMute = false
    private var isPlayVideo= false
    /**
     * Id of the last user whose first video frame arrived; each new user's first frame overwrites
     * it. It is read through userId by onStatistics and is an empty string until a first frame
     * arrives.
     */
    private var mRemoteUserId = ""
    private var targetUid = ""

    val userId: String?
        get() = mRemoteUserId

    /**
     * Sends the lost event first and then a connection state change with code 1 and -1 as the
     * second argument.
     */
    override fun onConnectionLost() {
        super.onConnectionLost()
        DLLog.i(TAG, "SDK 与云端的连接已经断开")
        LiveEventHandlerImp.getInstance().onConnectionLost()
        LiveEventHandlerImp.getInstance().onConnectionStateChanged(1,-1)
    }

    override fun onConnectionRecovery() {
        super.onConnectionRecovery()
        DLLog.e(TAG,"onConnectionRecovery")
        LiveEventHandlerImp.getInstance().onConnectionStateChanged(3,-1)
    }


    /**
     * Only a positive result counts as success; zero or a negative result goes to onError with the
     * result narrowed to Int, for example -100018 becomes onError(-100018, ...).
     */
    override fun onEnterRoom(result: Long) {
        super.onEnterRoom(result)
        if (result > 0) {
            //进房成功
            DLLog.e(TAG, "onEnterRomm -- success---result---$result")
            // Channel name, uid and elapsed time are fixed values here, not values taken from the
            // SDK.
            LiveEventHandlerImp.getInstance().onJoinChannelSuccess("channel","0",0)
        } else {
            //进房失败
            DLLog.e(TAG, "onEnterRomm -- faile---errorCode---$result")
            LiveEventHandlerImp.getInstance()
                .onError(result.toInt(), Exception("发生错误,错误详情查看result错误码"))
        }
    }

    /**
     * Maps the SDK code to an app error type, and stream failures also fire a specific callback
     * first. Every path ends in exactly one onError call below. For example, -1315 logs a camera
     * message and forwards ERR_CAMERA_NOT_AUTHORIZED.errorCode. Any unlisted code forwards -1
     * without logging.
     */
    override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
        // Assigned once in each branch of the when, so the compiler can prove it is set before the
        // final onError.
        val errorType: Int
        when (errCode) {
            //拉流异常
            -3305 -> {
                errorType = -1
                LiveEventHandlerImp.getInstance().onRemoteVideoStateFailed("")
                DLLog.e(TAG, "拉流异常--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //加入房间失败
            -3308, -3316, -3317, -3318, -3319, -3320, -3301, -100013 -> {
                errorType = Constants.ErrorEnum.ERR_JOIN_CHANNEL.errorCode
                DLLog.e(TAG, "加入房间失败--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //推流超时
            -3333 -> {
                errorType = -1
                LiveEventHandlerImp.getInstance().onLocalVideoStateTimeOut()
                DLLog.e(TAG, "推流超时--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //推流异常
            -3334 -> {
                errorType = -1
                LiveEventHandlerImp.getInstance().onLocalVideoStateChangedFailed()
                DLLog.e(TAG, "推流异常--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //拉流超时
            -3309 -> {
                errorType = -1
                LiveEventHandlerImp.getInstance().onRemoteVideoStateTimeOut()
                DLLog.e(TAG, "拉流超时--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //未能启动相机
            -1301, -1314, -1315, -1316 -> {
                errorType = Constants.ErrorEnum.ERR_CAMERA_NOT_AUTHORIZED.errorCode
                DLLog.e(TAG, "未能启动相机--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            //未能启动录音
            -1302, -1317, -1318, -1319, -1320 -> {
                errorType = Constants.ErrorEnum.ERR_START_RECORDING.errorCode
                DLLog.e(TAG, "未能启动录音--errorCode " + errCode + " --errMsg--" + errMsg + "--extraInfo --" + extraInfo)
            }
            else -> {
                errorType = -1
            }
        }
        // A null errMsg is replaced with the fixed text "未知错误" so the Exception always carries a
        // message.
        LiveEventHandlerImp.getInstance().onError(errorType, Exception(errMsg?:"未知错误"))
    }


    /**
     * 远端或本地的首帧音频数据回调
     */
    override fun onFirstAudioFrame(userId: String?) {
        super.onFirstAudioFrame(userId)
        // A null userId drops the callback; otherwise it is forwarded with 0 as the second
        // argument.
        if(userId != null){
            LiveEventHandlerImp.getInstance().onFirstRemoteAudioFrame(userId,0)
        }
    }
    /**
     * Left empty, so no event is forwarded when the first local video frame is sent.
     */
    override  fun onSendFirstLocalVideoFrame(mediaSource: Int){
    }

    /**
     * 远端或本地的首帧视频数据回调
     *
     * @param streamType 视频流的类型；仅在 userId 为有效值时有效：如填写了有效的 userId，streamType 可取值：
     * @param userId 本地使用可以不填
     * * TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG：主流画面数据，通常为摄像头画面
     * * TRTCCloudDef.TRTC_VIDEO_STREAM_TPYE_SUB：辅流画面数据，通常为屏幕分享画面
     * 如 userId 值为空，则可从 TRTCLocalVideoStreamType 中取值：
     * * TRTCCloudDef.TRTCLocalVideoStreamTypeCamera - 主画面，对应 TRTC_VIDEO_STREAM_TYPE_BIG
     * * TRTCCloudDef.TRTCLocalVideoStreamTypeScreen - 辅画面，对应 TRTC_VIDEO_STREAM_TPYE_SUB
     */
    override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
        DLLog.i(TAG, "userId:$userId;width:$width;height:$height;streamType:$streamType")
        // Only a non-null userId updates mRemoteUserId and is forwarded, together with the frame
        // size and 0 as the last argument.
        if (userId != null) {
            mRemoteUserId = userId

            LiveEventHandlerImp.getInstance().onFirstRemoteVideoFrame(userId, width, height, 0)
        } else {
            DLLog.i(TAG, "userId is null")
        }
    }


    /**
     * 1.onNetworkQuality参数列表中的 localQuality.userId 为空字符串，代表是自己当前的网络状况。
     * 2.onNetworkQuality返回的网络质量状况比较客观和直观，但您仍需要通过 onStatisitcs 回调以获得更多详细的网络指标。
     */
    override fun onNetworkQuality(
        localQuality: TRTCCloudDef.TRTCQuality?,
        remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?
    ) {
        super.onNetworkQuality(localQuality, remoteQuality)
        // Nothing is forwarded if either side is null. Otherwise one event goes out for each
        // remote entry whose userId equals the local entry's userId, carrying both quality values,
        // and none goes out if no entry matches.
        if (localQuality != null && remoteQuality != null) {
            for (trtcQuality in remoteQuality) {
                if (trtcQuality.userId == localQuality.userId) {
                    LiveEventHandlerImp.getInstance()
                        .onNetworkQuality(localQuality.userId, localQuality.quality, trtcQuality.quality)
                }
            }
        }
    }


    /**
     * 远端用户进入房间回调
     * @param userId 进入房间用户id
     */
    override  fun onRemoteUserEnterRoom(userId: String?) {
        DLLog.e(TAG, "onRemoteUserEnterRoom--userID:$userId")
        super.onRemoteUserEnterRoom(userId)
        if(userId != null){
            // Forwarded with 0 as the second argument; a null userId is dropped after logging.
            LiveEventHandlerImp.getInstance().onUserJoined(userId, 0) // 远端进入
        }
    }

    /**
     * 离开房间回调
     * reason 离开房间原因，0表示主动调用 exitRoom() 退出房间，1表示被服务器踢出当前房间，2表示当前房间整个被解散
     */
    override  fun onRemoteUserLeaveRoom(userId: String?, reason: Int) {
        super.onRemoteUserLeaveRoom(userId, reason)
        DLLog.i(TAG, "userId:$userId;reason:$reason")
        if(userId != null){
            // The reason is passed through unchanged, so the handler sees 0, 1 or 2 as described
            // above.
            LiveEventHandlerImp.getInstance().onUserOffline(userId, reason)
        }
    }


    /**
     * 测速回调
     *
     */
    override fun onSpeedTest(
        currentResult: TRTCCloudDef.TRTCSpeedTestResult?,
        finishedCount: Int,
        totalCount: Int
    ) {
        // Each partial result is forwarded as it arrives; finishedCount and totalCount are not
        // used.
        if (currentResult != null) {
            LiveEventHandlerImp.getInstance().onLastMileQuality(currentResult.quality)
        } else {
            DLLog.e(TAG, "onSpeedTest--currentResult is null")
        }
    }

    /**
     * SDK 返回本地推流质量数据和远端拉流质量数据。
     * localStatistics 代表本地推流质量数据
     * remoteStatistics 代表远端拉流质量数据，数组长度代表远端用户数目
     */
    override fun onStatistics(statistics: TRTCStatistics?) {
        if (statistics != null) {
            // All four stats objects are built from the same statistics and the same userId, so
            // they describe the most recent user whose first frame arrived, or an empty id before
            // any frame.
            LiveEventHandlerImp.getInstance().onRemoteVideoStats(TrtcConfigConverter.remoteVideoStats(userId,statistics))
            LiveEventHandlerImp.getInstance().onRemoteAudioStats(TrtcConfigConverter.remoteAudioStats(userId,statistics))
            LiveEventHandlerImp.getInstance().onLocalVideoStats(TrtcConfigConverter.localVideoStats(userId,statistics))
            LiveEventHandlerImp.getInstance().onRtcStats(TrtcConfigConverter.rtcStats(userId,statistics))
        } else {
            DLLog.e(TAG, "statistics -- is  null")
        }
    }

    /**
     * 网络允许重连回调
     */
    override  fun onTryToReconnect() {
        super.onTryToReconnect()
        DLLog.e(TAG,"onTryToReconnect")
        // Each reconnect attempt sends two state changes in a fixed order: 4 first, then 2.
        LiveEventHandlerImp.getInstance().onConnectionStateChanged(4,-1)
        LiveEventHandlerImp.getInstance().onConnectionStateChanged(2,-1)
    }


    /**
     * 用户麦克风状态回调
     * 如果 available 为0，表示该用户已经静音。
     * 如果 available 为1，表示该用户已经打开麦克风。
     * TRTCCloud 中默认静音，即 available = 0，需要用户主动调用 startLocalAudio() 才会触发回调 available = 1。
     */
    override fun onUserAudioAvailable(userId: String?, available: Boolean) {
        super.onUserAudioAvailable(userId, available)
        DLLog.i(TAG, "onUserAudioAvailable(), userId:$userId;available:$available")
        if(userId != null){
            // The available flag goes to onUserMuteAudio unchanged; it is not inverted.
            LiveEventHandlerImp.getInstance().onUserMuteAudio(userId,available)
        }
    }

    /**
     * 用户视频状态回调
     * true: 摄像头已经打开 false: 摄像头已经关闭
     */
    override fun onUserVideoAvailable(userId: String?, available: Boolean) {
        super.onUserVideoAvailable(userId, available)
        DLLog.i("TencentEngineManager", "onUserVideoAvailable  available $available userId $userId")
        // Video availability does not go to the event handler; it only feeds the stream map that
        // drives rendering.
        updateVideoView(userId, available)
    }

    /**
     * 用户音量大小回调
     * @param userVolumes 所有说话用户的音量（数组），包括自己。
     * @param totalVolume 当前混音后的音量大小（取值范围 0 - 100）
     */
    override fun onUserVoiceVolume(
        userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
        totalVolume: Int
    ) {
        // A null list is only logged, and an empty list is ignored.
        if (userVolumes != null) {
            if (!userVolumes.isEmpty()) {
                val infoList = ArrayList<LiveEvenHandler.AudioVolumeInfo>()
                for (i in userVolumes.indices) {
                    val audioVolumeInfo = TrtcConfigConverter.audioVolumeInfo(userVolumes[i])
                    // Entries that the converter turns into null are skipped. If all of them are
                    // skipped, no indication is sent.
                    if(audioVolumeInfo != null){
                        infoList.add(audioVolumeInfo)
                    }
                }
                // The handler receives only non-empty lists.
                if (!infoList.isEmpty()) {
                    LiveEventHandlerImp.getInstance().onAudioVolumeIndication(infoList, totalVolume)
                }
            }
        } else {
            DLLog.e(TAG, "onUserVoiceVolume--onUserVoiceVolume :userVolumes  is null")
        }
    }

    /**
     * Attaches a view to a user's stream; a null uid is ignored. The first call for a uid only
     * stores an unavailable UN_PROCESS record, and rendering waits for a later availability update
     * or a later call to this method.
     */
    fun setVideoView(uid: String?, surfaceView: SurfaceView, isLocalView: Boolean, streamType: Int) {
        if (uid != null) {
            if (hashMap[uid] == null) {
                hashMap[uid] = StreamInfo(
                    uid,
                    surfaceView,
                    EnumStreamStatus.UN_PROCESS.code,
                    false,
                    isLocalView,
                    streamType
                )
            } else {
                val info = hashMap[uid]
                // Switching to a different view stops the current rendering and marks the stream
                // STOP, so updateViewStatus restarts it with a start call instead of an update.
                // For example, a local preview in view A that moves to view B calls
                // stopLocalPreview, sets isAvailable to true and the status to STOP, and then
                // startLocalPreview runs on view B.
                if (info!!.view != null && info.view != surfaceView) {
                    if (info.isLocalView) {
                        mTRTCCloud?.stopLocalPreview()
                        // Marking a local stream available makes updateViewStatus start the
                        // preview in the new view immediately.
                        info.isAvailable = true
                    } else {
                        mTRTCCloud?.stopRemoteView(info.uid, info.streamType)
                    }
                    info.currentStreamStatus = EnumStreamStatus.STOP.code
                }
                // The record is updated before updateViewStatus runs, so that method renders into
                // the new view and stream type.
                info.view = surfaceView
                info.isLocalView = isLocalView
                info.streamType = streamType
                updateViewStatus(uid)
            }
        }
    }

    /**
     * Records the user's video availability from the SDK. A new record created here is remote with
     * stream type 0 and no view, so nothing renders until setVideoView supplies a view.
     */
    private fun updateVideoView(uid: String?, available: Boolean) {
        if (uid != null) {
            if (hashMap[uid] == null) {
                hashMap[uid] = StreamInfo(
                    uid, null, EnumStreamStatus.UN_PROCESS.code, available,
                    isLocalView = false,
                    streamType = 0
                )
            } else {
                val info = hashMap[uid]
                info!!.isAvailable = available
                updateViewStatus(uid)
            }
        }
    }

    /**
     * When the stream is available, UN_PROCESS or STOP calls a start method and PROCESSING calls
     * an update method, and the status then becomes PROCESSING. When it is not available, only
     * PROCESSING is stopped and set to STOP. Each call wraps the stored view in a new
     * TXCloudVideoView.
     */
    private fun updateViewStatus(uid: String) {
        val info = hashMap[uid]
        if (info != null) {
            if (info!!.isLocalView) {
                if (info!!.isAvailable) {
                    if (info!!.currentStreamStatus == EnumStreamStatus.UN_PROCESS.code) {
                        mTRTCCloud?.startLocalPreview(true, TXCloudVideoView(info!!.view))
                    } else if (info!!.currentStreamStatus == EnumStreamStatus.PROCESSING.code) {
                        mTRTCCloud?.updateLocalView(TXCloudVideoView(info!!.view))
                    } else if (info!!.currentStreamStatus == EnumStreamStatus.STOP.code) {
                        mTRTCCloud?.startLocalPreview(true, TXCloudVideoView(info!!.view))
                    }
                    info!!.currentStreamStatus = EnumStreamStatus.PROCESSING.code
                } else {
                    if (info!!.currentStreamStatus == EnumStreamStatus.PROCESSING.code) {
                        mTRTCCloud?.stopLocalPreview()
                        info!!.currentStreamStatus = EnumStreamStatus.STOP.code
                    }
                }
            } else {
                // A remote record without a view returns early with its status unchanged, so a
                // later setVideoView can still start it from UN_PROCESS.
                if (info!!.view == null) return
                if (info!!.isAvailable) {
                    if (info!!.currentStreamStatus == EnumStreamStatus.UN_PROCESS.code) {
                        mTRTCCloud?.startRemoteView(
                            info!!.uid, info!!.streamType,
                            TXCloudVideoView(info!!.view)
                        )
                    } else if (info!!.currentStreamStatus == EnumStreamStatus.PROCESSING.code) {
                        mTRTCCloud?.updateRemoteView(
                            info!!.uid, info!!.streamType,
                            TXCloudVideoView(info!!.view)
                        )
                    } else if (info!!.currentStreamStatus == EnumStreamStatus.STOP.code) {
                        mTRTCCloud?.startRemoteView(
                            info!!.uid, info!!.streamType,
                            TXCloudVideoView(info!!.view)
                        )
                    }
                    info!!.currentStreamStatus = EnumStreamStatus.PROCESSING.code
                } else {
                    if (info!!.currentStreamStatus == EnumStreamStatus.PROCESSING.code) {
                        mTRTCCloud?.stopRemoteView(info!!.uid, info!!.streamType)
                        info!!.currentStreamStatus = EnumStreamStatus.STOP.code
                    }
                }
            }
        }
    }

    fun setUserParams(targetUid: String, isMute: Boolean, playVideo: Boolean) {
        this.targetUid = targetUid
        this.isMute = isMute
        isPlayVideo = playVideo
    }


    /**
     * Stops every recorded stream whatever its status, including streams that never started. It
     * then clears the map, so later callbacks or setVideoView calls start again from new
     * UN_PROCESS records.
     */
    fun release() {
        for (entry in hashMap.entries) {
            val info = entry.value
            if (info.isLocalView) {
                mTRTCCloud?.stopLocalPreview()
            } else {
                mTRTCCloud?.stopRemoteView(info.uid, info.streamType)
            }
        }
        hashMap.clear()
    }

    /**
     * Holds one StreamInfo per user id. It is declared last but is initialised during
     * construction, before the SDK can deliver any callback to this object.
     */
    private var hashMap: MutableMap<String, StreamInfo> =  HashMap();

}
