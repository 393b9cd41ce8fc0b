/*
 * Tests the home tab's CoursePageFragment against ApiStub. It checks three things: that the tab
 * requests the home resource and the unread count, that a student just registered by SMS code sees
 * the empty-course card, and that a course with livePlatform 3 starting soon does not make the tab
 * fetch course info over and over. Each test opens tab 0 of the main activity and waits for views
 * rather than for fixed times.
 */
package com.i61.draw.course;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.main.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The home tab shows the CMS home page and the unread-message count; a student with no courses the card offering them. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageFragmentTest {

    @Test
    public void homeTabShowsTheCmsHomePageAndUnreadMessages() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(0);
        CoursePageFragment home = fragment(main.getSupportFragmentManager(), CoursePageFragment.class);
        // Waits until the fragment's list shows at least one item before checking that both
        // requests were made.
        waitFor("home modules", () -> listItems(home.getView()) > 0);
        assertTrue(called(api, "/class-api/v1/student/homePageResourceV2"));
        assertTrue(called(api, "/v1/student/messageUnreadCountV2"));
    }

    @Test
    public void aStudentRegisteredNowSeesTheEmptyCourseCard() throws Exception {
        ApiStub api = loggedInApi();
        // Asks for an SMS code for a new number first, so the stub can give it back through
        // smsCode for the code login that follows. The response is closed unread.
        new OkHttpClient().newCall(new Request.Builder().url(api.url() + "/class-api/v1/student/authCodeV2")
                .post(new FormBody.Builder().add("phoneNum", "13800000077").build()).build()).execute().close();
        // Logs in as that new student, who has no courses, in place of the user set up by
        // loggedInApi.
        CourseTestSupport.logIn(api, "/class-api/v1/student/loginWithCodeV4",
                new FormBody.Builder().add("phoneNum", "13800000077").add("code", api.smsCode("13800000077")).build());
        CoursePageFragment home = fragment(openTab(0).getSupportFragmentManager(), CoursePageFragment.class);
        waitFor("the card with no course", () -> viewWithText(home.getView(), "去选课") != null);
    }

    @Test
    public void aCourseOfPlatformThreeStartingSoonIsNotFetchedAgainAndAgain() throws Exception {
        ApiStub api = loggedInApi();
        // livePlatform 3 always shows as a course to prepare, here one that begins in five minutes
        api.answer("POST /class-api/v1/student/courseInfoV3", "{\"code\":200,\"msg\":\"success\",\"serviceTime\":\"${now}\",\"data\":"
                + "{\"artTownVoList\":[],\"userCourseInfoVoList\":[{\"roomUserScheduleId\":50001,\"courseInfoId\":7001,"
                + "\"courseName\":\"第12课 小猫钓鱼\",\"monthDay\":\"${date}\",\"weekDay\":\"今天\",\"beginTime\":\"${time+5m}\","
                + "\"beginTimestamp\":\"${now+5m}\",\"endTimestamp\":\"${now+50m}\",\"livePlatform\":3,\"curriculumType\":1,"
                + "\"serviceTimestamp\":\"${now}\"}]}}");
        // The answer replaces the stub's course info with one course beginning five minutes from
        // now.
        CoursePageFragment home = fragment(openTab(0).getSupportFragmentManager(), CoursePageFragment.class);
        waitFor("the course card", () -> viewWithText(home.getView(), "第12课 小猫钓鱼") != null);
        // Lets pending work run after the card appears, so repeated fetches have time to show in
        // the count.
        settle();
        // Fewer than three calls are allowed, so the first load plus one more passes and any
        // further repeat fails.
        assertTrue(api.calls().stream().filter(c -> c.path.equals("/class-api/v1/student/courseInfoV3")).count() < 3);
    }
}
