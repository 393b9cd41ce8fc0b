/*
 * Launches the splash twice without resetting the stub in between, with checkUpdate2 answered by
 * the UPDATE body. The first launch must show UpdateVersionDialog and declines it; the second must
 * not show it, though the update check is still requested. The decline therefore has to persist
 * across two separate splash instances within one test.
 */
package com.i61.draw.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.i61.draw.common.widget.dialog.UpdateVersionDialog;
import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** The update check at the start: a version the user declined is not offered again the same day. */
@RunWith(RobolectricTestRunner.class)
public class SplashUpdateTest {

    private static final String UPDATE = "{\"code\":200,\"msg\":\"success\",\"data\":{\"currentLastest\":false,"
            + "\"downloadUrl\":\"${api}/files/app-update.apk\",\"needForceUpdate\":false,\"needNotifyUser\":true,"
            + "\"publishDescribe\":\"1. 新增作品相册\",\"version\":\"5.25.0\"}}";

    /** Starts from the launcher, answers the first-start prompts, and returns the screen the splash opens next. */
    private static Intent launch(boolean declineUpdate) throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        AtomicReference<Intent> next = new AtomicReference<>();
        // A one-element array lets the lambda set the flag, since locals captured by a lambda must
        // be effectively final.
        boolean[] updateOffered = {false};
        SplashStartTest.waitFor("the screen after the splash", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) {
                if (latest.findViewById(R.id.btn_pp_ok) != null) {
                    latest.findViewById(R.id.btn_pp_ok).performClick();
                } else if (latest.findViewById(R.id.tv_message_dialog_cancel) != null) {
                    latest.findViewById(R.id.tv_message_dialog_cancel).performClick();
                } else if (latest instanceof UpdateVersionDialog) {
                    updateOffered[0] = true;
                    if (declineUpdate) {
                        latest.findViewById(R.id.not_update).performClick();
                    }
                }
            }
            return next.updateAndGet(i -> i != null ? i : shadowOf(splash).getNextStartedActivity()) != null;
        });
        // The update dialog must appear exactly on the launch that declines it: the first one, and
        // not the second.
        assertEquals(declineUpdate, updateOffered[0]);
        return next.get();
    }

    @Test
    public void aDeclinedUpdateIsNotOfferedAgainTheSameDay() throws Exception {
        ApiStub api = ApiStub.shared().reset();
        api.answer("GET /class-api/v1/student/app/checkUpdate2", UPDATE);

        Intent first = launch(true);
        assertEquals("action.com.i61.draw.live.OPEN_SCREEN_ADV", first.getAction());

        Intent second = launch(false);
        assertEquals("action.com.i61.draw.live.OPEN_SCREEN_ADV", second.getAction());
        // At least two checkUpdate2 calls show the second launch still asked the server, so the
        // dialog was held back on the client.
        assertTrue(api.calls().stream().filter(c -> c.path.equals("/class-api/v1/student/app/checkUpdate2")).count() >= 2);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
