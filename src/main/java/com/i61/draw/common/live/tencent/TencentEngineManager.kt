/*
 * Adapts the LiveManager interface to the Tencent TRTC SDK by forwarding each call to one shared
 * TRTCCloud object. The companion get() keeps a single manager, and its constructor runs
 * startLiveConfig(), which sets up the log directory, obtains the shared TRTCCloud and attaches a
 * MyTRTCCloudListener. Almost every method calls through mTRTCCloud with a safe call, so calls do
 * nothing once destroy() has cleared it or if setup failed. Remote-user operations also check
 * listener first. The base-class flag isSettingBigScreen decides which encoder configuration is
 * applied and which method starts the local preview.
 */
package com.i61.draw.common.live.tencent

import android.app.Application
import android.content.Context
import android.view.SurfaceView
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.i61.draw.common.live.LiveManager
import com.i61.draw.common.live.entity.JoinChannelCommomParams
import com.i61.draw.common.live.entity.JoinChannelParamsTrtc
import com.i61.draw.common.live.entity.LiveVideoCanvas
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration
import com.i61.draw.common.live.eventhandler.LiveEventHandlerImp
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.log.DLLog
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import io.reactivex.functions.Consumer
import java.io.File

/**
 * The no-argument primary constructor does no setup itself; only the Application constructor runs
 * startLiveConfig().
 */
class TencentEngineManager() : LiveManager() {

    private val TAG = "TencentEngineManager"

    /**
     * Null until startLiveConfig() succeeds, and null again after destroy(); every forwarding
     * method checks it with a safe call.
     */
    private var mTRTCCloud: TRTCCloud? = null
    /**
     * Created once, from whatever mTRTCCloud holds at that moment, and reused for remote video
     * binding and per-user audio state.
     */
    private var listener: MyTRTCCloudListener? = null

    /**
     * The parameter is not read: startLiveConfig() uses the companion's application field, which
     * get() assigns before it builds the instance.
     */
    constructor(application: Application) : this() {
        //  init environment
        startLiveConfig()
        DLLog.i(TAG, "startLiveConfig:" + System.currentTimeMillis())
    }

    companion object {
        private var instance: TencentEngineManager? = null
        private lateinit var application: Application

        /**
         * Each call overwrites the stored Application, but it is only used when a new instance is
         * built, which happens on the first call or on the first call after destroy().
         */
        @Synchronized
        fun get(application: Application): TencentEngineManager {
            this.application = application
            return getInstance()!!
        }

        private fun getInstance(): TencentEngineManager? {
            if (instance == null) {
                instance = TencentEngineManager(application)
            }
            return instance
        }
    }


    private fun getTrtcLogDirPath(context: Context): String? {
        val mAppFileDir = context.getExternalFilesDir("log")
        return mAppFileDir?.toString() + "/" + "trtc";
    }


    /**
     * Applies the configuration only when shouldConfig is true. The minimum bitrate is 60% of the
     * converted bitrate, so 1000 gives a floor of 600.
     */
    private fun onSetVideoEncoderConfiguration(configuration: LiveVideoEncoderConfiguration?, shouldConfig: Boolean) {

        configuration?.takeIf { shouldConfig }?.also {

            val param = TRTCCloudDef.TRTCVideoEncParam()

            val converViedeoConfig = TrtcConfigConverter.converViedeoConfig(it.dimensions)
            param.videoBitrate = TrtcConfigConverter.converViedeoBitrate(converViedeoConfig)
            val preBitrate = param.videoBitrate
            param.videoResolutionMode = 0
            param.videoFps = it.frameRate
            param.videoResolution = converViedeoConfig
            param.minVideoBitrate = (preBitrate * 0.6f).toInt()
            DLLog.e("CourseLivePlayerV2", "videoBitrate--${TrtcConfigConverter.converViedeoBitrate(converViedeoConfig)}--videoResolutionMode---0--videoFps--${it.frameRate}--videoResolution--${converViedeoConfig}")
            mTRTCCloud?.setVideoEncoderParam(param)
        }

    }

    /**
     * startLiveConfig
     * init trtc  and other    data
     */
    private fun startLiveConfig() {
        // The log path is set before sharedInstance() so the SDK writes its logs there from
        // creation. Any exception is caught and logged, leaving mTRTCCloud null.
        try {
            if (mTRTCCloud == null) {
                val currentTimeMillis = System.currentTimeMillis()
                setLiveLog(getTrtcPath(application))
                mTRTCCloud = TRTCCloud.sharedInstance(application)
                DLLog.i(TAG, "init--trtcCloud--timeMillis:" + (System.currentTimeMillis() - currentTimeMillis))
            }
            if (listener == null) {
                listener = MyTRTCCloudListener(mTRTCCloud)
            }
            // Runs on every call, so the listener and the local mirror setting are applied again
            // even when the cloud already existed.
            mTRTCCloud?.apply {
                setListener(listener)
                setLocalViewMirror(1)
            }
        } catch (e: Exception) {
            DLLog.e(TAG, "init trtcCloud exception" + e.message)
        }

        if (mTRTCCloud == null) {
            DLLog.e(TAG, "init trtcCloud fail," + "trtc " + " is  null")
        }

    }

    private fun stopRemoteView() {
        listener?.release()
    }

    /**
     * The success value is reported only inside the snapshot callback, after a non-null bitmap has
     * been written to filePath.
     */
    override fun captureVideoPic(filePath: String?, result: Consumer<Boolean>?) {
        filePath?.run {
            listener?.run {
                mTRTCCloud?.run {
                    snapshotVideo(null, 0) { bitmap ->
                        DLLog.i(TAG, "snapshotBitmap\uff1a " + bitmap)
                        bitmap?.run {
                            BitmapUtil.writeIntoFile(bitmap, filePath)
                            result?.accept(true)
                        }
                    }
                }
            } ?: run {
                DLLog.e(TAG, "captureVideoPic--listener " + " is  null")
                result?.run {
                    result?.accept(false)
                }
            }
        } ?: run {
            DLLog.e(TAG, "captureVideoPic--filePath " + " is  null")
            result?.run {
                result?.accept(false)
            }
        }

    }

    /**
     * Builds a new SurfaceView on each call, detaches it from a parent assumed to be a
     * FrameLayout, then adds it to the container and starts the local preview on it.
     */
    override fun checkCamera(container: ViewGroup?) {
        var surfaceView = creatSurfaceView()//  new Surface
        surfaceView?.let {
            var parent: ViewParent? = it.getParent()
            if (parent != null) {
                (parent as FrameLayout).removeView(it)
            }
            container?.run {
                addView(it)
                startPreview(it)  // start  preview local video
            }
        }

    }

    override fun creatSurfaceView(): SurfaceView? {
        // Uses the stored Application context, so the view is not tied to any Activity.
        return SurfaceView(application)
    }

    override fun destroy() {
        // The field is cleared before the shared instance is destroyed. Later calls on this object
        // become no-ops; the next get() builds a new manager, whose constructor runs startLiveConfig().
        mTRTCCloud = null
        // If instance is still this object, the reference is dropped so that the next get() builds
        // a fresh manager.
        TRTCCloud.destroySharedInstance()
        if (instance === this) instance = null
    }

    override fun disableLastmileTest() {

        mTRTCCloud?.stopSpeedTest()
    }

    /**
     * Only interval, in milliseconds, is forwarded; smooth has no effect here.
     */
    override fun enableAudioVolumeIndication(interval: Int, smooth: Int) {
        mTRTCCloud?.enableAudioVolumeEvaluation(interval)
    }

    override fun enableLastmileTest(sdkAppId: String, userId: String, userSig: String) {

        try {
            // The app id arrives as text; a non-numeric value such as "abc" throws, is logged, and
            // no speed test starts, while "1400" becomes 1400.
            var ISdkAppId = sdkAppId.toInt()
            mTRTCCloud?.startSpeedTest(ISdkAppId, userId, userSig)
        } catch (e: Exception) {
            DLLog.e(TAG, e.message)
        }

    }

    override fun enableLocalVideo(enable: Boolean) {
        // The mute flag is the inverse of enable, so enableLocalVideo(true) unmutes the local
        // video.
        muteLocalVideoStream(!enable)

    }

    /**
     * Creates the directory if it is missing and returns its absolute path, or null when creating
     * it throws.
     */
    fun getTrtcPath(context: Context): String? {
        val trtcDirPath = getTrtcLogDirPath(context)
        var path: String? = null

        trtcDirPath?.run {
            try {
                val file = File(trtcDirPath)
                if (!(file.exists())) {
                    file.mkdirs()
                }
                path = file.absolutePath
            } catch (e: Exception) {
                e.printStackTrace()
                DLLog.e(TAG, "create " + " file " + " exception--" + e.message)
            }
        } ?: run {
            DLLog.e(TAG, "create " + " trtcDirPath " + " fail,trtcDirPath is null")
        }

        return path

    }

    /**
     * Returns 0 once room entry is attempted without an exception, even when mTRTCCloud is null,
     * and -1 when the params are not JoinChannelParamsTrtc or entry throws.
     */
    override fun joinChannel(joinChannelCommomParams: JoinChannelCommomParams): Int {
        var cod = -1
        // Volume reporting every 100 ms and local audio capture start before the parameter type is
        // checked, so they run even when joining is refused.
        enableAudioVolumeIndication(100, 3)
        mTRTCCloud?.startLocalAudio(2)

        if (joinChannelCommomParams is JoinChannelParamsTrtc) {

            val trtc = joinChannelCommomParams
            val param = TRTCCloudDef.TRTCParams()
            param.apply {
                // sdkAppId is set only when the string is present; otherwise the TRTCParams
                // default stays.
                trtc.sdkAppId?.let {
                    sdkAppId = it.toInt()
                    DLLog.e(TAG, "joinChannel---sdkAppId--${trtc.sdkAppId}--userId--${trtc.userId}--roomId--${trtc.strRoomCode}--role --${trtc.role}")
                }

                userSig = trtc.userSig
                userId = trtc.userId
                strRoomId = trtc.strRoomCode
            }


            try {
                // Large-live rooms use the live scene and need a role converted from the app's
                // role value; other rooms use the video-call scene and set no role.
                if (trtc.isBigLive) {

                    param.role = TrtcConfigConverter.converterRole(trtc.role)
                    DLLog.e(TAG, "role--" + param.role)
                    mTRTCCloud?.run {

                        DLLog.e(TAG, "enterRoom--" + param.role)
                        enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_LIVE)
                    } ?: run {
                        DLLog.e(TAG, "enterRoom-mTRTCCloud== null---" + param.role)
                    }
                } else {
                    mTRTCCloud?.run {

                        enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
                    }
                }

                cod = 0
            } catch (e: Exception) {
                DLLog.e(TAG, "joinChannel fail--" + e.message)
            }

        } else {
            DLLog.e(TAG, "joinChannel " + " params " + " cast  fail")
        }


        return cod
    }


    override fun leaveChannel() {
        mTRTCCloud?.run {
            exitRoom()
        }
    }

    override fun muteAllRemoteAudioStreams(isMute: Boolean) {

        DLLog.e(TAG, "muteAllRemoteAudioStreams" + " --isMute--" + isMute)
        mTRTCCloud?.run {
            muteAllRemoteAudio(isMute)
        }
    }

    override fun muteAllRemoteVideoStreams(isMute: Boolean) {
        mTRTCCloud?.run {
            muteAllRemoteVideoStreams(isMute)
        }
    }

    override fun muteLocalAudioStream(muted: Boolean) {

        DLLog.e(TAG, "muteLocalAudioStream" + "--muted--" + muted)
        mTRTCCloud?.run {
            muteLocalAudio(muted)
        }
    }

    override fun muteLocalVideoStream(isMute: Boolean) {
        mTRTCCloud?.run {
            muteLocalVideo(isMute)
        }
    }

    /**
     * With no listener, nothing is muted and no event is posted. Otherwise the state-result event
     * is sent at once with code 0, without waiting for the SDK.
     */
    override fun muteRemoteAudioStream(targetUid: String, isMute: Boolean, isPlayVideo: Boolean?): Boolean {
        DLLog.i(TAG, "targetUid:" + targetUid + ";" + "isMute:" + isMute + ";" + "isPlayVideo:" + isPlayVideo);

        listener?.let {
            mTRTCCloud?.muteRemoteAudio(targetUid, isMute)
            //  就触发本地静音的状态
            LiveEventHandlerImp.getInstance().onSetAudioStreamStateResult(targetUid, isMute, isPlayVideo, 0)
        } ?: run {
            DLLog.e(TAG, "muteRemoteAudioStream" + "--listener" + " is  null")
        }
        return false

    }


    override fun muteRemoteVideoStream(targetUid: String, isMute: Boolean) {
        listener?.let {
            mTRTCCloud?.muteRemoteVideoStream(targetUid, isMute)

        } ?: run {
            DLLog.e(TAG, "muteRemoteVideoStream" + "--listener" + " is  null")
        }

    }

    /**
     * Records the user's state on the listener before muting local audio, and returns true in
     * every case.
     */
    override fun muteLocalAudioStream(targetUid: String, isMute: Boolean, isPlayVideo: Boolean): Boolean {
        listener?.setUserParams(targetUid, isMute, isPlayVideo)
        mTRTCCloud?.muteLocalAudio(isMute)
        return true
    }


    override fun openCloudAgent(isOpen: Boolean) {

    }

    /**
     * Stops the local preview, releases the remote views held by the listener, then leaves the
     * room; unlike destroy(), the shared TRTCCloud stays alive for reuse.
     */
    override fun release() {
        DLLog.i(TAG, "release" + " trtc")
        stopPreview()
        stopRemoteView()
        leaveChannel()
    }

    /**
     * In big-screen mode this method starts the local preview on the canvas view, using the front
     * camera.
     */
    override fun setBigScreenVideoView(canvas: LiveVideoCanvas?) {

        super.setBigScreenVideoView(canvas)
        canvas?.let {
            val txCloudVideoView = TXCloudVideoView(canvas.view)
            mTRTCCloud?.startLocalPreview(true, txCloudVideoView)
        }

    }

    override fun setClientRole(role: Int) {

    }

    override fun setDefaultMuteAllRemoteAudioStreams(isMute: Boolean) {

    }

    override fun setDefaultMuteAllRemoteVideoStreams(isMute: Boolean) {

    }

    override fun setLiveLog(filePath: String?) {
        TRTCCloud.setConsoleEnabled(true)
        // Logs also go to the console, and the SDK log directory is set from filePath.
        TRTCCloud.setLogLevel(1)
        TRTCCloud.setLogDirPath(filePath)

    }

    /**
     * The base class stores the high configuration first; it reaches the SDK only while big-screen
     * mode is on.
     */
    override fun setLiveVideoHighEncoderConfiguration(high: LiveVideoEncoderConfiguration?) {

        super.setLiveVideoHighEncoderConfiguration(high)
        onSetVideoEncoderConfiguration(high, isSettingBigScreen)
    }

    override fun setRemoteVideoStreamType(targetUid: String, remoteType: Int) {
        listener?.let {
            // remoteType 0 asks for the big stream; any other value, such as 1, asks for the small
            // one.
            var streamType = if (remoteType == 0) TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG else TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL
            mTRTCCloud?.setRemoteVideoStreamType(targetUid, streamType)
        }
    }

    /**
     * The normal configuration reaches the SDK only while big-screen mode is off, so each mode
     * applies just one of the two configurations.
     */
    override fun setVideoEncoderConfiguration(configuration: LiveVideoEncoderConfiguration?) {

        super.setVideoEncoderConfiguration(configuration)
        onSetVideoEncoderConfiguration(configuration, !isSettingBigScreen)
    }

    override fun setupLocalVideo(canvas: LiveVideoCanvas?) {

        super.setupLocalVideo(canvas)
        // Skipped in big-screen mode, where setBigScreenVideoView starts the preview instead.
        canvas?.takeIf { !isSettingBigScreen }?.let {
            val txCloudVideoView = TXCloudVideoView(canvas.view)
            mTRTCCloud?.startLocalPreview(true, txCloudVideoView)
        }

    }

    override fun setupRemoteVideo(canvas: LiveVideoCanvas?) {
        canvas?.let {
            val view = TXCloudVideoView(it.view)
            listener?.also { listen ->
                DLLog.e(TAG, "--uid---" + it.uid)
                // The listener binds the user's id to the raw canvas view and requests the big
                // stream, so the remote video shows once that user's stream is available.
                listen.setVideoView(it.uid, it.view, false, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG)
            } ?: run {
                DLLog.e(TAG, "setupRemoteVideo--listener " + "is " + " null")
            }

        } ?: run {
            DLLog.e(TAG, "setupRemoteVideo--canvas " + "is " + " null")
        }
    }

    /**
     * Public variant for callers that already hold a TXCloudVideoView; a null view does nothing.
     */
    fun startLocalPreview(view: TXCloudVideoView?) {
        view?.let {
            mTRTCCloud?.run {
                startLocalPreview(true, it)
            }
        }
    }

    override fun startPreview(view: SurfaceView) {
        // Wraps the SurfaceView so the SDK can render the front-camera preview into it.
        val preView = TXCloudVideoView(view)
        mTRTCCloud?.startLocalPreview(true, preView)
    }

    override fun stopPreview() {
        mTRTCCloud?.stopLocalPreview()

    }

}
