/*
 * Robolectric tests of the homework upload screen, with native graphics so bitmaps really encode
 * and decode. Each test logs in on the API stub, opens the screen with getWorkIntent and waits for
 * the OSS switch request. It then uses takePhoto to return a large JPEG through the camera's
 * activity result. Submissions are checked against what the stub recorded: the uploaded files and
 * the params of the last uploadHomework2 call. The last test instead reaches the screen from the
 * home page's reminder dialog, and then checks that the works tab fills with lessons.
 */
package com.i61.draw.common.course.homeworkupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.i61.draw.ScreensTestSupport;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.draw.common.course.homeworkupload.dialog.RecoderDialog;
import com.i61.draw.main.CourseMainActivity;
import com.i61.draw.main.dialog.RemindUploadHomeWordDialog;
import com.i61.draw.works.myworks.CourseAttendedFragment;
import com.i61.module.base.util.pictureselector.PictureSelectorExtKt;
import com.i61.module.base.widget.dialog.InteractiveDialog;
import com.i61.module_learn.main.LearnMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiStub;

/** A homework photo is compressed, put to its OSS address and the homework is submitted with it; so is a recorded introduction. The works tab then lists the lessons. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CourseHomeWorkUploadActivityTest {

    @Test
    public void photoIsCompressedUploadedAndSubmitted() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(RuntimeEnvironment.getApplication(), 49011, 6011, "第11课 向日葵");
        CourseHomeWorkUploadActivity screen = Robolectric.buildActivity(CourseHomeWorkUploadActivity.class, intent).setup().get();
        // The switch request is the sign that the screen has started its loading, and the photo is
        // added only after it.
        CourseTestSupport.waitFor("homework", () -> api.lastCall("/v1/student/getUploadHomeworkOssStsSwitch") != null);
        takePhoto(screen);

        ((EditText) screen.findViewById(R.id.edt_work_title)).setText("我的小猫");
        screen.findViewById(R.id.tvw_submit).performClick();
        CourseTestSupport.waitFor("submitted", () -> api.lastCall("/v1/student/uploadHomework2") != null);

        // The loop keeps the last upload whose path is under /app-media/homework/, so if there are
        // several, the latest is checked.
        ApiStub.Upload put = null;
        for (ApiStub.Upload upload : api.uploads()) {
            if (upload.path.startsWith("/app-media/homework/")) {
                put = upload;
            }
        }
        assertNotNull(put);
        Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(put.bytes, 0, put.bytes.length);
        // The source photo is 3000 pixels wide, so a width of at most 2048 shows the screen scaled
        // it down. For example, halving gives 1500, which passes. The failure message shows the
        // decoded size.
        assertTrue(sent.getWidth() + "x" + sent.getHeight(), sent.getWidth() <= 1024 * 2 && sent.getWidth() < 3000);
        ApiStub.Call submit = api.lastCall("/v1/student/uploadHomework2");
        assertEquals("我的小猫", submit.params.get("title"));
        // pictureList must contain the uploaded path. This ties the submitted homework to the
        // object that was actually put.
        assertTrue(submit.params.get("pictureList"), submit.params.get("pictureList").contains(put.path));
    }

    @Test
    public void recordedIntroductionIsListedAndSubmitted() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(RuntimeEnvironment.getApplication(), 49011, 6011, "第11课 向日葵");
        CourseHomeWorkUploadActivity screen = Robolectric.buildActivity(CourseHomeWorkUploadActivity.class, intent).setup().get();
        CourseTestSupport.waitFor("homework", () -> api.lastCall("/v1/student/getUploadHomeworkOssStsSwitch") != null);
        takePhoto(screen);

        // 点击录音, then 完成录音 on the recorder after three seconds of talk
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PictureSelectorExtKt.getRecordReadWritePermissions());
        screen.findViewById(R.id.rl_add_voice).performClick();
        CourseTestSupport.waitFor("recorder", () -> ShadowDialog.getLatestDialog() instanceof RecoderDialog && ShadowDialog.getLatestDialog().isShowing());
        // The recording path is read from the manager singleton while the recorder is open. A
        // duration of 3000 ms is registered for that path, so the shadow retriever reports it when
        // the screen reads the length.
        String recording = MediaRecorderOrPlayManager.getInstance().getFilePath();
        ShadowMediaMetadataRetriever.addMetadata(recording, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_button).performClick();

        RecyclerView audios = screen.findViewById(R.id.rvw_audio_list);
        CourseTestSupport.waitFor("recording in the list", () -> audios.getAdapter().getItemCount() == 1);
        // Without a measure and layout pass, the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        audios.measure(0, 0);
        audios.layout(0, 0, 1000, 1000);
        View item = audios.findViewHolderForAdapterPosition(0).itemView;
        // The 3000 ms duration is shown as whole seconds, "3''".
        assertEquals("3''", ((TextView) item.findViewById(R.id.tvw_duration)).getText().toString());

        screen.findViewById(R.id.tvw_submit).performClick();
        CourseTestSupport.waitFor("submitted", () -> api.lastCall("/v1/student/uploadHomework2") != null);
        ApiStub.Upload put = null;
        for (ApiStub.Upload upload : api.uploads()) {
            // The upload is matched by the end of its path, the local recording's file name,
            // because its remote address carries that name.
            if (upload.path.endsWith(new File(recording).getName())) {
                put = upload;
            }
        }
        assertNotNull("the recording put to its address", put);
        String audioList = api.lastCall("/v1/student/uploadHomework2").params.get("audioList");
        // audioList must name the uploaded path and a mediaLength of 3, meaning the 3000 ms
        // recording counted in seconds.
        assertTrue(audioList, audioList.contains(put.path) && audioList.contains("\"mediaLength\":3"));
    }

    @Test
    public void courseReviewOnAScreenOpenedWithoutCourseDataKeepsTheScreen() throws Exception {
        CourseTestSupport.loggedInApi();
        // as the class schedule and the message centre open it: no course data extra
        Intent intent = CourseHomeWorkUploadActivity.getWorkIntent(RuntimeEnvironment.getApplication(), 49011, 6011, "第11课 向日葵");
        CourseHomeWorkUploadActivity screen = Robolectric.buildActivity(CourseHomeWorkUploadActivity.class, intent).setup().get();
        // The button is clicked on a screen opened without the course data extra. The screen must
        // not finish in response.
        screen.findViewById(R.id.bt_coursereview).performClick();
        assertFalse(screen.isFinishing());
    }

    @Test
    public void afterAnUploadFromTheReminderTheWorksTabListsTheLessons() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        CourseMainActivity main = Robolectric.buildActivity(CourseMainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(com.i61.draw.live.R.id.tab_main)).getChildAt(main.getFragmentIndex(LearnMainFragment.class)).performClick();
        CourseTestSupport.waitFor("homework reminder", () -> ShadowDialog.getLatestDialog() instanceof RemindUploadHomeWordDialog);
        ShadowDialog.getLatestDialog().findViewById(com.i61.draw.live.R.id.tv_submit).performClick();
        // A one-element array lets the lambda store the intent, because a Java lambda can only
        // capture effectively final locals. The assignment inside the condition both saves the
        // intent and tests it.
        Intent[] upload = new Intent[1];
        CourseTestSupport.waitFor("upload screen", () -> (upload[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The upload screen is built from the intent the main activity started, so it gets exactly
        // the extras the reminder set.
        CourseHomeWorkUploadActivity screen = Robolectric.buildActivity(CourseHomeWorkUploadActivity.class, upload[0]).setup().get();
        CourseTestSupport.waitFor("homework", () -> api.lastCall("/v1/student/getUploadHomeworkOssStsSwitch") != null);
        takePhoto(screen);
        screen.findViewById(R.id.tvw_submit).performClick();
        // The InteractiveDialog appearing is taken as the sign that the submission finished.
        CourseTestSupport.waitFor("submitted", () -> ShadowDialog.getLatestDialog() instanceof InteractiveDialog);

        // the 作业 tab opens for the first time
        LearnMainFragment learn = ScreensTestSupport.fragment(main.getSupportFragmentManager(), LearnMainFragment.class);
        ((ViewPager) learn.getView().findViewById(com.i61.module_learn.R.id.learn_main_viewpage)).setCurrentItem(2);
        CourseAttendedFragment works = ScreensTestSupport.fragment(main.getSupportFragmentManager(), CourseAttendedFragment.class);
        // More than one list item shows that the lessons loaded after the upload.
        CourseTestSupport.waitFor("the lessons", () -> ScreensTestSupport.listItems(works.getView()) > 1);
    }

    /** The camera screen, opened by the screen at its start, hands back a 3000 x 2000 photo. */
    private static void takePhoto(CourseHomeWorkUploadActivity screen) throws Exception {
        // The photo is written at JPEG quality 100 into the cache dir, so any size reduction in
        // the upload has to come from the screen.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.jpg");
        Bitmap bitmap = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(255, 122, 46));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The upload permissions are granted before the click, so the first item's click starts
        // the camera directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PictureSelectorExtKt.getUploadHomeWorkPermissions());
        RecyclerView works = screen.findViewById(R.id.rvw_work_list);
        // The list is laid out so that item 0's view holder exists and can be clicked.
        works.measure(0, 0);
        works.layout(0, 0, 1000, 1000);
        works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivw_display).performClick();
        // The click must have started HomeWorkCameraActivity for a result. That same intent is
        // then answered with RESULT_OK and the photo's path under intent_photo_path.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(HomeWorkCameraActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("intent_photo_path", photo.getAbsolutePath()));
        // Before the photo, the list holds one entry, the item that was clicked; a second entry
        // means the returned photo was added.
        CourseTestSupport.waitFor("photo in the list", () -> works.getAdapter().getItemCount() == 2);
    }
}
