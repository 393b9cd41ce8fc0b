package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.i61.draw.ScreensTestSupport;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.web.dialog.DefaultFrameDialog;
import com.i61.draw.common.web.dialog.FirstPaintDialog;
import com.i61.draw.common.web.dialog.ShareSuccessDialog;
import com.i61.module.base.entity.CourseIntentData;
import com.i61.module.base.wxshare.WXManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import apistub.ApiStub;
import okhttp3.mockwebserver.MockWebServer;

/** The teacher-comment page fetches the user's share flag and offers the coin button. */
@RunWith(RobolectricTestRunner.class)
public class CourseWebActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            WebTestSupport.finish(server);
        }
    }

    @Test
    public void commentPageFetchesTheShareFlagAndShowsTheCoinButton() throws Exception {
        CourseWebActivity activity = openCommentPage(false);
        assertNotNull(activity.findViewById(R.id.coin_icon).getAnimation());
        assertEquals("点评详情", ((android.widget.TextView) activity.findViewById(R.id.tvw_title)).getText().toString());
        String flagAsk = null;
        for (int i = 0; i < server.getRequestCount(); i++) {
            String path = server.takeRequest().getPath();
            if (path.startsWith("/v1/student/dm/getHomeworkShareFlag")) {
                flagAsk = path;
            }
        }
        assertTrue(flagAsk, flagAsk.contains("roomUserScheduleId=77"));
    }

    /** Back on a comment page whose work cannot be had for sharing closes it (the page not handling the close). */
    @Test
    public void backOnAPageWithNothingToShareClosesIt() throws Exception {
        CourseWebActivity activity = openCommentPage(true);
        View root = activity.getWindow().getDecorView();

        activity.onBackPressed(); // the share data's requests get 404
        WebTestSupport.idleUntil(() -> "onWebviewClose('{\"mode\":1}')".equals(WebTestSupport.shadowWeb(root).getLastEvaluatedJavascript()));
        WebTestSupport.shadowWeb(root).getLastEvaluatedJavascriptCallback().onReceiveValue("null");
        assertTrue(activity.isFinishing());
    }

    /** Opens lesson 77's comment page, checkV2 answering whether to prompt a share, once its coin button shows. */
    private CourseWebActivity openCommentPage(boolean sharePrompt) throws Exception {
        server = WebTestSupport.startApi(Map.of(
                "/v1/student/getUserIndexFlag", "{\"code\":200,\"data\":2}",
                "/v1/student/dm/getHomeworkShareFlag", "{\"code\":200,\"data\":0}",
                "/log/userHomeworkClickLog/detail/checkV2", "{\"code\":200,\"data\":" + sharePrompt + "}",
                "/v1/student/guide/paintInfo", "{\"code\":200,\"data\":{\"notify\":false,\"notifyType\":0}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);

        CommonWebInterfaceKt.launchHomeworkCommentH5Page(host, "https://h5.example/comment", 77L, true, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(1002, intent.getIntExtra("extra_operate", 0));
        CourseWebActivity activity = Robolectric.buildActivity(CourseWebActivity.class, intent).setup().get();
        WebTestSupport.idleUntil(() -> activity.findViewById(R.id.coin_share_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static boolean shown(Class<?> dialog) {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> dialog.isInstance(d) && d.isShowing());
    }

    /** The comment pages of two lessons frame each its own work and ask for its own QR code. */
    @Test
    public void eachLessonsCoinButtonFramesItsOwnWork() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        assertEquals("第11课 向日葵 homeworkId=61011", framedWork(api, 49011L));
        assertEquals("第8课 小火车 homeworkId=61008", framedWork(api, 49008L));
    }

    /** W4: with no frame on offer (an empty frame list), the coin button still opens the frame dialog for the lesson's work. */
    @Test
    public void theCoinButtonOpensTheFrameDialogWhenNoFrameIsOffered() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        api.answer("GET /v1/student/getPaintFrameMessage", "{\"code\":200,\"msg\":\"success\",\"success\":true,\"data\":[]}");
        String framed = framedWork(api, 49011L); // no frame places the work's name
        assertTrue(framed, framed.endsWith(" homeworkId=61011"));
    }

    /** W4: a WeChat share that completes on a lesson's review page (no coin button there) leaves the page open. */
    @Test
    public void aShareFromTheReviewPageLeavesItOpen() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        CommonWebInterfaceKt.launchHomeworkH5Page(host, api.url() + "/h5/review", 3, null);
        ActivityController<CourseWebActivity> page = Robolectric.buildActivity(CourseWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();

        WXManager.getInstance().sendResult(true, "0");
        assertFalse(page.get().isFinishing());
        page.destroy();
    }

    /** A review page opened to upload the work again opens the upload once, not again when the user comes back to it. */
    @Test
    public void aReuploadPageOpensTheUploadOnlyOnce() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener listener = RecordingWebListener.install(host);
        CommonWebInterfaceKt.launchHomeworkH5Page(host, api.url() + "/h5/review", 2, new CourseIntentData());
        ActivityController<CourseWebActivity> page = Robolectric.buildActivity(CourseWebActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();

        page.pause().stop().restart().resume(); // back from the upload screen or the background
        assertEquals(1, listener.calls.stream().filter("onUploadHomework 2"::equals).count());
        page.destroy();
    }

    /** Taps the coin button on the lesson's comment page: the frame dialog's work name and its QR code's work. */
    private static String framedWork(ApiStub api, long roomUserScheduleId) throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        CommonWebInterfaceKt.launchHomeworkCommentH5Page(host, api.url() + "/h5/comment", roomUserScheduleId, true, null);
        CourseWebActivity activity = Robolectric.buildActivity(CourseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View coin = activity.findViewById(R.id.coin_share_layout);
        WebTestSupport.idleUntil(() -> coin.getVisibility() == View.VISIBLE);
        ScreensTestSupport.pastTapGuard(); // the coin button drops a tap within ClickUtil's interval of the last one
        coin.performClick();
        WebTestSupport.idleUntil(() -> shown(DefaultFrameDialog.class));
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DefaultFrameDialog && d.isShowing()).findFirst().get();
        dialog.dismiss();
        activity.finish();
        return ((TextView) dialog.findViewById(R.id.tvw_homework_name)).getText() + " homeworkId="
                + api.lastCall("/v1/student/getQrCodeStringV4").params.get("homeworkId");
    }

    /** Leaving the teacher's comment shows the surprise pop-up; sharing from it adds coins. */
    @Test
    public void theSurprisePopUpShowsAndItsShareAddsCoins() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        CommonWebInterfaceKt.launchHomeworkCommentH5Page(host, api.url() + "/h5/comment", 49011L, true, null);
        CourseWebActivity activity = Robolectric.buildActivity(CourseWebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebTestSupport.idleUntil(() -> api.lastCall("/v1/student/guide/paintInfo") != null
                && activity.findViewById(R.id.coin_share_layout).getVisibility() == View.VISIBLE);

        activity.onBackPressed();
        WebTestSupport.idleUntil(() -> shown(FirstPaintDialog.class));
        WXManager.getInstance().sendResult(true, "0");
        WebTestSupport.idleUntil(() -> shown(ShareSuccessDialog.class));

        assertNotNull(api.lastCall("/v1/student/dm/addDrawMoneyByShareV2"));
    }
}
