package com.i61.draw.personal;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** C10: the mine tab shows the student and the coins; its settings entry opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    @Test
    public void mineTabShowsTheStudentAndOpensSettings() throws Exception {
        loggedInApi();
        CourseMainActivity main = openTab(4);
        MinePageFragment mine = fragment(main.getSupportFragmentManager(), MinePageFragment.class);
        waitFor("header", () -> text(mine.getView()).contains("小明"));
        assertTrue(text(mine.getView()).contains("320"));
        mine.getView().findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
