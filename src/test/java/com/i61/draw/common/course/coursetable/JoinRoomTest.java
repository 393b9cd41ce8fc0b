/*
 * Checks CourseManager.joinRoom started from an EquipmentRequirementsActivity that has camera and
 * microphone granted. The tests cover the path through the courseware dialog to the LiveActivity
 * start, a download dialog closed after a file finished, and the time-out dialog for a late join.
 * setUp logs in and grants the permissions before the host is built. join() waits first so that an
 * earlier test's tap does not swallow this one, and it records onJoinRoomSuccess in joined.
 */
package com.i61.draw.common.course.coursetable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.widgets.dialog.CourseWareDownloadDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.JoinRoomTimeOutDialog;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.utils.MmkvCourseUtil;
import com.i61.draw.common.course.listener.JoinCourseListenerDefault;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.ServerTimeChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** Joining a class runs permission → device check → courseware → drawing tools, then the join API opens the room. */
@RunWith(RobolectricTestRunner.class)
public class JoinRoomTest {

    /**
     * Records every API call, so the tests can read a path's last call and its params or find that
     * the path was never called.
     */
    private ApiStub api;
    private EquipmentRequirementsActivity host;
    /**
     * Set by the listener in join() once the room is joined; it stays null when the room never
     * opens.
     */
    private final AtomicReference<String> joined = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        api = CourseTestSupport.loggedInApi();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
    }

    private void join(UserCourseInfo course) throws InterruptedException {
        Thread.sleep(500); // the join drops a tap within 500 ms of the last one (ClickUtil), as the previous test's may be
        CourseManager.getInstance().joinRoom(host, course, new JoinCourseListenerDefault() {
            @Override
            public void onJoinRoomSuccess() {
                joined.set("joined");
            }
        });
    }

    @Test
    public void checksPassAndTheJoinApiOpensTheLiveRoom() throws Exception {
        // Stores the device check as passed in shared preferences before joining.
        SharedPreferencesUtil.getInstance().putBoolean("key_sp_device_check_pass", true);
        UserCourseInfo course = CourseTestSupport.firstCourse();
        // two minutes before class: too late for the drawing-tools reminder
        course.setBeginTimestamp(ServerTimeChecker.getServerTimeStamp() + TimeUnit.MINUTES.toMillis(2));
        join(course);

        // the courseware is not cached: its download dialog offers to skip
        CourseTestSupport.waitFor("courseware dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog download = ShadowDialog.getLatestDialog();
        // Skipping the download lets the join go on without the courseware.
        download.findViewById(R.id.skip).performClick();

        CourseTestSupport.waitFor("live room", () -> joined.get() != null);
        // The next started activity must be LiveActivity, with roomBean, RoomUserScheduleId,
        // socketBean and configBean in its data bundle, filled from the join API's answer.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        Bundle data = intent.getBundleExtra("data");
        JoinLiveResultBean.DataBean.RoomBean room = (JoinLiveResultBean.DataBean.RoomBean) data.getSerializable("roomBean");
        assertEquals("R50001", room.getRoomCode());
        assertEquals(course.getRoomUserScheduleId(), data.getLong("RoomUserScheduleId"));
        JoinLiveResultBean.DataBean.SocketServerBean socket = (JoinLiveResultBean.DataBean.SocketServerBean) data.getSerializable("socketBean");
        assertEquals("127.0.0.1", socket.getSocketInfos().get(0).getHost());
        assertNotNull(data.getSerializable("configBean"));
        // The RTC supplier and painting-tools calls must have been made, and the join call must
        // send the course's channel as roomCode.
        assertNotNull(api.lastCall("/class-api/v1/student/getRtcSupplierV2"));
        assertNotNull(api.lastCall("/v1/student/getPaintingTools"));
        assertEquals(course.getChannel(), api.lastCall("/class-api/v1/student/joinLiveRoomV5").params.get("roomCode"));
    }

    /**
     * With currentFinishCount set to 1, showing and then cancelling the download dialog must clear
     * the downloading flag and remove the dialog's callback, which is keyed by its simple class
     * name.
     */
    @Test
    public void downloadDialogOpenedAfterAFileFinishedLetsGoWhenClosed() throws Exception {
        CourseWareManager manager = CourseWareManager.getInstance();
        Field finished = CourseWareManager.class.getDeclaredField("currentFinishCount");
        Field callbacks = CourseWareManager.class.getDeclaredField("callbackList");
        finished.setAccessible(true);
        callbacks.setAccessible(true);
        finished.setInt(manager, 1); // one file of the courseware is down already
        try {
            CourseWareDownloadDialog download = new CourseWareDownloadDialog(host, CourseTestSupport.firstCourse());
            download.show();
            download.cancel();
            // Runs the work that cancel queued on the main looper before the checks.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            assertFalse(MmkvCourseUtil.INSTANCE.isDowningCourse());
            assertFalse(((Map<?, ?>) callbacks.get(manager)).containsKey(CourseWareDownloadDialog.class.getSimpleName()));
        } finally {
            // CourseWareManager is a singleton, so its count is put back to 0 for later tests,
            // even on failure.
            finished.setInt(manager, 0);
        }
    }

    /**
     * Eleven minutes after the start is one minute past the ten the test name allows. The join
     * must then show JoinRoomTimeOutDialog and must never ask for the RTC supplier.
     */
    @Test
    public void moreThanTenMinutesLateShowsTheTimeOutInstead() throws Exception {
        UserCourseInfo course = CourseTestSupport.firstCourse();
        course.setBeginTimestamp(ServerTimeChecker.getServerTimeStamp() - TimeUnit.MINUTES.toMillis(11));
        join(course);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof JoinRoomTimeOutDialog);
        assertNull(api.lastCall("/class-api/v1/student/getRtcSupplierV2"));
    }
}
