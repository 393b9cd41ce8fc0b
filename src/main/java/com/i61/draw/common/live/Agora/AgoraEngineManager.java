/*
 * Wraps one RtcEngine behind the LiveManager calls: most methods check that the engine exists and
 * then forward, so a failed build turns them into no-ops that return false or -1. The engine is
 * built in the private constructor and kept in a static instance that getInstance rebuilds
 * whenever its engine is null. The string uids of the LiveManager interface become Agora int uids
 * through uid(), and the shared config and canvas types are mapped to Agora's. The base class flag
 * isSettingBigScreen picks which encoder setting and which local view reach the engine.
 */
package com.i61.draw.common.live.Agora;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.entity.JoinChannelCommomParams;
import com.i61.draw.common.live.entity.JoinChannelParamsAgora;
import com.i61.draw.common.live.entity.LiveVideoCanvas;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEventHandlerImp;
import com.i61.module.log.DLLog;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.functions.Consumer;

/**
 * LiveManager on the Agora engine (rtcType 1). Engine callbacks go through {@link AgoraRtcEventHandler} to
 * {@link LiveEventHandlerImp}. The Agora app id is read from the manifest meta-data {@code AGORA_APP_ID}.
 */
public class AgoraEngineManager extends LiveManager {

    private static final String TAG = "AgoraEngineManager";
    /**
     * Channel profile values for setChannelProfile: communication unless the join params mark a
     * big live.
     */
    private static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    private static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    /**
     * Shared instance guarded by the synchronized getInstance and replaced whenever its engine is
     * null.
     */
    private static AgoraEngineManager instance;

    private final Application application;
    /**
     * Null when RtcEngine.create threw or after destroy; engine calls check it first.
     */
    private RtcEngine rtcEngine;

    private AgoraEngineManager(Application application) {
        this.application = application;
        // A failed create is only logged and leaves rtcEngine null, so the next getInstance call
        // tries to build it again.
        try {
            rtcEngine = RtcEngine.create(application, appId(application), new AgoraRtcEventHandler());
            // Runs only when create returned without throwing, and video then stays enabled for
            // every later channel of this engine.
            rtcEngine.enableVideo();
        } catch (Exception e) {
            DLLog.e(TAG, "init agora engine fail:" + e);
        }
    }

    /**
     * Synchronized so two threads can't each build an engine; the application passed on a later
     * call is ignored while the instance still has an engine.
     */
    public static synchronized LiveManager getInstance(Application application) {
        if (instance == null || instance.rtcEngine == null) {
            instance = new AgoraEngineManager(application);
        }
        return instance;
    }

    /**
     * Gives empty text when the package has no meta-data or the lookup throws; a missing key gives
     * the text "null", because String.valueOf turns a null object into it.
     */
    private static String appId(Application application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? "" : String.valueOf(metaData.get("AGORA_APP_ID"));
        } catch (Exception e) {
            return "";
        }
    }

    /** Agora uids are numbers; null when the text is not one. */
    private static Integer uid(String uid) {
        // e.g. "12345" gives 12345, while "abc", null or a value beyond int range make parseInt
        // throw, so null comes back.
        try {
            return Integer.parseInt(uid);
        } catch (Exception e) {
            DLLog.e(TAG, "not an agora uid:" + uid);
            return null;
        }
    }

    /**
     * Copies the shared encoder setting field by field into Agora's class; config.dimensions must
     * not be null, or this throws.
     */
    private static VideoEncoderConfiguration toAgora(LiveVideoEncoderConfiguration config) {
        VideoEncoderConfiguration agora = new VideoEncoderConfiguration();
        agora.dimensions = new VideoEncoderConfiguration.VideoDimensions(config.dimensions.width, config.dimensions.height);
        agora.frameRate = config.frameRate;
        agora.minFrameRate = config.minFrameRate;
        agora.bitrate = config.bitrate;
        agora.minBitrate = config.minBitrate;
        // A null orientation falls back to adaptive; otherwise the Agora constant is found by the
        // same name, so both enums must share names, and a name Agora lacks makes valueOf throw.
        agora.orientationMode = config.orientationMode == null ? VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE
                : VideoEncoderConfiguration.ORIENTATION_MODE.valueOf(config.orientationMode.name());
        agora.degradationPrefer = config.degradationPrefer;
        agora.mirrorMode = config.mirrorMode;
        return agora;
    }

    @Override
    public int joinChannel(JoinChannelCommomParams params) {
        // Only JoinChannelParamsAgora is accepted; other params or a missing engine return -1
        // without touching the engine.
        if (rtcEngine == null || !(params instanceof JoinChannelParamsAgora)) {
            DLLog.e(TAG, "joinChannel params:" + params + ";engine:" + rtcEngine);
            return -1;
        }
        JoinChannelParamsAgora agora = (JoinChannelParamsAgora) params;
        Integer localUid = uid(agora.getLocalUid());
        // A non-numeric local uid also ends the join with -1, before the profile is changed.
        if (localUid == null) {
            return -1;
        }
        // The profile is set before joining, since the engine applies it to the channel it joins
        // next.
        rtcEngine.setChannelProfile(agora.isBigLive() ? CHANNEL_PROFILE_LIVE_BROADCASTING : CHANNEL_PROFILE_COMMUNICATION);
        // Volume reports are turned on for each join: one every 100 ms, smoothed over 3 reports,
        // with voice detection off because false is passed.
        enableAudioVolumeIndication(100, 3);
        DLLog.i(TAG, "joinChannel channel:" + agora.getChannelName() + ";uid:" + localUid);
        // Returns the engine's result: 0 on success and a negative code on failure, like the -1
        // above.
        return rtcEngine.joinChannel(agora.getToken(), agora.getChannelName(), agora.getInfo(), localUid);
    }

    @Override
    public void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    @Override
    public void setClientRole(int role) {
        if (rtcEngine != null) {
            // role is passed on as the raw Agora int, with no mapping.
            rtcEngine.setClientRole(role);
        }
    }

    @Override
    public boolean muteRemoteAudioStream(String uid, boolean mute, Boolean mainSub) {
        // An unparsable uid or a missing engine returns false with no report to the handler.
        Integer remote = uid(uid);
        if (rtcEngine == null || remote == null) {
            return false;
        }
        // The returned flag is whether the engine call gave 0, while the state result is then sent
        // to LiveEventHandlerImp with code 0 in either case.
        boolean ok = rtcEngine.muteRemoteAudioStream(remote, mute) == 0;
        LiveEventHandlerImp.getInstance().onSetAudioStreamStateResult(uid, mute, mainSub, 0);
        return ok;
    }

    @Override
    public boolean muteLocalAudioStream(String uid, boolean mute, boolean subAccount) {
        // uid and subAccount are not used: this mutes or unmutes the local stream and returns
        // true, even with no engine.
        muteLocalAudioStream(mute);
        return true;
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteLocalVideoStream(mute);
        }
    }

    @Override
    public void enableLocalVideo(boolean enable) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(enable);
        }
    }

    @Override
    public void muteRemoteVideoStream(String uid, boolean mute) {
        // A non-numeric uid drops the call, and the only trace is the log written in uid().
        Integer remote = uid(uid);
        if (rtcEngine != null && remote != null) {
            rtcEngine.muteRemoteVideoStream(remote, mute);
        }
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void muteAllRemoteVideoStreams(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.muteAllRemoteVideoStreams(mute);
        }
    }

    @Override
    public void setDefaultMuteAllRemoteAudioStreams(boolean mute) {
        // The default-mute setters act on users who join later, unlike the muteAll calls, which
        // act on the current streams.
        if (rtcEngine != null) {
            rtcEngine.setDefaultMuteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void setDefaultMuteAllRemoteVideoStreams(boolean mute) {
        if (rtcEngine != null) {
            rtcEngine.setDefaultMuteAllRemoteVideoStreams(mute);
        }
    }

    @Override
    public void setRemoteVideoStreamType(String uid, int streamType) {
        // streamType is the raw Agora stream type, passed on unchanged.
        Integer remote = uid(uid);
        if (rtcEngine != null && remote != null) {
            rtcEngine.setRemoteVideoStreamType(remote, streamType);
        }
    }

    /**
     * In big-screen mode the high configuration (setLiveVideoHighEncoderConfiguration) is the one applied.
     */
    @Override
    public void setVideoEncoderConfiguration(LiveVideoEncoderConfiguration configuration) {
        // The base class gets the configuration first, even in big-screen mode or with no engine;
        // only outside big-screen mode is it applied to Agora.
        super.setVideoEncoderConfiguration(configuration);
        if (configuration != null && !isSettingBigScreen && rtcEngine != null) {
            rtcEngine.setVideoEncoderConfiguration(toAgora(configuration));
        }
    }

    @Override
    public void setLiveVideoHighEncoderConfiguration(LiveVideoEncoderConfiguration configuration) {
        // Both encoder methods write the same engine setting, so whichever was last called under
        // the matching mode is the one Agora uses.
        if (configuration != null && isSettingBigScreen && rtcEngine != null) {
            rtcEngine.setVideoEncoderConfiguration(toAgora(configuration));
        }
    }

    /**
     * In big-screen mode the local video goes to the big-screen view instead.
     */
    @Override
    public void setupLocalVideo(LiveVideoCanvas canvas) {
        super.setupLocalVideo(canvas);
        if (canvas != null && !isSettingBigScreen && rtcEngine != null) {
            // Uid 0 binds the view to the local user.
            rtcEngine.setupLocalVideo(new VideoCanvas(canvas.view, canvas.renderMode, 0));
        }
    }

    @Override
    public void setBigScreenVideoView(LiveVideoCanvas canvas) {
        // Ignores isSettingBigScreen, so a call outside big-screen mode still moves the local
        // video to this view.
        if (canvas != null && rtcEngine != null) {
            rtcEngine.setupLocalVideo(new VideoCanvas(canvas.view, canvas.renderMode, 0));
        }
    }

    @Override
    public void setupRemoteVideo(LiveVideoCanvas canvas) {
        // The remote uid comes from the canvas text; a null canvas or a non-numeric uid skips the
        // call.
        Integer remote = canvas == null ? null : uid(canvas.uid);
        if (rtcEngine != null && remote != null) {
            rtcEngine.setupRemoteVideo(new VideoCanvas(canvas.view, canvas.renderMode, remote));
        }
    }

    @Override
    public SurfaceView creatSurfaceView() {
        // A static Agora call that builds a new SurfaceView on each call with the application
        // context, so it works even with no engine.
        return RtcEngine.CreateRendererView(application);
    }

    @Override
    public void checkCamera(ViewGroup container) {
        SurfaceView surfaceView = creatSurfaceView();
        ViewParent parent = surfaceView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(surfaceView);
        }
        // With a null container the new view is not attached and no preview starts.
        if (container != null) {
            container.addView(surfaceView);
            startPreview(surfaceView);
        }
    }

    @Override
    public void startPreview(SurfaceView surfaceView) {
        if (rtcEngine != null) {
            // The view is bound as the local canvas before startPreview, since the preview draws
            // into the local canvas.
            rtcEngine.setupLocalVideo(new VideoCanvas(surfaceView, LiveVideoCanvas.RENDER_MODE_HIDDEN, 0));
            rtcEngine.startPreview();
        }
    }

    @Override
    public void stopPreview() {
        if (rtcEngine != null) {
            rtcEngine.stopPreview();
        }
    }

    /**
     * The Agora 3.x engine has no frame capture of its own, so no picture is taken.
     */
    @Override
    public void captureVideoPic(String savePath, Consumer<Boolean> onSuccessListener) {
        // The listener always gets false; an exception it throws is logged, not passed on.
        if (onSuccessListener != null) {
            try {
                onSuccessListener.accept(false);
            } catch (Exception e) {
                DLLog.e(TAG, "captureVideoPic:" + e);
            }
        }
    }

    @Override
    public void enableAudioVolumeIndication(int interval, int smooth) {
        if (rtcEngine != null) {
            rtcEngine.enableAudioVolumeIndication(interval, smooth, false);
        }
    }

    @Override
    public void enableLastmileTest(String appId, String channel, String token) {
        // appId, channel and token are not used; the probe runs on the engine as already built.
        if (rtcEngine != null) {
            rtcEngine.enableLastmileTest();
        }
    }

    @Override
    public void disableLastmileTest() {
        if (rtcEngine != null) {
            rtcEngine.disableLastmileTest();
        }
    }

    /**
     * Sends the engine's traffic through Agora's cloud proxy when on (proxy type 1), directly when off.
     */
    @Override
    public void openCloudAgent(boolean isOpen) {
        if (rtcEngine != null) {
            rtcEngine.setCloudProxy(isOpen ? 1 : 0);
        }
    }

    @Override
    public void release() {
        // Leaves the engine alive: the preview stops and the channel is left, but rtcEngine stays
        // set, so the same instance can join again.
        stopPreview();
        leaveChannel();
    }

    @Override
    public void destroy() {
        // The field is cleared before the static destroy, so later calls here become no-ops and
        // the next getInstance builds a new engine.
        rtcEngine = null;
        RtcEngine.destroy();
    }
}
