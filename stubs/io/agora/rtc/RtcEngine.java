/*
 * Stand-in for Agora RTC 3.x's RtcEngine (the real-time audio/video engine; not served). A plain stand-in that lets
 * the app's code run: joining a channel calls back onJoinChannelSuccess, previews and remote canvases are attached
 * to the views they are given, mute calls are remembered, the last-mile test reports "quality unknown" every 2 s
 * until disabled (nothing is measured). The volumes, statistics and network quality of the channel are what a caller
 * tells it (setRoomVolumes, setRoomStatistics, setNetworkQuality); while in a channel it reports them as the SDK
 * does: volumes every interval given to enableAudioVolumeIndication, statistics and quality every 2 s. No media is
 * carried. Callbacks come on the main looper.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class RtcEngine {

    private static RtcEngine sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IRtcEngineEventHandler handler;

    private String channel;
    private int localUid;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private final Set<Integer> mutedRemoteAudio = new HashSet<>();
    private final Map<Integer, View> remoteViews = new HashMap<>();
    private View localView;
    private final Runnable lastmileReport = new Runnable() {
        @Override
        public void run() {
            handler.onLastmileQuality(0); // unknown: the stand-in measures nothing
            mainHandler.postDelayed(this, STATISTICS_INTERVAL_MS);
        }
    };

    private static final int STATISTICS_INTERVAL_MS = 2000;
    private int volumeIntervalMs;
    private IRtcEngineEventHandler.AudioVolumeInfo[] roomSpeakers;
    private int roomTotalVolume;
    private IRtcEngineEventHandler.RtcStats rtcStats;
    private IRtcEngineEventHandler.LocalVideoStats localVideoStats;
    private IRtcEngineEventHandler.RemoteVideoStats[] remoteVideoStats = new IRtcEngineEventHandler.RemoteVideoStats[0];
    private IRtcEngineEventHandler.RemoteAudioStats[] remoteAudioStats = new IRtcEngineEventHandler.RemoteAudioStats[0];
    private final Map<Integer, int[]> networkQuality = new LinkedHashMap<>();
    private final Runnable volumeReport = new Runnable() {
        @Override
        public void run() {
            if (roomSpeakers != null) {
                handler.onAudioVolumeIndication(roomSpeakers.clone(), roomTotalVolume);
            }
            mainHandler.postDelayed(this, volumeIntervalMs);
        }
    };
    private final Runnable statisticsReport = new Runnable() {
        @Override
        public void run() {
            if (rtcStats != null) {
                handler.onRtcStats(rtcStats);
            }
            if (localVideoStats != null) {
                handler.onLocalVideoStats(localVideoStats);
            }
            for (IRtcEngineEventHandler.RemoteVideoStats stats : remoteVideoStats) {
                handler.onRemoteVideoStats(stats);
            }
            for (IRtcEngineEventHandler.RemoteAudioStats stats : remoteAudioStats) {
                handler.onRemoteAudioStats(stats);
            }
            for (Map.Entry<Integer, int[]> quality : networkQuality.entrySet()) {
                handler.onNetworkQuality(quality.getKey(), quality.getValue()[0], quality.getValue()[1]);
            }
            mainHandler.postDelayed(this, STATISTICS_INTERVAL_MS);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (sInstance == null) {
            sInstance = new RtcEngine(handler);
        }
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.mainHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        // The profile is ignored and 0 is always returned, while the Agora SDK applies the profile
        // to the channel.
        return 0;
    }

    public int setClientRole(int role) {
        // The role is ignored and 0 is always returned, while in the SDK it switches the user
        // between broadcaster and audience.
        return 0;
    }

    public int enableVideo() {
        // Does nothing here, while the SDK turns on its video module.
        return 0;
    }

    /** interval 0 or less turns the volume reports off. */
    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIntervalMs = Math.max(0, interval);
        scheduleReports();
        return 0;
    }

    /** The speakers' volumes (0-255) the channel has from now on. */
    public void setRoomVolumes(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Has no counterpart in Agora's RtcEngine: this method, setRoomStatistics and
        // setNetworkQuality belong only to this stub and feed the timed reports.
        roomSpeakers = speakers;
        roomTotalVolume = totalVolume;
    }

    /** The statistics the channel has from now on; null leaves a kind out. */
    public void setRoomStatistics(IRtcEngineEventHandler.RtcStats rtcStats, IRtcEngineEventHandler.LocalVideoStats localVideoStats,
                                  IRtcEngineEventHandler.RemoteVideoStats[] remoteVideoStats,
                                  IRtcEngineEventHandler.RemoteAudioStats[] remoteAudioStats) {
        this.rtcStats = rtcStats;
        this.localVideoStats = localVideoStats;
        this.remoteVideoStats = remoteVideoStats == null ? new IRtcEngineEventHandler.RemoteVideoStats[0] : remoteVideoStats;
        this.remoteAudioStats = remoteAudioStats == null ? new IRtcEngineEventHandler.RemoteAudioStats[0] : remoteAudioStats;
    }

    /** The network quality of a user (uid 0: the local one) from now on. */
    public void setNetworkQuality(int uid, int txQuality, int rxQuality) {
        networkQuality.put(uid, new int[]{txQuality, rxQuality});
    }

    private void scheduleReports() {
        mainHandler.removeCallbacks(volumeReport);
        mainHandler.removeCallbacks(statisticsReport);
        if (channel != null) {
            if (volumeIntervalMs > 0) {
                mainHandler.postDelayed(volumeReport, volumeIntervalMs);
            }
            mainHandler.postDelayed(statisticsReport, STATISTICS_INTERVAL_MS);
        }
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    /**
     * uid 0 lets the engine choose one. Joining while in a channel is refused with -17.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channel != null) {
            return -17;
        }
        channel = channelName;
        localUid = optionalUid != 0 ? optionalUid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
        long start = SystemClock.elapsedRealtime();
        String joined = channelName;
        int uid = localUid;
        mainHandler.post(() -> {
            if (joined.equals(channel)) {
                handler.onJoinChannelSuccess(joined, uid, (int) (SystemClock.elapsedRealtime() - start));
            }
        });
        scheduleReports();
        return 0;
    }

    public int leaveChannel() {
        // The SDK calls back onLeaveChannel with the session statistics after leaving, while this
        // stub calls back nothing and keeps the mute flags.
        channel = null;
        remoteViews.clear();
        scheduleReports();
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return 0;
    }

    public int enableLocalVideo(boolean enabled) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        if (muted) {
            mutedRemoteAudio.add(uid);
        } else {
            mutedRemoteAudio.remove(uid);
        }
        return 0;
    }

    public boolean isRemoteAudioMuted(int uid) {
        return allRemoteAudioMuted || mutedRemoteAudio.contains(uid);
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        // The uid and flag are ignored here, while the SDK stops or resumes receiving that user's
        // video.
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setDefaultMuteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int setDefaultMuteAllRemoteVideoStreams(boolean muted) {
        return 0;
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        localView = canvas == null ? null : canvas.view;
        return 0;
    }

    /** The view the local video is attached to, or null. */
    public View getLocalView() {
        return localView;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteViews.put(canvas.uid, canvas.view);
        return 0;
    }

    /** The view a remote user's video is attached to, or null. */
    public View getRemoteView(int uid) {
        return remoteViews.get(uid);
    }

    public int startPreview() {
        // Does nothing here, while the SDK starts rendering the camera into the view given to
        // setupLocalVideo.
        return 0;
    }

    public int stopPreview() {
        return 0;
    }

    public int enableLastmileTest() {
        mainHandler.removeCallbacks(lastmileReport);
        mainHandler.postDelayed(lastmileReport, STATISTICS_INTERVAL_MS);
        return 0;
    }

    public int disableLastmileTest() {
        mainHandler.removeCallbacks(lastmileReport);
        return 0;
    }

    public int setCloudProxy(int proxyType) {
        return 0;
    }
}
