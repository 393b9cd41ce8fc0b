/*
 * Shows a pre-class advertisement over the live view: a Lottie curtain animation with a sound,
 * then a looping playlist of teacher videos in ExoPlayer, with a minute countdown and a draggable
 * volume panel. attachToLiveWin must run before startPlayAds, because attaching inflates the views
 * and creates the player that startPlayAds prepares. The video stays paused until the opening
 * animation ends. When the countdown reaches zero or teacherJoinRoom is called, the closing
 * animation and sound play, and the sound's completion calls stopPlayAd, which notifies the
 * listener, releases the player, sends the end statistic and detaches the view. A video that fails
 * to load is dropped from the shared adUrls list and the remaining ones are prepared again.
 */
package com.i61.draw.common.course.classroom.widgets;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceEventListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.ShowBarViewEvent;
import com.i61.draw.common.course.classroom.helper.DragAndSnapHelper;
import com.i61.draw.common.course.classroom.receiver.VolumeChangeObserver;
import com.i61.draw.common.socket.entity.biz.PreClassAdInfo;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the player, the audio player, the countdown subscription and the view references as
 * mutable fields, and all callbacks share them, so the methods rely on the call order described at
 * the top of the file.
 */
public class PreClassAdView {

    /**
     * These four end types are the values reported as end_type in the Advertising_video_end
     * statistic sent by stopPlayAd.
     */
    public static final int EndTypeFinish = 1;//广告自然播放结束
    public static final int EndTypeInterrupt = 2;//老师进入房间，中途打断
    public static final int EndTypeError = 3;//广告播放错误,比如找不到视频
    public static final int EndTypeStudentQuit = 4;//学生退出房间
    /**
     * Delay in milliseconds, so 4 seconds, before the auto-hide runnable and the edge-snap
     * runnable run after the last drag or touch activity.
     */
    private static final long INACTIVE_DELAY = 4000L;
    private String TAG = "PreClassAdView";
    private long startPlayVideoTimeStamp;//开始播放视频的时间
    private long startLoadVideoTimeStamp;//开始加载视频数据的时间，比如当更新 ExoPlayer 的 prepare(mediaSource)时当开始计时
    long courseId, teacherId;//用于埋点辅助参数
    View adView;//广告视图（挂在直播视图上面）
    LottieAnimationView adAnim;
    Context context;
    private PlayerView mPlayerView;
    private SimpleExoPlayer mPlayer;
    AdStateListener adStateListener;
    ArrayList<PreClassAdInfo.AdVideo> adUrls;//老师自定义视频广告地址列表
    private PreClassAdInfo.AdVideo curAdVideo;
    long countDownTimeSeconds;//倒计时秒数
    /**
     * Set once the opening animation ends. handlerPlayerError reads it to decide whether a
     * re-prepared playlist starts playing at once or keeps waiting for the animation.
     */
    boolean isFinishBeginAnim = false;
    Disposable countDownDisposable;
    private View countDownView;
    MediaPlayer mAudioPlayer;
    private String sessionId;//广告视频埋点辅助参数
    /**
     * Written by the media source load-error listener and read by onPlayerError, which passes it
     * to handlerPlayerError to find which playlist entry failed.
     */
    String errorVideoUrl;
    private View playerContainer;
    private ImageView minuteImgView;
    private ImageView minuteImgView1;
    private VolumeChangeObserver volumeChangeObserver;
    private View voiceLayout;

    private SeekBar seekBar;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this object; the drag, snap and hide runnables all run through it.
     */
    private Handler handler = new Handler();
    private boolean isSeekBarTracking = false;
    private DragAndSnapHelper dragAndSnapHelper;
    private Disposable delayLoadAudioCallbackDisposable;
    private Runnable autoHideRunnable;
    private Runnable snapToEdgeRunnable;

    /**
     * True while the user is dragging the volume bar, so system volume broadcasts do not move the
     * bar under the user's finger.
     */
    private boolean initiatingVoice = false;

    /**
     * Each instance gets a fresh random session id, so the start and end statistics of one ad run
     * can be matched to each other.
     */
    public PreClassAdView(Context context, long courseId, long teacherId) {
        this.context = context;
        sessionId = UUID.randomUUID().toString();
        this.courseId = courseId;
        this.teacherId = teacherId;
    }

    /**
     * Does nothing when a player already exists. stopPlayAd releases the player and sets it to
     * null, so a later attach creates a new one.
     */
    private void initPlayer(Context context) {
        if (mPlayer != null) {
            return;
        }

        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mPlayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        // Routes playback errors to the playlist fallback and hides the controller on every state
        // change, so the player's default controls never stay on screen over the ad.
        mPlayer.addListener(new Player.DefaultEventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                LogUtil.error(TAG, "error:" + error + "\nerrorUrl:" + errorVideoUrl);
                handlerPlayerError(errorVideoUrl);

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtil.i(TAG, "playWhenReady:" + playWhenReady + ";playbackState:" + playbackState);
                if (mPlayerView != null) {
                    mPlayerView.hideController();
                }
            }
        });
        // onRenderedFirstFrame reveals the player view only when it is not yet visible, so the
        // start statistic and the start timestamp are recorded once per reveal and not on every
        // rendered frame.
        mPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                LogUtil.i(TAG, "width:" + width + ";height:" + height + ";unappliedRotationDegrees" +
                        ":" + unappliedRotationDegrees + ";pixelWidthHeightRatio:" + pixelWidthHeightRatio);
            }

            @Override
            public void onRenderedFirstFrame() {
                if (mPlayerView != null) {
                    mPlayerView.hideController();
                    if (mPlayerView.getVisibility() != View.VISIBLE) {
                        startPlayVideoTimeStamp = System.currentTimeMillis();
                        mPlayerView.setVisibility(View.VISIBLE);
                        // The t0_time value is the load-to-first-frame delay in seconds as a
                        // float. For example, loading from 1000 ms and a first frame at 3500 ms
                        // gives "2.5".
                        HashMap<String, String> map = new HashMap<>(6);
                        map.put("session_id", sessionId);
                        map.put("t0_time", (System.currentTimeMillis() - startLoadVideoTimeStamp) / 1000f + "");//开始播放时间 减去 开始加载视频时间，即 t0 时间
                        map.put("video_url", curAdVideo.getVideoUrl());
                        map.put("video_name", curAdVideo.getVideoName());
                        map.put("teacher_id", teacherId + "");
                        map.put("course_id", courseId + "");
                        StatisticManager.Companion.getInstance().trackEvent("Advertising_video_start", map);
                    }
                }
                // The countdown stays hidden until real video is on screen, so it never shows over
                // an empty player.
                if (countDownView != null) {
                    countDownView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 获取循环视频媒体源
     */
    private LoopingMediaSource getLoopingMediaSource(ArrayList<PreClassAdInfo.AdVideo> videoUrls) {
        // Builds one extractor source per URL, joins them in list order, and wraps the result in a
        // loop of 100 repeats, so the playlist cycles until it is stopped.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "CourseVideoWare"));

        MediaSource[] mediaSources = new MediaSource[videoUrls.size()];
        for (int i = 0; i < videoUrls.size(); i++) {
            mediaSources[i] = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(Uri.parse(videoUrls.get(i).getVideoUrl()));
        }
        ConcatenatingMediaSource concatenatedSource = new ConcatenatingMediaSource(mediaSources);
        // Keeps playback paused while the new source is prepared. Only the end of the opening
        // animation, or handlerPlayerError after that animation, turns playback on again.
        mPlayer.setPlayWhenReady(false);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(concatenatedSource, 100);
        // The listener only records the URI of the failing load; the actual fallback happens
        // later, when the player reports the error through onPlayerError.
        loopingMediaSource.addEventListener(new Handler(), new DefaultMediaSourceEventListener() {
            @Override
            public void onLoadError(int windowIndex, @Nullable MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                Log.e(TAG, "onLoadError");
                try {
                    // Wrapped in try because the event fields can be incomplete; when reading
                    // fails, errorVideoUrl keeps its earlier value.
                    errorVideoUrl = loadEventInfo.dataSpec.uri.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        return loopingMediaSource;
    }


    // 加载出错时遍历下一个
    private void handlerPlayerError(String errorUrl) {
        // Removes the failed entry and rotates the list so playback continues with the entry that
        // followed it. For example, [A,B,C,D] with B failing becomes [A,C,D] after removal, then
        // [C,D,A] after one rotation.
        try {
            if (!TextUtils.isEmpty(errorUrl)) {
                int errorIndex = -1;
                // The scan does not stop at the first match, so with duplicate URLs the last
                // matching index is the one removed.
                for (int i = 0; i < adUrls.size(); i++) {
                    if (adUrls.get(i).getVideoUrl().equals(errorUrl)) {
                        errorIndex = i;
                    }
                }
                // When no entry matches, errorIndex stays -1: nothing is removed, the rotation
                // loop does not run, and the unchanged list is prepared again.
                if (errorIndex != -1) {
                    adUrls.remove(errorIndex);
                }
                for (int i = 0; i < errorIndex; i++) {
                    adUrls.add(adUrls.remove(0));
                }
                Log.e(TAG, "handlerPlayerError:" + adUrls.toString());
                // adUrls is the same list object the caller passed to startPlayAds, so the removal
                // and rotation also change the caller's list.
                if (adUrls.size() > 0) {
                    curAdVideo = adUrls.get(0);
                    mPlayer.prepare(getLoopingMediaSource(adUrls));
                    // Before the opening animation has ended, playback is left paused, and the
                    // animation's end callback starts it.
                    if (isFinishBeginAnim) {
                        mPlayer.setPlayWhenReady(true);
                    }
                } else {
                    stopPlayAd(EndTypeError, "视频出错，没有可播放的视频");
                }
            } else {
                // An empty error URL gives no way to find the failing entry, so the ad ends at
                // once with the error end type.
                stopPlayAd(EndTypeError, "视频出错，没有可播放的视频");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放广告视频
     */
    public void startPlayAds(ArrayList<PreClassAdInfo.AdVideo> adUrls, long countDownTimeSeconds) {
        // Stores the list even when it is null or empty. In that case nothing is prepared and no
        // countdown starts.
        this.adUrls = adUrls;
        if (adUrls != null && adUrls.size() > 0) {
            this.countDownTimeSeconds = countDownTimeSeconds;
            startLoadVideoTimeStamp = System.currentTimeMillis();
            curAdVideo = adUrls.get(0);
            // Needs mPlayer to exist, which only attachToLiveWin ensures; the source is prepared
            // paused and waits for the opening animation.
            mPlayer.prepare(getLoopingMediaSource(adUrls));
            initCountDownTips(countDownTimeSeconds);
        }
    }

    /**
     * Only flips playWhenReady; the prepared source and its position are kept, so resumePlayAd
     * continues from the same point.
     */
    public void pausePlayAd() {
        try {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no check of isFinishBeginAnim, so calling it during the opening animation starts the
     * video early.
     */
    public void resumePlayAd() {
        try {
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止广告播放，直接进入老师课堂
     *
     * @param endType      广告结束类型
     *                     老师结束广告类型：EndTypeFinish
     *                     老师打断广告播放类型：EndTypeInterrupt
     * @param errorMessage 广告结束原因，播放错误可能的错误原因，便于后台分析错误原因
     */
    public void stopPlayAd(int endType, String errorMessage) {
        // The listener is notified first and on every call. Only the first call while a player
        // exists also releases it and sends the end statistic, because mPlayer is null afterwards.
        try {
            if (null != adStateListener) {
                adStateListener.onAdEnd();
            }
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(false);
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
                try {
                    HashMap<String, String> map = new HashMap<>(4);
                    map.put("session_id", sessionId);
                    map.put("end_type", endType + "");
                    // The value is reported in whole seconds by integer division. For example,
                    // 12,999 ms is sent as "12", and a non-positive difference is sent as "0".
                    long playDuration = (System.currentTimeMillis() - startPlayVideoTimeStamp);
                    map.put("play_duration", (playDuration > 0 ? playDuration / 1000 : 0) + "");//播放时长
                    map.put("error_reason", errorMessage + "");//错误原因
                    StatisticManager.Companion.getInstance().trackEvent("Advertising_video_end", map);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cancels the countdown ticks so no closing animation is triggered after the ad has
            // already stopped.
            if (countDownDisposable != null) {
                countDownDisposable.dispose();
            }
            // Called even when no player existed, so the view is still removed and the volume
            // receiver unregistered on a repeated stop.
            detachFromLiveWin();
            if (mAudioPlayer != null) {
                mAudioPlayer.stop();
                mAudioPlayer.release();
            }
            if (delayLoadAudioCallbackDisposable != null) {
                delayLoadAudioCallbackDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加到直播窗口中
     */
    @SuppressLint("ResourceType")
    public void attachToLiveWin(ViewStub viewStub) {
        // Inflating the ViewStub replaces it in the layout, so this method can only attach once
        // per stub; it also creates the player before any view is bound to it.
        adView = viewStub.inflate();
        initPlayer(context);
        playerContainer = adView.findViewById(R.id.player_container);
        mPlayerView = adView.findViewById(R.id.ad_player_view);
        minuteImgView = adView.findViewById(R.id.time);
        minuteImgView1 = adView.findViewById(R.id.time1);
        countDownView = adView.findViewById(R.id.count_down_layout);
        voiceLayout = adView.findViewById(R.id.voice_layout);
        seekBar = adView.findViewById(R.id.seek_bar);

        // The SurfaceView is kept out of the top z-order layers, so other views of the window can
        // draw over the video.
        mPlayerView.setPlayer(mPlayer);
        ((SurfaceView) mPlayerView.getVideoSurfaceView()).setZOrderOnTop(false);
        ((SurfaceView) mPlayerView.getVideoSurfaceView()).setZOrderMediaOverlay(false);
        ((SurfaceView) mPlayerView.getVideoSurfaceView()).setOnClickListener(new View.OnClickListener() {
            // A tap on the video posts an event asking other code to show its bar, and does not
            // affect playback.
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowBarViewEvent(true));
            }
        });
        adAnim = adView.findViewById(R.id.curtain_anim);
        // Lottie loads the images referenced by the animation JSON from this assets folder.
        adAnim.setImageAssetsFolder("ad_anim");
        loadAdBeginAnim();

        // The observer is created once and reused, but it is registered again on every attach;
        // detachFromLiveWin unregisters it.
        if (volumeChangeObserver == null) {
            volumeChangeObserver = new VolumeChangeObserver(context);
        }

        // 注册音量监听
        volumeChangeObserver.registerVolumeReceiver();

        // The helper receives the main-thread handler and the three views, and shows or hides the
        // seek bar through this callback.
        dragAndSnapHelper = new DragAndSnapHelper(playerContainer, voiceLayout, seekBar, handler);
        dragAndSnapHelper.setCallback(new DragAndSnapHelper.Callback() {
            @Override
            public void onHideSeekBar() {
                seekBar.setVisibility(View.GONE);
            }

            @Override
            public void onShowSeekBar() {
                seekBar.setVisibility(View.VISIBLE);
            }
        });

        // 保存进度被调整，默认值设为 100
        seekBar.setProgress(100);

        // 监听音量变化
        volumeChangeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            // Converts the system media volume to the 0..100 bar scale. For example, 7 out of a
            // maximum of 15 gives 46.67, truncated to 46.
            @Override
            public void onMediaVolumeChange(int volume) {
                LogUtil.debug(TAG, "voice 是否音量条主动调节音量中：" + initiatingVoice);
                // Ignored while the user is dragging the bar, so system broadcasts caused by that
                // drag do not fight the user's finger.
                if (!initiatingVoice) {
                    int voice = (int) (((double) volume / volumeChangeObserver.getMaxMediaVolume()) * 100);
                    LogUtil.i(TAG, "voice onMediaVolumeChange volume: " + volume
                            + ", maxVolume: " + volumeChangeObserver.getMaxMediaVolume()
                            + ", 转换后voice: " + voice);
                    seekBar.setProgress(voice);
                }
            }

            @Override
            public void onCallVolumeChange(int volume) {
                // 这里仅监听音乐音量变化，通话音量不处理
            }
        });

        // onProgressChanged runs for programmatic changes too, so the initial setProgress(100) and
        // every broadcast-driven update also write the volume back as a fraction from 0.0 to 1.0.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                volumeChangeObserver.updateMediaVolume(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The flag is set before the helper is told, so volume broadcasts during the whole
                // drag are ignored.
                initiatingVoice = true;
                if (dragAndSnapHelper != null) {
                    dragAndSnapHelper.onSeekBarStartTrackingTouch();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                initiatingVoice = false;
                if (dragAndSnapHelper != null) {
                    dragAndSnapHelper.onSeekBarStopTrackingTouch();
                }
            }
        });
        // Starts the helper's inactivity countdown once everything is wired, so the controls can
        // auto-hide without any touch.
        dragAndSnapHelper.resetInactivityTimer();
    }

    /**
     * The one-element and two-element arrays act as mutable state shared between the touch lambda
     * and the runnables it posts, since a lambda can only capture effectively final locals.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initDrag(View parentView, View dragView) {
        float[] touchOffset = new float[2];
        int[] parentLocation = new int[2];
        float[] savedPosition = new float[2];
        boolean[] dragging = new boolean[1];
        dragView.setOnTouchListener((v, event) -> onDragTouch(parentView, dragging, parentLocation, savedPosition, touchOffset, v, event));
    }

    /**
     * Drags dragView within parentView using raw screen coordinates. Returning false leaves the
     * event to the view's own handling, and returning true consumes it as part of a drag.
     */
    private boolean onDragTouch(View parentView, boolean[] dragging, int[] parentLocation, float[] savedPosition,
                                float[] touchOffset, View dragView, MotionEvent event) {
        int parentWidth = parentView.getWidth();
        int parentHeight = parentView.getHeight();
        // Before the parent has been laid out its size is 0, so no clamping bounds exist; the
        // touch is consumed and nothing moves.
        if (parentWidth == 0 || parentHeight == 0) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        int[] seekBarLocation = new int[2];
        seekBar.getLocationOnScreen(seekBarLocation);
        int[] dragLocation = new int[2];
        dragView.getLocationOnScreen(dragLocation);
        // Puts the seek bar's rectangle into dragView's local coordinates, which are the
        // coordinates getX and getY report, so the hit test compares like with like.
        float seekBarLeft = seekBarLocation[0] - dragLocation[0];
        float seekBarTop = seekBarLocation[1] - dragLocation[1];
        // 触点落在音量条上时不拖动
        boolean touchOnSeekBar = x >= seekBarLeft && x <= seekBarLeft + seekBar.getWidth()
                && y >= seekBarTop && y <= seekBarTop + seekBar.getHeight();
        // getActionMasked strips the pointer index, so secondary pointer events fall to the
        // default branch and are ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // A press on the seek bar never starts a drag, so the bar keeps its own slider
                // behaviour.
                if (touchOnSeekBar) {
                    dragging[0] = false;
                    return false;
                }
                // Cancels the pending auto-hide while the finger is down.
                dragging[0] = true;
                handler.removeCallbacks(autoHideRunnable);
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                // Posted so it runs after this event; it shows the seek bar and clamps the view
                // after the resulting layout.
                dragView.post(() -> keepInParent(dragView, parentView, parentLocation, savedPosition, touchOffset, rawX, rawY));
                // Records how far the finger is from the view's top-left corner, so later moves
                // keep the same grab point instead of jumping the corner to the finger.
                parentView.getLocationOnScreen(parentLocation);
                int[] downLocation = new int[2];
                dragView.getLocationOnScreen(downLocation);
                touchOffset[0] = rawX - downLocation[0];
                touchOffset[1] = rawY - downLocation[1];
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                // While the volume bar is being tracked, moves are not treated as drags.
                if (isSeekBarTracking) {
                    return false;
                }
                if (!dragging[0]) {
                    return false;
                }
                parentView.getLocationOnScreen(parentLocation);
                // Converts the finger's raw position into parent-relative coordinates, then clamps
                // it. For example, in a 1000 px wide parent with a 300 px wide view, maxX is 700,
                // so a computed x of 850 becomes 700 and -20 becomes 0.
                float newX = event.getRawX() - touchOffset[0] - parentLocation[0];
                float newY = event.getRawY() - touchOffset[1] - parentLocation[1];
                float maxX = parentWidth - dragView.getWidth();
                float maxY = parentHeight - dragView.getHeight();
                if (newX < 0f) {
                    newX = 0f;
                }
                if (newY < 0f) {
                    newY = 0f;
                }
                float clampedY = newY > maxY ? maxY : newY;
                dragView.setX(newX > maxX ? maxX : newX);
                dragView.setY(clampedY);
                return true;
            }
            // Up and cancel are handled alike; both end the drag and decide whether to snap.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // A touch that ends while the bar is tracked cancels any pending snap, so the
                // panel does not move away under the user.
                if (isSeekBarTracking) {
                    dragging[0] = false;
                    if (snapToEdgeRunnable != null) {
                        handler.removeCallbacks(snapToEdgeRunnable);
                        snapToEdgeRunnable = null;
                    }
                    return false;
                }
                if (!dragging[0]) {
                    return false;
                }
                dragging[0] = false;
                // After a real drag, the auto-hide timer restarts and a single snap is scheduled 4
                // seconds later, replacing any snap still pending.
                resetInactivityTimer();
                if (snapToEdgeRunnable != null) {
                    handler.removeCallbacks(snapToEdgeRunnable);
                }
                snapToEdgeRunnable = () -> snapToEdge(dragView, parentWidth, parentHeight, savedPosition);
                handler.postDelayed(snapToEdgeRunnable, INACTIVE_DELAY);
                return true;
            }
            default:
                return false;
        }
    }

    // 布局完成后把视图限制在父视图范围内
    private void keepInParent(View v, View parentView, int[] parentLocation, float[] savedPosition,
                              float[] touchOffset, float rawX, float rawY) {
        // Showing the seek bar can change the panel's size, so the layout is requested and the
        // clamping waits for the next global layout pass.
        seekBar.setVisibility(View.VISIBLE);
        v.requestLayout();
        // The listener is added only while the observer is alive; a dead observer would throw when
        // used.
        ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the listener runs once, not on every later layout.
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int parentWidth = parentView.getWidth();
                    int parentHeight = parentView.getHeight();
                    parentView.getLocationOnScreen(parentLocation);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    float x = v.getX();
                    float y = v.getY();
                    int width = v.getWidth();
                    int height = v.getHeight();
                    float newX;
                    // A view whose right edge passes the parent's right edge is moved left until
                    // it fits, but never past 0. For example, in an 800 px parent a 300 px view at
                    // x 600 moves to 500.
                    if (width + x > parentWidth) {
                        newX = parentWidth - width;
                        if (newX < 0f) {
                            newX = 0f;
                        }
                    } else {
                        newX = x;
                    }
                    float clampedY;
                    if (height + y > parentHeight) {
                        clampedY = parentHeight - height;
                        if (clampedY < 0f) {
                            clampedY = 0f;
                        }
                    } else {
                        clampedY = y;
                    }
                    // A negative x always resolves to 0, overriding the right-edge result.
                    if (x < 0f) {
                        newX = 0f;
                    }
                    float newY = y < 0f ? 0f : clampedY;
                    // The saved position is updated only when clamping actually moved the view.
                    if (newX != x || newY != y) {
                        v.setX(newX);
                        v.setY(newY);
                        savedPosition[0] = newX;
                        savedPosition[1] = newY;
                    }
                    // The grab offset is recomputed from the pre-clamp screen location taken
                    // during this pass, so later moves are measured against the view's laid-out
                    // position.
                    touchOffset[0] = rawX - location[0];
                    touchOffset[1] = rawY - location[1];
                }
            });
        }
    }

    // 松手后吸附到最近的边
    private void snapToEdge(View view, int parentWidth, int parentHeight, float[] savedPosition) {
        // No snapping while the volume bar is being tracked.
        if (isSeekBarTracking) {
            return;
        }
        // measure(0, 0) passes UNSPECIFIED specs, so the measured size is the view's desired size,
        // not its constrained layout size.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();
        float x = view.getX();
        float y = view.getY();
        // Free space between the view and the parent's right and bottom edges; comparing x with
        // rightSpace picks the nearer side.
        float rightSpace = parentWidth - (measuredWidth + x);
        float bottomSpace = parentHeight - (measuredHeight + y);
        // Within 200 px of the top, the view snaps to the top edge; within 200 px of the bottom,
        // to the bottom edge; otherwise only x moves to the left or right edge and y stays as it
        // is.
        boolean nearTop = y < 200f;
        float targetX = 0f;
        // Example: a 1000x600 parent with a 200x150 view at (500,300) has rightSpace 300 and
        // bottomSpace 150, which is under 200, so the bottom branch runs; 500 < 300 is false, so
        // the view moves to (800,450).
        if (!nearTop && !(bottomSpace < 200f)) {
            if (!(x < rightSpace)) {
                targetX = parentWidth - measuredWidth;
            }
        } else {
            boolean closerToLeft = x < rightSpace;
            if (nearTop) {
                targetX = closerToLeft ? 0f : parentWidth - measuredWidth;
                y = 0f;
            } else {
                y = parentHeight - measuredHeight;
                if (!closerToLeft) {
                    targetX = parentWidth - measuredWidth;
                }
            }
        }
        // Animates over 250 ms, records the target as the saved position, and clears the field so
        // a new release can schedule a fresh snap.
        view.animate().x(targetX).y(y).setDuration(250L).start();
        savedPosition[0] = targetX;
        savedPosition[1] = y;
        snapToEdgeRunnable = null;
    }

    /**
     * Always clears the pending hide first, so at most one auto-hide is queued, and schedules a
     * new one only when the volume bar is not being tracked.
     */
    private void resetInactivityTimer() {
        handler.removeCallbacks(autoHideRunnable);
        if (!isSeekBarTracking) {
            handler.postDelayed(autoHideRunnable, INACTIVE_DELAY);
        }
    }

    /**
     * Hides only the seek bar; the panel itself stays visible.
     */
    private void toggleDrawer() {
        seekBar.setVisibility(View.GONE);
    }

    /**
     * stopPlayAd calls onAdEnd on every call, before the player is released.
     */
    public interface AdStateListener {
        void onAdEnd();
    }

    public void setAdStateListener(AdStateListener adStateListener) {
        this.adStateListener = adStateListener;
    }

    /**
     * 加载广告开始动画
     */
    private void loadAdBeginAnim() {
        // The curtain animation starts only after the start sound has loaded; loadAudio delivers
        // that success about 1 second after preparation.
        loadAudio(R.raw.ad_video_start, new LoadAudioResult() {
            @Override
            public void onLoadSuccess(MediaPlayer mediaPlayer) {
                // Listeners are cleared before adding the new one, so a repeated load does not
                // stack callbacks from an earlier run.
                adAnim.setAnimation("ad_begin.json");
                adAnim.removeAllAnimatorListeners();
                adAnim.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        try {
                            // The sound starts together with the animation; a failed start is
                            // logged and the animation goes on silently.
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.error(TAG, "MediaPlayer start error:" + e.getMessage());
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The end of the opening animation is the point that starts video
                        // playback; handlerPlayerError checks this flag for the same purpose.
                        isFinishBeginAnim = true;
                        if (mPlayer != null) {
                            mPlayer.setPlayWhenReady(true);
                        }
                        adAnim.setVisibility(View.INVISIBLE);
                        adAnim.removeAllAnimatorListeners();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                adAnim.playAnimation();
            }

            public void onLoadFail() {

            }
        });
    }

    /**
     * 加载广播结束动画
     *
     * @param isTeacherJoinRoom 是否有老师进入房间
     */
    private void loadAdEndAnim(final boolean isTeacherJoinRoom) {
        // Pauses the video, plays the closing animation with its sound, and ends the ad when the
        // sound completes. isTeacherJoinRoom only selects which end type is reported.
        try {
            loadAudio(R.raw.ad_video_end, new LoadAudioResult() {
                @Override
                public void onLoadSuccess(MediaPlayer mediaPlayer) {
                    // The video is paused before the curtain closes, so no ad audio plays over the
                    // closing sound.
                    pausePlayAd();
                    // Clears any completion listener from an earlier sound before the new
                    // animation is set up.
                    mAudioPlayer.setOnCompletionListener(null);
                    adAnim.clearAnimation();
                    adAnim.setAnimation("ad_end.json");
                    adAnim.removeAllAnimatorListeners();
                    adAnim.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // mAudioPlayer is the same object passed in as mediaPlayer, since
                            // loadAudio hands its own field to the callback.
                            mAudioPlayer.start();
                            if (countDownDisposable != null) {
                                countDownDisposable.dispose();
                            }
                            // The completion of the closing sound, not the end of the animation,
                            // is what calls stopPlayAd.
                            mAudioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    if (adAnim != null) {
                                        adAnim.clearAnimation();
                                        adAnim.removeAllAnimatorListeners();
                                    }
                                    if (!isTeacherJoinRoom) {
                                        stopPlayAd(EndTypeFinish, "");
                                    } else {
                                        stopPlayAd(EndTypeInterrupt, "");
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    adAnim.playAnimation();
                    adAnim.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFail() {
                    // When the closing sound cannot load, the ad ends at once with the
                    // natural-finish type, even if a teacher joined.
                    stopPlayAd(EndTypeFinish, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the closing sequence and reports EndTypeInterrupt once the closing sound finishes;
     * the countdown is cancelled when the closing animation starts.
     */
    public void teacherJoinRoom() {
        // 有老师加入，播放广告结束动画
        loadAdEndAnim(true);
    }

    /**
     * Shows the remaining time in whole minutes, rounded up. For example, 125 s gives ceil(2.08) =
     * 3: the units image shows 3 and the tens image is cleared with resource 0; 600 s gives 10,
     * which shows 1 and 0.
     */
    private void setMinuteImg(long countDownTime) {
        int minute = (int) Math.ceil((double) countDownTime / 60);
        int minuteUnit = (minute % 10);
        minuteImgView.setImageResource(getMinuteImgRes(minuteUnit));
        // Above 99 minutes the tens digit exceeds 9 and getMinuteImgRes falls back to the zero
        // image.
        int minuteTen = (minute / 10);
        if (minuteTen > 0) {
            minuteImgView1.setImageResource(getMinuteImgRes(minuteTen));
        } else {
            minuteImgView1.setImageResource(0);
        }
    }

    /**
     * Maps a single digit from 0 to 9 to its drawable; any other value, including negatives, maps
     * to the zero drawable.
     */
    private int getMinuteImgRes(int minute) {
        int res;
        switch (minute) {
            case 0:
                res = R.drawable.zero;
                break;
            case 1:
                res = R.drawable.one;
                break;
            case 2:
                res = R.drawable.tow;
                break;
            case 3:
                res = R.drawable.three;
                break;
            case 4:
                res = R.drawable.four;
                break;
            case 5:
                res = R.drawable.five;
                break;
            case 6:
                res = R.drawable.six;
                break;
            case 7:
                res = R.drawable.seven;
                break;
            case 8:
                res = R.drawable.eight;
                break;
            case 9:
                res = R.drawable.nine;
                break;
            default:
                res = R.drawable.zero;
        }
        return res;
    }

    /**
     * Shows the rounded-up minutes at once, then ticks once after the leftover seconds and every
     * 60 s after that, so each later tick falls on a whole minute.
     */
    private void initCountDownTips(final long countDownSeconds) {
        setMinuteImg(countDownSeconds);
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        //首次倒计时结束后时间是整分钟，后续都需要每60s更新倒计时
        int mod = (int) countDownSeconds % 60;
        // For 125 s, mod is 5 and the field becomes 120. Ticks at 5 s, 65 s and 125 s show 2, 1
        // and 0, and the last tick starts the closing animation, exactly 125 s after the start.
        countDownTimeSeconds -= mod;
        // The timer runs on the io scheduler and each tick is delivered on the main thread,
        // because the tick touches views.
        countDownDisposable = Flowable.interval(mod, 60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The field is decremented after each display, so it always holds the
                        // value shown at the next tick.
                        setMinuteImg(countDownTimeSeconds);
                        // With a countdown of 0, mod is 0, so the first tick fires at once, shows
                        // 0 and starts the closing animation straight away.
                        if (countDownTimeSeconds <= 0) {
                            if (countDownDisposable != null) {
                                countDownDisposable.dispose();
                            }
                            //倒计时结束自动播放结束动画
                            loadAdEndAnim(false);
                        }
                        countDownTimeSeconds -= 60;
                    }
                });
    }

    /**
     * Any previous audio player is stopped and reset, but not released, before the field is
     * replaced by a new player.
     */
    private void loadAudio(int audioId, LoadAudioResult loadAudioResult) {
        if (null != mAudioPlayer) {
            mAudioPlayer.stop();
            mAudioPlayer.reset();
        }
        try {
            // MediaPlayer.create returns an already prepared player or null. If it returns null,
            // the next call throws and the exception is caught, so the failure callback runs.
            mAudioPlayer = MediaPlayer.create(context, audioId);
            // Fails when create returned null; the catch below then reports onLoadFail.
            mAudioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final MediaPlayer mp) {
                    // Only one delayed success may be pending. A new prepare disposes the earlier
                    // one, so a quick second load cancels the first load's callback.
                    if (null != delayLoadAudioCallbackDisposable) {
                        delayLoadAudioCallbackDisposable.dispose();
                    }

                    // The success callback comes 1 second later on the main thread, which delays
                    // the start of both the opening and the closing animation by that second.
                    delayLoadAudioCallbackDisposable = Flowable.just(1)
                            .delay(1, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer t) throws Exception {
                                    if (loadAudioResult != null) {
                                        loadAudioResult.onLoadSuccess(mp);
                                    }
                                }
                            });

                }
            };
            mAudioPlayer.setOnPreparedListener(preparedListener);
            // Returning false reports the error as not handled, which per the MediaPlayer API
            // makes the player also call its completion listener.
            mAudioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (loadAudioResult != null) {
                        loadAudioResult.onLoadFail();
                    }
                    return false;
                }
            });
            // MediaPlayer.create returns an already prepared player, so the prepared listener is
            // called directly instead of waiting for a callback.
            preparedListener.onPrepared(mAudioPlayer);
        } catch (Exception e) {
            e.printStackTrace();
            if (loadAudioResult != null) {
                loadAudioResult.onLoadFail();
            }
        }
    }

    /**
     * onLoadSuccess receives the prepared player after the 1-second delay; onLoadFail comes from a
     * failed create or from the player's error listener.
     */
    public interface LoadAudioResult {
        void onLoadSuccess(MediaPlayer mediaPlayer);

        void onLoadFail();
    }

    /**
     * Removes the ad view from its parent and releases the volume and drag helpers; any exception
     * is swallowed so stopPlayAd can go on.
     */
    private void detachFromLiveWin() {
        try {
            // Checks the parent because this can run more than once, through repeated stopPlayAd
            // calls, after the view was already removed.
            if (adView != null && adView.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) adView.getParent();
                viewGroup.removeView(adView);
            }
            // 登出音量监听
            if (volumeChangeObserver != null) {
                // Balances the registration made in attachToLiveWin, so volume broadcasts stop
                // updating a detached seek bar.
                volumeChangeObserver.unregisterVolumeReceiver();
            }
            // 退出拖动事件
            if (null != dragAndSnapHelper) {
                // Lets the drag helper release its own handler callbacks and listeners once the
                // panel is gone.
                dragAndSnapHelper.cleanup();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
