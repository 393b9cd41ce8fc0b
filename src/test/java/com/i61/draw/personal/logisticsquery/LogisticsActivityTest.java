/*
 * A Robolectric test waits for LogisticsActivity to list a parcel by its tracking number, then
 * taps 查看详情. It waits for the latest dialog to show the trace text, then checks that the same
 * dialog also shows the shipping status and the receiver.
 */
package com.i61.draw.personal.logisticsquery;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Parcels are listed; a parcel's button shows its logistics trace. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    @Test
    public void aParcelShowsItsTrace() throws Exception {
        loggedInApi();
        LogisticsActivity screen = start(LogisticsActivity.class);
        waitFor("parcels", () -> text(screen).contains("SF1234567890"));
        viewWithText(screen.getWindow().getDecorView(), "查看详情").performClick();
        // The dialog is taken right after the tap, and its trace loads later, so the wait polls
        // that same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor("trace", () -> text(dialog.getWindow().getDecorView()).contains("派送员正在派送"));
        String shown = text(dialog.getWindow().getDecorView());
        // The dialog's full text is the failure message, so a miss shows what was displayed.
        assertTrue(shown, shown.contains("待发货") && shown.contains("张妈妈"));
    }
}
