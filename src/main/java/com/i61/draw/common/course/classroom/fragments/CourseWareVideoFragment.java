/*
 * Plays a locally downloaded courseware video inside a live classroom and shows a draggable volume
 * bar linked to the system media volume. initView builds the ExoPlayer and its PlayerView,
 * registers the volume observer, and wires the seek bar through DragAndSnapHelper. Each
 * VideoDisplayData event arriving on EventBus goes to loadWareVideo. If the file path is unchanged
 * and the player has not failed, it only adjusts seek position and play/pause. Otherwise it
 * prepares a new source through setPlayerUrl. mCurrentPlayPath, mCurrentVideoData and
 * isPlayerError carry state between events, and onDestroy releases the player, the volume receiver
 * and the helper.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.events.CourseWareVideoEndEvent;
import com.i61.draw.common.course.classroom.events.CourseWareVideoPauseEvent;
import com.i61.draw.common.course.classroom.helper.DragAndSnapHelper;
import com.i61.draw.common.course.classroom.receiver.VolumeChangeObserver;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.live.VideoDisplayData;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.module.log.LogUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseWareVideoFragment extends LiveStateFragment {
    private String TAG = "CourseWareVideoFragment";
    private SimpleExoPlayer mPlayer;
    private PlayerView mPlayerView;
    private ViewGroup playerContainer;
    // 视频播放状态
    private VideoDisplayData mCurrentVideoData;
    /**
     * Path of the prepared source; a new event with the same path reuses the player instead of
     * preparing again.
     */
    private String mCurrentPlayPath;
    /**
     * Set by onPlayerError; while true, the next event re-prepares even for an unchanged path, and
     * that event clears it.
     */
    private boolean isPlayerError;
    // 声音调节条
    private View parentView;
    private View voiceLayout;
    private SeekBar seekBar;
    /**
     * Shared with DragAndSnapHelper, which receives it in its constructor.
     */
    private Handler handler = new Handler();
    // 使用获取系统声音音量
    private VolumeChangeObserver volumeChangeObserver;
    //控制是否是主动拉动控制杆
    private boolean initiatingVoice = false;
    private DragAndSnapHelper dragAndSnapHelper;

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.course_ware_video_fragment,container,false);
    }

    /**
     * Joins the download parent directory, course id, root path and file path with '/'; e.g. "/d",
     * 12, "r", "v.mp4" gives "/d/12/r/v.mp4". It returns null only for null input, otherwise
     * always a non-empty string.
     */
    private String getVideoUrl(VideoDisplayData wareInfo){
        if (wareInfo == null) return null;
        return String.format("%s/%s/%s/%s",
                CourseWareManager.getInstance().getDownloadParentPath(),
                wareInfo.getCourseInfoId(),
                wareInfo.getRootPath(),
                wareInfo.getFilePath());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        playerContainer = mRootView.findViewById(R.id.player_container);
        // The player must exist before the PlayerView is created and bound to it below.
        initPlayer();
        mPlayerView = new PlayerView(getLifecycleActivity());
        mPlayerView.setPlayer(mPlayer);
        playerContainer.addView(mPlayerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        voiceLayout = mRootView.findViewById(R.id.voice_layout);
        seekBar = voiceLayout.findViewById(R.id.seek_bar);
        parentView = mRootView.findViewById(R.id.container_layout);

        // An existing observer is reused; its receiver is unregistered in onDestroy.
        if (volumeChangeObserver == null) {
            volumeChangeObserver = new VolumeChangeObserver(requireContext());
        }
        volumeChangeObserver.registerVolumeReceiver();

        // 创建拖动和吸附帮助类的实例
        dragAndSnapHelper = new DragAndSnapHelper(parentView, voiceLayout,
                seekBar, handler);

        // 设置回调，更新音量条的显示状态
        dragAndSnapHelper.setCallback(new DragAndSnapHelper.Callback() {
            @Override
            public void onHideSeekBar() {
                // 隐藏音量条
                seekBar.setVisibility(View.GONE);
            }

            @Override
            public void onShowSeekBar() {
                // 显示音量条
                seekBar.setVisibility(View.VISIBLE);
            }
        });

        // Progress is treated as a 0–100 scale, matching the /100 conversions below; the bar shows
        // full until the first system volume callback corrects it.
        seekBar.setProgress(100);

        // 当系统音量改变时，调整音量条的进度
        volumeChangeObserver.setOnVolumeChangeListener(new VolumeChangeObserver.OnVolumeChangeListener() {
            @Override
            public void onMediaVolumeChange(int volume) {
                LogUtil.debug(TAG, "voice 是否音量条主动调节音量中：" + initiatingVoice);
                if (!initiatingVoice){
                    // Maps system volume to bar progress with truncation, e.g. volume 7 of max 15
                    // gives 0.4667 × 100, stored as 46.
                    double aDouble = volume * 1.0 / volumeChangeObserver.getMaxMediaVolume();
                    aDouble = aDouble * 100;
                    int progress = (int) aDouble;
                    LogUtil.i(TAG, "voice onMediaVolumeChange volume: " + volume + ", maxVolume: " + volumeChangeObserver.getMaxMediaVolume() + ", 转换后voice: "+progress);

                    seekBar.setProgress(progress);
                }
            }
            @Override
            public void onCallVolumeChange(int volume) {
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only a user drag writes to the system volume, e.g. progress 46 becomes 0.46.
                if (initiatingVoice)
                    volumeChangeObserver.updateMediaVolume(progress/100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before notifying the helper so the volume callbacks triggered by this drag
                // are already ignored.
                initiatingVoice = true;
                if(dragAndSnapHelper != null) dragAndSnapHelper.onSeekBarStartTrackingTouch();
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Cleared so later system volume changes update the bar again.
                initiatingVoice =false;
                if(dragAndSnapHelper != null) dragAndSnapHelper.onSeekBarStopTrackingTouch();
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });

        // Starts the helper's inactivity timer once all callbacks are wired.
        dragAndSnapHelper.resetInactivityTimer();
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the player once, since a non-null mPlayer returns early, using adaptive track
     * selection fed by a bandwidth meter.
     */
    private void initPlayer(){
        if (mPlayer != null) return;
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        TrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        mPlayer = ExoPlayerFactory.newSimpleInstance(getLifecycleActivity(), trackSelector);
        mPlayer.addListener(new Player.DefaultEventListener(){
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                LogUtil.i(TAG,"playWhenReady:" + playWhenReady + ";playbackState:" + playbackState);
                // Controls are hidden on every state change, so the view only ever shows video.
                if (mPlayerView != null){
                    mPlayerView.hideController();
                }
                if (mPlayer != null){
                    // Posts an end event on any state change reported while the known duration is
                    // less than 200 ms ahead of the position; e.g. duration 30000 and position
                    // 29850 qualifies.
                    if (mPlayer.getDuration() != C.TIME_UNSET
                            && mPlayer.getDuration() - mPlayer.getCurrentPosition() < 200){
                        EventBus.getDefault().post(new CourseWareVideoEndEvent());
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                super.onPlayerError(error);
                LogUtil.error(TAG,"error:" + error);
                // Recorded so the next loadWareVideo rebuilds the source instead of reusing the
                // failed one.
                isPlayerError = true;
            }
        });
        mPlayer.addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                LogUtil.i(TAG,"width:" + width
                        + ";height:" + height
                        + ";unappliedRotationDegrees:" + unappliedRotationDegrees
                        + ";pixelWidthHeightRatio:" + pixelWidthHeightRatio);

            }

            @Override
            public void onRenderedFirstFrame() {
                // Hides controls again once the first frame is drawn.
                if (mPlayerView != null){
                    mPlayerView.hideController();
                }
            }
        });
    }

    /**
     * A null wareInfo returns early and leaves path and state untouched.
     */
    private void setPlayerUrl(VideoDisplayData wareInfo,String url) {
        if (wareInfo == null) return ;
        // 设置播放器
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(getLifecycleActivity(),
                        Util.getUserAgent(getLifecycleActivity(), "CourseVideoWare"));
        ExtractorMediaSource videoSource =
                new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(Uri.parse(url));
        mPlayer.prepare(videoSource);
        // Offset is in seconds and playback starts 150 ms early, e.g. 12.5 s gives 12500 − 150 =
        // 12350 ms.
        mPlayer.seekTo((long)(wareInfo.getTimeOffset()*1000f)-150);
        mPlayer.setPlayWhenReady(wareInfo.isIsplaying());
        // Path and state are recorded only after prepare, so loadWareVideo compares against what
        // is actually loaded.
        mCurrentPlayPath = url;
        mCurrentVideoData = wareInfo;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadWareVideo(VideoDisplayData targetData) {
        // 播放加载控制
        LogUtil.i(TAG,"targetData:" + targetData);
        String videoUrl = getVideoUrl(targetData);
        // The reuse branch applies when the path is empty or unchanged and no error is pending;
        // anything else re-prepares.
        if ((TextUtils.isEmpty(videoUrl)
                || TextUtils.equals(mCurrentPlayPath,videoUrl)) && !isPlayerError){
            // 播放控制
            if (mCurrentVideoData.getTimeOffset() != targetData.getTimeOffset()){
                // Seeks exactly when more than 150 ms remain after the target, otherwise 150 ms
                // before it. With duration 60000 and offset 59.9, 60000 − 59900 = 100, so it seeks
                // to 59750. An unknown duration, C.TIME_UNSET, is negative and also takes the
                // earlier seek.
                if (mPlayer.getDuration() != 0 && mPlayer.getDuration() - targetData.getTimeOffset() * 1000 > 150){
                    mPlayer.seekTo((long) (targetData.getTimeOffset()*1000));
                }else {
                    mPlayer.seekTo((long) (targetData.getTimeOffset()*1000)-150);
                }
            }
            // Play/pause is touched only when the requested state differs from the last applied
            // one.
            if (mCurrentVideoData.isIsplaying() != targetData.isIsplaying()){
                mPlayer.setPlayWhenReady(targetData.isIsplaying());
            }
            AppInfoPropertyStore.Companion.putDeviceStartProperty(mActivity, "liveLoadVideo");
        }else {
            isPlayerError = false;
            setPlayerUrl(targetData,videoUrl);
        }
        // Stored in both branches so the next event compares against this one.
        mCurrentVideoData = targetData;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the create-to-destroy span, matching the unregister in onDestroy.
        EventBus.getDefault().register(CourseWareVideoFragment.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(CourseWareVideoFragment.this);
        // Nulling the player after release makes pauseVideo and the listener null checks skip it.
        if (mPlayer!=null){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
        if (volumeChangeObserver != null)
            volumeChangeObserver.unregisterVolumeReceiver();
        if (dragAndSnapHelper != null)
            dragAndSnapHelper.cleanup();
    }

    /**
     * Pauses playback, then records the end property with the room id when the host is
     * LiveActivity, otherwise 0.
     */
    public void  checkout(){
        pauseVideo(null);
        AppInfoPropertyStore.Companion.putDeviceEndProperty
                (mActivity, "liveLoadVideo",1,mActivity instanceof LiveActivity ? ((LiveActivity)mActivity).getRoomBean().getRoomId(): 0);
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
    }

    @Override
    protected void onFragmentResume(boolean isFragmentVisible, boolean isReusedView) {
        super.onFragmentResume(isFragmentVisible, isReusedView);
    }

    /**
     * Also called directly with a null event by checkout. Marking the current state as not playing
     * means a later event that asks to play differs from it, so playback resumes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVideo(CourseWareVideoPauseEvent event) {
        // 播放暂停
        LogUtil.i(TAG,"pauseEvent:" + event);
        if (mCurrentVideoData != null){
            mCurrentVideoData.setIsplaying(false);
        }
        if (mPlayer != null){
            mPlayer.setPlayWhenReady(false);
        }
    }
}
