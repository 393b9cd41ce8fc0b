package com.i61.draw.personal.editPersonalInformation;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.i61.draw.live.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import apistub.ApiStub;

/** P1: the profile screen saves a changed nickname. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {

    @Test
    public void savesTheChangedNickname() throws Exception {
        ApiStub api = loggedInApi();
        EditPersonalInformationActivity screen = start(EditPersonalInformationActivity.class);
        settle();
        ((EditText) screen.findViewById(R.id.et_password)).setText("小红");
        screen.findViewById(R.id.cl_birthday_bg).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        screen.findViewById(R.id.tv_edit_personal_save_btn).performClick();
        waitFor("profile saved", () -> called(api, "/v1/student/modifyUserInfo"));
        assertTrue(api.lastCall("/v1/student/modifyUserInfo").params.toString().contains("小红"));
    }
}
