/*
 * Full-screen video player screen: callers build an Intent with createIntent or a start overload,
 * and initListener reads those extras to load, title and start the PlayerView. The activity is its
 * own play listener, so PlayerView callbacks drive a repeating RxTimerUtil that increments
 * playTime. The player's callbacks also seek on start and loop or finish on end. onPause stops the
 * timer and sends a "video_watch" statistics event carrying the title, URL and accumulated
 * playTime. initView must run before initListener because initListener uses mPlayerView.
 */
package com.i61.draw.common.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.gyf.immersionbar.BarHide;
import com.i61.draw.live.R;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.util.RxTimerUtil;
import com.i61.statistics.StatisticManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 视频播放器
 */
public final class VideoPlayActivity extends BaseActivity implements PlayerView.onPlayListener{

    private PlayerView mPlayerView;
    /**
     * Created in initListener; before that it is null, which is why onPlayEnd and playEvent check
     * it.
     */
    private RxTimerUtil rxTimerUtil;
    /**
     * Watch-time counter, one per timer tick; it is sent as watch_length on each pause and is not
     * cleared afterwards.
     */
    private long playTime = 0;
    private String playUrl,playTitle;//打点

    /**
     * 启动这个Activity的最简单的方法
     */
    public static void start(Context context, File file) {
        // A null path, a directory or a missing file opens nothing.
        if (file == null || !file.isFile()) {
            return;
        }
        start(context, file.getPath(), file.getName());
    }

    public static void start(Context context, String playUrl, String playTitle) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // Plays from position 0 with no looping, no auto-finish and gestures on, and starts
        // without a result callback.
        context.startActivity(createIntent(context, playUrl, playTitle, 0, false, false, true));
    }

    public static void start(BaseActivity activity, String playUrl, String playTitle,
                             int playProgress, boolean isLoop, boolean isFull, boolean gestureEnabled, BaseActivity.OnActivityCallback callback) {
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }
        // Unlike the Context overload, this one passes all options and delivers the result to
        // callback: RESULT_OK on auto-finish or RESULT_CANCELED from the back button.
        activity.startActivityForResult(createIntent(activity, playUrl, playTitle, playProgress, isLoop, isFull, gestureEnabled), callback);
    }

    public static Intent createIntent(Context context, String playUrl, String playTitle,
                                      int playProgress, boolean isLoop, boolean isFull, boolean gestureEnabled) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("playUrl", playUrl);
        intent.putExtra("playTitle", playTitle);
        intent.putExtra("playProgress", playProgress);
        intent.putExtra("loopPlay", isLoop);
        // The isFull argument is stored under "autoOver", and onPlayEnd reads that key to decide
        // whether to finish.
        intent.putExtra("autoOver", isFull);
        intent.putExtra("gestureEnabled", gestureEnabled);
        return intent;
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.video_play_activity, null, false);
    }

    @Override
    protected void initView() {
        mPlayerView = findViewById(R.id.pv_video_play_view);
        mPlayerView.setOnPlayListener(this);
        // This setting is overwritten in initListener by the "gestureEnabled" extra, which also
        // defaults to true.
        mPlayerView.setGestureEnabled(true);
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        Intent intent = getIntent();
        playUrl = intent.getStringExtra("playUrl");
        mPlayerView.setVideoSource(playUrl);
        playTitle = intent.getStringExtra("playTitle");
        // Skips the title for null, empty or the literal text "null", so a stringified null never
        // shows.
        if (playTitle != null && !"".equals(playTitle) && !"null".equals(playTitle)) {
            mPlayerView.setVideoTitle(playTitle);
        }
        rxTimerUtil = new RxTimerUtil();
        mPlayerView.setGestureEnabled(intent.getBooleanExtra("gestureEnabled", true));
        mPlayerView.start();
    }

    @Override
    public void onClickLock(PlayerView view) {

    }

    @Override
    public void onClickPlay(PlayerView view) {
        // The player's play state decides the branch: if it is playing, counting resumes;
        // otherwise the timer is cancelled, so paused time is not counted.
        if(mPlayerView.isPlaying()){
            rxTimerUtil.intervalInfinite(1000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    playTime++;
                }
            });
        }else{
            rxTimerUtil.cancel();
        }
    }

    @Override
    public void onClickBack(PlayerView view) {
        setResult(RESULT_CANCELED);
        onBackPressed();
    }

    @Override
    public void onPlayProgress(PlayerView view) {
        PlayListenerNotifier.notifyPlayProgress(this, view);
    }

    @Override
    public void onPlayStart(PlayerView view) {

        // Seeks only for a positive saved position, so 0 or a missing extra plays from the start.
        int playProgress = getIntent().getIntExtra("playProgress", 0);
        if (playProgress > 0) {
            mPlayerView.setProgress(playProgress);
        }
        // Each doNext tick adds one, so 90 ticks report watch_length "90".
        rxTimerUtil.intervalInfinite(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                playTime++;
            }
        });
    }

    @Override
    public void onPlayEnd(PlayerView view) {
        if(rxTimerUtil != null){
            rxTimerUtil.cancel();
        }
        // Looping takes priority: if both "loopPlay" and "autoOver" are true, playback restarts
        // and the activity never finishes. If neither is set, the activity stays open at the end.
        if (getIntent().getBooleanExtra("loopPlay", false)) {
            view.start();
        } else if (getIntent().getBooleanExtra("autoOver", false)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayerView.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayerView.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The event is sent before the player pauses, and again on every later pause, with the
        // running total.
        playEvent();
        mPlayerView.onPause();
    }

    private void playEvent() {
        if(rxTimerUtil!= null) {
            rxTimerUtil.cancel();
        }

        Map<String,String> params = new HashMap<>();
        params.put("video_name",playTitle);
        params.put("video_url",playUrl);
        // The count is sent as a string because the statistics map holds only strings.
        params.put("watch_length",playTime+"");
        StatisticManager.Companion.getInstance().trackEvent("video_watch",params);
    }
}
