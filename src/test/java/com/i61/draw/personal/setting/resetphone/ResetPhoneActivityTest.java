/*
 * Walks the change-phone flow on a ViewPager: page 0 checks the password, and page 1 takes the new
 * number and its SMS code. The first attempt, with 654321, must stay on page 0 without calling
 * checkAccountState; the second, with 123456, must move to page 1. The SMS code is read back from
 * the stub for NEW_NUMBER, so it is the same string typed into the code field.
 */
package com.i61.draw.personal.setting.resetphone;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/**
 * Changing the phone number starts with the password check: a wrong password is refused; once it passes the new-number
 * page shows; the new number typed where the page asks for it gets the code, and the account moves to it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPhoneActivityTest {

    @Test
    public void passwordCheckLeadsToTheNewNumberPageAndTheNumberChanges() throws Exception {
        ApiStub api = loggedInApi();
        ResetPhoneActivity screen = start(ResetPhoneActivity.class);
        settle();
        ViewPager pages = screen.findViewById(R.id.vp_photo_page);
        ((EditText) screen.findViewById(R.id.et_password)).setText("654321");
        screen.findViewById(R.id.identify_next_btn).performClick();
        waitFor("identity check", () -> called(api, "/v1/student/checkAccount"));
        settle();
        assertEquals("a wrong password is refused", 0, pages.getCurrentItem());
        // checkAccountState is called only after checkAccount has accepted the password, so its
        // absence shows the refusal stopped the flow.
        assertNull(api.lastCall("/v1/student/checkAccountState"));
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.identify_next_btn).performClick();
        waitFor("new-number page", () -> pages.getCurrentItem() == 1);
        assertTrue(called(api, "/v1/student/checkAccountState"));

        // The decor view holds both pages, and fieldHinted and viewWithText pick out the visible
        // views among them.
        View page = screen.getWindow().getDecorView();
        fieldHinted(page, "请输入新手机号").setText(NEW_NUMBER);
        viewWithText(page, "获取验证码").performClick();
        waitFor("code sent to the new number", () -> api.smsCode(NEW_NUMBER) != null);
        fieldHinted(page, "请输入验证码").setText(api.smsCode(NEW_NUMBER));
        viewWithText(page, "确认更换").performClick();
        waitFor("number changed", () -> called(api, "/v1/student/changeAccountV2"));
        assertEquals(NEW_NUMBER, api.lastCall("/v1/student/changeAccountV2").params.get("newAccount"));
    }

    private static final String NEW_NUMBER = "13800000077";

    /** The first visible text field with this hint. */
    private static EditText fieldHinted(View root, String hint) {
        return (EditText) firstVisible(root, v -> v instanceof EditText && ((EditText) v).getHint() != null && hint.contentEquals(((EditText) v).getHint()));
    }
}
