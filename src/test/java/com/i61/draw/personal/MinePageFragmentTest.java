/*
 * Robolectric tests open the mine tab of CourseMainActivity with a logged-in stub. openTab(4)
 * selects the tab, fragment() finds the MinePageFragment, and waitFor polls the shown text until
 * the header data has loaded. One test checks the settings icon. The other checks that the coins
 * entry queries the goods switch before it starts the coin shop.
 */
package com.i61.draw.personal;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.drawcoinshop.DrawCoinShopActivity;
import com.i61.draw.personal.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import apistub.ApiStub;

/** The mine tab shows the student and the coins; its settings entry opens the settings. */
@RunWith(RobolectricTestRunner.class)
public class MinePageFragmentTest {

    @Test
    public void mineTabShowsTheStudentAndOpensSettings() throws Exception {
        loggedInApi();
        CourseMainActivity main = openTab(4);
        MinePageFragment mine = fragment(main.getSupportFragmentManager(), MinePageFragment.class);
        // Waiting on the student's name first ensures the header data arrived, so the balance 320
        // can be checked without another wait.
        waitFor("header", () -> text(mine.getView()).contains("小明"));
        assertTrue(text(mine.getView()).contains("320"));
        // The settings Activity is started on the click itself, so the next started Intent is read
        // with no polling.
        mine.getView().findViewById(R.id.iv_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The coins entry asks the goods switch (SwichService); switched off, the app's own coin shop opens. */
    @Test
    public void coinsEntryOpensTheShopTheSwitchNames() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(4);
        MinePageFragment mine = fragment(main.getSupportFragmentManager(), MinePageFragment.class);
        waitFor("header", () -> text(mine.getView()).contains("320"));
        mine.getView().findViewById(R.id.rl_my_icon).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        // The shop opens only after the switch request answers, so the Intent is polled and kept
        // once seen, because getNextStartedActivity consumes it.
        waitFor("the shop", () -> started.updateAndGet(i -> i != null ? i : shadowOf(main).getNextStartedActivity()) != null);
        // Shows the switch endpoint was queried before the shop Activity was started.
        assertTrue(called(api, "/v1/student/dm/getDmGoodsSwitch"));
        assertEquals(DrawCoinShopActivity.class.getName(), started.get().getComponent().getClassName());
    }
}
