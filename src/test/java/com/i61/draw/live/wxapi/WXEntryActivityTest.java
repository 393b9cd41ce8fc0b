/*
 * Robolectric tests that drive WXEntryActivity and WXPayEntryActivity by calling their onReq and
 * onResp directly with WeChat SDK request and response objects. Each test then checks what the
 * activity started, what a listener or the EventBus heard, and whether the activity is finishing.
 * Before each test the ActivityManager list is emptied, so only a test that starts another
 * activity first sets up the "app already running" case. After each test the
 * WXEntrySubmitHomeworkManager singleton's splash-to-login flag is reset, so one homework hand-off
 * does not carry into the next test.
 */
package com.i61.draw.live.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.i61.draw.common.entity.WechatResultBean;
import com.i61.draw.login.LoginActivity2;
import com.i61.draw.splash.SplashActivity;
import com.i61.module.base.base.ActivityManager;
import com.i61.module.base.wxshare.WXManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The screens WeChat returns to: a share's result, the app opened from WeChat with a homework, a payment's result. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * Homework payload carried as the WeChat message's messageExt; its roomUserScheduleId 7001 is
     * the value the splash test reads back from the manager's parsed data.
     */
    private static final String HOMEWORK = "{\"userId\":\"10001\",\"originMessage\":\"微信作业提交\","
            + "\"homeworkInfo\":{\"courseName\":\"小猫钓鱼\",\"roomUserScheduleId\":7001}}";

    @Before
    public void noScreensOpen() {
        // ActivityManager is an application-wide singleton, so screens recorded by earlier tests
        // would otherwise still count as open.
        ActivityManager screens = ActivityManager.getInstance(RuntimeEnvironment.getApplication());
        // Iterates over a copy because removeActivity changes the list being walked.
        for (Activity open : new ArrayList<>(screens.getActivityList())) {
            screens.removeActivity(open);
        }
    }

    @After
    public void handOffDone() {
        // The manager is a singleton, so a flag set by the splash test would otherwise still be
        // set in later tests.
        WXEntrySubmitHomeworkManager.Companion.get().resetSplashToLogin();
    }

    /**
     * Wraps ext in the same ShowMessageFromWX.Req shape that onReq receives when the app is opened
     * from WeChat.
     */
    private static ShowMessageFromWX.Req fromWeChat(String ext) {
        WXMediaMessage message = new WXMediaMessage();
        message.messageExt = ext;
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = message;
        return req;
    }

    @Test
    public void theShareResultReachesTheWaitingScreenAndTheEntryCloses() {
        List<String> heard = new ArrayList<>();
        // Records each callback as "ok:code", so the assertion below shows the listener got true
        // together with the cancel code -2.
        WXManager.ResultCallback waiting = (ok, code) -> heard.add(ok + ":" + code);
        WXManager.getInstance().addShareResultListener(waiting);
        try {
            WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
            SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
            cancelled.errCode = -2;
            entry.onResp(cancelled);
            assertEquals(List.of("true:-2"), heard);
            assertTrue(entry.isFinishing());
        } finally {
            // Removed in finally so the WXManager singleton keeps no listener from a failed test.
            WXManager.getInstance().removeListener(waiting);
        }
    }

    @Test
    public void openedFromWeChatAloneTheHomeworkGoesThroughTheSplashToTheLogin() throws Exception {
        Thread.sleep(1100); // a hand-off within a second of the last one is dropped
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(fromWeChat(HOMEWORK));

        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(WXEntrySubmitHomeworkManagerKt.H5_SUBMIT_SPLASH_TO_LOGIN, next.getStringExtra("from"));
        // With no other screen open, the manager remembers that the splash screen must pass the
        // homework on to login.
        assertTrue(WXEntrySubmitHomeworkManager.Companion.get().isSplashToLogin());
        assertEquals(7001L, WXEntrySubmitHomeworkManager.Companion.get().getData().getHomeworkInfo().getRoomUserScheduleId());
    }

    @Test
    public void openedFromWeChatOverTheRunningAppTheHomeworkGoesStraightToTheLoginOncePerSecond() throws Exception {
        Thread.sleep(1100); // a hand-off within a second of the last one is dropped
        // A plain activity started first stands in for the running app, so the entry skips the
        // splash and marks the login with "source_from" instead of "from".
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onReq(fromWeChat(HOMEWORK));

        Intent next = shadowOf(entry).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), next.getComponent().getClassName());
        assertEquals(WXEntrySubmitHomeworkManagerKt.H5_SUBMIT_SPLASH_TO_LOGIN, next.getStringExtra("source_from"));
        assertFalse(WXEntrySubmitHomeworkManager.Companion.get().isSplashToLogin());

        // An immediate second request falls inside the one-second window, so nothing further is
        // started.
        entry.onReq(fromWeChat(HOMEWORK));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    public static class PayResults {
        final List<WechatResultBean> heard = new ArrayList<>();

        @Subscribe
        public void onPaid(WechatResultBean result) {
            heard.add(result);
        }
    }

    @Test
    public void aPaymentResultIsPostedAndClosesThePayEntry() {
        PayResults results = new PayResults();
        EventBus.getDefault().register(results);
        try {
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            // A share response reaching the pay entry is ignored: nothing is posted and the
            // activity stays open.
            entry.onResp(new SendMessageToWX.Resp());
            assertFalse(entry.isFinishing());
            assertTrue(results.heard.isEmpty());

            PayResp paid = new PayResp();
            paid.errCode = 0;
            // Only a PayResp is posted as a WechatResultBean, and it carries errCode 0 through;
            // the activity then finishes.
            entry.onResp(paid);
            assertEquals(1, results.heard.size());
            assertEquals(0, results.heard.get(0).getErrCode());
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(results);
        }
    }
}
