/*
 * Checks under Robolectric that opening ActivityMoreActivity as a logged-in student requests both
 * the page-resource endpoint and the pop-window endpoint. It also checks that the page request
 * carries this screen's page code.
 */
package com.i61.draw.square.activitymore;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** "more activities" asks for its CMS page and its pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class ActivityMoreActivityTest {

    @Test
    public void moreActivitiesLoadsItsPageAndPops() throws Exception {
        ApiStub api = loggedInApi();
        start(ActivityMoreActivity.class);
        waitFor("page and pops", () -> called(api, "/class-api/v1/student/pageResource") && called(api, "/v1/student/popWindow/v4"));
        assertEquals("moreActivity", api.lastCall("/class-api/v1/student/pageResource").params.get("pageCode"));
    }
}
