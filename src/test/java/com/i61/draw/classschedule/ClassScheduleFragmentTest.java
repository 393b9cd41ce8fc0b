/*
 * Opens the main screen on tab 1 as a logged-in student and waits for ClassScheduleSubFragment to
 * list courses from ApiStub, which must have received both the course and the page-resource
 * requests. The second test swaps in a course list holding one course that is already over and
 * checks that its name is shown.
 */
package com.i61.draw.classschedule;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.classschedule.subpage.ClassScheduleSubFragment;
import com.i61.draw.main.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The class schedule lists the student's courses under its CMS page. */
@RunWith(RobolectricTestRunner.class)
public class ClassScheduleFragmentTest {

    @Test
    public void scheduleListsTheCourses() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(1);
        ClassScheduleSubFragment courses = fragment(main.getSupportFragmentManager(), ClassScheduleSubFragment.class);
        // listItems is -1 until the adapter exists, so the wait holds until the answers arrive and
        // fill the list.
        waitFor("courses", () -> listItems(courses.getView()) > 0);
        assertTrue(called(api, "/class-api/v1/student/getCourseInfo"));
        assertTrue(called(api, "/class-api/v1/student/pageResource"));
    }

    @Test
    public void anEndedCourseWithoutItsRecordIsListed() throws Exception {
        ApiStub api = loggedInApi();
        // Times are given relative to now: it began 2880 minutes (two days) earlier and ended 45
        // minutes after that, so the course is over; it carries no record fields.
        api.answer("POST /class-api/v1/student/getCourseInfo", "{\"code\":200,\"msg\":\"success\",\"success\":true,\"data\":"
                + "[{\"roomUserScheduleId\":50009,\"courseInfoId\":7009,\"courseName\":\"第11课 小房子\",\"teacherName\":\"王\","
                + "\"monthDay\":\"${date-2d}\",\"weekDay\":\"${week-2d}\",\"beginTime\":\"${time}\",\"beginTimestamp\":\"${now-2880m}\","
                + "\"endTimestamp\":\"${now-2835m}\",\"livePlatform\":2,\"curriculumType\":1,\"needCommitHomework\":0,"
                + "\"serviceTimestamp\":\"${now}\"}]}");
        CourseMainActivity main = openTab(1);
        ClassScheduleSubFragment courses = fragment(main.getSupportFragmentManager(), ClassScheduleSubFragment.class);
        // The course is found by its exact name text, visible under the fragment's view.
        waitFor("the ended course", () -> viewWithText(courses.getView(), "第11课 小房子") != null);
    }
}
