/*
 * Types an old and a new password on the change-password screen, submits with the button labelled
 * 提交 and waits for the resetPasswordV2 request.
 */
package com.i61.draw.personal.setting.changepassword;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.i61.draw.live.R;
import com.i61.module.base.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** A new password is sent MD5-hashed with the old one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void sendsTheHashedPasswords() throws Exception {
        ApiStub api = loggedInApi();
        ChangePasswordActivity screen = start(ChangePasswordActivity.class);
        ((EditText) screen.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) screen.findViewById(R.id.et_new_password)).setText("abc12345");
        viewWithText(screen.getWindow().getDecorView(), "提交").performClick();
        waitFor("password changed", () -> called(api, "/v1/student/resetPasswordV2"));
        // Only newPassword is compared. The expected value is computed with the app's own
        // Md5Util.md5Password, so the test follows whatever that helper produces rather than a
        // fixed digest.
        assertEquals(Md5Util.md5Password("abc12345"), api.lastCall("/v1/student/resetPasswordV2").params.get("newPassword"));
    }
}
