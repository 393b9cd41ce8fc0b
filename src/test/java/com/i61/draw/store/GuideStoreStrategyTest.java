/*
 * Tests when GuideStoreStrategy shows its GuideStoreDialog, the prompt to rate the app. The
 * @Before hook first clears the stored prompt keys. It then opens the main screen until the
 * prompt's switch is on, runs the About screen's update check until the latest version is known,
 * and waits for the used lessons to reach 12. Each test calls a strategy trigger on the main
 * screen and reads the prompt through prompt(). It then checks the dialog's buttons, the
 * activities they start and the evaluation request.
 */
package com.i61.draw.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.i61.draw.ScreensTestSupport;
import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.about.AboutActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** The prompt to rate the app in the store. */
@RunWith(RobolectricTestRunner.class)
public class GuideStoreStrategyTest {

    private ApiStub api;
    private CourseMainActivity main;

    /** A student of the latest version: the main screen fetched the prompt's config, the update check ran. */
    @Before
    public void configuredStudent() throws Exception {
        api = ScreensTestSupport.loggedInApi();
        for (String key : new String[]{GuideStoreConfig.GUIDE_STORE_REMAKE_TIME, GuideStoreConfig.GUIDE_STORE_LOVE_COUNT,
                GuideStoreConfig.GUIDE_STORE_CURRENT_CHANNEL, GuideStoreConfig.GUIDE_STORE_LATEST_VERSION}) {
            // Without these keys, no earlier prompt time, like count, channel or version carries
            // over into the test.
            SharedPreferencesUtil.getInstance().remove(key);
        }
        main = ScreensTestSupport.start(CourseMainActivity.class);
        ScreensTestSupport.waitFor("prompt config", () -> GuideStoreConfig.isSwitchOn());
        // Clicking the update row runs the version check that the prompt depends on.
        ScreensTestSupport.start(AboutActivity.class).findViewById(R.id.rl_update).performClick();
        ScreensTestSupport.waitFor("update check", GuideStoreConfig::isLatestVersion);
        // the main screen refreshed the student's used lessons
        ScreensTestSupport.waitFor("used lessons", () -> UserInfoManager.getInstance().getUserInfo().getUsedCourseNumber() == 12);
    }

    private static Dialog prompt() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a showing GuideStoreDialog, so a dismissed or unrelated
        // dialog counts as no prompt.
        return latest instanceof GuideStoreDialog && latest.isShowing() ? latest : null;
    }

    @Test
    public void theSecondLikeAsksForARatingThatOpensTheStore() throws Exception {
        // The configured course-hour threshold. The student's 12 used lessons pass it, while the
        // third test shows that 13 blocks the prompt.
        assertEquals(4, GuideStoreConfig.getCourseHour());
        GuideStoreStrategy.clickLikeLove(main);
        // The first like shows nothing; only the second brings up the prompt.
        assertEquals(null, prompt());
        GuideStoreStrategy.clickLikeLove(main);
        Dialog dialog = prompt();
        assertNotNull(dialog);

        dialog.findViewById(R.id.ll_grade_good).performClick();
        assertFalse(dialog.isShowing());
        // The good rating dismisses the prompt and opens the store through a chooser wrapping the
        // market intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent store = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("market://details?id=com.i61.draw.live", store.getDataString());
        // The log request arrives asynchronously, so it is awaited. The good rating sends
        // clickButton "1".
        ScreensTestSupport.waitFor("evaluation log", () -> api.lastCall("/v1/log/appEvaluationLogController") != null);
        assertEquals("1", api.lastCall("/v1/log/appEvaluationLogController").params.get("clickButton"));
    }

    @Test
    public void afterAPromptNoneComesUntilTheIntervalIsOver() throws Exception {
        GuideStoreStrategy.shareWorksEntrance(main);
        Dialog first = prompt();
        // "Later" closes the prompt, yet the next call shows that the interval has still begun.
        first.findViewById(R.id.tv_grade_later).performClick();
        assertFalse(first.isShowing());

        GuideStoreStrategy.sharePainting(main);
        assertEquals(null, prompt());

        // thirty days later
        SharedPreferencesUtil.getInstance().putLong(GuideStoreConfig.GUIDE_STORE_REMAKE_TIME, System.currentTimeMillis() - 30L * 24 * 3600 * 1000);
        GuideStoreStrategy.sharePainting(main);
        Dialog again = prompt();
        assertNotNull(again);
        again.findViewById(R.id.tv_grade_suggest).performClick();
        // The suggestion button opens a page whose URL carries the logged-in student's id.
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertTrue(feedback.getStringExtra("extra_target_url"), feedback.getStringExtra("extra_target_url").contains("userId=10001"));
    }

    @Test
    public void noPromptForOtherChannelsFewLessonsOrASwitchedOffConfig() throws Exception {
        // Each condition is broken alone and then restored. A channel missing from the list blocks
        // the prompt, and adding "test" back lets it through, so only the final call with
        // everything restored shows it.
        GuideStoreConfig.setAppChannel("huawei");
        GuideStoreStrategy.sharePainting(main);
        assertEquals(null, prompt());
        GuideStoreConfig.setAppChannel("huawei,test");

        // A threshold above the 12 used lessons blocks the prompt.
        GuideStoreConfig.setCourseHour(13);
        GuideStoreStrategy.sharePainting(main);
        assertEquals(null, prompt());
        GuideStoreConfig.setCourseHour(12);

        GuideStoreConfig.setSwitchOn(false);
        GuideStoreStrategy.sharePainting(main);
        assertEquals(null, prompt());
        GuideStoreConfig.setSwitchOn(true);

        GuideStoreStrategy.sharePainting(main);
        assertNotNull(prompt());
    }
}
