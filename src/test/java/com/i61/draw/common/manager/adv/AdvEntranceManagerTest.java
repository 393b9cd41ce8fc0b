/*
 * Robolectric tests of advert pop-ups at the app's entrances and of the floating icon, on
 * CourseMainActivity. Before each test the student logs in on the stub, and the process-wide
 * advert state is reset: the shown record, the advert queue and the showing flag. The home pop-up
 * request also gets an empty answer, so only the adverts a test triggers can appear. Tests trigger
 * entrances through LiveEventBus or AdvEntranceManager.entranceAdv, then inspect the latest
 * dialog, the started activity and the calls the stub recorded.
 */
package com.i61.draw.common.manager.adv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.i61.draw.ScreensTestSupport;
import com.i61.draw.common.entity.course.CoursePopResponse;
import com.i61.draw.common.manager.pop.FloatPopManager;
import com.i61.draw.common.web.BaseWebActivity;
import com.i61.draw.common.course.childlock.ChildLockDialog;
import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** Advert pop-ups at the app's entrances, and the floating icon. */
@RunWith(RobolectricTestRunner.class)
public class AdvEntranceManagerTest {

    /** Lets the looper and the API answers run for a while (looping idle() never ends with vlayout lists). */
    static void pause() throws InterruptedException {
        // pause polls until 1500 ms of wall-clock time have passed. Going through waitFor keeps
        // the looper and the stub's answers running in the meantime.
        long until = System.currentTimeMillis() + 1500;
        ScreensTestSupport.waitFor("a while", () -> System.currentTimeMillis() > until);
    }


    private ApiStub api;

    @Before
    public void student() throws Exception {
        api = ScreensTestSupport.loggedInApi();
        // the record of shown adverts lives as long as the process
        AdvShowedRecord.getInstance().getShowedList().clear();
        // The queue and showing flag belong to a singleton, so an advert queued or shown by an
        // earlier test would otherwise block this one.
        AdvManagerV1.Companion.getInstance().clearAdvs();
        AdvManagerV1.Companion.getInstance().setShowing(false);
        // the home page brings no pop-ups of its own here
        api.answer("POST /v1/student/popWindow/v4", "{\"code\":200,\"msg\":\"success\",\"data\":{\"popWindowInfos\":[]}}");
    }

    @Test
    public void anUploadedHomeworkBringsTheAdvertOnceAndItsClickOpensItsPage() throws Exception {
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        // Posting the homework-upload success event is what triggers the request with entranceType
        // 1.
        LiveEventBus.get("course_homework_upload_success").post("");
        ScreensTestSupport.waitFor("advert", () -> ShadowDialog.getLatestDialog() instanceof AdvDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog advert = ShadowDialog.getLatestDialog();
        assertEquals("1", api.lastCall("/v1/student/popAd").params.get("entranceType"));
        ScreensTestSupport.waitFor("exposure report", () -> api.lastCall("/v1/student/reportedPopData") != null);
        // The exposure report carries the content id the stub's advert answer gives.
        assertEquals("ad-pop-2", api.lastCall("/v1/student/reportedPopData").params.get("contentId"));

        advert.findViewById(R.id.img_adv).performClick();
        // The click both hides the dialog and opens BaseWebActivity on the advert's /h5/invite
        // link.
        assertFalse(advert.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("extra_target_url"), page.getStringExtra("extra_target_url").startsWith(api.url() + "/h5/invite"));
        ScreensTestSupport.waitFor("click report", () -> api.lastCall("/v1/student/reportedClickData") != null);

        // the same advert is not shown twice
        api.reset();
        AdvEntranceManager.entranceAdv(AdvEntranceManager.ENTRANCE_TYPE_HOME_WORK, 0);
        ScreensTestSupport.waitFor("second advert request", () -> api.lastCall("/v1/student/popAd") != null);
        pause();
        // The latest dialog is still the old, hidden one, so no new dialog was shown.
        assertTrue(ShadowDialog.getLatestDialog() == advert && !advert.isShowing());
    }

    @Test
    public void anAdvertShowsOnlyOnTheTabOfItsEntrance() throws Exception {
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        pause();
        // The dialog shown before is remembered so the test can tell that no new one appeared.
        Dialog before = ShadowDialog.getLatestDialog();

        // the square's advert while the home tab is shown: dropped
        AdvEntranceManager.entranceAdv(AdvEntranceManager.ENTRANCE_TYPE_ACTIVITY_CENTER, 0);
        ScreensTestSupport.waitFor("advert request", () -> api.lastCall("/v1/student/popAd") != null);
        pause();
        assertTrue(ShadowDialog.getLatestDialog() == before);

        // a second entrance cancels the one still waiting
        AdvEntranceManager.entranceAdv(AdvEntranceManager.ENTRANCE_TYPE_MINE_CENTER);
        AdvEntranceManager.entranceAdv(AdvEntranceManager.ENTRANCE_TYPE_CLASS_OVER, 0);
        ScreensTestSupport.waitFor("class-over advert", () -> ShadowDialog.getLatestDialog() instanceof AdvDialog);
        assertEquals("2", api.lastCall("/v1/student/popAd").params.get("entranceType"));
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        // Closing the advert clears the manager's showing flag and starts no page.
        assertFalse(AdvManagerV1.Companion.getInstance().isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        for (ApiStub.Call call : api.calls()) {
            assertFalse("the mine tab's waiting request was cancelled", "5".equals(call.params.get("entranceType")));
        }
    }

    @Test
    public void theFloatingIconRoutesItsLinkBehindTheChildLockWhenAsked() throws Exception {
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        // The JSON template's %d sets requireParentVerify: 0 builds the open icon, and 1 builds
        // the locked one.
        String json = "{\"contentId\":\"float-1\",\"jumpUrl\":\"" + api.url() + "/h5/drawing-challenge\",\"requireParentVerify\":%d}";
        CoursePopResponse.DataBean.PopWindowFloatingInfoBean open = new Gson().fromJson(String.format(json, 0), CoursePopResponse.DataBean.PopWindowFloatingInfoBean.class);
        CoursePopResponse.DataBean.PopWindowFloatingInfoBean locked = new Gson().fromJson(String.format(json, 1), CoursePopResponse.DataBean.PopWindowFloatingInfoBean.class);
        // The open icon is loaded first, and both clicks go through the same FloatPopManager
        // instance.
        FloatPopManager.Companion.getInstance().loadFloatPop(open);

        // Without parent verification, the click opens BaseWebActivity at once and sends a click
        // report.
        FloatPopManager.Companion.getInstance().floatPopClickEvent(open);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertNotNull(page);
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        ScreensTestSupport.waitFor("click report", () -> api.lastCall("/v1/student/reportedClickData") != null);

        // With verification required, the click shows ChildLockDialog and starts no page.
        FloatPopManager.Companion.getInstance().floatPopClickEvent(locked);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChildLockDialog);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
