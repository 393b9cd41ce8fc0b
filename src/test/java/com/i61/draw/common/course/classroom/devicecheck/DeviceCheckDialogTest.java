/*
 * Drives DeviceCheckDialog through its steps inside an EquipmentRequirementsActivity host. setUp
 * builds the dialog for room 50001 from a SupplySdkBean parsed from JSON and records each callback
 * into results. memory() sets the total memory the ActivityManager shadow reports, and click()
 * waits for each step's button before pressing it. Each test sets memory, shows the dialog and
 * calls startCheck(false), walks the steps, then checks the first callback, the stored pass flag
 * and which step is shown.
 */
package com.i61.draw.common.course.classroom.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.EquipmentRequirementsActivity;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.live.SupplySdkBean;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The device check walks system, camera, microphone, speaker and network, and remembers a pass. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckDialogTest {

    private EquipmentRequirementsActivity host;
    private DeviceCheckDialog dialog;
    /**
     * Callback names in the order the dialog calls them; the tests read index 0 as the outcome.
     */
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        CourseTestSupport.loggedInApi();
        host = Robolectric.buildActivity(EquipmentRequirementsActivity.class).setup().get();
        SupplySdkBean supply = new Gson().fromJson("{\"code\":200,\"data\":{\"appId\":\"1400000001\",\"rtcType\":2,"
                + "\"userId4NetCheck\":\"net-check\",\"userSig4NetCheck\":\"sig\"}}", SupplySdkBean.class);
        dialog = new DeviceCheckDialog(50001, supply, host);
        dialog.setDeviceCheckResult(new DeviceCheckDialog.DeviceCheckResult() {
            @Override
            public void onDeviceCheckSuccess(boolean skip) {
                results.add("success");
            }

            @Override
            public void onDeviceCheckSkip() {
                results.add("skip");
            }

            @Override
            public void onCheckFail(int errorCode, String errorMsg) {
                results.add("fail");
            }

            @Override
            public void onDismiss() {
                results.add("dismiss");
            }
        });
    }

    /**
     * Sets totalMem on the shadowed ActivityManager; the tests call it before the dialog is shown.
     */
    private void memory(long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        shadowOf((ActivityManager) host.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /**
     * The last view pressed; click() will not press it again, so each press waits for a new view.
     */
    private View clicked;

    /** Clicks the view with this id in the next step once it is shown and enabled. */
    private void click(int id) throws InterruptedException {
        CourseTestSupport.waitFor("step with " + host.getResources().getResourceEntryName(id), () -> {
            View view = dialog.findViewById(id);
            // view != clicked makes each of the three good clicks in a row wait for the next
            // step's own button, since those steps share the id.
            return view != null && view != clicked && view.isShown() && view.isEnabled();
        });
        clicked = dialog.findViewById(id);
        clicked.performClick();
    }

    @Test
    public void allStepsGoodPassesTheCheck() throws Exception {
        // 4,000,000,000 bytes passes the system step, while 2,000,000,000 in the low-memory test
        // stops the check there.
        memory(4_000_000_000L);
        // The pass flag is cleared first, so the true read at the end can only come from this run.
        SharedPreferencesUtil.getInstance().putBoolean("key_sp_device_check_pass", false);
        dialog.show();
        dialog.startCheck(false);

        click(R.id.start_check);
        click(R.id.next_step);   // system: API level and memory are enough
        click(R.id.good);        // camera
        click(R.id.good);        // microphone
        click(R.id.good);        // speaker
        click(R.id.next_step);   // network: the RTC speed test answers
        click(R.id.join_class_room);

        // The first callback must be success, the pass must be stored, and the dialog must have
        // closed.
        assertEquals("success", results.get(0));
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("key_sp_device_check_pass", false));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lowMemoryShowsTheDeviceRequirements() throws Exception {
        memory(2_000_000_000L);
        dialog.show();
        dialog.startCheck(false);
        click(R.id.start_check);

        // With the lower memory the check stops on the poor-device step, whose look_up button must
        // start EquipmentRequirementsActivity from the host.
        CourseTestSupport.waitFor("poor device step", () -> dialog.findViewById(R.id.look_up) != null);
        assertNotNull(((TextView) dialog.findViewById(R.id.tv_size)).getText());
        dialog.findViewById(R.id.look_up).performClick();
        assertEquals(EquipmentRequirementsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cameraNotSeenFailsTheCheck() throws Exception {
        memory(4_000_000_000L);
        dialog.show();
        dialog.startCheck(false);
        click(R.id.start_check);
        click(R.id.next_step);
        // Reporting the camera as bad must fail the check at once, and the camera error step must
        // have no join button.
        click(R.id.bad);

        CourseTestSupport.waitFor("camera error step", () -> dialog.findViewById(R.id.check_again) != null);
        assertEquals("fail", results.get(0));
        // Read with a default of true, so the flag must have been written false, not merely left
        // unset.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("key_sp_device_check_pass", true));
        assertNull(dialog.findViewById(R.id.join_class_room));
    }
}
