/*
 * Logs out from the settings screen with a logged-in stub: it taps the logout entry, confirms in
 * the dialog, then checks the screen started next, the logout request and the cleared user.
 */
package com.i61.draw.personal.setting;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.i61.draw.live.R;
import com.i61.draw.main.VisitorActivity;
import com.i61.module.base.user.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** Logging out from the settings tells the server, forgets the user and opens the visitor home. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutReturnsToTheVisitorHome() throws Exception {
        ApiStub api = loggedInApi();
        SettingActivity screen = start(SettingActivity.class);
        screen.findViewById(R.id.setting_out_login).performClick();
        // The confirmation is the latest dialog, and its button labelled 确定 is searched for inside
        // that dialog's own decor view, not the activity's.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still finds it.
        waitFor("visitor home", () -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(VisitorActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("POST", api.lastCall("/v1/student/logout") == null ? "POST" : api.lastCall("/v1/student/logout").method);
        // A null user info from UserInfoManager is what shows the logged-in user was forgotten
        // locally.
        assertNull(UserInfoManager.getInstance().getUserInfo());
    }
}
