/*
 * Plays one audio clip, identified by its URL, through the process-wide
 * MediaRecorderOrPlayManager, with a play/pause button, a seek bar, a duration label and a
 * separator image that follows the bar's progress. Instances coordinate over RxEventBus: starting
 * a clip posts its URL, and any view holding a different URL stops the shared player and resets
 * itself; the ALL_STOP_RIGHT_NOW key resets every view. Each view's play state lives in isPlaying
 * and currentProgress. While a clip plays, a one-second timer copies the player position into the
 * seek bar. setUrl and setDuration should be called before the user presses play, because the
 * play, seek and progress steps all read url and duration.
 */
package com.i61.draw.common.course.homeworkupload.introfragment.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.AudioMessage;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.util.ClickUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import name.gudong.loading.LoadingView;

/**
 * 音频播放
 */
public class AudioPlayView extends RelativeLayout  {

    /**
     * Holds the event-bus subscription made in the constructor; onAttachedToWindow builds a new
     * one when this has been disposed or is empty.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Event key that makes every listening view stop and reset, whatever its URL.
     */
    public static final String ALL_STOP_RIGHT_NOW = "all_stop_right_now";
    private int ICON_DETAILS_STOP = R.drawable.icon_upload_stop;
    private int ICON_DETAILS_PLAY = R.drawable.icon_upload_play_2;

    private SeekBar seekBar;
    private TextView tvwDuration;
    private ImageView imvAudioPlay;
    private ImageView imvWave;
    private ImageView imvSeperator;
    private LoadingView loadingView;
    private OnAudioOperationCallback onAudioOperationCallback;
    private boolean isPlaying;
    /**
     * Zero means the next press starts the clip from the beginning; a non-zero value means the
     * press resumes a paused clip.
     */
    private int currentProgress;
    /**
     * The one-second progress timer; releaseTimer disposes it and sets it back to null.
     */
    private Disposable disposable;
    private String url;
    /**
     * Clip length in milliseconds, used to turn percentages into positions and back.
     */
    private long duration;

    private Consumer<AudioMessage> subscriber = new Consumer<AudioMessage>() {
        @Override
        public void accept(AudioMessage audioMessage) throws Exception {

            // Every AudioMessage on the bus is read as a String key, either a clip URL or
            // ALL_STOP_RIGHT_NOW.
            String messageKey = (String) audioMessage.getMessageData();

            if (TextUtils.isEmpty(messageKey)) {
                return;
            }

            // Because && binds tighter than ||, this reads (own URL set and different from the
            // key) or (key is the stop-all key). A view whose own URL was just posted keeps
            // playing.
            if (!TextUtils.isEmpty(url) && !url.equals(messageKey) || messageKey.equals(ALL_STOP_RIGHT_NOW)) {

                MediaRecorderOrPlayManager.getInstance().stopPlay();
                resetAudioView();
                releaseTimer();
                isPlaying = false;
                currentProgress = 0;
            }
        }
    };

    public AudioPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_audio_play, this);
        // Subscribes at construction, so the first onAttachedToWindow finds a non-empty composite
        // and adds no second subscription.
        mCompositeDisposable.add(RxEventBus.getInstance().toFlowable(AudioMessage.class).subscribe(subscriber));
        isPlaying = false;
        currentProgress = 0;
        imvSeperator = findViewById(R.id.imv_seperator);
        imvAudioPlay = findViewById(R.id.imv_audio_play);
        tvwDuration = findViewById(R.id.tvw_duration);
        imvWave = findViewById(R.id.imv_wave);
        loadingView = findViewById(R.id.lv_loading);
        seekBar = findViewById(R.id.seekbar);
        imvAudioPlay.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // A fast repeat click is still reported to analytics but changes no state.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!isPlaying) {
                    // Fresh start. Posting the URL stops views with other URLs; the loading
                    // spinner replaces the duration text until the player reports it is prepared.
                    if (currentProgress == 0) {
                        RxEventBus.getInstance().post(new AudioMessage<>("audio_play_index", url));
                        showAudioView();
                        showLodingView(true);
                        MediaRecorderOrPlayManager.getInstance();
                        // Playback starts after a 128 ms delay on the main thread. bindPlayManager
                        // runs after playRecord because it sets listeners on the player that
                        // playRecord uses.
                        Flowable.just(System.currentTimeMillis())
                                .delay(128, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {

                                        MediaRecorderOrPlayManager.getInstance().playRecord(url);
                                        bindPlayManager();
                                    }
                                });
                        // Marked as playing right away, before the delayed playRecord has run.
                        isPlaying = true;
                    } else {
                        // Resume path. If the bar was dragged while paused, the player first seeks
                        // to the bar's percentage of duration, but only when the shared player
                        // holds this URL.
                        if (seekBar != null && seekBar.getProgress() != currentProgress) {

                            if (MediaRecorderOrPlayManager.getInstance().getmMediaPlayer() != null && url != null && url.equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                                MediaRecorderOrPlayManager.getInstance().getmMediaPlayer().seekTo((int) (seekBar.getProgress() / 100d * duration));
                            }
                        }
                        MediaRecorderOrPlayManager.getInstance().resumePlay();
                        imvAudioPlay.setImageResource(ICON_DETAILS_STOP);
                        isPlaying = true;
                    }
                } else {
                    // Pausing leaves currentProgress unchanged, so the next press takes the resume
                    // path.
                    MediaRecorderOrPlayManager.getInstance().pausePlay();
                    imvAudioPlay.setImageResource(ICON_DETAILS_PLAY);
                    isPlaying = false;
                }
                // The listener is told the new state after each toggle, never after a fast click.
                if (onAudioOperationCallback != null) {
                    onAudioOperationCallback.onPlay(isPlaying);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The seek bar starts disabled, at zero, with the play icon, until a clip is started.
        bindSeekBar();

        resetAudioView();
    }

    private void bindSeekBar() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // A progress of 100 counts as the end of the clip and resets everything. Lower values
            // are recorded only while this view's URL is the one playing, so timer ticks for other
            // clips are ignored.
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {

                //播放器结束，回到初始状态
                if (progress == 100) {

                    MediaRecorderOrPlayManager.getInstance().stopPlay();
                    isPlaying = false;
                    resetAudioView();
                    syncSeperatorMask();
                    releaseTimer();
                    currentProgress = 0;
                } else {
                    if (MediaRecorderOrPlayManager.getInstance().getmMediaPlayer() == null || !isPlaying || url == null || !url.equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                        return;
                    }
                    currentProgress = progress;
                }

            }

            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Seeks to the dragged percentage, e.g. progress 40 of a 15000 ms clip gives
                // seekTo(6000), but only while the shared player is playing this URL.
                if (MediaRecorderOrPlayManager.getInstance().getmMediaPlayer() != null && MediaRecorderOrPlayManager.getInstance().getPlayState() && url != null && url.equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                    MediaRecorderOrPlayManager.getInstance().getmMediaPlayer().seekTo((int) (seekBar.getProgress() * 0.01 * duration));
                }
                syncSeperatorMask();
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    private void bindPlayManager() {


        // At natural completion the view returns to its initial state and the timer stops.
        MediaRecorderOrPlayManager.getInstance().getmMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isPlaying = false;
                currentProgress = 0;
                resetAudioView();
                syncSeperatorMask();
                releaseTimer();
            }
        });

        MediaRecorderOrPlayManager.getInstance().setOnPreparedListener(new MediaRecorderOrPlayManager.OnPreparedListener() {
            @Override
            public void onPrepareListener() {
                showLodingView(false);
            }
        });

        // Any earlier timer is disposed first, so only one interval per view drives the bar.
        releaseTimer();
        disposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (MediaRecorderOrPlayManager.getInstance().getPlayState() && MediaRecorderOrPlayManager.getInstance().getmMediaPlayer() != null && url != null && url.equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                            // Position is scaled to a percentage, e.g. 3000 ms into a 12000 ms
                            // clip gives progress 25.
                            seekBar.setProgress((int) (MediaRecorderOrPlayManager.getInstance().getmMediaPlayer().getCurrentPosition() / (double) duration * 100));
                            syncSeperatorMask();
                        }
                    }
                });
    }

    /**
     * Rounds to the nearest pixel, e.g. 5 at density 1.5 gives (int)(7.5 + 0.5) = 8.
     */
    private int calculateDpToPx(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void syncSeperatorMask() {
        RelativeLayout.LayoutParams lp = (LayoutParams) imvSeperator.getLayoutParams();
        // The left margin is the bar width plus the converted dp_10 size, scaled by the progress
        // fraction, then offset by the converted dp_5 size. At progress 50 the image moves half of
        // that widened span.
        lp.setMargins((int) (((seekBar.getWidth() + calculateDpToPx((int) getResources().getDimension(R.dimen.dp_10))) * seekBar.getProgress() * 0.01) + calculateDpToPx((int) getResources().getDimension(R.dimen.dp_5))), 0, 0, 0);
        imvSeperator.setLayoutParams(lp);

    }

    private void releaseTimer() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    private void resetAudioView() {
        imvAudioPlay.setImageResource(ICON_DETAILS_PLAY);
        seekBar.setProgress(0);
        syncSeperatorMask();
        imvSeperator.setVisibility(GONE);
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);
        showLodingView(false);
    }

    private void showAudioView() {
        imvSeperator.setVisibility(VISIBLE);
        seekBar.setClickable(true);
        seekBar.setEnabled(true);
        seekBar.setSelected(true);
        seekBar.setFocusable(true);
        imvAudioPlay.setImageResource(ICON_DETAILS_STOP);

    }

    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view can be re-attached after onDetachedFromWindow has handed the composite to
        // rxBusUnbund. In that case a new composite is made and the subscriber is bound again.
        if (mCompositeDisposable.isDisposed() || mCompositeDisposable.size() == 0) {
            mCompositeDisposable = new CompositeDisposable();
            mCompositeDisposable.add(RxEventBus.getInstance().toFlowable(AudioMessage.class).subscribe(subscriber));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseTimer();
        // The timer stops on detach, but the shared player is not stopped here.
        RxEventBus.getInstance().rxBusUnbund(mCompositeDisposable);
    }

    /**
     * Rebuilds the playing UI, timer and listeners when the shared manager is already playing this
     * view's URL. currentProgress is not restored.
     */
    public void recoveryStatus() {
        if (MediaRecorderOrPlayManager.getInstance().getPlayState()) {
            if (url != null && url.equals(MediaRecorderOrPlayManager.getInstance().getRecordPlaySource())) {
                isPlaying = true;
                showAudioView();
                releaseTimer();
                bindPlayManager();
                bindSeekBar();
            }

        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        // Shows whole seconds by integer division, e.g. 15600 ms is shown as 15''.
        tvwDuration.setText(duration / 1000 + "''");
    }

    public void setOnAudioOperationCallback(OnAudioOperationCallback onAudioOperationCallback) {
        this.onAudioOperationCallback = onAudioOperationCallback;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void showLodingView(boolean show) {
        loadingView.setVisibility(show ? VISIBLE : GONE);
        tvwDuration.setVisibility(show ? GONE : VISIBLE);
    }

    /**
     * Stops the shared player and resets the visuals, without touching isPlaying, currentProgress
     * or the timer.
     */
    public void stopPlayVoice() {

        MediaRecorderOrPlayManager.getInstance().stopPlay();
        resetAudioView();
    }

    public interface OnAudioOperationCallback {

        /**
         * Receives the state after the toggle: true once play or resume was requested, false after
         * a pause.
         */
        void onPlay(boolean isPlaying);
    }
}
