/*
 * Stand-in for Tencent TRTC's TRTCCloud (the real-time audio/video engine; not served). A plain stand-in that lets
 * the app's code run: entering a room calls back onEnterRoom, previews and remote views are attached to the views
 * they are given, mute calls are remembered, a speed test reports "quality unknown" (nothing is measured) and a
 * snapshot is a blank frame the size of the local view. The volumes, statistics and network quality of the room are
 * what a caller tells it (setRoomVolumes, setRoomStatistics); while in a room it reports them as the SDK does: volumes
 * every interval given to enableAudioVolumeEvaluation, statistics and quality every 2 s. No media is carried.
 * Callbacks come on the main looper.
 */
package com.tencent.trtc;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TRTCCloud {

    private static TRTCCloud sInstance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TRTCCloudListener listener;

    private TRTCCloudDef.TRTCParams roomParams;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean allRemoteAudioMuted;
    private final Set<String> mutedRemoteAudio = new HashSet<>();
    private TXCloudVideoView localView;
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private boolean speedTesting;

    private static final int STATISTICS_INTERVAL_MS = 2000;
    private int volumeIntervalMs;
    private ArrayList<TRTCCloudDef.TRTCVolumeInfo> roomVolumes;
    private int roomTotalVolume;
    private TRTCStatistics roomStatistics;
    private TRTCCloudDef.TRTCQuality localQuality;
    private ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality;
    private final Runnable volumeReport = new Runnable() {
        @Override
        public void run() {
            if (listener != null && roomVolumes != null) {
                listener.onUserVoiceVolume(new ArrayList<>(roomVolumes), roomTotalVolume);
            }
            mainHandler.postDelayed(this, volumeIntervalMs);
        }
    };
    private final Runnable statisticsReport = new Runnable() {
        @Override
        public void run() {
            if (listener != null && roomStatistics != null) {
                listener.onStatistics(roomStatistics);
            }
            if (listener != null && localQuality != null) {
                listener.onNetworkQuality(localQuality, new ArrayList<>(remoteQuality));
            }
            mainHandler.postDelayed(this, STATISTICS_INTERVAL_MS);
        }
    };

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TRTCCloud();
        }
        return sInstance;
    }

    public static synchronized void destroySharedInstance() {
        if (sInstance != null) {
            sInstance.mainHandler.removeCallbacksAndMessages(null);
            sInstance = null;
        }
    }

    /**
     * The console, log level and log folder settings are ignored here; the SDK applies them to its
     * own log.
     */
    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    public static void setLogDirPath(String path) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setLocalViewMirror(int mirrorType) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        roomParams = params;
        long start = SystemClock.elapsedRealtime();
        post(() -> {
            if (roomParams == params && listener != null) {
                listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
        scheduleReports();
    }

    /**
     * No onExitRoom callback follows here, unlike the SDK, which reports the exit to the listener.
     */
    public void exitRoom() {
        roomParams = null;
        remoteViews.clear();
        scheduleReports();
    }

    /** The speakers' volumes (0-100) the room has from now on. */
    public void setRoomVolumes(ArrayList<TRTCCloudDef.TRTCVolumeInfo> volumes, int totalVolume) {
        roomVolumes = volumes;
        roomTotalVolume = totalVolume;
    }

    /** The statistics and network quality (the local user's and the remote users') the room has from now on. */
    public void setRoomStatistics(TRTCStatistics statistics, TRTCCloudDef.TRTCQuality localQuality,
                                  ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality) {
        this.roomStatistics = statistics;
        this.localQuality = localQuality;
        this.remoteQuality = remoteQuality == null ? new ArrayList<>() : remoteQuality;
    }

    private void scheduleReports() {
        mainHandler.removeCallbacks(volumeReport);
        mainHandler.removeCallbacks(statisticsReport);
        if (roomParams != null) {
            if (volumeIntervalMs > 0) {
                mainHandler.postDelayed(volumeReport, volumeIntervalMs);
            }
            mainHandler.postDelayed(statisticsReport, STATISTICS_INTERVAL_MS);
        }
    }

    public TRTCCloudDef.TRTCParams getRoomParams() {
        return roomParams;
    }

    public void startLocalAudio(int quality) {
    }

    /** intervalMs 0 turns the volume reports off. */
    public void enableAudioVolumeEvaluation(int intervalMs) {
        volumeIntervalMs = Math.max(0, intervalMs);
        scheduleReports();
    }

    public void startSpeedTest(int sdkAppId, String userId, String userSig) {
        speedTesting = true;
        // Always three results, one a second, unlike the SDK, which reports one result per test
        // server it finds.
        final int total = 3;
        for (int i = 1; i <= total; i++) {
            final int finished = i;
            mainHandler.postDelayed(() -> {
                if (speedTesting && listener != null) {
                    TRTCCloudDef.TRTCSpeedTestResult result = new TRTCCloudDef.TRTCSpeedTestResult();
                    result.quality = 0; // unknown: the stand-in measures nothing
                    listener.onSpeedTest(result, finished, total);
                }
            }, 1000L * i);
        }
    }

    public void stopSpeedTest() {
        speedTesting = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public void muteLocalVideo(boolean mute) {
        localVideoMuted = mute;
    }

    public boolean isLocalVideoMuted() {
        return localVideoMuted;
    }

    public void muteRemoteAudio(String userId, boolean mute) {
        if (mute) {
            mutedRemoteAudio.add(userId);
        } else {
            mutedRemoteAudio.remove(userId);
        }
    }

    public boolean isRemoteAudioMuted(String userId) {
        return allRemoteAudioMuted || mutedRemoteAudio.contains(userId);
    }

    public void muteRemoteVideoStream(String userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
        allRemoteAudioMuted = mute;
    }

    public void muteAllRemoteVideoStreams(boolean mute) {
    }

    public void setRemoteVideoStreamType(String userId, int streamType) {
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        localView = view;
    }

    public void updateLocalView(TXCloudVideoView view) {
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    /** The view the local preview is attached to, or null. */
    public SurfaceView getLocalPreviewView() {
        return localView == null ? null : localView.getSurfaceView();
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        remoteViews.put(userId, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId);
    }

    /** The view a remote user's stream is attached to, or null. */
    public SurfaceView getRemoteView(String userId) {
        TXCloudVideoView view = remoteViews.get(userId);
        return view == null ? null : view.getSurfaceView();
    }

    /**
     * userId null means the local stream. Without a view there is no frame and the listener gets null.
     */
    public void snapshotVideo(String userId, int streamType, TRTCCloudListener.TRTCSnapshotListener snapshotListener) {
        TXCloudVideoView view = userId == null ? localView : remoteViews.get(userId);
        Bitmap frame = null;
        if (view != null) {
            SurfaceView surface = view.getSurfaceView();
            // The frame takes the view's size, at least 1 by 1 so that a view not yet laid out
            // does not make createBitmap throw; the SDK's snapshot is the video frame itself.
            frame = Bitmap.createBitmap(Math.max(1, surface.getWidth()), Math.max(1, surface.getHeight()), Bitmap.Config.ARGB_8888);
        }
        Bitmap result = frame;
        post(() -> snapshotListener.onSnapshotComplete(result));
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
