package com.i61.draw.personal.logisticsquery;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** Parcels are listed; a parcel's button shows its logistics trace. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    @Test
    public void aParcelShowsItsTrace() throws Exception {
        loggedInApi();
        LogisticsActivity screen = start(LogisticsActivity.class);
        waitFor("parcels", () -> text(screen).contains("SF1234567890"));
        viewWithText(screen.getWindow().getDecorView(), "查看详情").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The trace loads after the dialog opens, so the test waits on the dialog's own views.
        waitFor("trace", () -> text(dialog.getWindow().getDecorView()).contains("派送员正在派送"));
        String shown = text(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("待发货") && shown.contains("张妈妈"));
    }

    @Test
    public void rowsReusedForParcelsWithoutStatusShowNoOldState() throws Exception {
        ApiStub api = loggedInApi();
        LogisticsActivity screen = start(LogisticsActivity.class);
        waitFor("parcels", () -> text(screen).contains("查看物流"));
        // Replaces the productExpress answer until the next reset: one parcel with status 0 and no
        // number, and one with no express part at all.
        api.answer("POST /v1/student/productExpress", "{\"code\": 200, \"msg\": \"success\", \"data\": ["
                + "{\"express\": {\"status\": 0, \"number\": \"\"}, \"product\": {\"name\": \"画板\", \"levelStage\": \"L3\", \"applyTimestamp\": 1700000000000}},"
                + "{\"product\": {\"name\": \"画笔\", \"levelStage\": \"L3\", \"applyTimestamp\": 1700000000000}}]}");
        screen.findViewById(R.id.tvw_refresh).performClick();
        waitFor("the new parcels", () -> text(screen).contains("画笔"));
        String shown = text(screen);
        // None of the earlier status texts, button texts or tracking numbers may be left on
        // screen.
        assertFalse(shown, shown.contains("待发货") || shown.contains("已发货") || shown.contains("查看")
                || shown.contains("SF1234567890") || shown.contains("YT9876543210"));
    }
}
