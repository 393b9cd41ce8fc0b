/*
 * A Robolectric test waits for CourseLookBackActivity to show its replay-window text. It then
 * clicks the last row of look_back_recycle and checks that AfterClassVideoPlayActivity is started.
 */
package com.i61.draw.personal.courselookback;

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

/** Attended classes can be watched again for their replay days. */
@RunWith(RobolectricTestRunner.class)
public class CourseLookBackActivityTest {

    @Test
    public void aClassOpensItsReplay() throws Exception {
        loggedInApi();
        CourseLookBackActivity screen = start(CourseLookBackActivity.class);
        // The replay-window text appears with the bound class rows, so its presence means the list
        // is filled.
        waitFor("classes", () -> text(screen).contains("30天内无限回看"));
        RecyclerView list = screen.findViewById(R.id.look_back_recycle);
        // getItemCount is read after the wait, so the last position is a loaded row.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent replay = shadowOf(screen).getNextStartedActivity();
        assertEquals(AfterClassVideoPlayActivity.class.getName(), replay.getComponent().getClassName());
    }
}
