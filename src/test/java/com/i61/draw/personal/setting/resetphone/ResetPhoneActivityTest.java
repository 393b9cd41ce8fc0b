package com.i61.draw.personal.setting.resetphone;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** P14: changing the phone number starts with the password check: a wrong password is refused; once it passes the new-number page shows. */
@RunWith(RobolectricTestRunner.class)
public class ResetPhoneActivityTest {

    @Test
    public void passwordCheckLeadsToTheNewNumberPage() throws Exception {
        ApiStub api = loggedInApi();
        ResetPhoneActivity screen = start(ResetPhoneActivity.class);
        settle();
        ViewPager pages = screen.findViewById(R.id.vp_photo_page);
        ((EditText) screen.findViewById(R.id.et_password)).setText("654321");
        screen.findViewById(R.id.identify_next_btn).performClick();
        waitFor("identity check", () -> called(api, "/v1/student/checkAccount"));
        settle();
        assertEquals("a wrong password is refused", 0, pages.getCurrentItem());
        assertNull(api.lastCall("/v1/student/checkAccountState"));
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.identify_next_btn).performClick();
        waitFor("new-number page", () -> pages.getCurrentItem() == 1);
        assertTrue(called(api, "/v1/student/checkAccountState"));
    }
}
