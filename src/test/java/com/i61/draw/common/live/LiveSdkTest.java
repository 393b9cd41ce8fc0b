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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * The RTC wrappers as the live room uses them: LiveSdk picks the engine by rtcType, joining reports through
 * LiveEventHandlerImp to the registered handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSdkTest {

    private final List<String> events = new ArrayList<>();
    private final List<LiveEvenHandler.AudioVolumeInfo> volumes = new ArrayList<>();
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
    };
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

    @Test
    public void tencentEngineJoinsTheRoomAndReports() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        assertTrue(manager instanceof TencentEngineManager);
        manager.registerEventHandler(handler);

        assertEquals(0, manager.joinChannel(new JoinChannelParamsTrtc("1400000001", "u-1024", "room-8801", 1, "sig", false)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("joined:channel:0", events.get(0));
        assertEquals("room-8801", TRTCCloud.sharedInstance(app).getRoomParams().strRoomId);
    }

    @Test
    public void agoraEngineJoinsTheChannelAndReports() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_AGORA_LIVE);
        assertTrue(manager instanceof AgoraEngineManager);
        manager.registerEventHandler(handler);

        assertEquals(0, manager.joinChannel(new JoinChannelParamsAgora("token", "room-8801", "", "1024", false)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("joined:room-8801:1024", events.get(0));
        assertNull(LiveSdk.getLiveManager(3));
    }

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
    public void trtcResultsAndVolumesAreConverted() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);
        MyTRTCCloudListener listener = new MyTRTCCloudListener(null);

        listener.onEnterRoom(-3301);
        assertEquals("error:-3301", events.get(0));

        ArrayList<TRTCCloudDef.TRTCVolumeInfo> infos = new ArrayList<>();
        infos.add(volume("7", 50));
        infos.add(volume("", 80));
        listener.onUserVoiceVolume(infos, 50);
        assertEquals(1, volumes.size());
        assertEquals("7", volumes.get(0).uid);
        assertEquals(127, volumes.get(0).volume);

        assertEquals(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_480,
                TrtcConfigConverter.INSTANCE.converViedeoConfig(new LiveVideoEncoderConfiguration.VideoDimensions(640, 480)));
        assertEquals(120, TrtcConfigConverter.INSTANCE.converViedeoBitrate(
                TrtcConfigConverter.INSTANCE.converViedeoConfig(new LiveVideoEncoderConfiguration.VideoDimensions(100, 100))));
    }

    @Test
    public void muteOfARemoteUserIsAppliedAndReported() {
        manager = LiveSdk.getLiveManager(LiveSdk.TYPE_TENCENT_LIVE);
        manager.registerEventHandler(handler);

        manager.muteRemoteAudioStream("7", true, false);
        assertTrue(TRTCCloud.sharedInstance(app).isRemoteAudioMuted("7"));
        assertEquals("audio:7:true", events.get(0));
    }

    @Test
    public void agoraErrorsAndUidsAreMapped() {
        LiveManager agora = LiveSdk.getLiveManager(LiveSdk.TYPE_AGORA_LIVE);
        agora.registerEventHandler(handler);
        try {
            AgoraRtcEventHandler engineEvents = new AgoraRtcEventHandler();
            engineEvents.onError(1501);
            engineEvents.onError(109);
            engineEvents.onError(12345);
            engineEvents.onJoinChannelSuccess("c", 42, 5);
            IRtcEngineEventHandler.AudioVolumeInfo speaker = new IRtcEngineEventHandler.AudioVolumeInfo();
            speaker.uid = 42;
            speaker.volume = 200;
            engineEvents.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{speaker}, 200);
        } finally {
            agora.unRegisterEventHandler(handler);
        }
        assertEquals("error:2", events.get(0));
        assertEquals("error:1", events.get(1));
        assertEquals("error:-1", events.get(2));
        assertEquals("joined:c:42", events.get(3));
        assertEquals("42", volumes.get(0).uid);
        assertEquals(200, volumes.get(0).volume);
    }

    private static TRTCCloudDef.TRTCVolumeInfo volume(String userId, int volume) {
        TRTCCloudDef.TRTCVolumeInfo info = new TRTCCloudDef.TRTCVolumeInfo();
        info.userId = userId;
        info.volume = volume;
        return info;
    }
}
