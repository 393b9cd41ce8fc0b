/*
 * Drives the local student's side of a self-study live class. initView fetches the LiveManager for
 * the configured RTC type, mutes all remote audio and video, opens local audio and video, and
 * registers with EventBus, which clearData later undoes. Room refreshes store PingData, and for
 * type 4 they draw the local student view through setUpView. Camera failure or recovery callbacks
 * rerun setUpView with the new camera flag. Audio volume callbacks drive the student's voice
 * meter, and initView must run before any method that uses liveManager, volumeChangeObserver or
 * rtcInfo.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.i61.draw.common.course.classroom.events.CourseWareVideoEndEvent;
import com.i61.draw.common.course.classroom.events.CourseWareVideoPauseEvent;
import com.i61.draw.common.course.classroom.events.LocalCameraErrorEvent;
import com.i61.draw.common.course.classroom.receiver.VolumeChangeObserver;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// 自习课直播视频控制类
// 本地视频模块
public class SelfStudyLivePlayer {

    // 具体直播逻辑
    private LiveManager liveManager;

    // 本地学生视频view
    private LivePersonView mLiveStudentView;

    // 当前课堂使用的音视频配置
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;

    /**
     * Created in initView; the three volume methods depend on it.
     */
    private VolumeChangeObserver volumeChangeObserver;
    private Activity mContext;
    private PingData mPingData;
    private int localUserId;
    /**
     * Read by setUpView; the camera callbacks set it before rerunning that method.
     */
    private boolean isErrorCamera = false;
    /**
     * setErrorMsgView resets this pager to its first page.
     */
    ViewPager liveFragmentViewPager;



    /**
     * Copied from rtcInfo in initView; it selects the LiveManager and is passed to startLive.
     */
    private int rtcType;

    public void pauseCourseWare() {
        EventBus.getDefault().post(new CourseWareVideoPauseEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void courseWareVideoEnd(CourseWareVideoEndEvent event) {

    }


    public void setCurrentLocalUserId(int currentLocalUserId) {
        localUserId = currentLocalUserId;
    }

    // 按上课模式配置初始化参数
    public void initView(Activity context,
                         LivePersonView livePersonView,
                         ViewPager livePageLayout,
                         JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        mContext = context;
        mLiveStudentView = livePersonView;
        liveFragmentViewPager = livePageLayout;
        this.rtcInfo = rtcInfo;

        rtcType = rtcInfo.getRtcType();
        liveManager = LiveSdk.getLiveManager(rtcType);

        volumeChangeObserver = new VolumeChangeObserver(mContext);
        // 关闭远端音视频，开启本地音视频
        liveManager.muteAllRemoteAudioStreams(true);
        liveManager.muteAllRemoteVideoStreams(true);
        liveManager.muteLocalAudioStream(false);
        liveManager.muteLocalVideoStream(false);
        // Must be paired with clearData, or EventBus keeps a reference to this player.
        EventBus.getDefault().register(this);

    }

    // 设置直播媒体音量
    public void setLiveMediaVolum() {
        // Logs media and call volume after the change, to help trace audio routing.
        volumeChangeObserver.setLiveMediaVolume();
        LogUtil.i("course_interact", "\u5f53\u524d\u5a92\u4f53\u97f3\u91cf:" + volumeChangeObserver.getCurrentMediaVolume());
        LogUtil.i("course_interact", "\u5f53\u524d\u901a\u8bdd\u97f3\u91cf:" + volumeChangeObserver.getCurrentCallVolume());
    }

    // 恢复媒体音量
    public void resetMediaVolum() {
        volumeChangeObserver.resetMediaVolume();
    }

    public void setMaxMediaVolum() {
        volumeChangeObserver.setMaxMediaVolume();
    }

    // 自习课结束，注销事件订阅
    public void clearData() {
        EventBus.getDefault().unregister(this);
    }

    // 当摄像头异常时候调用
    public void onLocalVideoFailure() {
        // The flag is set before setUpView, so the redrawn view shows the camera error.
        isErrorCamera = true;
        setUpView();
        EventBus.getDefault().post(new LocalCameraErrorEvent(true, localUserId));
    }

    // 当视频启动成功
    public void onLocalVideoSuccess() {
        isErrorCamera = false;
        setUpView();
        EventBus.getDefault().post(new LocalCameraErrorEvent(false, localUserId));
    }

    // 进入房间刷新状态
    public void onRefreshLiveRoom(PingData pingData, int type) {
        // Runs before the null check, so every refresh reapplies remote mute and local unmute. A
        // null pingData is still stored, and later setUpView calls then do nothing.
        dealUserAudio();
        this.mPingData = pingData;
        if (pingData == null) {
            LogUtil.i("course_interact", "onRefreshLiveRoom()\uff0cPingData == null");
            return;
        } else {
            LogUtil.i("course_interact", "onRefreshLiveRoom: type = " + type);
            LogUtil.i("course_interact", "onRefreshLiveRoom: PingData =" + pingData.toString());
            if (pingData.getVarDto() == null) return;
            if (pingData.getUsers() == null) return;
        }
        // Only type 4 redraws the view. Other types just keep the data, and exceptions from
        // setUpView are logged and swallowed.
        if (type == 4) {
            try {
                setUpView();
            } catch (Exception ex) {
                LogUtil.error("course_interact", "onRefreshLiveRoom--exception--" + ex.getMessage());
            }
        }
    }

    // 根据摄像头是否异常，刷新本地学生视图
    private void setUpView() {
        LogUtil.i("course_interact", "setUpView");
        if (mPingData == null || mPingData.getUsers() == null || mPingData.getVarDto() == null) {
            return;
        }
        UserInfoData.UsersBean studentBean = null;
        List<UserInfoData.UsersBean> users = mPingData.getUsers();
        // Has no break, so if the local uid appears twice the last entry wins.
        for (UserInfoData.UsersBean userBean : users) {
            if (userBean.getUid() == localUserId) {
                LogUtil.i("course_interact", "studentBean:" + userBean.toString());
                studentBean = userBean;
            }
        }
        LogUtil.i("course_interact", "setUpView(), localUserId--" + localUserId + "--rtcInfo--" + rtcInfo.getTeacherUid());
        if (studentBean != null) {
            // Writes into the bean held by mPingData, so later readers of that snapshot also see
            // the mic as on.
            studentBean.setMicroState(true);
            mLiveStudentView.startLive(studentBean, isErrorCamera, rtcType);
        }
    }

    private void dealUserAudio() {
        // 关闭所有远端用户音频
        liveManager.muteAllRemoteAudioStreams(true);
        // 开启本地音频
        liveManager.muteLocalAudioStream(false);
    }

    public void muteLocalAudioStream(boolean muted){
        liveManager.muteLocalAudioStream(muted);
    }

    public void muteLocalVideoStream(boolean muted){
        liveManager.muteLocalVideoStream(muted);
    }


    /**
     * Every argument is ignored; the only effect is showing the pager's first page.
     */
    public void setErrorMsgView(int code, int type, String content) {
        liveFragmentViewPager.setCurrentItem(0);
    }

    public void setPersonVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> audioVolumeInfos) {
        // Empty lists return early.
        if (audioVolumeInfos.size() == 0) return;
        for (LiveEvenHandler.AudioVolumeInfo audioVolumeInfo : audioVolumeInfos) {
            if (TextUtils.isEmpty(audioVolumeInfo.uid))
                continue;
            // Entries matching this student's RTC uid or "0" set the meter, and the last match
            // wins. Example: volume 120 while muted shows 0.
            if (audioVolumeInfo.uid.equals(rtcInfo.getRtcUid()) || audioVolumeInfo.uid.equals("0")) {
                mLiveStudentView.setVoiceProgress(mLiveStudentView.isHasMuted() ? 0 : audioVolumeInfo.volume);
            }
        }
    }

    /**
     * Passes straight through to LiveManager, without touching isErrorCamera or the view.
     */
    public void enableLocalVideo(boolean enable){
         liveManager.enableLocalVideo(enable);
    }
}
