/*
 * A Robolectric test starts CourseRecordActivity with a logged-in stub and waits until its
 * recycler list has rows. It then clicks the first row and checks that the started Intent opens
 * AfterClassVideoPlayActivity with the lesson's videoName.
 */
package com.i61.draw.personal.courseRecord;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.i61.draw.common.course.classroom.AfterClassVideoPlayActivity;
import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Recorded lessons are listed by course type; a lesson opens its video. */
@RunWith(RobolectricTestRunner.class)
public class CourseRecordActivityTest {

    @Test
    public void aRecordedLessonOpensItsVideo() throws Exception {
        loggedInApi();
        CourseRecordActivity screen = start(CourseRecordActivity.class);
        // Polls the row count because rows appear only after the lesson request answers.
        waitFor("lessons", () -> listItems(screen.findViewById(R.id.recyclerView)) > 0);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Position 0 has a laid-out holder once the list has items; before that,
        // findViewHolderForAdapterPosition would return null.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = shadowOf(screen).getNextStartedActivity();
        assertEquals(AfterClassVideoPlayActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("录播课 动物朋友", video.getStringExtra("videoName"));
    }
}
