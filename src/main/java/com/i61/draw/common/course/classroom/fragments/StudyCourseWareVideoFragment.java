/*
 * Plays a courseware video in a StudyPlayerView, using either the guide URL or the course URL from
 * the arguments. curProcess keeps the playback position across pauses: explicit pauses, the pause
 * bus event and fragment pauses save it, and resume or play restore it. startVideo starts playback
 * only on its first call, and setIsCourseVideo chooses the source. Both need initView to have set
 * mPlayerView.
 */
package com.i61.draw.common.course.classroom.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.CourseWareVideoPauseEvent;
import com.i61.draw.common.course.classroom.widgets.StudyPlayerView;
import com.i61.draw.common.course.classroom.widgets.StudyPlayerListenersKt;
import com.i61.module.log.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyCourseWareVideoFragment extends LiveStateFragment implements StudyPlayerView.onPlayListener{


    private StudyPlayerView mPlayerView;
    private String guideVideoUrl;
    private String courseVideoUrl;
    private String TAG = StudyCourseWareVideoFragment.class.getSimpleName();
    private boolean isCourseVideo = false;
    /**
     * Only ever set from a positive progress or reset to 0, so 0 means no saved position.
     */
    private int curProcess = 0;
    /**
     * Guards startVideo so that later calls do nothing.
     */
    boolean firstStartVideo = true;

    @Override
    protected void initData() {
        guideVideoUrl = getArguments().getString("guideVideoUrl");
        courseVideoUrl = getArguments().getString("courseVideoUrl");
    }

    @Override
    protected View initRootView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.study_course_ware_video_fragment, container, false);
    }

    @Override
    protected void initView() {
        mPlayerView = (StudyPlayerView) mRootView.findViewById(R.id.pv_video_play_view);

        mPlayerView.setOnPlayListener(this);
        mPlayerView.setGestureEnabled(true);
    }
    public void checkout(){
        pauseVideo();
    }
    @Override
    public void onPlayStart(StudyPlayerView player) {
        StudyPlayerListenersKt.attachPlayProgress(this,player);
    }

    @Override
    public void onClickPlay(StudyPlayerView player) {
        // When idle, a saved position is restored; when playing, the current positive progress is
        // saved for the next resume.
        if (!mPlayerView.isPlaying()){
            if (curProcess>0) mPlayerView.setProgress(curProcess);
        }else {
            if (mPlayerView.getProgress()>0) curProcess = mPlayerView.getProgress();
        }
    }

    @Override
    public void onClickLock(StudyPlayerView player) {
        StudyPlayerListenersKt.attachPlayPause(this,player);
    }

    @Override
    public void onClickBack(StudyPlayerView player) {
        StudyPlayerListenersKt.attachPlayStart(this,player);
    }

    @Override
    public void onPlayEnd(StudyPlayerView player) {
        StudyPlayerListenersKt.attachPlayError(this,player);
    }

    @Override
    public void onPlayProgress(StudyPlayerView player) {
        StudyPlayerListenersKt.attachPlayComplete(this,player);

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate; onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pauseVideo(CourseWareVideoPauseEvent pauseEvent) {
        LogUtil.i(TAG,"pauseEvent:"+pauseEvent);
        pauseVideo();
    }
    @Override
    public void onDestroy() {
        // mPlayerView is released after super, and curProcess is reset so a reused instance starts
        // from the beginning.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        if (mPlayerView!=null) mPlayerView.onDestroy();
        curProcess = 0;
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Saves only while playing, so pausing an already stopped player keeps the earlier saved
        // position. Unlike pauseVideo, this assumes mPlayerView is non-null.
        if (mPlayerView.isPlaying()) curProcess = mPlayerView.getProgress();
        mPlayerView.pause();

    }

    @Override
    protected void onFragmentResume(boolean isFirstResume,boolean isVisibleToUser) {
        super.onFragmentResume(isFirstResume,isVisibleToUser);
        // Seeks only when a position was saved; playback itself is not restarted here.
        if (curProcess>0) mPlayerView.setProgress(curProcess);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public boolean isPlaying(){
        return mPlayerView.isPlaying();
    }

    public void pauseVideo(){
        if (mPlayerView!=null) {
            // A progress of 0 leaves any earlier saved position in place.
            if (mPlayerView.getProgress() > 0) curProcess = mPlayerView.getProgress();
            mPlayerView.pause();
        }
    }
    public void startPlaying(){
       if (mPlayerView!=null) {
           // Returning while playing avoids seeking back to the saved point. With nothing saved,
           // playback starts from 0.
           if (mPlayerView.isPlaying()) return;
           mPlayerView.setProgress(curProcess);
           mPlayerView.start();
       }
    }
    public void startVideo(){
        LogUtil.i(TAG,"startVideo:");
        // Only the first call starts playback; later calls do nothing, even after a pause, and
        // startPlaying is used for those.
        if (mPlayerView!=null && firstStartVideo) {
            firstStartVideo = false;
            mPlayerView.start();
        }
    }
    public void setIsCourseVideo(boolean isCourseVideo){
        this.isCourseVideo = isCourseVideo;
        // The source is chosen from URLs read in initData, so this must be called after both
        // initData and initView.
        mPlayerView.setVideoSource(isCourseVideo?courseVideoUrl:guideVideoUrl);
    }
}
