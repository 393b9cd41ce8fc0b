/*
 * Checks the account-cancellation confirm screen in two cases with a logged-in stub. With the
 * agreement unticked, no request goes out; with it ticked, a dialog shows. The second test answers
 * isCancelAccountPop with pop true and a customer-service phone, then follows the tips dialog's
 * contact button to the dialler, so the number dialled must come from that answer.
 */
package com.i61.draw.personal.setting.cancelaccount.confirm;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** Applying to cancel the account needs the agreement ticked, then shows the server's warning. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmCancelAccountActivityTest {

    @Test
    public void applyingShowsTheCancellationWarning() throws Exception {
        ApiStub api = loggedInApi();
        ConfirmCancelAccountActivity screen = start(ConfirmCancelAccountActivity.class);
        screen.findViewById(R.id.apply_cancel_account_btn).performClick();
        // settle lets any request the tap might have started run before the test checks that none
        // was sent.
        settle();
        // No isCancelAccountPop call while the box is unticked shows that the agreement gates the
        // apply button.
        assertNull(api.lastCall("/v1/student/isCancelAccountPop"));
        ((CheckBox) screen.findViewById(R.id.check_agreement_btn)).setChecked(true);
        screen.findViewById(R.id.apply_cancel_account_btn).performClick();
        waitFor("warning", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        String warning = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The whole dialog text is the assertion message, so a failure shows what the warning
        // actually said.
        assertTrue(warning, warning.contains("400-000-0061") || warning.contains("注销后"));
    }

    @Test
    public void aBlockedCancellationDialsTheServicePhoneTheServerSent() throws Exception {
        ApiStub api = loggedInApi();
        // With pop true the screen shows CancelAccountTipsDialog instead of the plain warning;
        // popDoc and customerServicePhone give its text and number.
        api.answer("GET /v1/student/isCancelAccountPop", "{\"code\": 200, \"msg\": \"success\", \"data\": {\"pop\": true, "
                + "\"popDoc\": \"账号下还有未上完的课程，请联系客服办理注销。\", \"customerServicePhone\": \"400-000-0061\"}}");
        ConfirmCancelAccountActivity screen = start(ConfirmCancelAccountActivity.class);
        ((CheckBox) screen.findViewById(R.id.check_agreement_btn)).setChecked(true);
        screen.findViewById(R.id.apply_cancel_account_btn).performClick();
        waitFor("the tips", () -> ShadowDialog.getLatestDialog() instanceof CancelAccountTipsDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.contact_customer_service).performClick();

        Intent dial = shadowOf(screen).getNextStartedActivity();
        // ACTION_DIAL opens the dialler with the number filled in but not called. The tel: data
        // must equal the phone from the stubbed answer.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0061", dial.getDataString());
    }
}
