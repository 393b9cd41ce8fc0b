/*
 * Drives the teacher's window and the classroom pager in a large live class. The constructor mutes
 * all remote streams by default. It then builds a teacher user from the RTC info and unmutes only
 * the teacher's audio and video and the screen-share video. loadShareStream and startGame move the
 * pager between the share page and the game page, mute or unmute the share video to match, and
 * post the switch on the default EventBus. isGameTime records which mode is active, so
 * loadVideoStream does not pull the class out of a game.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.events.LiveMultiModeEvent;
import com.i61.draw.common.course.classroom.receiver.VolumeChangeObserver;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 大班课直播人物播放控制
 * 管理直播窗口,对老师音频、视频和屏幕分享的播放状态进行控制
 */
public class BigLiveCoursePlayer {
    private String TAG = "BigLiveCoursePlayer";
    private Context mContext;
    private LivePersonView mLiveTeacherView;
    /**
     * True from a startGame call with a command other than 4 until the next loadShareStream; while
     * it is true, loadVideoStream leaves the pager on the game page.
     */
    private boolean isGameTime;
    private LiveManager liveManager;
    private VolumeChangeObserver volumeChangeObserver;
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    UserInfoData.UsersBean teacherBean;
    int rtcType;
    ViewPager liveFragmentViewPager;

    public BigLiveCoursePlayer(Context mContext, LivePersonView mLiveTeacherView, ViewPager liveFragmentViewPaer, String teacherNickName, JoinLiveResultBean.DataBean.RtcInfo rtcInfoData) {
        this.mContext = mContext;
        this.mLiveTeacherView = mLiveTeacherView;
        // rtcType and liveManager are set before initTeacherInfo runs, because initTeacherView
        // uses both.
        this.rtcType = rtcInfoData.getRtcType();
        this.rtcInfo = rtcInfoData;
        liveManager = LiveSdk.getLiveManager(rtcType);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        // The blanket mutes must come before initTeacherInfo, whose per-user unmutes then exempt
        // the teacher and share streams while other remote users stay muted.
        liveManager.setDefaultMuteAllRemoteAudioStreams(true);
        liveManager.setDefaultMuteAllRemoteVideoStreams(true);
        this.liveFragmentViewPager = liveFragmentViewPaer;
        initTeacherInfo(teacherNickName,rtcInfoData);
    }

    /**
     * 初始化老师人物信息,播放老师摄像信息
     *
     * @param rtcType
     */
    private void initTeacherView(int rtcType) {
        boolean mute = false;
        // Unmutes the teacher by RTC uid and requests stream type 1 for that uid; the share uid's
        // video is unmuted here as well.
        liveManager.muteRemoteAudioStream(teacherBean.getRtcUid(), mute, Boolean.FALSE);
        liveManager.muteRemoteVideoStream(teacherBean.getRtcUid(), false);
        liveManager.setRemoteVideoStreamType(teacherBean.getRtcUid(), 1);
        liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), false);
        mLiveTeacherView.startLive(teacherBean, false, rtcType);
        // startLive hid the icon, so this shows it again over the video; it stays until
        // loadVideoStream or setIconSate(false) hides it.
        mLiveTeacherView.showIconState(View.VISIBLE, R.mipmap.pic_live_coming);
    }

    /**
     * 播放共享屏幕
     */
    public void loadShareStream() {
        //设置为非游戏状态
        isGameTime = false;
        liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), false);
        // Share mode uses page 0 of the pager; startGame uses page 2.
        liveFragmentViewPager.setCurrentItem(0);
        // The share stream is wrapped as a one-element user list (uid from getShareUid, RTC uid
        // from getRtcShareUid) so it can travel in the LiveMultiModeEvent.
        UserInfoData.UsersBean shareUserInfoBean = new UserInfoData.UsersBean();
        shareUserInfoBean.setUid(rtcInfo.getShareUid());
        shareUserInfoBean.setRtcUid(rtcInfo.getRtcShareUid());
        List<UserInfoData.UsersBean> streamData = new ArrayList<>();
        streamData.add(shareUserInfoBean);
        LogUtil.i(TAG, "loadShareStream(): rtcInfo--" + rtcInfo + "--streamData--" + streamData);
        EventBus.getDefault().post(new LiveMultiModeEvent(false, false, streamData, rtcInfo));
    }

    /**
     * 加载视频流
     */
    public void loadVideoStream() {
        mLiveTeacherView.showIconState(View.GONE, R.mipmap.pic_live_coming);

        //非游戏状态时切换到共享屏幕
        if (!isGameTime) {
            loadShareStream();
        }
    }

    public void resetMediaVolume() {
        volumeChangeObserver.resetMediaVolume();
    }

    public void setIconSate(boolean isTeacherLeave) {
        mLiveTeacherView.showIconState(isTeacherLeave ? View.VISIBLE : View.GONE, R.mipmap.pic_live_coming);
    }

    public void setMaxMediaVolume() {
        volumeChangeObserver.setMaxMediaVolume();
        LogUtil.i("course_interact", "当前媒体音量:" + volumeChangeObserver.getCurrentMediaVolume());
        LogUtil.i("course_interact", "当前通话音量:" + volumeChangeObserver.getCurrentCallVolume());
    }

    /**
     * 回调用户在直播音的音量,将老师的音量变化同步到音量条
     *
     * @param speakers
     */
    public void setPersonVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers) {
        // A null or empty speaker list is ignored.
        if (null == speakers || speakers.isEmpty()) {
            return;
        }
        for (LiveEvenHandler.AudioVolumeInfo audioVolumeInfo : speakers) {

            int volume = audioVolumeInfo.volume;
            // Only the teacher's entry counts; while isHasMuted() is true, a reported volume of
            // 180 is shown as 0.
            if (rtcInfo.getRtcTeacherUid().equals(audioVolumeInfo.uid)) {
                mLiveTeacherView.setVoiceProgress(mLiveTeacherView.isHasMuted() ? 0 : volume);
            }
        }
    }


    /**
     * 设置老师的音频状态
     *
     * @param isAudioMute
     */
    public void setTeacherAudioState(boolean isAudioMute) {
        mLiveTeacherView.isMuteVoice(isAudioMute);
    }

    /**
     * 进入游戏时的处理，切换显示内容，并将游戏信息转发出去
     *
     * @param gameBean
     */
    public void startGame(GameOperationBean gameBean) {

        if (gameBean != null) {

            // Command 4 leaves game mode via loadShareStream; any other command enters it, mutes
            // the share video and moves to page 2. In both cases the bean itself is then posted on
            // the EventBus.
            if (4 == gameBean.getGameCmd()) {
                loadShareStream();
            } else {
                isGameTime = true;
                liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), true);
                liveFragmentViewPager.setCurrentItem(2);
            }

            EventBus.getDefault().post(gameBean);
        }
    }

    /**
     * The microphone is marked on, so startLive enables the mic indicator; initTeacherView then
     * plays this bean.
     */
    private void initTeacherInfo(String teacherNickName,JoinLiveResultBean.DataBean.RtcInfo rtcInfoData){
        teacherBean = new UserInfoData.UsersBean();
        teacherBean.setMicroState(true);//老师进入自动开麦
        teacherBean.setNickname(teacherNickName);
        teacherBean.setUid(rtcInfoData.getTeacherUid());
        teacherBean.setRtcUid(rtcInfoData.getRtcTeacherUid());
        initTeacherView(rtcType);
    }
}
