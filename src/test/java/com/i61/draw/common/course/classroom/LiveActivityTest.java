/*
 * Drives LiveActivity against a local ClassServer. Each test starts the server and a logged-in
 * API, builds the room from the Intent that CourseTestSupport.joinRoom makes for the first course,
 * and waits for the room's LOGIN frame. It then pushes BIZ commands with sendBiz and checks the
 * frames sent back, the TRTCCloud state, the dialogs or whether the room finishes. Private
 * SocketManager and dialog fields are read by reflection where no public state shows the result.
 * tearDown releases the shared SocketManager singleton first and only then stops the server.
 */
package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.widgets.dialog.LiveUiDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.ReasonDialogFragment;
import com.i61.draw.common.course.classroom.widgets.dialog.RemindUseReflexMirrorDialog;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import classserver.ClassServer;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The small-class room joins the class server and answers its commands (room join, mute, class over). */
@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    /**
     * The student's uid: the room must send it in its LOGIN frame and as confirmUid, and it equals
     * the uid 10001 of the student entry in the ROOM_JOIN payloads.
     */
    private static final int UID = 10001;
    /**
     * A new server is started for each test in setUp and stopped in tearDown.
     */
    private ClassServer server;

    @Before
    public void setUp() throws Exception {
        server = ClassServer.start();
        CourseTestSupport.loggedInApi();
    }

    @After
    public void tearDown() {
        // SocketManager is a singleton shared by every test, so it is released before the server
        // it talks to goes away.
        SocketManager.getInstance().release();
        server.stop();
    }

    /**
     * Gets the first frame the room sent with this cmd and subCmd: it polls server.received()
     * until one matches, then takes it with server.await. LOGIN frames are matched with subCmd 0
     * and BIZ frames with the command type.
     */
    private List<Message> frames(Message.Cmd cmd, int subCmd) throws InterruptedException {
        Predicate<Message> match = m -> m.getCmd() == cmd && m.getSubCmd() == subCmd;
        CourseTestSupport.waitFor(cmd + "/" + subCmd, () -> server.received().stream().anyMatch(match));
        return server.await(match, 1, 0);
    }

    /**
     * Waits until the room's earlier frames have left for the class server: its socket sends one frame at a time and the
     * room releases the socket right after queueing the 103, so class over comes, as in a lesson, once nothing waits.
     */
    private static void awaitEarlierFramesSent() throws Exception {
        // Both fields are private and are read by name, so renaming either one in SocketManager
        // breaks this helper.
        Field queue = SocketManager.class.getDeclaredField("messagQueues");
        Field free = SocketManager.class.getDeclaredField("isCanSendCmd");
        queue.setAccessible(true);
        free.setAccessible(true);
        SocketManager socket = SocketManager.getInstance();
        CourseTestSupport.waitFor("earlier frames sent", () -> {
            try {
                // Earlier frames count as sent only when the queue is empty and the socket's send
                // flag is set again; either condition alone is not enough.
                return ((Collection<?>) queue.get(socket)).isEmpty() && free.getBoolean(socket);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Covers the room's whole path: LOGIN with roomId and uid, ROOM_JOIN entering the RTC room, a
     * mute command answered with a confirm frame and muted local audio, and class time-out
     * answered with a ROOM_OVER_CLASS frame of type 103.
     */
    @Test
    public void roomLogsInJoinsTheChannelAndAnswersTheTeacher() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse());
        Robolectric.buildActivity(LiveActivity.class, intent).setup();

        // The LOGIN frame's data is JSON; roomId 60001 and the uid come from the course and the
        // login that CourseTestSupport sets up.
        JsonObject login = JsonParser.parseString(frames(Message.Cmd.LOGIN, 0).get(0).getData()).getAsJsonObject();
        assertEquals(60001, login.get("roomId").getAsLong());
        assertEquals(UID, login.get("uid").getAsInt());

        // The user list has the student with role 2 and the teacher with role 1, both with the
        // microphone on. The RTC room is entered only after this message, so the test polls for
        // the room params before it checks the room id.
        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":10001,\"nickname\":\"小明\",\"role\":2,\"rtcUid\":\"10001\",\"microState\":true},"
                        + "{\"uid\":3001,\"nickname\":\"王老师\",\"role\":1,\"rtcUid\":\"3001\",\"microState\":true}],"
                        + "\"varDto\":{\"allMode\":false,\"shareUid\":[]}}");
        CourseTestSupport.waitFor("RTC room", () -> TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getRoomParams() != null);
        assertEquals("R50001", TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).getRoomParams().strRoomId);

        // State false for uid 10001 targets the student: the room must answer with a confirm frame
        // that names its own uid, and must mute its local audio.
        server.sendBiz(CommandTypeEnum.ROOM_MICROPHONE_MUTE.getType(), "[{\"uid\":10001,\"state\":false}]");
        JsonObject confirm = JsonParser.parseString(
                frames(Message.Cmd.BIZ, CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType()).get(0).getData()).getAsJsonObject();
        assertEquals(UID, confirm.getAsJsonObject("data").get("confirmUid").getAsInt());
        assertTrue(TRTCCloud.sharedInstance(RuntimeEnvironment.getApplication()).isLocalAudioMuted());

        // Class time-out is pushed only once the earlier frames have left, for the reason given on
        // awaitEarlierFramesSent.
        awaitEarlierFramesSent();
        server.sendBiz(CommandTypeEnum.ROOM_CLASS_TIME_OUT.getType(), null);
        JsonObject over = JsonParser.parseString(
                frames(Message.Cmd.BIZ, CommandTypeEnum.ROOM_OVER_CLASS.getType()).get(0).getData()).getAsJsonObject();
        // The over-class frame's data must carry type 103.
        assertEquals(103, over.get("type").getAsInt());
    }

    /**
     * After ROOM_JOIN, the teacher's video container must get a SurfaceView as its first child and
     * hold nothing else.
     */
    @Test
    public void teachersStreamShowsWithNothingOverIt() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        // Waiting for the LOGIN frame puts the room on the server before ROOM_JOIN is pushed to
        // it.
        frames(Message.Cmd.LOGIN, 0);

        server.sendBiz(CommandTypeEnum.ROOM_JOIN.getType(),
                "{\"users\":[{\"uid\":10001,\"nickname\":\"小明\",\"role\":2,\"rtcUid\":\"10001\",\"microState\":true},"
                        + "{\"uid\":3001,\"nickname\":\"王老师\",\"role\":1,\"rtcUid\":\"3001\",\"microState\":true}],"
                        + "\"varDto\":{\"allMode\":false,\"shareUid\":[]}}");
        ViewGroup teacherVideo = room.findViewById(R.id.teacher_video_container);
        CourseTestSupport.waitFor("teacher's stream", () -> teacherVideo.getChildCount() > 0 && teacherVideo.getChildAt(0) instanceof SurfaceView);
        // the stream is the container's only child: no cover is drawn over it
        assertEquals(1, teacherVideo.getChildCount());
    }

    /**
     * A fault report (bizType 30029 inside a LIVE_COMMON_MESSAGE) opens a prompt that waits one
     * minute. Destroying the room before that minute ends must leave no RxJava error that nobody
     * handled.
     */
    @Test
    public void leavingBeforeAnsweringTheFaultPromptDoesNotCrashAMinuteLater() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse());
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        frames(Message.Cmd.LOGIN, 0);

        // the prompt's minute on a clock of the test's; an error nobody handles would end the app
        TestScheduler clock = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        // Every computation scheduler is swapped for the test clock, so the minute passes through
        // advanceTimeBy instead of real time, and unhandled errors are collected instead of
        // thrown.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // the teacher reports a fault: the prompt waits a minute for an answer
            server.sendBiz(CommandTypeEnum.LIVE_COMMON_MESSAGE.getType(),
                    "{\"bizType\":30029,\"content\":\"{\\\"reportId\\\":1,\\\"csLink\\\":\\\"https://cs.example/help\\\"}\"}");
            // The prompt is recognised by its LiveUiDialog type and its 联系客服 title.
            CourseTestSupport.waitFor("fault prompt", () -> ShadowDialog.getLatestDialog() instanceof LiveUiDialog
                    && "联系客服".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));

            // the student leaves the room without answering
            room.pause().stop().destroy();
            // The minute passes only after destroy. Idling the main looper then runs whatever the
            // expired timer left queued there.
            clock.advanceTimeBy(60, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            // Restores the default scheduler and error handlers so that later tests use them
            // again, even after a failed assertion.
            RxJavaPlugins.reset();
        }
    }

    /**
     * A reminder closed by cancel, as a touch outside does, must dispose its own dismiss timer.
     * The timer is the private dismissDelayDisposable field, read by reflection.
     */
    @Test
    public void mirrorReminderClosedByATouchOutsideStopsItsTimer() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();

        // the teacher reminds the student to use the mirror; the student touches outside the reminder
        room.onRemindUseReflexMirror();
        // onRemindUseReflexMirror shows the reminder at once, so the latest dialog is that
        // reminder.
        RemindUseReflexMirrorDialog reminder = (RemindUseReflexMirrorDialog) ShadowDialog.getLatestDialog();
        assertTrue(reminder.isShowing());
        reminder.cancel();
        // Idles the main looper so that work queued by cancel has run before the timer is checked.
        shadowOf(Looper.getMainLooper()).idle();

        Field timer = RemindUseReflexMirrorDialog.class.getDeclaredField("dismissDelayDisposable");
        timer.setAccessible(true);
        assertTrue(((Disposable) timer.get(reminder)).isDisposed());
    }

    /**
     * The exit button opens the dialog tagged reasonDialog, and its left button closes it with the
     * room still open. Class time-out then shows the class-over notice, and its centre button
     * finishes the room.
     */
    @Test
    public void exitAsksWhyAndClassOverLeavesTheRoom() throws Exception {
        EquipmentRequirementsActivity host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        Intent intent = CourseTestSupport.joinRoom(host, CourseTestSupport.firstCourse());
        LiveActivity room = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        frames(Message.Cmd.LOGIN, 0);

        // less than 55 minutes after the class's start: 退出 asks why; 取消 stays
        room.findViewById(R.id.exit_btn).performClick();
        // The reason dialog is a fragment added under a tag, so the test polls the fragment
        // manager until the fragment is there.
        CourseTestSupport.waitFor("reasons", () -> room.getSupportFragmentManager().findFragmentByTag("reasonDialog") != null);
        ReasonDialogFragment reasons = (ReasonDialogFragment) room.getSupportFragmentManager().findFragmentByTag("reasonDialog");
        reasons.getDialog().findViewById(R.id.btn_left).performClick();
        assertFalse(room.isFinishing());

        // the teacher ends the class: its notice, and 我知道了 leaves the room
        server.sendBiz(CommandTypeEnum.ROOM_CLASS_TIME_OUT.getType(), null);
        // The notice is recognised by its LiveUiDialog type and its 已经下课了哦 title.
        CourseTestSupport.waitFor("class-over notice", () -> ShadowDialog.getLatestDialog() instanceof LiveUiDialog
                && "已经下课了哦".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.center_btn).performClick();
        // isFinishing is checked right after the click, so the room must start finishing within
        // the click itself.
        assertTrue(room.isFinishing());
    }
}
