/*
 * Plays an after-class video served by ApiStub in AfterClassVideoPlayActivity and checks the
 * screen at the end and after a replay. The test reads the activity's private ExoPlayer through
 * reflection and waits on its playback state rather than on views. At the end it compares the seek
 * bar and the time label, then clicks play and waits for the player to be ready again.
 */
package com.i61.draw.common.course.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.i61.draw.common.course.CourseTestSupport;
import com.i61.draw.common.course.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import apistub.ApiStub;

/** The after-class video plays to its end and can be started again. */
@RunWith(RobolectricTestRunner.class)
public class AfterClassVideoPlayActivityTest {

    @Test
    public void videoPlaysToItsEndAndRestarts() throws Exception {
        ApiStub api = CourseTestSupport.loggedInApi();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterClassVideoPlayActivity.class)
                .putExtra("videoUrl", api.url() + "/files/after-class-7001.mp4")
                .putExtra("videoName", "课后视频")
                .putExtra("isSkip2CourseEvaluate", false);
        // setup drives the activity to resumed, so mPlayer is set by the time it is read below.
        ActivityController<AfterClassVideoPlayActivity> controller = Robolectric.buildActivity(AfterClassVideoPlayActivity.class, intent).setup();
        AfterClassVideoPlayActivity screen = controller.get();
        SimpleExoPlayer player = player(screen);

        // the video (one second long here) plays to its end: the bar is full and the button offers play again
        CourseTestSupport.waitFor("end", () -> player.getPlaybackState() == Player.STATE_ENDED);
        SeekBar bar = screen.findViewById(R.id.seekBar);
        // A full bar means progress equals max, whatever scale the bar uses.
        assertEquals(bar.getMax(), bar.getProgress());
        // Position and duration are both shown as hours:minutes:seconds, and at the end both read
        // one second.
        assertEquals("00:00:01/00:00:01", ((TextView) screen.findViewById(R.id.videoTimeText)).getText().toString());

        screen.findViewById(R.id.bottomPlay).performClick();
        // READY together with playWhenReady true means playing again, not paused at the start.
        CourseTestSupport.waitFor("playing again", () -> player.getPlaybackState() == Player.STATE_READY);
        assertTrue(player.getPlayWhenReady());
    }

    private static SimpleExoPlayer player(AfterClassVideoPlayActivity screen) throws Exception {
        // mPlayer is private; setAccessible lets it be read, and a renamed field fails the test
        // with NoSuchFieldException.
        Field field = AfterClassVideoPlayActivity.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        return (SimpleExoPlayer) field.get(screen);
    }
}
