/*
 * Wraps a VideoView with three overlay text buttons, all driven through one click path. The play
 * button toggles playback through start() and pause(), which also relabel it and start or stop a
 * repeating progress tick on the main thread. The lock button flips the locked flag, which
 * disables the play button and blocks taps on the video. A tap on the video toggles playback only
 * after setGestureEnabled(true). Completion stops the tick and resets the label before onPlayEnd.
 * Call onDestroy when done, so the self-reposting tick and the player stop and the listener is
 * dropped.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

/**
 * Video player of the self-study room: plays a video URL, with a play/pause button, a lock button
 * and a back button; reports start, progress, end and the button clicks to its listener.
 */
public class StudyPlayerView extends FrameLayout {
    /**
     * Period of the onPlayProgress calls while playing; the first tick also comes this long after
     * start(), not at once.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    public interface onPlayListener {
        void onPlayStart(StudyPlayerView player);

        void onClickPlay(StudyPlayerView player);

        void onClickLock(StudyPlayerView player);

        void onClickBack(StudyPlayerView player);

        void onPlayEnd(StudyPlayerView player);

        void onPlayProgress(StudyPlayerView player);
    }

    private final VideoView videoView;
    private final TextView playButton;
    /**
     * Tied to the main looper, so the progress tick and its listener calls always run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private onPlayListener listener;
    private boolean gestureEnabled;
    private boolean locked;
    /**
     * Reports progress and then reposts itself, so it keeps running until removeCallbacks;
     * pause(), completion and onDestroy are where it is stopped.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onPlayProgress(StudyPlayerView.this);
            }
            handler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public StudyPlayerView(Context context) {
        this(context, null);
    }

    public StudyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        playButton = addButton("播放", Gravity.CENTER);
        TextView lockButton = addButton("锁定", Gravity.START | Gravity.CENTER_VERTICAL);
        TextView backButton = addButton("返回", Gravity.START | Gravity.TOP);

        // The listener hears the click before the toggle, so isPlaying() inside onClickPlay still
        // gives the state from before the click.
        playButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickPlay(this);
            }
            if (isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        lockButton.setOnClickListener(v -> {
            locked = !locked;
            lockButton.setText(locked ? "解锁" : "锁定");
            // While locked, the play button is disabled and video taps are ignored, but start()
            // and pause() called from code still work.
            playButton.setEnabled(!locked);
            if (listener != null) {
                listener.onClickLock(this);
            }
        });
        backButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickBack(this);
            }
        });
        // A tap on the video counts only when gestures are on and the player is not locked; it
        // reuses the play button's click, so onClickPlay fires too.
        videoView.setOnClickListener(v -> {
            if (gestureEnabled && !locked) {
                playButton.performClick();
            }
        });
        videoView.setOnCompletionListener(mp -> {
            // Playback has ended, so the tick is stopped and the button goes back to the play
            // label before the listener is told.
            handler.removeCallbacks(progressTask);
            playButton.setText("播放");
            if (listener != null) {
                listener.onPlayEnd(this);
            }
        });
    }

    private TextView addButton(String text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setBackgroundColor(0x88000000);
        // 8 dp in pixels; horizontal padding is doubled, e.g. at density 2 this gives 16 px top
        // and bottom and 32 px left and right.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding * 2, padding, padding * 2, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setOnPlayListener(onPlayListener listener) {
        this.listener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        this.gestureEnabled = enabled;
    }

    public void setVideoSource(String url) {
        // A null URL is ignored and the current source stays.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    public void start() {
        videoView.start();
        playButton.setText("暂停");
        // onPlayStart fires on every start, including a resume after pause.
        if (listener != null) {
            listener.onPlayStart(this);
        }
        // Removing first keeps exactly one tick scheduled, even when start() is called while
        // already playing.
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    public void pause() {
        videoView.pause();
        playButton.setText("播放");
        handler.removeCallbacks(progressTask);
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /** Playback position in ms. */
    public int getProgress() {
        return videoView.getCurrentPosition();
    }

    public void setProgress(int positionMs) {
        videoView.seekTo(positionMs);
    }

    public void onDestroy() {
        handler.removeCallbacks(progressTask);
        videoView.stopPlayback();
        // After this, clicks or completion events reach no listener.
        listener = null;
    }
}
