/*
 * A Robolectric test starts CustomerServiceActivity with a logged-in stub and waits for the phone
 * numbers from the API. It then clicks each call button and checks the ACTION_DIAL Intent and its
 * tel: URI.
 */
package com.i61.draw.personal.customerservice;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hotline and the head teacher are dialled from the customer-service screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceActivityTest {

    @Test
    public void dialsTheHotlineAndTheTeacher() throws Exception {
        loggedInApi();
        CustomerServiceActivity screen = start(CustomerServiceActivity.class);
        // The buttons dial the loaded numbers, so the taps come only after the hotline text is
        // shown.
        waitFor("phones", () -> text(screen).contains("400-000-0061"));
        screen.findViewById(R.id.service_btn).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0061", dial.getDataString());
        screen.findViewById(R.id.teacher_btn).performClick();
        // Each click starts one Intent, read from the queue in click order.
        assertEquals("tel:13900000009", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
