/*
 * A Robolectric test that starts GuideDialog as an activity and records every data source
 * Robolectric's media player is asked to open. The provider answers each source with media info of
 * 1000 ms and 0, so preparing succeeds. The test passes once the stub's camera-tips URL is among
 * the recorded sources.
 */
package com.i61.draw.common.course.homeworkupload.widget;

import static com.i61.draw.common.course.CourseTestSupport.loggedInApi;
import static com.i61.draw.common.course.CourseTestSupport.waitFor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import apistub.ApiStub;

/** The homework camera's guide (GuideVideoUrlService): it plays the video at the URL the camera tips answer with. */
@RunWith(RobolectricTestRunner.class)
public class GuideDialogTest {

    @Test
    public void guidePlaysTheCameraTipsVideo() throws Exception {
        ApiStub api = loggedInApi();
        // A copy-on-write list lets the provider add entries while the wait condition reads them.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });

        Robolectric.buildActivity(GuideDialog.class).setup();

        // The expected source is built with the same DataSource.toDataSource call, from the stub's
        // URL.
        DataSource tips = DataSource.toDataSource(api.url() + "/files/camera-tips.mp4");
        waitFor("the camera tips video", () -> played.contains(tips));
    }
}
