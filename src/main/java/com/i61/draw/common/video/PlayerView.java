/*
 * Plays one video inside a self-built overlay. A VideoView fills the frame, a top bar holds back
 * and title, a bottom bar holds play/pause, a seek bar and a position/duration label, and a lock
 * toggle sits at the left edge. Calls made before the player is prepared are kept in
 * mStartWhenPrepared and mPendingSeek, and onPrepared replays them. While a video plays,
 * mProgressTask runs on the main thread every second to refresh the bar and notify the listener.
 * The host must forward onPause, onResume and onDestroy so playback stops, resumes where it left
 * off, and the handler is cleared.
 */
package com.i61.draw.common.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.Locale;

/**
 * 视频播放控件：系统 VideoView 加上标题栏（返回、标题）、底部控制栏（播放/暂停、进度、时间）和锁屏键，
 * 开启手势时左右滑动调节进度
 */
public final class PlayerView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    /**
     * Delay in milliseconds between progress refreshes, and also the delay before the first
     * refresh after play().
     */
    private static final int PROGRESS_INTERVAL = 1000;

    private final VideoView mVideoView;
    private final LinearLayout mTopLayout;
    private final LinearLayout mBottomLayout;
    private final TextView mTitleView;
    private final TextView mPlayView;
    private final TextView mTimeView;
    private final TextView mLockView;
    private final SeekBar mSeekBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Optional; every callback checks it for null, so leaving it unset only silences the events.
     */
    private onPlayListener mListener;
    private boolean mGestureEnabled = true;
    private boolean mLocked;
    private boolean mPrepared;
    /**
     * Set by start() before preparation and consumed once in onPrepared, which then plays and
     * fires onPlayStart.
     */
    private boolean mStartWhenPrepared;
    /**
     * Target in milliseconds from setProgress before preparation, applied in onPrepared; -1 means
     * there is none.
     */
    private int mPendingSeek = -1;
    /**
     * Position saved by onPause only when the video was playing; -1 makes onResume do nothing.
     */
    private int mResumePosition = -1;
    /**
     * mDownX and mDownPosition hold the finger x and the playback position at ACTION_DOWN; they
     * are the base for the horizontal seek gesture.
     */
    private float mDownX;
    private int mDownPosition;
    /**
     * True while the user holds the seek bar thumb, so the periodic refresh does not pull the
     * thumb back under the finger.
     */
    private boolean mDragging;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (mListener != null) {
                mListener.onPlayProgress(PlayerView.this);
            }
            // Reschedules only while playing, so after a pause or at completion the loop ends by
            // itself until play() starts it again.
            if (mVideoView.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mTopLayout = bar(context);
        TextView backView = label(context, "返回");
        backView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClickBack(this);
            }
        });
        mTitleView = label(context, "");
        mTopLayout.addView(backView);
        mTopLayout.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(mTopLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mBottomLayout = bar(context);
        mPlayView = label(context, "播放");
        mPlayView.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                pause();
            } else {
                start();
            }
            if (mListener != null) {
                mListener.onClickPlay(this);
            }
        });
        mSeekBar = new SeekBar(context);
        mSeekBar.setOnSeekBarChangeListener(this);
        mTimeView = label(context, formatTime(0) + "/" + formatTime(0));
        mBottomLayout.addView(mPlayView);
        mBottomLayout.addView(mSeekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mBottomLayout.addView(mTimeView);
        addView(mBottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mLockView = label(context, "锁定");
        mLockView.setOnClickListener(v -> {
            mLocked = !mLocked;
            mLockView.setText(mLocked ? "解锁" : "锁定");
            // Locking hides both bars but leaves the lock view visible, so the user can still
            // unlock.
            int visibility = mLocked ? GONE : VISIBLE;
            mTopLayout.setVisibility(visibility);
            mBottomLayout.setVisibility(visibility);
            if (mListener != null) {
                mListener.onClickLock(this);
            }
        });
        addView(mLockView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mVideoView.setOnPreparedListener(this::onPrepared);
        // At completion the refresh loop is stopped, the button goes back to play, and one last
        // refresh shows the final position.
        mVideoView.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgressTask);
            mPlayView.setText("播放");
            updateProgress();
            if (mListener != null) {
                mListener.onPlayEnd(this);
            }
        });
    }

    private static LinearLayout bar(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0x80000000);
        return layout;
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        // 12 dp converted to pixels; at density 3 this is 36 px on each side.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // The seek bar range is the duration in milliseconds, so seek bar progress and seekTo
        // positions use the same unit.
        mSeekBar.setMax(mVideoView.getDuration());
        if (mPendingSeek >= 0) {
            mVideoView.seekTo(mPendingSeek);
            mPendingSeek = -1;
        }
        updateProgress();
        if (mStartWhenPrepared) {
            mStartWhenPrepared = false;
            // A start requested before preparation always reports onPlayStart here. A later
            // start() reports it only when restarting from the end.
            play();
            if (mListener != null) {
                mListener.onPlayStart(this);
            }
        }
    }

    public void setOnPlayListener(onPlayListener listener) {
        mListener = listener;
    }

    public void setGestureEnabled(boolean enabled) {
        mGestureEnabled = enabled;
    }

    /**
     * Clears mPrepared so start and setProgress wait for the new source's onPrepared. A pending
     * start or seek from earlier calls is kept and applies to the new source.
     */
    public void setVideoSource(String url) {
        mPrepared = false;
        mVideoView.setVideoPath(url);
    }

    public void setVideoTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * 开始播放；视频还没准备好时，准备好后再播放
     */
    public void start() {
        if (mPrepared) {
            // Example: duration 60000 and position 60000 after completion give fromEnd, so
            // playback rewinds to 0 and reports a fresh start. Resuming mid-video, for example at
            // 30000, fires no onPlayStart.
            boolean fromEnd = mVideoView.getDuration() > 0 && mVideoView.getCurrentPosition() >= mVideoView.getDuration();
            if (fromEnd) {
                mVideoView.seekTo(0);
            }
            play();
            if (fromEnd && mListener != null) {
                mListener.onPlayStart(this);
            }
        } else {
            mStartWhenPrepared = true;
        }
    }

    private void play() {
        mVideoView.start();
        mPlayView.setText("暂停");
        // Removing before posting keeps a single refresh loop even when play() is called
        // repeatedly.
        mHandler.removeCallbacks(mProgressTask);
        mHandler.postDelayed(mProgressTask, PROGRESS_INTERVAL);
    }

    private void pause() {
        mVideoView.pause();
        mPlayView.setText("播放");
        mHandler.removeCallbacks(mProgressTask);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    /**
     * 跳到指定进度
     *
     * @param progress 秒
     */
    public void setProgress(int progress) {
        // Converts seconds to milliseconds, so 90 becomes 90000. Before preparation the value is
        // only stored and applied in onPrepared.
        int position = progress * 1000;
        if (mPrepared) {
            mVideoView.seekTo(position);
            updateProgress();
        } else {
            mPendingSeek = position;
        }
    }

    /**
     * Pairs with onPause. It resumes only if playback was running when paused, and play() restarts
     * the progress loop.
     */
    public void onResume() {
        if (mResumePosition >= 0) {
            mVideoView.seekTo(mResumePosition);
            mResumePosition = -1;
            play();
        }
    }

    public void onPause() {
        if (mVideoView.isPlaying()) {
            mResumePosition = mVideoView.getCurrentPosition();
            pause();
        }
    }

    public void onDestroy() {
        // Clears the progress task and any other pending posts before stopping playback, so no
        // refresh runs against a released player.
        mHandler.removeCallbacksAndMessages(null);
        mVideoView.stopPlayback();
    }

    private void updateProgress() {
        int position = mVideoView.getCurrentPosition();
        int duration = mVideoView.getDuration();
        if (!mDragging) {
            mSeekBar.setProgress(position);
        }
        // VideoView reports a duration of -1 until media is prepared; clamping shows 00:00
        // instead.
        mTimeView.setText(formatTime(position) + "/" + formatTime(Math.max(duration, 0)));
    }

    private static String formatTime(int millis) {
        // Truncates to whole seconds, so 125999 ms becomes 125 s and "02:05". Minutes are not
        // wrapped into hours, so 3725 s shows as "62:05".
        int seconds = millis / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                // ACTION_DOWN is always consumed so that the MOVE and UP events of the same
                // gesture reach this view.
                mDownPosition = mVideoView.getCurrentPosition();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mGestureEnabled && !mLocked && mPrepared && getWidth() > 0) {
                    float dx = event.getX() - mDownX;
                    // A swipe across the full width moves by the whole duration. Example: width
                    // 1000 px, duration 60000 ms and dx 250 give +15000 ms from the down position,
                    // then the result is clamped to 0..duration.
                    int target = mDownPosition + (int) (dx / getWidth() * mVideoView.getDuration());
                    mVideoView.seekTo(Math.max(0, Math.min(target, mVideoView.getDuration())));
                    updateProgress();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Travel under 10 px counts as a tap and toggles both bars together; a longer drag
                // or a locked view leaves them as they are.
                if (Math.abs(event.getX() - mDownX) < 10 && !mLocked) {
                    int visibility = mBottomLayout.getVisibility() == VISIBLE ? GONE : VISIBLE;
                    mTopLayout.setVisibility(visibility);
                    mBottomLayout.setVisibility(visibility);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Only user drags update the label here; the actual seek waits for
            // onStopTrackingTouch.
            mTimeView.setText(formatTime(progress) + "/" + formatTime(mVideoView.getDuration()));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragging = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the thumb's millisecond value on release. Before preparation the release only
        // ends dragging.
        mDragging = false;
        if (mPrepared) {
            mVideoView.seekTo(seekBar.getProgress());
        }
    }

    public interface onPlayListener {
        void onClickLock(PlayerView view);

        void onClickPlay(PlayerView view);

        void onClickBack(PlayerView view);

        void onPlayProgress(PlayerView view);

        void onPlayStart(PlayerView view);

        void onPlayEnd(PlayerView view);
    }
}
