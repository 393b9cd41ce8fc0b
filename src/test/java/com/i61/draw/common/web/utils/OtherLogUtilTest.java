/*
 * Checks that OtherLogUtil.uploadLog first fetches a uukey from getUuKey, sending the given origin
 * client. It then posts the event to uploadLog with that key, the event name, the properties JSON
 * and the current user's id. The calls go to ApiStub with a logged-in user. The upload is
 * asynchronous, so the test waits for the upload call before reading both recorded requests.
 */
package com.i61.draw.common.web.utils;

import static com.i61.draw.ScreensTestSupport.loggedInApi;
import static com.i61.draw.ScreensTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import com.i61.module.base.user.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The dialogs' behaviour logs (OtherLogService on the other-log host): a uukey first, then the event under it. */
@RunWith(RobolectricTestRunner.class)
public class OtherLogUtilTest {

    @Test
    public void uploadLogFetchesTheUukeyThenSendsTheEventUnderIt() throws Exception {
        ApiStub api = loggedInApi();

        OtherLogUtil.uploadLog("{\"source\":\"works\"}", "artwork_change", "app_great_artwork");

        waitFor("the event upload", () -> api.lastCall("/v1/log/uploadLog") != null);
        ApiStub.Call key = api.lastCall("/v1/log/getUuKey");
        assertEquals("app_great_artwork", key.params.get("originClient"));
        ApiStub.Call upload = api.lastCall("/v1/log/uploadLog");
        // uu-local-1 is the key the stub hands out, so a match shows the upload used the key it
        // fetched.
        assertEquals("uu-local-1", upload.params.get("uukey"));
        assertEquals("artwork_change", upload.params.get("eventName"));
        assertEquals("{\"source\":\"works\"}", upload.params.get("properties"));
        // The user id is sent as the decimal string of the stored user's uid.
        assertEquals(String.valueOf(UserInfoManager.getInstance().getUserInfo().getUid()), upload.params.get("userId"));
    }
}
