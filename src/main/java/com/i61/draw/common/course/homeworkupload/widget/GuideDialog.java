/*
 * Shows a full-screen guide video, for which it first asks a service for the video URL using the
 * device ID. initView finds the player view and replay icon, which initPlayer relies on. Only a
 * successful response that carries data builds the ExoPlayer, prepares it with the URL and starts
 * playback. The player listener shows the replay icon when playback ends and hides it once the
 * player is ready again. onPause and onResume pause and resume the player, and detaching the
 * window releases it, with each step skipped while no player exists.
 */
package com.i61.draw.common.course.homeworkupload.widget;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.gyf.immersionbar.BarHide;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.common.entity.CourseWorkUrlResponse;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.GuideVideoUrlService;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.network.NetWorkManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;

/**
 * 引导视频播放页
 */
public class GuideDialog extends BaseActivity {

    /**
     * Stays null until a successful response with data arrives, so each lifecycle hook checks it
     * before use.
     */
    private SimpleExoPlayer mPlayer;
    private PlayerView mPlayerView;
    private ImageView mIvwReplay;

    /**
     * Kept so the replay tap can prepare the player with the same source again.
     */
    private MediaSource videoSource;

    /**
     * Holds the URL from the response data; initPlayer reads it right after it is assigned.
     */
    private String videoUrl = null;

    /**
     * Builds a player whose track selection adapts to the bandwidth meter's estimates, attaches it
     * to the player view and registers the state and error listener before any source is prepared.
     */
    private void initPlayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        mPlayer = ExoPlayerFactory.newSimpleInstance(GuideDialog.this, trackSelector);
        mPlayerView.setPlayer(mPlayer);
        mPlayer.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // Only the ended and ready states change the icon; idle and buffering leave it as
                // it was, so the icon stays hidden while a replay buffers.
                if (playbackState == Player.STATE_ENDED) {
                    mIvwReplay.setVisibility(View.VISIBLE);
                } else if (playbackState == Player.STATE_READY) {
                    mIvwReplay.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Only source errors, which come from loading the media, show the network toast;
                // other error types show nothing.
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    ToastUtils.show("加载失败，请检查您的网络是否正常");
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });

        // With an empty URL the player stays attached but unprepared and the replay icon gets no
        // click listener, so the play() call in onSuccess only sets the play-when-ready flag.
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        // The user agent is built with an empty application name.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(GuideDialog.this, Util.getUserAgent(GuideDialog.this, ""));
        // 3.This is the MediaSource representing the media to be played.
        videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));
        // 4.Prepare the player with the source.
        mPlayer.prepare(videoSource);

        // Preparing again with the same source resets playback to its start, so play() then runs
        // the whole video from the beginning.
        mIvwReplay.setOnClickListener(v -> {

            mIvwReplay.setVisibility(View.GONE);
            mPlayer.prepare(videoSource);
            play();

        });


    }

    /**
     * The play-when-ready flag pauses a ready player; the player keeps its position.
     */
    private void pause() {
        mPlayer.setPlayWhenReady(false);
    }

    /**
     * The player starts as soon as it is ready, or at once if it already is.
     */
    private void play() {
        mPlayer.setPlayWhenReady(true);
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

        // Both onFailed and onSuccess hide this loading dialog before doing anything else.
        showLoadingDialog("加载中...");

        // Requests the guide video URL for this device, and the result arrives in the
        // CommonSubscribe callbacks below.
        NetWorkManager.getHttpInstance()
                .create(GuideVideoUrlService.class)
                .getGuideVideoUrl(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<CourseWorkUrlResponse>() {
                    @Override
                    public void onFailed(int code, String message) {
                        hideLoadingDialog();
                        // Shows the message from the failed request; no player is created, so the
                        // lifecycle hooks do nothing.
                        ToastUtils.show(message);
                    }

                    @Override
                    public void onSuccess(CourseWorkUrlResponse response) {

                        hideLoadingDialog();

                        // If the data is null, the loader is hidden but no player is built, and
                        // the screen shows no video.
                        if (response.getData() != null) {

                            videoUrl = response.getData().getUrl();
                            initPlayer();
                            play();

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected View initRootView() {
        // Inflates the layout with no parent, so the root keeps only the layout parameters the
        // activity gives it.
        View rootView = LayoutInflater.from(this).inflate(R.layout.view_guide_camera_video, null, false);
        return rootView;
    }

    @Override
    protected void initView() {

        // Hides the status and navigation bars and stops the content fitting system windows, so
        // the video fills the screen.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init();

        mPlayerView = findViewById(R.id.exoView);
        mIvwReplay = findViewById(R.id.ivw_replay);

        // The next button closes the activity.
        findViewById(R.id.tvw_next).setOnClickListener(v -> {

            finish();

        });

    }

    /**
     * Releases the player once the window is detached, which frees its decoders and network
     * resources.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mPlayer != null) {
            pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs before the URL request completes, when mPlayer is still null, so the
        // null check skips playback then.
        if (mPlayer != null) {
            play();
        }

    }
}
