/*
 * Plays one video, taken from a URL in the launch intent, with ExoPlayer, and drives its own seek
 * bar, time label and play/pause button over it. initData reads the intent extras and may ask the
 * presenter for a course survey. initView finds the views and then builds the player, which starts
 * playing at once. A 500 ms timer started by play(), and stopped by pause(), onStop or a player
 * error, copies the player position in milliseconds into the seek bar and label. Back and the back
 * button both go through exitVideo, which may confirm and open the survey screen before finishing.
 */
package com.i61.draw.common.course.classroom;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.gyf.immersionbar.BarHide;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.widgets.dialog.LiveUiDialog;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommitEvaluateContract;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommittedPresenter;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.RxTimerUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AfterClassVideoPlayActivity extends BaseActivity implements View.OnClickListener, JudgeHadCommitEvaluateContract.View {
    private PlayerView exoView;
    private SimpleExoPlayer mPlayer;
    private RelativeLayout title_bar, bottomLayout;
    private ImageView bottomPlay;
    private SeekBar seekBar;
    /**
     * Kept after preparing so a tap on the play button after the video has ended can prepare the
     * same source again.
     */
    private ExtractorMediaSource videoSource;
    private String videoUrl;
    private String videoName;
    /**
     * Polls the player position; play() cancels it before starting it again, so at most one
     * interval from this class runs at a time.
     */
    RxTimerUtil rxTimerUtil;
    private TextView videoTimeText;
    private boolean isSkip2CourseEvaluate;
    private JudgeHadCommittedPresenter judgeHadCommittedPresenter;
    /**
     * Stays 0 when the intent has no id; 0 turns off both the survey request in initData and the
     * exit dialog in exitVideo.
     */
    private long roomUserScheduleId;
    /**
     * Stays null until onEvaluateSuccessV2 delivers the survey; exitVideo only opens the survey
     * screen when this and its data are non-null.
     */
    private CourseEvaluateSurveyV2Response courseEvaluateSurveyV2Response;

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_video_play, null, false);
    }

    @Override
    protected void initData() {
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoName = getIntent().getStringExtra("videoName");
        isSkip2CourseEvaluate = getIntent().getBooleanExtra("isSkip2CourseEvaluate", false);
        roomUserScheduleId = getIntent().getLongExtra("roomUserScheduleId",0);
        judgeHadCommittedPresenter = new JudgeHadCommittedPresenter(this);
        // The survey is only fetched when the presenter reports that none has been shown for this
        // schedule id, so the field above can stay null.
        if(roomUserScheduleId!=0){
            if (!judgeHadCommittedPresenter.isHadShowCourseEvaluate(roomUserScheduleId)) {
                judgeHadCommittedPresenter.getQuestionsV2(roomUserScheduleId);
            }
        }
    }

    @Override
    protected void initListener() {

    }
    @Override
    protected void initView() {
        mImmersionBar
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .navigationBarEnable(false)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .init();
        rxTimerUtil = new RxTimerUtil();
        title_bar = findViewById(R.id.title_bar);
        findViewById(R.id.back).setOnClickListener(this);
        TextView name = findViewById(R.id.name);
        FrameLayout flt_exo_container = findViewById(R.id.flt_exo_container);
        name.setText(videoName);
        flt_exo_container.setOnClickListener(this);
        exoView = findViewById(R.id.exoView);
        bottomPlay = findViewById(R.id.bottomPlay);
        seekBar = findViewById(R.id.seekBar);
        videoTimeText = findViewById(R.id.videoTimeText);
        bottomPlay.setOnClickListener(this);
        bottomLayout = findViewById(R.id.bottomLayout);

        // Runs last because initPlayer calls play(), which writes to bottomPlay, seekBar and
        // videoTimeText, so those views must already be found.
        initPlayer();


    }


    /**
     * Percent-encodes each CJK ideograph in the range U+4E00 to U+9FA5 as UTF-8 and leaves every
     * other character as it is.
     */
    public static String encode(String url) {
        try {
            Pattern pattern = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher matcher = pattern.matcher(url);
            // The matcher scans the original string, so a character that repeats is found again,
            // but the first replaceAll already swapped out every copy and later passes change
            // nothing.
            while (matcher.find()) {
                String tmp = matcher.group();
                url = url.replaceAll(tmp, URLEncoder.encode(tmp, "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Only reached if UTF-8 is unsupported; it then encodes the whole URL except the
            // listed URL punctuation.
            return Uri.encode(url, ":/-![].,%?&=");
        }
        return url;
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // 这是一个用于测量缓冲时"bandwidth"(估计可用带宽)的类
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // 创建传递给TrackSelector的AdaptiveTrackSelection的工厂。
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new
                AdaptiveTrackSelection.Factory(bandwidthMeter);
        // The player is created and attached before the URL check, so an empty URL still leaves a
        // player, with no source, that the lifecycle methods can pause and release.
        mPlayer = ExoPlayerFactory.newSimpleInstance(this,
                new DefaultTrackSelector(videoTrackSelectionFactory));
        exoView.setPlayer(mPlayer);
        // On an empty URL the method returns before prepare, so neither listener below is attached
        // and the timer is never started.
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("视频地址为空");
            return;
        }
        HttpDataSource.BaseFactory dataSourceFactory = new DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, ""));
        // referer header is the host without the "https://" prefix
        String header = "https://app.video.example".substring(8);
        // Set on the factory's default properties, so every HTTP request made for this source
        // carries the header.
        dataSourceFactory.getDefaultRequestProperties().set("referer", header);
        videoUrl = encode(videoUrl);

        videoSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(videoUrl));


        // prepare comes before play() so the timer polls a player that already has its source.
        mPlayer.prepare(videoSource);
        play();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });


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
                long duration = mPlayer.getDuration();
                // Duration in ms becomes the seek bar maximum, matching the ms positions that
                // play() writes as progress.
                if (playbackState == Player.STATE_READY) {
                    seekBar.setMax((int) duration);
                    bottomPlay.setBackgroundResource(R.drawable.exo_controls_pause);
                } else if (playbackState == Player.STATE_ENDED) {
                    seekBar.setProgress((int) duration);
                    String time = time2Format((int) duration) + "/" + time2Format((int) duration);
                    videoTimeText.setText(time);
                    pause();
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
                // Stops position polling so the bar freezes where the error happened; only source
                // errors produce a toast.
                rxTimerUtil.cancel();
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    ToastUtils.show("视频加载失败" + error.toString());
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


    }

    private void exitVideo() {
        // The confirm dialog only appears when the intent asked for the survey and gave a schedule
        // id; otherwise the screen just closes.
        if (isSkip2CourseEvaluate && roomUserScheduleId != 0) {
            if (mPlayer != null) {
                // Playback and polling stop while the dialog is up; choosing to stay does not
                // resume them here.
                pause();
            }
            LiveUiDialog liveUiDialog = new LiveUiDialog(AfterClassVideoPlayActivity.this, R.mipmap.ic_live_dialog_top,
                    "确认退出？", "", 2, false, false,
                    "退出", "再看一会");
            liveUiDialog.setLiveUiDialogCallBack(result -> {
                switch (result) {
                    // Result 0 finishes the activity in every case; the survey screen is opened
                    // first only if survey data has arrived.
                    case 0:
                        if (courseEvaluateSurveyV2Response != null) {
                            if (courseEvaluateSurveyV2Response.getData() != null) {
                                // Called with the same schedule id that initData passes to
                                // isHadShowCourseEvaluate, before the jump to the survey screen.
                                judgeHadCommittedPresenter.insertCourseEvaluate(roomUserScheduleId);
                                judgeHadCommittedPresenter.jumpToEvaluateV2Activity(this, roomUserScheduleId,
                                        courseEvaluateSurveyV2Response.getData());
                            }
                        }
                        finish();
                        break;
                    default:
                        break;
                }
            });
            liveUiDialog.show();
        } else {
            finish();
        }
    }

    private void pause() {
        // Clearing playWhenReady keeps the loaded media, and cancelling the timer keeps the bar
        // from being overwritten while paused.
        mPlayer.setPlayWhenReady(false);
        rxTimerUtil.cancel();
        bottomPlay.setBackgroundResource(R.drawable.exo_controls_play);
    }

    private void play() {
        mPlayer.setPlayWhenReady(true);
        rxTimerUtil.cancel();
        // Every 500 ms the position is copied to the bar and shown as elapsed over total, for
        // example 00:01:05/00:10:00.
        rxTimerUtil.intervalInfinite(500, number -> {
            long currentPosition = mPlayer.getCurrentPosition();
            seekBar.setProgress((int) currentPosition);
            String times = time2Format((int) currentPosition) + "/" + time2Format((int) mPlayer.getDuration());
            videoTimeText.setText(times);
        });
        bottomPlay.setBackgroundResource(R.drawable.exo_controls_pause);
    }

    private void seekTo(int progress) {
        // play() runs first, so a seek from the bar also resumes playback and restarts polling.
        play();
        seekBar.setProgress(progress);
        mPlayer.seekTo(progress);
    }

    /**
     * Takes milliseconds and gives hh:mm:ss, for example 3725000 ms becomes 3725 s, so 1 h, 125 %
     * 60 = 5 s, and 125 / 60 = 2 min, giving "01:02:05".
     */
    private String time2Format(int progress) {
        int time = progress / 1000;
        String hour = String.valueOf(time / 3600);
        String minute = String.valueOf(time % 3600 / 60);
        String second = String.valueOf(time % 3600 % 60);
        // Each part is only padded to two digits, so 100 or more hours prints three hour digits.
        if (hour.length() < 2) {
            hour = "0" + hour;
        }
        if (minute.length() < 2) {
            minute = "0" + minute;
        }
        if (second.length() < 2) {
            second = "0" + second;
        }
        String times = hour + ":" + minute + ":" + second;
        return times;
    }

    @Override
    public void onBackPressed() {
        exitVideo();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            exitVideo();
        } else if (id == R.id.flt_exo_container) {
            // A tap on the video area shows or hides both bars together, using the title bar's
            // visibility as the state.
            if (title_bar.isShown()) {
                title_bar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else {
                title_bar.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.bottomPlay) {
            // After the end, the source is prepared again and seekTo(0) restarts playback; the
            // early return skips the pause/play toggle below.
            if (mPlayer.getPlaybackState() == Player.STATE_ENDED) {
                mPlayer.prepare(videoSource);
                seekTo(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (mPlayer.getPlayWhenReady()) {
                pause();
            } else {
                play();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On API 27 and above, asks for sensor portrait unless DeviceInfoUtil reports the one
        // excluded brand.
        if (!DeviceInfoUtil.getDeviceBrand().equals("seewo") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void onEvaluateSuccessV2(CourseEvaluateSurveyV2Response courseEvaluateSurveyV2Response) {
        // Stored for exitVideo, which only reads it when the user confirms leaving.
        this.courseEvaluateSurveyV2Response = courseEvaluateSurveyV2Response;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground pauses playback and stops polling; onResume restarts both if
        // playWhenReady is false.
        if (mPlayer != null) {
            pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Keeps the screen on while this activity is in front.
        if (mPlayer != null && !mPlayer.getPlayWhenReady()) {
            play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops polling when hidden even if onPause did not pause, and play() in onResume starts
        // it again.
        rxTimerUtil.cancel();
    }
}
