/*
 * Opens the main activity and clicks the extend tab, at the position getFragmentIndex gives. Then
 * it checks that the tab becomes current and its fragment shows the page's list in view_recycler.
 * The page must come from pageResource with pageCode abilityExtend, and pop-ups must be requested
 * from popWindow/v4 with the same page code.
 */
package com.i61.draw.extend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.i61.draw.ScreensTestSupport;
import com.i61.draw.cms.ConfigCenter;
import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** The extend tab shows its CMS page and asks for its pop-ups when it is chosen. */
@RunWith(RobolectricTestRunner.class)
public class ExtendFragmentTest {

    @Test
    public void theExtendTabShowsItsCmsPageAndAsksForItsPopUps() throws Exception {
        ApiStub api = ScreensTestSupport.loggedInApi();
        CourseMainActivity main = ScreensTestSupport.start(CourseMainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_main);
        // The child position comes from getFragmentIndex, so the test follows the activity's own
        // tab order.
        tabs.getChildAt(main.getFragmentIndex(ExtendFragment.class)).performClick();
        assertEquals(ConfigCenter.TAB_EXTEND, main.getCurrentTab());

        ExtendFragment extend = ScreensTestSupport.fragment(main.getSupportFragmentManager(), ExtendFragment.class);
        assertNotNull(extend);
        // Waits until the list has at least one item before checking its visibility and the
        // recorded calls.
        ScreensTestSupport.waitFor("extend page", () -> ScreensTestSupport.listItems(extend.getView()) > 0);
        assertEquals(View.VISIBLE, extend.getView().findViewById(R.id.view_recycler).getVisibility());
        // Scans every recorded call rather than only the last, since pageResource may also be
        // asked for other page codes; one abilityExtend request is enough.
        boolean askedPage = false;
        for (ApiStub.Call call : api.calls()) {
            askedPage |= call.path.equals("/class-api/v1/student/pageResource") && "abilityExtend".equals(call.params.get("pageCode"));
        }
        assertTrue(askedPage);
        // The pop-up request can come after the page loads, so the test waits until the latest
        // popWindow/v4 call carries abilityExtend.
        ScreensTestSupport.waitFor("pop-ups of the tab", () -> api.lastCall("/v1/student/popWindow/v4") != null
                && "abilityExtend".equals(api.lastCall("/v1/student/popWindow/v4").params.get("pageCode")));
    }
}
