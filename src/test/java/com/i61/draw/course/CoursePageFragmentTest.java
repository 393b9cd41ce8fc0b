package com.i61.draw.course;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.main.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** C4: the home tab shows the CMS home page and the unread-message count. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageFragmentTest {

    @Test
    public void homeTabShowsTheCmsHomePageAndUnreadMessages() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(0);
        CoursePageFragment home = fragment(main.getSupportFragmentManager(), CoursePageFragment.class);
        waitFor("home modules", () -> listItems(home.getView()) > 0);
        assertTrue(called(api, "/class-api/v1/student/homePageResourceV2"));
        assertTrue(called(api, "/v1/student/messageUnreadCountV2"));
    }
}
