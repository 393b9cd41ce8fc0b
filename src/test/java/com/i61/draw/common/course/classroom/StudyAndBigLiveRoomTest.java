/*
 * Opens the two other kinds of room from course fixtures 1 and 2 under Robolectric and a local
 * ClassServer. Each test first checks that the join intent targets the right activity and waits
 * for the login frame. It then pushes the room's own join command, waits for TRTCCloud to enter
 * the expected RTC room and checks the room's UI. The big live test uses a landscape screen and
 * native graphics, so the window can be drawn into a bitmap and its pixels read. setUp builds one
 * host activity per test, and tearDown releases the socket singleton before stopping the server.
 */
package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

/** The schedule's big live class and self-study room open from the join, log in to the class server and join their RTC room. */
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

    /**
     * TRTCCloud is one shared instance per application, so its room params show the room that was
     * entered last.
     */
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
        CourseTestSupport.waitFor("RTC room R50002", () -> rtc().getRoomParams() != null && "R50002".equals(rtc().getRoomParams().strRoomId));

        // the room is drawn at once (its marquee empty, so done and hidden), then with a system message running in it
        server.sendBiz(CommandTypeEnum.BIGLIVE_TOP_SYSTEM_MESSAGE.getType(), "{\"content\":\"老师开始上课啦\"}");
        View marquee = room.findViewById(R.id.big_live_marquee);
        // The bitmap is sized once from the decor view, laid out by setup(); each poll redraws the
        // whole window into it.
        Bitmap frame = Bitmap.createBitmap(room.getWindow().getDecorView().getWidth(), room.getWindow().getDecorView().getHeight(), Bitmap.Config.ARGB_8888);
        CourseTestSupport.waitFor("system message drawn", () -> {
            room.getWindow().getDecorView().draw(new Canvas(frame));
            int[] at = new int[2];
            marquee.getLocationInWindow(at);
            // Scans the row through the marquee's vertical middle for a pure white pixel, read as
            // the running message; only then must the marquee also be visible, otherwise the poll
            // keeps waiting.
            for (int x = at[0]; x < at[0] + marquee.getWidth(); x++) {
                if (frame.getPixel(x, at[1] + marquee.getHeight() / 2) == Color.WHITE) {
                    return marquee.getVisibility() == View.VISIBLE;
                }
            }
            return false;
        });

        // One chat message in a JSON array; the list's adapter must then hold exactly one item.
        server.sendBiz(CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_SERVER.getType(),
                "[{\"uid\":10002,\"userName\":\"小红\",\"data\":\"老师好\",\"timestamp\":1}]");
        RecyclerView chat = room.findViewById(R.id.big_live_chat_list);
        CourseTestSupport.waitFor("chat message", () -> chat.getAdapter().getItemCount() == 1);

        // The body is the bare string 0; afterwards the chat input must be disabled and show the
        // closed-chat text.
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

        // The self-study join lists only this student and shares nobody.
        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":10001,\"nickname\":\"小明\",\"role\":2,\"rtcUid\":\"10001\"}],\"varDto\":{\"shareUid\":[]}}");
        CourseTestSupport.waitFor("RTC room R50003", () -> rtc().getRoomParams() != null && "R50003".equals(rtc().getRoomParams().strRoomId));

        // the room is its own course's, on the first of its courseware's three pages
        assertEquals("第14课 热气球", ((TextView) room.findViewById(R.id.courseName)).getText().toString());
        CustomLiveViewPager pages = room.findViewById(R.id.live_viewPager);
        // The pager must settle on LIVE_PPT_PAGE; its progress text then reads 1/3, the first of
        // three pages.
        CourseTestSupport.waitFor("courseware page", () -> pages.getCurrentItem() == StudyLiveFragmentAdapter.LIVE_PPT_PAGE);
        View ppt = ((StudyLiveFragmentAdapter) pages.getAdapter()).getItem(StudyLiveFragmentAdapter.LIVE_PPT_PAGE).getView();
        assertEquals("1/3", ((TextView) ppt.findViewById(R.id.tv_ppt_progress)).getText().toString());
        // The courseware URL is read from the system WebView found in the page's view tree.
        WebView web = systemWebView(ppt);
        CourseTestSupport.waitFor("courseware loaded", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/files/courseware-7003/index.html"));

        // Tapping the video tab must switch the pager at once, with no wait.
        room.findViewById(R.id.study_tab_video).performClick();
        assertEquals(StudyLiveFragmentAdapter.LIVE_VIDEO_PAGE, pages.getCurrentItem());
    }

    /** The system WebView the page's X5 web view shows through (no X5 core here). */
    private static WebView systemWebView(View root) {
        // Depth-first search that returns the first WebView, the root itself included; a view that
        // is not a ViewGroup ends the loop at once, and null means none was found.
        if (root instanceof WebView) {
            return (WebView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
