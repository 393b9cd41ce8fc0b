package com.i61.draw.square;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.works.excellentworks.ExcellentWorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** C8: the square shows the activity square and the classmates' and recommended works. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

    @Test
    public void squareShowsActivitiesAndWorks() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(2);
        SquareFragment square = fragment(main.getSupportFragmentManager(), SquareFragment.class);
        String page = text(square.getView());
        assertTrue(page, page.contains("同班") && page.contains("推荐"));
        assertTrue(called(api, "/v1/student/activitySquare/listContentV2"));
        ExcellentWorksFragment works = fragment(main.getSupportFragmentManager(), ExcellentWorksFragment.class);
        waitFor("works", () -> listItems(works.getView()) > 0);
    }
}
