/*
 * Opens CourseEvaluateActivity through its companion's jump method, using the intent that call
 * started, and waits until the survey data has arrived from the API stub. The tests set both
 * rating bars through rate. One submits and reads the parameters of the recorded save call. The
 * other checks that a low rating with no comment stops at a dialog and no save call is made.
 */
package com.i61.draw.common.course.courseevaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.widgets.MyRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** The class evaluation loads its survey, takes the ratings and tags, and submits them. */
@RunWith(RobolectricTestRunner.class)
public class CourseEvaluateActivityTest {

    private ApiStub api;
    private CourseEvaluateActivity screen;

    @Before
    public void setUp() throws Exception {
        api = CourseTestSupport.loggedInApi();
        Application app = RuntimeEnvironment.getApplication();
        // Starting through the screen's own entry point means the intent carries schedule id 50001
        // the way the activity reads it; Robolectric records the start instead of launching it.
        CourseEvaluateActivity.Companion.jumpToEvaluateActivity(app, 50001);
        Intent intent = shadowOf(app).getNextStartedActivity();
        screen = Robolectric.buildActivity(CourseEvaluateActivity.class, intent).setup().get();
        CourseTestSupport.waitFor("survey", () -> screen.getCourseEvaluateSurveyV2Data() != null);
    }

    /**
     * Maps stars to progress in steps of max/5, starting from 0 for one star: with a max of 100,
     * five stars give 80 and two stars give 20.
     */
    private void rate(int barId, int stars) {
        MyRatingBar bar = screen.findViewById(barId);
        bar.setProgress((stars - 1) * (bar.getMax() / 5));
    }

    @Test
    public void ratingsAndTagsAreSubmitted() throws Exception {
        rate(R.id.teacher_ratingBar, 5);
        rate(R.id.class_ratingBar, 5);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.teacher_rich_lay).getVisibility());
        RecyclerView teacherTags = screen.findViewById(R.id.teacher_tagview);
        // Nothing draws the list in the test, so it is measured and laid out by hand to create the
        // view holders that findViewHolderForAdapterPosition returns.
        teacherTags.measure(0, 0);
        teacherTags.layout(0, 0, 1000, 1000);
        assertEquals(2, teacherTags.getAdapter().getItemCount());
        teacherTags.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tagview).performClick();

        screen.findViewById(R.id.commit).performClick();
        CourseTestSupport.waitFor("answer", () -> api.lastCall("/v1/student/saveClassroomSurveyAnswerV2") != null);
        ApiStub.Call answer = api.lastCall("/v1/student/saveClassroomSurveyAnswerV2");
        assertEquals("50001", answer.params.get("roomUserScheduleId"));
        assertEquals("5", answer.params.get("teacherStarCount"));
        assertEquals("5", answer.params.get("courseStarCount"));
        // The label JSON is the failure message, so a failing check shows what was sent; labelFlag
        // true marks the tag clicked above.
        assertTrue(answer.params.get("teacherLabelAnswerDtos"), answer.params.get("teacherLabelAnswerDtos").contains("\"labelFlag\":true"));
        CourseTestSupport.waitFor("closed", screen::isFinishing);
    }

    @Test
    public void aLowRatingWithoutACommentAsksForOne() throws Exception {
        rate(R.id.teacher_ratingBar, 2);
        rate(R.id.class_ratingBar, 5);
        screen.findViewById(R.id.commit).performClick();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Gives an asynchronous save time to appear before asserting that none was made.
        Thread.sleep(300);
        assertNull(api.lastCall("/v1/student/saveClassroomSurveyAnswerV2"));
    }
}
