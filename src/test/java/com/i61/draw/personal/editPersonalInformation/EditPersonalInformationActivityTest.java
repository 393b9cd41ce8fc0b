/*
 * A Robolectric test goes from the mine tab to EditPersonalInformationActivity and edits the
 * nickname. It gives the picture selector's result listener a generated JPEG as the cropped album
 * pick, then taps the sex label and save. It finally checks the stored user and the stub's last
 * upload. tap() sends a real down/up pair to the window at a label's centre instead of calling
 * performClick, so whichever view handles touches there receives it.
 */
package com.i61.draw.personal.editPersonalInformation;

import static com.i61.draw.ScreensTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.i61.draw.live.R;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.personal.MinePageFragment;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import apistub.ApiStub;

/**
 * An existing account (birth date on file) opens its profile from the mine tab; a changed nickname and an avatar
 * picked from the album are saved with the sex tapped on its label, through the 保存 the screen shows: the picture goes to the
 * stand-in's bucket by OSS, the profile holds its file URL and the sex.
 */
@RunWith(RobolectricTestRunner.class)
public class EditPersonalInformationActivityTest {

    @Test
    public void savesTheChangedNicknameAndThePickedAvatar() throws Exception {
        ApiStub api = loggedInApi();
        CourseMainActivity main = openTab(4);
        MinePageFragment mine = fragment(main.getSupportFragmentManager(), MinePageFragment.class);
        waitFor("profile", () -> text(mine.getView()).contains("小明"));
        mine.getView().findViewById(R.id.tv_student_nickname).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Built from the Intent the mine tab started, so the screen gets its extras; settle lets
        // the profile load before the birthday check.
        EditPersonalInformationActivity screen = Robolectric.buildActivity(EditPersonalInformationActivity.class, opened).setup().get();
        settle();
        assertEquals("2017年05月01日", ((TextView) screen.findViewById(R.id.et_baby_birthday)).getText().toString());
        ((EditText) screen.findViewById(R.id.et_password)).setText("小明同学");

        // the album picker (which ignores an open within 600 ms of the clock's start) hands back the cropped picture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Granting the read/write permissions first keeps the picker from prompting for them.
        shadowOf(screen.getApplication()).grantPermissions(PictureSelectorExtKt.getReadWritePermissions());
        screen.findViewById(R.id.cl_avatar_zone).performClick();
        // The avatar zone opens a dialog whose "去相册选择" item opens the picker.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去相册选择").performClick();
        File picture = new File(screen.getCacheDir(), "avatar.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40x40 ARGB bitmap compressed as JPEG at quality 90 gives a small but real image
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LocalMedia media = new LocalMedia();
        media.setCut(true);
        media.setCutPath(picture.getAbsolutePath());
        // Marking the media as cut with cutPath set, then calling the configured result listener,
        // delivers it the same way a cropped pick would.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(media)));

        View window = screen.getWindow().getDecorView();
        // Tapping the label "女孩" is what sets the sex that is later read back as "女".
        tap(window, "女孩");
        tap(window, "保存");
        // Polls the stored user until the saved nickname has been read back from the server.
        waitFor("read back", () -> "小明同学".equals(UserInfoManager.getInstance().getUserInfo().getNickName()));
        assertEquals("女", UserInfoManager.getInstance().getUserInfo().getSex());
        ApiStub.Upload put = api.lastUpload();
        // The upload's byte count equals the file size, so the picture was sent without
        // re-encoding.
        assertEquals(picture.length(), put.bytes.length);
        // The stored avatar URL is the stub's base URL followed by the upload path.
        assertEquals(api.url() + put.path, UserInfoManager.getInstance().getUserInfo().getAvatarUrl());
    }

    /** A finger on the middle of the text shown, as the window dispatches it. */
    private static void tap(View window, String shown) {
        View label = viewWithText(window, shown);
        int[] at = new int[2];
        label.getLocationInWindow(at);
        // Window position plus half the size gives the centre; for example, a label at (100,200)
        // of size 80x40 is tapped at (140,220).
        float x = at[0] + label.getWidth() / 2f;
        float y = at[1] + label.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share one downTime and the UP comes 50 ms later; idling afterwards runs the
        // click handlers the touch posts.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
