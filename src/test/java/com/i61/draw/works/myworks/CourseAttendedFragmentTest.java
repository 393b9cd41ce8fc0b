/*
 * Checks under Robolectric that on the second main tab, moving the learning pager to its third
 * page brings up CourseAttendedFragment. That fragment must request the closed-course info and
 * list more than one item. The fragment is looked up only after the pager change has been
 * processed.
 */
package com.i61.draw.works.myworks;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.main.CourseMainActivity;
import com.i61.module_learn.R;
import com.i61.module_learn.main.LearnMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** "my works" lists the attended courses with their homework. */
@RunWith(RobolectricTestRunner.class)
public class CourseAttendedFragmentTest {

    @Test
    public void myWorksListsTheAttendedCourses() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(1);
        LearnMainFragment learn = fragment(main.getSupportFragmentManager(), LearnMainFragment.class);
        ((ViewPager) learn.getView().findViewById(R.id.learn_main_viewpage)).setCurrentItem(2);
        settle();
        CourseAttendedFragment works = fragment(main.getSupportFragmentManager(), CourseAttendedFragment.class);
        waitFor("attended courses", () -> called(api, "/v1/student/closeCourseInfoV2") && listItems(works.getView()) > 1);
    }
}
