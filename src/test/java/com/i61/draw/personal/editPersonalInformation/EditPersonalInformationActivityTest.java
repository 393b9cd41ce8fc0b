package com.i61.draw.personal.editPersonalInformation;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.MinePageFragment;
import com.i61.module.base.user.UserInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiStub;

/** P1: an existing account (birth date on file) opens its profile from the mine tab; a changed nickname is stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {

    @Test
    public void savesTheChangedNickname() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(4);
        MinePageFragment mine = fragment(main.getSupportFragmentManager(), MinePageFragment.class);
        waitFor("profile", () -> text(mine.getView()).contains("小明"));
        mine.getView().findViewById(R.id.tv_student_nickname).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        EditPersonalInformationActivity screen = Robolectric.buildActivity(EditPersonalInformationActivity.class, opened).setup().get();
        settle();
        assertEquals("2017年05月01日", ((TextView) screen.findViewById(R.id.et_baby_birthday)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_password)).setText("小明同学");
        screen.findViewById(R.id.tv_edit_personal_save_btn).performClick();
        waitFor("read back", () -> "小明同学".equals(UserInfoManager.getInstance().getUserInfo().getNickName()));
        assertTrue(called(api, "/v1/student/modifyUserInfo"));
        assertTrue(UserInfoManager.getInstance().getUserInfo().getAvatarUrl().startsWith(api.url()));
    }
}
