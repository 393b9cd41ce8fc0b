/*
 * Flips the use-time reminder switch on the parental supervision screen. It then checks both the
 * in-memory flag DLConstant.IS_USE_TIME_REMIND_OPEN and the saved preference that a later start
 * reads.
 */
package com.i61.draw.personal.setting.parentalsupervision;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.CompoundButton;

import com.i61.draw.live.R;
import com.i61.module.base.base.DLConstant;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parent turns the use-time reminder on; it is kept for the next start. */
@RunWith(RobolectricTestRunner.class)
public class ParentalSuperVisionActivityTest {

    @Test
    public void turnsTheUseTimeReminderOn() throws Exception {
        loggedInApi();
        ParentalSuperVisionActivity screen = start(ParentalSuperVisionActivity.class);
        CompoundButton reminder = screen.findViewById(R.id.sc_ps_user_time);
        // The switch must start off, so the checks below show a change made by this test.
        assertFalse(reminder.isChecked());
        // setPressed makes isPressed() report true while the checked state changes, as it would
        // during a real touch on the switch.
        reminder.setPressed(true);
        reminder.setChecked(true);
        assertTrue(DLConstant.IS_USE_TIME_REMIND_OPEN);
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean(DLConstant.IS_OPEN_USE_TIME_REMIND_MODE, false));
    }
}
