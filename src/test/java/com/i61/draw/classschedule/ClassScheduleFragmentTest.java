package com.i61.draw.classschedule;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.classschedule.subpage.ClassScheduleSubFragment;
import com.i61.draw.main.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** C6: the class schedule lists the student's courses under its CMS page. */
@RunWith(RobolectricTestRunner.class)
public class ClassScheduleFragmentTest {

    @Test
    public void scheduleListsTheCourses() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(1);
        ClassScheduleSubFragment courses = fragment(main.getSupportFragmentManager(), ClassScheduleSubFragment.class);
        waitFor("courses", () -> listItems(courses.getView()) > 0);
        assertTrue(called(api, "/class-api/v1/student/getCourseInfo"));
        assertTrue(called(api, "/class-api/v1/student/pageResource"));
    }
}
