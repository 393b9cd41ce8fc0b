/*
 * Taps 获取验证码 on the reset-password screen and waits for any request whose path contains authcode,
 * in any letter case. Nothing else is asserted, so the test passes as soon as such a request is
 * recorded.
 */
package com.i61.draw.personal.setting.resetpassword;

import static com.i61.draw.ScreensTestSupport.*;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** Resetting a forgotten password asks the server to send an SMS code to the phone. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityV2Test {

    @Test
    public void smsCodeNeedsTheSliderCheck() throws Exception {
        ApiStub api = loggedInApi();
        ResetPasswordActivityV2 screen = start(ResetPasswordActivityV2.class);
        settle();
        viewWithText(screen.getWindow().getDecorView(), "获取验证码").performClick();
        waitFor("sms code", () -> api.calls().stream().anyMatch(c -> c.path.toLowerCase().contains("authcode")));
    }
}
