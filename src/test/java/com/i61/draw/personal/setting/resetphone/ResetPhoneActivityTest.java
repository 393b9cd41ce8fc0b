package com.i61.draw.personal.setting.resetphone;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** P14: changing the phone number starts with the password check; once it passes the new-number page shows. */
@RunWith(RobolectricTestRunner.class)
public class ResetPhoneActivityTest {

    @Test
    public void passwordCheckLeadsToTheNewNumberPage() throws Exception {
        ApiStub api = loggedInApi();
        ResetPhoneActivity screen = start(ResetPhoneActivity.class);
        settle();
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.identify_next_btn).performClick();
        ViewPager pages = screen.findViewById(R.id.vp_photo_page);
        waitFor("new-number page", () -> pages.getCurrentItem() == 1);
        assertTrue(called(api, "/v1/student/checkAccountState"));
    }
}
