package com.i61.draw.common.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import okhttp3.mockwebserver.MockWebServer;

/** W4: the teacher-comment page fetches the user's share flag and offers the coin button. */
@RunWith(RobolectricTestRunner.class)
public class CourseWebActivityTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        WebTestSupport.finish(server);
    }

    @Test
    public void commentPageFetchesTheShareFlagAndShowsTheCoinButton() throws Exception {
        server = WebTestSupport.startApi(Map.of(
                "/v1/student/getUserIndexFlag", "{\"code\":200,\"data\":2}",
                "/v1/student/dm/getHomeworkShareFlag", "{\"code\":200,\"data\":0}",
                "/log/userHomeworkClickLog/detail/checkV2", "{\"code\":200,\"data\":false}",
                "/v1/student/guide/paintInfo", "{\"code\":200,\"data\":{\"notify\":false,\"notifyType\":0}}"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingWebListener.install(host);
        WebTestSupport.login("tok-1", System.currentTimeMillis() + 48L * 3600 * 1000);

        CommonWebInterfaceKt.launchHomeworkCommentH5Page(host, "https://h5.example/comment", 77L, true, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(1002, intent.getIntExtra("extra_operate", 0));
        CourseWebActivity activity = Robolectric.buildActivity(CourseWebActivity.class, intent).setup().get();

        View coin = activity.findViewById(R.id.coin_share_layout);
        WebTestSupport.idleUntil(() -> coin.getVisibility() == View.VISIBLE);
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
}
