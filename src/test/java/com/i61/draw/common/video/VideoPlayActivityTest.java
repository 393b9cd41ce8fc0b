/*
 * Drives the native video screen under Robolectric. `play` builds the activity from the intent
 * that `createIntent` makes, and `videoView` digs its `VideoView` out of the window. The tests
 * then fire the shadow's prepared and completion listeners by hand. They check that a finished
 * video either closes the screen with `RESULT_OK` or, when looping, keeps playing.
 */
package com.i61.draw.common.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The native player started from H5 plays the video and answers when it ends. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /**
     * Depth-first search of the view tree: it returns the first `VideoView` met in child order, or
     * null when the tree holds none.
     */
    private static VideoView videoView(View view) {
        if (view instanceof VideoView) {
            return (VideoView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoView found = videoView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds the screen and runs it through setup (create, start, resume) with a fixed url and
     * title, 0 as the fourth argument and true as the last; only loop and autoOver differ between
     * the tests.
     */
    private VideoPlayActivity play(boolean loop, boolean autoOver) {
        return Robolectric.buildActivity(VideoPlayActivity.class, VideoPlayActivity.createIntent(
                RuntimeEnvironment.getApplication(), "https://v.example/a.mp4", "示范课", 0, loop, autoOver, true)).setup().get();
    }

    @Test
    public void theVideoEndingClosesThePlayerWithResultOk() {
        VideoPlayActivity activity = play(false, true);
        VideoView video = videoView(activity.getWindow().getDecorView());
        assertEquals("https://v.example/a.mp4", shadowOf(video).getVideoPath());

        // Robolectric does not prepare media itself, so the test calls the listener the screen
        // registered; passing null for the player works, as the assertion after it shows.
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        assertTrue(video.isPlaying());
        // With loop false and autoOver true, completion must finish the screen and set the result
        // the H5 caller waits for.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aLoopingVideoStartsAgainInsteadOfClosing() {
        VideoPlayActivity activity = play(true, true);
        VideoView video = videoView(activity.getWindow().getDecorView());
        shadowOf(video).getOnPreparedListener().onPrepared(null);
        // The same completion as above, but with loop true: the screen must stay open and playback
        // must be running again.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertFalse(activity.isFinishing());
        assertTrue(video.isPlaying());
    }
}
