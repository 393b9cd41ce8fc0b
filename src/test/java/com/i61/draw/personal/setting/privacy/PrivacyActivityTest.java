/*
 * Opens the privacy screen with a logged-in stub and waits for the common config request and then
 * for the 购买课程政策 entry. It taps that entry and checks that a BaseWebActivity is started.
 */
package com.i61.draw.personal.setting.privacy;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.i61.draw.common.web.BaseWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The privacy screen opens the course-purchase agreement it reads from the config. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void opensTheBuyCourseAgreement() throws Exception {
        ApiStub api = loggedInApi();
        PrivacyActivity screen = start(PrivacyActivity.class);
        waitFor("config", () -> called(api, "/class-api/v1/common/config"));
        // Waiting for the request alone is not enough: the entry exists only after the answer has
        // been handled on the main looper.
        waitFor("the agreement entry", () -> viewWithText(screen.getWindow().getDecorView(), "购买课程政策") != null); // shown once the config has answered
        viewWithText(screen.getWindow().getDecorView(), "购买课程政策").performClick();
        // The started intent is read right after the click with no wait, so the tap must start the
        // web screen at once.
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
    }
}
