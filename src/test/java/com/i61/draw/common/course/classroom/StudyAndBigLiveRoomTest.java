package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.fragments.adapters.StudyLiveFragmentAdapter;
import com.i61.draw.common.course.classroom.widgets.CustomLiveViewPager;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.message.MessageProto.Message;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import classserver.ClassServer;

/** K10: the schedule's big live class and self-study room open from the join, log in to the class server and join their RTC room. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudyAndBigLiveRoomTest {

    private ClassServer server;
    private EquipmentRequirementsActivity host;

    @Before
    public void setUp() throws Exception {
        server = ClassServer.start();
        CourseTestSupport.loggedInApi();
        host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().release();
        server.stop();
    }

    private void awaitLogin() throws InterruptedException {
        CourseTestSupport.waitFor("login", () -> server.received().stream().anyMatch(m -> m.getCmd() == Message.Cmd.LOGIN));
    }

    private static TRTCCloud rtc() {
        return TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land")
    public void bigLiveClassJoinsAndShowsTheChat() throws Exception {
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.course(1));
        assertEquals(BigLiveActivity.class.getName(), intent.getComponent().getClassName());
        BigLiveActivity room = Robolectric.buildActivity(BigLiveActivity.class, intent).setup().get();
        awaitLogin();

        server.sendBiz(CommandTypeEnum.BIG_LIVE_JOINROOM_SUCESS.getType(),
                "{\"roomChatForbidStatus\":0,\"userChatForbidStatus\":0,\"groupInfo\":{\"groupId\":1,\"groupName\":\"红队\"}}");
        CourseTestSupport.waitFor("RTC room", () -> rtc().getRoomParams() != null);
        assertEquals("R50001", rtc().getRoomParams().strRoomId);

        // the room is drawn at once (its marquee empty, so done and hidden), then with a system message running in it
        server.sendBiz(CommandTypeEnum.BIGLIVE_TOP_SYSTEM_MESSAGE.getType(), "{\"content\":\"老师开始上课啦\"}");
        View marquee = room.findViewById(R.id.big_live_marquee);
        Bitmap frame = Bitmap.createBitmap(room.getWindow().getDecorView().getWidth(), room.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        CourseTestSupport.waitFor("system message drawn", () -> {
            room.getWindow().getDecorView().draw(new Canvas(frame));
            int[] at = new int[2];
            marquee.getLocationInWindow(at);
            for (int x = at[0]; x < at[0] + marquee.getWidth(); x++) {
                if (frame.getPixel(x, at[1] + marquee.getHeight() / 2) == Color.WHITE) {
                    return marquee.getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });

        server.sendBiz(CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_SERVER.getType(),
                "[{\"uid\":10002,\"userName\":\"小红\",\"data\":\"老师好\",\"timestamp\":1}]");
        RecyclerView chat = room.findViewById(R.id.big_live_chat_list);
        CourseTestSupport.waitFor("chat message", () -> chat.getAdapter().getItemCount() == 1);

        server.sendBiz(CommandTypeEnum.BIGLIVE_CHAT_FORBID.getType(), "0");
        CourseTestSupport.waitFor("chat closed", () -> !room.findViewById(R.id.big_live_chat_input).isEnabled());
        assertEquals("老师已关闭聊天", ((TextView) room.findViewById(R.id.big_live_chat_input)).getText().toString());
    }

    @Test
    public void selfStudyRoomJoinsAndOpensTheCourseware() throws Exception {
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.course(2));
        assertEquals(SelfStudyLiveActivity.class.getName(), intent.getComponent().getClassName());
        SelfStudyLiveActivity room = Robolectric.buildActivity(SelfStudyLiveActivity.class, intent).setup().get();
        awaitLogin();

        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":10001,\"nickname\":\"小明\",\"role\":2,\"rtcUid\":\"10001\"}],\"varDto\":{\"shareUid\":[]}}");
        CourseTestSupport.waitFor("RTC room", () -> rtc().getRoomParams() != null);
        assertTrue(rtc().getRoomParams().strRoomId.startsWith("R"));

        room.findViewById(R.id.study_tab_video).performClick();
        CustomLiveViewPager pages = room.findViewById(R.id.live_viewPager);
        assertEquals(StudyLiveFragmentAdapter.LIVE_VIDEO_PAGE, pages.getCurrentItem());
    }
}
