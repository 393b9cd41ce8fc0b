/*
 * Drives LiveSdk's TRTC and Agora managers and their event adapters under Robolectric. A single
 * LiveEvenHandlerDefault turns callbacks into strings in events, volumes and reports. Each test
 * registers it on the manager it gets, joins or feeds engine callbacks, moves the main looper, and
 * then compares those strings. The volume and statistics tests preload the shared TRTCCloud or
 * RtcEngine and advance the looper clock to reach the 100 ms volume tick and the 2 s statistics
 * tick, and they clear the preloaded values in finally. setUp runs LiveSdk.init before each test,
 * and tearDown releases the manager and unregisters the handler.
 */
package com.i61.draw.common.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.SurfaceView;

import com.i61.draw.common.live.Agora.AgoraEngineManager;
import com.i61.draw.common.live.Agora.AgoraRtcEventHandler;
import com.i61.draw.common.live.Agora.AgoraStatsConverters;
import com.i61.draw.common.live.entity.JoinChannelParamsAgora;
import com.i61.draw.common.live.entity.JoinChannelParamsTrtc;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.live.eventhandler.LiveEvenHandlerDefault;
import com.i61.draw.common.live.tencent.MyTRTCCloudListener;
import com.i61.draw.common.live.tencent.TencentEngineManager;
import com.i61.draw.common.live.tencent.TrtcConfigConverter;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The RTC wrappers as the live room uses them: LiveSdk picks the engine by rtcType, joining reports through
 * LiveEventHandlerImp to the registered handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSdkTest {

    /**
     * Join, error and audio results stored as kind:values strings in arrival order; tests read
     * them by index.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Every speaker from every onAudioVolumeIndication call, so its size is the number of ticks
     * times the speakers per tick.
     */
    private final List<LiveEvenHandler.AudioVolumeInfo> volumes = new ArrayList<>();
    /**
     * Quality and stats reports in the formats built below; the Agora schedule test compares the
     * whole list in order.
     */
    private final List<String> reports = new ArrayList<>();
    private final LiveEvenHandler handler = new LiveEvenHandlerDefault() {
        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            events.add("joined:" + channel + ":" + uid);
        }

        @Override
        public void onError(int err, Exception e) {
            events.add("error:" + err);
        }

        @Override
        public void onSetAudioStreamStateResult(String uid, boolean result, Boolean enabled, int mediaType) {
            events.add("audio:" + uid + ":" + result);
        }

        @Override
        public void onAudioVolumeIndication(ArrayList<AudioVolumeInfo> speakers, int totalVolume) {
            volumes.addAll(speakers);
        }

        @Override
        public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
            reports.add("quality:" + uid + ":" + txQuality + ":" + rxQuality);
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            reports.add("rtc:cpu=" + stats.cpuTotalUsage + ":tx=" + stats.txKBitRate);
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            reports.add("local:codec=" + stats.codecType + ":fps=" + stats.sentFrameRate);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            reports.add("remoteVideo:" + stats.uid + ":" + stats.width + "x" + stats.height);
        }
    };
    /**
     * Set only by the tests that keep a manager. tearDown cleans up only when it is set, so a test
     * that uses a local manager unregisters the handler itself.
     */
    private LiveManager manager;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LiveSdk.init(app);
    }

    @After
    public void tearDown() {
        if (manager != null) {
            manager.release();
            manager.unRegisterEventHandler(handler);
        }
    }

    /**
     * TYPE_TENCENT_LIVE gives a TencentEngineManager. The join is reported with channel "channel"
     * and uid 0 rather than the room and user passed in, while room-8801 reaches TRTCCloud's room
     * params.
     */
    @Test
    public void tencentEngineJoinsTheRoomAndReports() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        assertTrue(manager instanceof TencentEngineManager);
        manager.registerEventHandler(handler);

        assertEquals(0, manager.joinChannel(new JoinChannelParamsTrtc("1400000001", "u-1024", "room-8801", 1, "sig", false)));
        // The handler is reached only once the main looper is idled, so events is read after that.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("joined:channel:0", events.get(0));
        assertEquals("room-8801", TRTCCloud.sharedInstance(app).getRoomParams().strRoomId);
    }

    @Test
    public void agoraEngineJoinsTheChannelAndReports() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_AGORA_LIVE);
        assertTrue(manager instanceof AgoraEngineManager);
        manager.registerEventHandler(handler);

        // Unlike TRTC, the Agora join is reported with the channel name and the uid string passed
        // in here.
        assertEquals(0, manager.joinChannel(new JoinChannelParamsAgora("token", "room-8801", "", "1024", false)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("joined:room-8801:1024", events.get(0));
        // A type of 3 matches neither engine, so no manager comes back.
        assertNull(LiveSdk.getLiveManager(3));
    }

    /**
     * setVideoView alone does not set a remote view. TRTCCloud gets the view for user 7 when that
     * user's video becomes available and drops it when the video goes away.
     */
    @Test
    public void trtcRemoteViewStartsOnceTheUserHasVideo() {
        TRTCCloud cloud = TRTCCloud.sharedInstance(app);
        MyTRTCCloudListener listener = new MyTRTCCloudListener(cloud);
        SurfaceView view = new SurfaceView(app);

        listener.setVideoView("7", view, false, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        assertNull(cloud.getRemoteView("7"));
        listener.onUserVideoAvailable("7", true);
        assertSame(view, cloud.getRemoteView("7"));
        listener.onUserVideoAvailable("7", false);
        assertNull(cloud.getRemoteView("7"));
    }

    @Test
    public void trtcResultsAndEncoderSettingsAreConverted() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);
        // A listener without a cloud is enough: onEnterRoom with the negative code -3301 reaches
        // the handler registered on the manager as error -3301.
        MyTRTCCloudListener listener = new MyTRTCCloudListener(null);

        listener.onEnterRoom(-3301);
        assertEquals("error:-3301", events.get(0));

        // 640x480 maps to the 640_480 TRTC resolution, and 100x100 maps to a resolution whose
        // bitrate is 120.
        assertEquals(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480,
                TrtcConfigConverter.INSTANCE.converViedeoConfig(new LiveVideoEncoderConfiguration.VideoDimensions(640, 480)));
        assertEquals(120, TrtcConfigConverter.INSTANCE.converViedeoBitrate(
                TrtcConfigConverter.INSTANCE.converViedeoConfig(new LiveVideoEncoderConfiguration.VideoDimensions(100, 100))));
    }

    @Test
    public void muteOfARemoteUserIsAppliedAndReported() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);

        // Muting user 7 mutes that user's audio in TRTCCloud and reports the result true for uid
        // 7.
        manager.muteRemoteAudioStream("7", true, false);
        assertTrue(TRTCCloud.sharedInstance(app).isRemoteAudioMuted("7"));
        assertEquals("audio:7:true", events.get(0));
    }

    /**
     * Agora error codes are mapped before they reach the handler: 1501 becomes 2, 109 becomes 1
     * and 12345 becomes -1. The int uid 42 arrives as the string 42.
     */
    @Test
    public void agoraErrorsAndUidsAreMapped() {
        LiveManager agora = LiveSdk.getLiveManager(LiveSdk.TYPE_AGORA_LIVE);
        agora.registerEventHandler(handler);
        try {
            // A new AgoraRtcEventHandler still reaches the handler registered on the Agora
            // manager. The handler is unregistered in finally because manager is not set here, so
            // tearDown would skip it.
            AgoraRtcEventHandler engineEvents = new AgoraRtcEventHandler();
            engineEvents.onError(1501);
            engineEvents.onError(109);
            engineEvents.onError(12345);
            engineEvents.onJoinChannelSuccess("c", 42, 5);
        } finally {
            agora.unRegisterEventHandler(handler);
        }
        assertEquals("error:2", events.get(0));
        assertEquals("error:1", events.get(1));
        assertEquals("error:-1", events.get(2));
        assertEquals("joined:c:42", events.get(3));
    }

    @Test
    public void agoraStatsAreConvertedToTheHandlersTypeByField() {
        // The conversion copies fields by name and turns the int uid into a string.
        IRtcEngineEventHandler.RemoteVideoStats remote = new IRtcEngineEventHandler.RemoteVideoStats();
        remote.uid = 42;
        remote.width = 640;
        LiveEvenHandler.RemoteVideoStats converted = AgoraStatsConverters.convert(remote, LiveEvenHandler.RemoteVideoStats.class);
        assertEquals("42", converted.uid);
        assertEquals(640, converted.width);
    }

    @Test
    public void trtcRoomVolumesAndStatisticsReachTheHandlerOnTheEngineSchedule() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);
        TRTCCloud cloud = TRTCCloud.sharedInstance(app);
        ArrayList<TRTCCloudDef.TRTCVolumeInfo> infos = new ArrayList<>();
        infos.add(volume("7", 50));
        // The empty user id stands for the local user, whom the wrapper leaves out of the volume
        // reports.
        infos.add(volume("", 80));
        cloud.setRoomVolumes(infos, 50);
        TRTCStatistics statistics = new TRTCStatistics();
        statistics.systemCpu = 37;
        TRTCStatistics.TRTCLocalStatistics local = new TRTCStatistics.TRTCLocalStatistics();
        local.frameRate = 15;
        statistics.localArray.add(local);
        ArrayList<TRTCCloudDef.TRTCQuality> remote = new ArrayList<>();
        remote.add(quality("7", 5));
        remote.add(quality("u-1024", 3));
        // The local quality is 2 for u-1024; the remote qualities are 5 for user 7 and 3 for
        // u-1024.
        cloud.setRoomStatistics(statistics, quality("u-1024", 2), remote);
        try {
            manager.joinChannel(new JoinChannelParamsTrtc("1400000001", "u-1024", "room-8801", 1, "sig", false));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(volumes.isEmpty());

            // the wrapper asks for volumes every 100 ms: 0-100 becomes 0-255, the local (empty) id is left out
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, volumes.size());
            assertEquals("7", volumes.get(0).uid);
            // Volume 50 on the 0-100 scale becomes 50 * 255 / 100 = 12750 / 100 = 127 on the 0-255
            // scale.
            assertEquals(127, volumes.get(0).volume);
            assertTrue(reports.isEmpty());

            // statistics every 2 s: cpu into RtcStats, the local frame rate into codecType, quality paired by the local id
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            // At 2000 ms the 100 ms volume tick has fired 20 times with one speaker each, giving
            // 20 volumes.
            assertEquals(20, volumes.size());
            assertTrue(reports.toString(), reports.contains("rtc:cpu=37.0:tx=0"));
            assertTrue(reports.toString(), reports.contains("local:codec=15:fps=0"));
            // Only one quality report comes out: the local id u-1024 pairs its local 2 with the
            // remote entry's 3, and user 7's quality 5 is not reported.
            assertEquals(Collections.singletonList("quality:u-1024:2:3"), filter(reports, "quality:"));

            // After release the ticks stop, so two more seconds add no volumes.
            manager.release();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals("no reports out of the room", 20, volumes.size());
        } finally {
            // TRTCCloud is shared and keeps what it was preloaded with, so the values are cleared
            // even when an assertion fails.
            cloud.setRoomVolumes(null, 0);
            cloud.setRoomStatistics(null, null, null);
        }
    }

    /**
     * The join uses role 2 and true for its last argument, with an empty local statistics list.
     * The 2 s tick still reports the cpu, and it reports codec and fps as 0.
     */
    @Test
    public void trtcStatisticsOfAnAudienceWithoutALocalStreamReachTheHandler() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);
        TRTCCloud cloud = TRTCCloud.sharedInstance(app);
        // an audience of a big live class sends no stream, so the local statistics list is empty
        TRTCStatistics statistics = new TRTCStatistics();
        statistics.systemCpu = 12;
        cloud.setRoomStatistics(statistics, null, null);
        try {
            manager.joinChannel(new JoinChannelParamsTrtc("1400000001", "u-1024", "room-8801", 2, "sig", true));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(reports.toString(), reports.contains("local:codec=0:fps=0"));
            assertTrue(reports.toString(), reports.contains("rtc:cpu=12.0:tx=0"));
        } finally {
            cloud.setRoomStatistics(null, null, null);
        }
    }

    @Test
    public void agoraChannelVolumesAndStatisticsReachTheHandlerOnTheEngineSchedule() throws Exception {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_AGORA_LIVE);
        manager.registerEventHandler(handler);
        // The RtcEngine that create returns is preloaded with volumes, stats and network quality
        // before the join.
        RtcEngine engine = RtcEngine.create(app, "", null);
        IRtcEngineEventHandler.AudioVolumeInfo speaker = new IRtcEngineEventHandler.AudioVolumeInfo();
        speaker.uid = 42;
        speaker.volume = 200;
        engine.setRoomVolumes(new IRtcEngineEventHandler.AudioVolumeInfo[]{speaker}, 200);
        IRtcEngineEventHandler.RtcStats rtc = new IRtcEngineEventHandler.RtcStats();
        rtc.cpuTotalUsage = 0.25;
        rtc.txKBitRate = 640;
        IRtcEngineEventHandler.LocalVideoStats local = new IRtcEngineEventHandler.LocalVideoStats();
        local.sentFrameRate = 15;
        IRtcEngineEventHandler.RemoteVideoStats remote = new IRtcEngineEventHandler.RemoteVideoStats();
        remote.uid = 42;
        remote.width = 640;
        remote.height = 480;
        engine.setRoomStatistics(rtc, local, new IRtcEngineEventHandler.RemoteVideoStats[]{remote}, null);
        engine.setNetworkQuality(0, 1, 2);
        try {
            manager.joinChannel(new JoinChannelParamsAgora("token", "room-8801", "", "1024", false));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(volumes.isEmpty());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(1, volumes.size());
            assertEquals("42", volumes.get(0).uid);
            // Unlike TRTC, Agora volumes pass through unscaled: 200 arrives as 200.
            assertEquals(200, volumes.get(0).volume);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
            // After 2 s there is exactly one report of each kind, in this order: rtc with cpu 0.25
            // and tx 640, local with the sent frame rate 15 as fps, remote video 640x480 for uid
            // 42, and quality 1 and 2 for uid 0.
            assertEquals(Arrays.asList("rtc:cpu=0.25:tx=640", "local:codec=0:fps=15", "remoteVideo:42:640x480", "quality:0:1:2"), reports);

            manager.release();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // Release stops the ticks, so two more seconds leave the four reports at four.
            assertEquals("no reports out of the channel", 4, reports.size());
        } finally {
            engine.setRoomVolumes(null, 0);
            engine.setRoomStatistics(null, null, null, null);
        }
    }

    /**
     * Keeps the items that start with prefix, in order, so that one kind of report can be checked
     * among the others.
     */
    private static List<String> filter(List<String> list, String prefix) {
        List<String> found = new ArrayList<>();
        for (String item : list) {
            if (item.startsWith(prefix)) {
                found.add(item);
            }
        }
        return found;
    }

    /**
     * Builds a TRTC quality entry for one user id.
     */
    private static TRTCCloudDef.TRTCQuality quality(String userId, int quality) {
        TRTCCloudDef.TRTCQuality info = new TRTCCloudDef.TRTCQuality();
        info.userId = userId;
        info.quality = quality;
        return info;
    }

    /**
     * Builds a TRTC volume entry for one user id, with the volume on TRTC's 0-100 scale.
     */
    private static TRTCCloudDef.TRTCVolumeInfo volume(String userId, int volume) {
        TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
        info.userId = userId;
        info.volume = volume;
        return info;
    }
}
