/*
 * Drives the classroom's live video area: it binds a teacher view, a student view and a ViewPager
 * of content pages, then reacts to room state snapshots (PingData) by choosing the page to show,
 * which RTC audio and video streams to mute, and which stream size and encoder settings to
 * request. initView must run first, because it creates the LiveManager and MuteVoiceOperator and
 * registers with EventBus; clearData undoes the registration. onRefreshLiveRoom is the main entry:
 * it stores the latest snapshot in mPingData, which most other methods then read, and branches by
 * type into live sharing, mute confirmation, courseware or full room sync. Content payloads reach
 * the pages through EventBus posts, while per-user mute bookkeeping is handed to
 * MuteVoiceOperator.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.app.Activity;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.LiveActivity;
import com.i61.draw.common.course.classroom.events.CourseWarePptMessageEvent;
import com.i61.draw.common.course.classroom.events.CourseWareVideoEndEvent;
import com.i61.draw.common.course.classroom.events.CourseWareVideoPauseEvent;
import com.i61.draw.common.course.classroom.events.LiveMultiModeEvent;
import com.i61.draw.common.course.classroom.events.LoadingStateEvent;
import com.i61.draw.common.course.classroom.events.LocalCameraErrorEvent;
import com.i61.draw.common.course.classroom.receiver.VolumeChangeObserver;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.VideoDisplayData;
import com.i61.draw.common.course.common.utils.AccountUtil;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.MicrophoneConfirmStateData;
import com.i61.draw.common.socket.entity.biz.MicrophoneStateData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseLivePlayer {

    private final static String TAG = "CourseLivePlayer";

    /**
     * Cast to LiveActivity by the encoder configuration methods; setTargetVideoState only calls
     * them when this is a LiveActivity.
     */
    private Activity mContext = null;

    private LivePersonView mLiveTeacherView = null;
    private LivePersonView mLiveStudentView = null;
    /**
     * Set by onLocalVideoFailure and cleared by onLocalVideoSuccess; passed to the student view's
     * startLive and to LiveMultiModeEvent.
     */
    private boolean isErrorCamera = false;

    private long roomId = 0;
    /**
     * Both ids default to 0 and are copied into MuteVoiceOperator only inside initView, so
     * setRoomId and setCurrentLocalUserId must be called before initView for the operator to see
     * the real values.
     */
    private int localUserId = 0;
    /**
     * In all-mode, 0 or 1 starts the teacher's live view and 2 shows only the teacher icon; 2 also
     * lets account type 0 sharers into the multi-mode list built by setLiveRecyclerView.
     */
    private int isShowScreenChose = 0;
    // 透出数据结果
    private PingData mPingData;
    private Gson gson = new Gson();

    private LiveManager liveManager;
    private MuteVoiceOperator muteVoiceOperator;

    public static int currentCgSize = -1;
    private VolumeChangeObserver volumeChangeObserver;

    /**
     * When true, dealUsersAudio chooses whom to mute by uid instead of by role, and
     * startPrivateChat returns before changing any mute state.
     */
    private boolean ccRoomFlag =false;
    /**
     * rtc 信息
     */
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;

    /**
     * 当前是否在播放视频
     */
    private boolean isVideoPlaying;
    private int rtcType;

    /**
     * Precondition: rtcInfo must be non-null, since its RTC type is read at once to pick the
     * LiveManager implementation that all later stream calls go through.
     */
    public void initView(Activity context, LivePersonView liveTeacherView, LivePersonView liveStudentView,
                         ViewPager viewPager,int isShowScreenChose, JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        this.mContext = context;
        this.mLiveTeacherView = liveTeacherView;
        this.mLiveStudentView = liveStudentView;
        this.isShowScreenChose = isShowScreenChose;
        this.rtcInfo = rtcInfo;
        rtcType = rtcInfo.getRtcType();
        this.liveManager = LiveSdk.getLiveManager(rtcType);
        volumeChangeObserver = new VolumeChangeObserver(mContext);
        liveFragmentViewPager = viewPager;
        // Remote audio and video start unmuted by default; selective muting is applied later per
        // snapshot by setTargetVideoState and MuteVoiceOperator.
        this.liveManager.setDefaultMuteAllRemoteAudioStreams(false);
        this.liveManager.setDefaultMuteAllRemoteVideoStreams(false);

        muteVoiceOperator = new MuteVoiceOperator(liveManager,liveStudentView,liveTeacherView,rtcInfo);
        muteVoiceOperator.setLocalUserId(localUserId);
        muteVoiceOperator.setRoomId(roomId);
        // Needed for the courseWareVideoEnd subscriber to receive events; clearData must be called
        // to undo it.
        EventBus.getDefault().register(this);
    }

    public void setCurrentLocalUserId(int localUserId) {
        this.localUserId = localUserId;
    }

    /**
     * Routes each volume report to a view: uid "0" or the local RTC uid goes to the student view,
     * the teacher's RTC uid goes to the teacher view, any other uid is ignored, and a muted view
     * is shown at 0. Example: reports [("0", 80), (teacher, 40)] with the student muted set the
     * student to 0 and the teacher to 40.
     */
    public void setPersonVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> audioVolumeInfo) {
        // An empty list returns at once; a null list is not checked and would throw on size().
        if (audioVolumeInfo.size() == 0) {
            return;
        }
        for (LiveEvenHandler.AudioVolumeInfo personAudiov : audioVolumeInfo) {
            if (!TextUtils.isEmpty(personAudiov.uid)) {
                if (personAudiov.uid.equals(rtcInfo.getRtcUid()) || personAudiov.uid.equals("0")) {
                    //我的
                    mLiveStudentView.setVoiceProgress(mLiveStudentView.isHasMuted() ? 0 : personAudiov.volume);
                } else if (personAudiov.uid.equals(rtcInfo.getRtcTeacherUid())) {
                    mLiveTeacherView.setVoiceProgress(mLiveTeacherView.isHasMuted() ? 0 : personAudiov.volume);
                }
            }
        }
    }

    public JoinLiveResultBean.DataBean.RtcInfo getRtcInfo() {
        return rtcInfo;
    }

    /**
     * 切到后台/前台时静音或恢复本地麦克风
     */
    public void muteLocalAudioStream(boolean state) {
        // Passes through MuteVoiceOperator with a fixed reason label so its bookkeeping stays in
        // step with the local mute; true mutes.
        muteVoiceOperator.muteUser(localUserId,state,"\u5207\u6362\u5230\u540e\u53f0");
    }

    /**
     * 是否启用本地视频
     */
    public void enableLocalVideo(boolean state) {
        liveManager.enableLocalVideo(state);
    }

    /**
     * 是否隐藏视频
     */
    public void muteLocalVideoStream(boolean state) {
        liveManager.muteLocalVideoStream(state);
    }
    public void setCcRoomFlag(boolean flag){
        ccRoomFlag = flag;
    }
    /**
     * 同步状态结果
     *
     * @param pingData
     * @param type
     */
    public void onRefreshLiveRoom(PingData pingData, int type) {
        // Stored before the null check, so a null snapshot also clears mPingData and later readers
        // such as syncLocalAudioState then do nothing.
        this.mPingData = pingData;
        if (mPingData == null) {
            LogUtil.i("course_interact", "onRefreshLiveRoom()\uff0cPingData == null");
            return;
        }
        LogUtil.i("course_interact", "onRefreshLiveRoom: type = " + type);
        LogUtil.i("course_interact", "onRefreshLiveRoom: PingData =" + pingData.toString());
        muteVoiceOperator.setPingData(mPingData);
        PingData.VarDtoBean mVarDto = mPingData.getVarDto();
        if (mVarDto == null) {
            return;
        }
        List<UserInfoData.UsersBean> mUsers = this.mPingData.getUsers();
        if (mUsers == null) {
            return;
        }
        // Any exception from a branch is logged and swallowed, so a bad snapshot leaves the screen
        // in whatever partial state was reached.
        try {
            switch (type) {
                case 1:
                    // 直播
                    isVideoPlaying = false;
                    // Wrapped on its own so a failure while setting stream state still lets the
                    // page switch and view setup run.
                    try {
                        setTargetVideoState(1);
                    } catch (Exception e) {
                        LogUtil.error("course_interact", "setTargetVideoState,EX--" + e.getMessage());
                    }
                    operationLivePerson(mVarDto);
                    // Clearing data makes closePrivateChat, reached through setUpView, return
                    // before re-syncing mute states from that data.
                    mVarDto.setData(null);

                    setUpView();
                    break;
                case 2:
                    // 声音开关
                    LogUtil.i("course_interact", "\u58f0\u97f3\u5f00\u5173");
                    // Returning here also skips the confirmation message, so no confirm is sent
                    // while a courseware video plays.
                    if (isVideoPlaying) {
                        return;
                    }
                    // The operator applies the command to the users and returns the resulting
                    // per-user states, which are sent back as a confirm message with a random UUID
                    // id, the current millisecond timestamp and the local uid as confirmer,
                    // serialized with fastjson.
                    List<MicrophoneStateData> list = muteVoiceOperator.synUsersMuteStateByMuteCommand(mPingData.getUsers());
                    long now = System.currentTimeMillis();
                    MicrophoneConfirmStateData microphoneConfirmStateData = new MicrophoneConfirmStateData();
                    microphoneConfirmStateData.setConfirmUid(localUserId);
                    microphoneConfirmStateData.setConfirmList(list);
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", UUID.randomUUID().toString());
                    map.put("type", CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType());
                    map.put("timestamp", now);
                    map.put("data", microphoneConfirmStateData);
                    String json = JSON.toJSONString(map);
                    SocketManager.getInstance().sendMessage(2, CommandTypeEnum.ROOM_MICROPHONE_MUTE_CONFIRM.getType(), json);

                    break;
                case 3:
                    // 课件
                    isVideoPlaying = false;
                    setTargetVideoState(2);
                    setCourseWareDisplayData();
                    break;
                case 4:
                    // 同步房间
                    isVideoPlaying = false;
                    // View setup and mute sync run first; then content is chosen by priority:
                    // shared live users win over courseware, and courseware over the empty state.
                    // Example: a teacher in shareUid plus a courseware status gives page 2 and the
                    // courseware is not shown.
                    setUpView();
                    muteVoiceOperator.synUsersMuteState(mPingData.getUsers(),"\u540c\u6b65\u623f\u95f4");

                    if (operationLivePerson(mVarDto)) {
                        setTargetVideoState(1);
                        return;
                    }
                    // 课件
                    if (setCourseWareDisplayData()) {
                        setTargetVideoState(2);
                        return;
                    }
                    // 没有展示内容
                    for (UserInfoData.UsersBean user : mUsers) {
                        if (user.getUid() == rtcInfo.getTeacherUid()) {
                            liveFragmentViewPager.setCurrentItem(0);
                            EventBus.getDefault().post(new LoadingStateEvent(R.drawable.pic_live_nothing, "\u8fd8\u6ca1\u6709\u5c55\u793a\u5185\u5bb9~"));
                            // 有老师，没有展示内容
                            break;
                        }
                    }
                    return;
            }
        } catch (Exception e) {
            LogUtil.error("course_interact", "onRefreshLiveRoom--exception--" + e.getMessage());
        }
    }

    /**
     * 视频暂停
     */
    public void pauseCourseWare() {
        // Only posts the event; the page that plays the video handles it.
        EventBus.getDefault().post(new CourseWareVideoPauseEvent());
    }
    /**
     * 课件视频播放结束，恢复用户的静音状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void courseWareVideoEnd(CourseWareVideoEndEvent event) {
        isVideoPlaying = false;
        muteVoiceOperator.synUsersMuteState(mPingData.getUsers(),"\u7ed3\u675f\u89c6\u9891\u89e6\u53d1");
    }

    /**
     * Applies the high encoder configuration only when the local user is the sole sharer; with
     * zero or several sharers it does nothing.
     */
    public void setHighVideoEncoderConfiguration(){
        if(mPingData == null || mPingData.getVarDto() ==null)return;
        List<Integer> shareUid = mPingData.getVarDto().getShareUid();
        // get(0) is an Integer compared with an int, so it is unboxed and compared by value.
        if(shareUid != null && shareUid.size() == 1 && shareUid.get(0) == localUserId){
            // The null check catches only a missing context; a context of another Activity type
            // throws on this cast, which is why setTargetVideoState checks instanceof first.
            LiveActivity liveActivity = (LiveActivity) mContext;
            if(liveActivity == null){
                LogUtil.i("course_interact", "setHighVideoEncoderConfiguration--mContext  is null");
                return;
            }

            LiveVideoEncoderConfiguration configHighConfiguration = liveActivity.getDefaultHighConfiguration();
            if(configHighConfiguration == null ) {
                LogUtil.i("course_interact", "setHighVideoEncoderConfiguration--lowConfig  is null");
                return;
            }
            liveManager.setVideoEncoderConfiguration(configHighConfiguration);
            LogUtil.i("course_interact", "setHighVideoEncoderConfiguration--lowConfig"+configHighConfiguration);
        }
    }


    /**
     * The opposite test to setHighVideoEncoderConfiguration, so when both are called with non-null
     * configs exactly one applies. Example: shareUid [local] gives high; [teacher, local] or an
     * empty list gives low.
     */
    public void setLowVideoEncoderConfiguration(){
        if(mPingData == null || mPingData.getVarDto() ==null)return;
        List<Integer> shareUid = mPingData.getVarDto().getShareUid();
        if(shareUid != null && shareUid.size() == 1 && shareUid.get(0) == localUserId) {
            return;
        }
        LiveActivity liveActivity = (LiveActivity) mContext;
        if(liveActivity == null){
            LogUtil.i("course_interact", "setLowVideoEncoderConfiguration--mContext  is null");
            return;
        }
        LiveVideoEncoderConfiguration configLowConfiguration = liveActivity.getConfigLowConfiguration();

        if(configLowConfiguration == null ) {
            LogUtil.i("course_interact", "setLowVideoEncoderConfiguration--lowConfig  is null");
            return;
        }
        liveManager.setVideoEncoderConfiguration(configLowConfiguration);
        LogUtil.i("course_interact", "setLowVideoEncoderConfiguration--lowConfig"+configLowConfiguration);
    }

    /**
     * 操作大小屏
     *
     * @param mVarDto
     */
    private boolean operationLivePerson(PingData.VarDtoBean mVarDto) {
        if (mVarDto.getShareUid() != null && mVarDto.getShareUid().size() > 0) {
            liveFragmentViewPager.setCurrentItem(2);

            setLiveRecyclerView(1);
            return true;
        }
        return false;
    }


    /**
     * Always switches to page 3 before posting, so the message reaches the courseware page while
     * it is shown.
     */
    public void setWhiteBoardMsg(String message) {
        sendWhiteBoardMessage(message);
    }

    /**
     * 白板消息，切到课件页并转发
     *
     * @param message
     */
    private void sendWhiteBoardMessage(String message) {
        liveFragmentViewPager.setCurrentItem(3);
        CourseWarePptMessageEvent courseWarePptMessageEvent = new CourseWarePptMessageEvent(message);
        EventBus.getDefault().post(courseWarePptMessageEvent);
    }


    /**
     * 设置课件展示数据
     *
     * @return false 表示没有可展示的课件数据
     */
    private boolean setCourseWareDisplayData() {
        OperateCourseWareData coursewareStatusDto = mPingData.getVarDto().getCoursewareStatusDto();
        if (coursewareStatusDto == null) {
            return false;
        }

        int status = coursewareStatusDto.getType();
        switch (status) {
            case 0:
            case 1:
                isVideoPlaying = false;
                liveFragmentViewPager.setCurrentItem(3);
                EventBus.getDefault().post(coursewareStatusDto);
                break;
            case 4:// 视频
                HashMap map = coursewareStatusDto.getControlData();
                if (map == null) {
                    return false;
                }
                // The untyped control map is turned into VideoDisplayData by a Gson round trip
                // through JSON text.
                VideoDisplayData videoDisplayData = gson.fromJson(gson.toJson(map),
                        VideoDisplayData.class);
                if (videoDisplayData == null) {
                    return false;
                }
                //同步RTC流播放状态
                boolean existVideo = CourseWareManager.isExistVideo(videoDisplayData);
                // With a video the page is 4; without one it falls back to page 2 and the live
                // user list (the type argument 3 is only logged).
                if (existVideo) {

                    liveFragmentViewPager.setCurrentItem(4);
                    EventBus.getDefault().post(videoDisplayData);
                    //根据视频状态来决定声音
                    if(videoDisplayData.isIsplaying()){
                        isVideoPlaying = true;
                        // A playing video mutes every user and sets isVideoPlaying, which then
                        // blocks type 2 mute commands until the video ends or pauses.
                        muteVoiceOperator.muteAllUsers(mPingData.getUsers(),"\u64ad\u653e\u89c6\u9891\u89e6\u53d1");
                    }else {
                        isVideoPlaying = false;
                        // The restore must come before dealUsersAudio, which then re-mutes
                        // selected remote audio on top of it.
                        muteVoiceOperator.synUsersMuteState(mPingData.getUsers(),"\u6682\u505c\u89c6\u9891\u89e6\u53d1");
                        dealUsersAudio();
                    }

                } else {
                    liveFragmentViewPager.setCurrentItem(2);
                    setLiveRecyclerView(3);
                }
                return true;
            case 7:
            case 8:
                isVideoPlaying = false;
                liveFragmentViewPager.setCurrentItem(3);
                EventBus.getDefault().post(coursewareStatusDto);
                break;
        }
        return true;
    }


    /**
     * 处理小组成员的rtc音频
     */
    public void dealUsersAudio() {
        if(mPingData!=null&&mPingData.getUsers()!=null&&mPingData.getUsers().size() > 0){
            for(UserInfoData.UsersBean userInfoData :mPingData.getUsers()){

                boolean flag = false;
                if(ccRoomFlag ){
                    flag = userInfoData.getUid()!=rtcInfo.getUid() && userInfoData.getUid()!=rtcInfo.getTeacherUid();
                }else {
                    flag = userInfoData.getRole() == 9 || userInfoData.getChangeStatus() == 1;
                }
                if(flag) liveManager.muteRemoteAudioStream(userInfoData.getRtcUid(),true,false);
            }
        }
    }

    /**
     * 初始化,根据rtc返回的结果开始推流和拉流
     */
    private void setUpView() {
        LogUtil.i("course_interact", "setUpView");
        // 拉流
        if (mPingData == null || mPingData.getUsers() == null || mPingData.getVarDto() == null) {
            return;
        }
        UserInfoData.UsersBean tearcherBean = null;
        UserInfoData.UsersBean studentBean = null;
        // If several beans share a uid, the last match wins.
        for (UserInfoData.UsersBean userBean : mPingData.getUsers()) {
            if (userBean.getUid() == rtcInfo.getTeacherUid()) {
                LogUtil.i("course_interact", "teacherBean:" + userBean.toString());
                tearcherBean = userBean;
            }
            if (userBean.getUid() == localUserId) {
                LogUtil.i("course_interact", "studentBean:" + userBean.toString());
                studentBean = userBean;
            }
        }
        LogUtil.i("course_interact", "setUpView(), localUserId--" + localUserId + "--rtcInfo--" + rtcInfo.getTeacherUid());
        // All-mode returns early, so the student view shows only the icon and the local live view
        // is never started there.
        if (mPingData.getVarDto().isAllMode()) {
            switch (isShowScreenChose) {
                case 0:
                case 1:
                    if (tearcherBean != null) {
                        mLiveTeacherView.startLive(tearcherBean, false, rtcType);
                    }
                    break;
                case 2:
                    mLiveTeacherView.setIocnState(R.mipmap.pic_live_teacher);
                    break;
            }
            if (mPingData.getVarDto().isPrivateChat()) {
                startPrivateChat(mPingData);
            } else {
                closePrivateChat(mPingData);
            }
            mLiveStudentView.setIocnState(R.drawable.pic_live_child);
            return;
        } else if (mPingData.getVarDto().getShareUid() != null && mPingData.getVarDto().getShareUid().size() > 0 && mPingData.getVarDto().getShareUid().contains(rtcInfo.getTeacherUid())) {
            //老师正在推流，显示背景
            mLiveTeacherView.setIocnState(R.mipmap.pic_live_teacher);
        } else {
            // Outside all-mode, private chat state is synced only when the teacher is present.
            if (tearcherBean != null) {
                mLiveTeacherView.startLive(tearcherBean, false, rtcType);
                if(mPingData.getVarDto().isPrivateChat()){
                    startPrivateChat(mPingData);
                } else {
                    closePrivateChat(mPingData);
                }
            } else {
                // Teacher absent and not sharing: show the coming icon and move to page 1.
                mLiveTeacherView.setIocnState(R.mipmap.pic_live_coming);
                liveFragmentViewPager.setCurrentItem(1);

            }
        }

        // A local user who is sharing gets the icon in the small view; otherwise the local stream
        // starts with the current camera error flag.
        if (mPingData.getVarDto().getShareUid() != null && mPingData.getVarDto().getShareUid().size() > 0
                && mPingData.getVarDto().getShareUid().contains(localUserId)) {
            mLiveStudentView.setIocnState(R.drawable.pic_live_child);
        } else {
            if (studentBean != null) {
                mLiveStudentView.startLive(studentBean, isErrorCamera, rtcType);
            }
        }
    }

    /**
     * 设置为直播和课件视频 推流类型
     *
     * @param type 1-直播对象列表， 2-视频、课件
     */
    private void setTargetVideoState(final int type) {

        List<UserInfoData.UsersBean> usersBeans = mPingData.getUsers();
        switch (type) {
            case 1:// 直播对象列表

                List<Integer> shareUids = mPingData.getVarDto().getShareUid();
                List<Integer> shareUidList = new ArrayList<>();
                for (UserInfoData.UsersBean userInfoData : usersBeans) {
                    // Users not in the share list, or every user when the ping carries no share
                    // list, are gathered as the non-sharing set.
                    if (shareUids == null || !shareUids.contains(userInfoData.getUid())) {
                        shareUidList.add(userInfoData.getUid());
                    }
                }

                if (shareUids != null && shareUids.size() > 0) {

                    for (int shareUid : shareUids) {
                        if (shareUid == localUserId) {
                            liveManager.muteLocalVideoStream(false);
                        } else {
                            // Remote users are addressed by RTC uid, looked up from the snapshot's
                            // uid map.
                            liveManager.muteRemoteVideoStream(mPingData.getUidMap().get(shareUid), false);
                        }
                    }

                    if (shareUids.size() == 1 && shareUids.contains(rtcInfo.getTeacherUid())) {
                        liveManager.setRemoteVideoStreamType(rtcInfo.getRtcTeacherUid(), 0);
                    }else{
                        liveManager.setRemoteVideoStreamType(rtcInfo.getRtcTeacherUid(), 1);
                    }
                }

                if (shareUidList.size() > 0) {
                    for (int unShareUid : shareUidList) {
                        if (unShareUid == rtcInfo.getTeacherUid()) {
                            liveManager.muteRemoteVideoStream(rtcInfo.getRtcTeacherUid(), false);
                            // The teacher is never muted as a non-sharer; only the stream size is
                            // lowered.
                            liveManager.setRemoteVideoStreamType(rtcInfo.getRtcTeacherUid(), 1);
                        } else if (unShareUid == localUserId) {
                            liveManager.muteLocalVideoStream(false);
                        } else {
                            liveManager.muteRemoteVideoStream(mPingData.getUidMap().get(unShareUid), true);
                        }

                    }
                }

                // The whiteboard share stream stays on only when its share uid is in the share
                // list; with no sharers it is muted.
                if (shareUids == null || shareUids.size() == 0 || !shareUids.contains(rtcInfo.getShareUid())) {//判断白板流不播放
                    liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), true);
                }

                // High is tried before low; as their conditions are opposite, only one encoder
                // configuration ends up applied.
                if(mContext instanceof LiveActivity){
                    setHighVideoEncoderConfiguration();
                    setLowVideoEncoderConfiguration();
                }


                break;
            // Type 2 sets teacher audio and the share stream by courseware type, then always
            // unmutes the teacher video at small size and the local video.
            case 2:// 视频、课件
                OperateCourseWareData coursewareStatusDto = mPingData.getVarDto().getCoursewareStatusDto();
                if (coursewareStatusDto == null) {
                    return;
                }

                if ( coursewareStatusDto.getType()== 1) {
                    List<Integer> shareUid = mPingData.getVarDto().getShareUid();
                    if (shareUid != null) {
                        // Empties the share list held by the snapshot, since courseware type 1
                        // replaces any live sharing.
                        shareUid.clear();
                    }
                    // Teacher audio is unmuted unless a private chat is running with someone other
                    // than the local user.
                    if(!mPingData.getVarDto().isPrivateChat() || mPingData.getVarDto().getPrivateChatUid() == localUserId){
                        liveManager.muteRemoteAudioStream(rtcInfo.getRtcTeacherUid(), false, false);
                    }
                    liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), true);
                }else if(coursewareStatusDto.getType() == 4){
                    HashMap map = coursewareStatusDto.getControlData();
                    if (map == null) {
                        return ;
                    }
                    VideoDisplayData videoDisplayData = gson.fromJson(gson.toJson(map),
                            VideoDisplayData.class);
                    if (videoDisplayData == null) {
                        return ;
                    }
                    boolean isExistVideo = CourseWareManager.isExistVideo(videoDisplayData);
                    if(isExistVideo){

                        // While the video plays the teacher's audio is muted; when paused it is
                        // unmuted.
                        liveManager.muteRemoteAudioStream(rtcInfo.getRtcTeacherUid(), videoDisplayData.isIsplaying(), videoDisplayData.isIsplaying());
                        liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), true);
                    }else {

                        liveManager.muteRemoteAudioStream(rtcInfo.getRtcTeacherUid(), false, false);
                        liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), false);

                    }
                }else {
                    liveManager.muteRemoteVideoStream(rtcInfo.getRtcShareUid(), true);
                }

                liveManager.muteRemoteVideoStream(rtcInfo.getRtcTeacherUid(), false);//恢复老师流
                liveManager.setRemoteVideoStreamType(rtcInfo.getRtcTeacherUid(), 1);
                liveManager.muteLocalVideoStream(false);//恢复本地视频
                break;
        }

    }


    /**
     * 开始私聊
     *
     * @param pingData
     */
    public void startPrivateChat(PingData pingData) {
        this.mPingData = pingData;
        PingData.VarDtoBean varDto = pingData.getVarDto();
        if (varDto == null) {
            return;
        }
        if(ccRoomFlag)return;
        if (varDto.getPrivateChatUid() != localUserId) {
            mLiveTeacherView.teacherPrivateChat();

            muteVoiceOperator.muteUser(localUserId,true,"\u5f00\u59cb\u79c1\u804a");
            muteVoiceOperator.muteUser(rtcInfo.getTeacherUid(),true,"\u5f00\u59cb\u79c1\u804a");
            muteVoiceOperator.muteRemoteUser(varDto.getPrivateChatUid(),true,"\u5f00\u59cb\u79c1\u804a");
        } else {
            mLiveTeacherView.closeTeacherPrivateChat();
            muteVoiceOperator.muteUser(localUserId,false,"\u5f00\u59cb\u79c1\u804a");
            muteVoiceOperator.muteUser(rtcInfo.getTeacherUid(),false,"\u5f00\u59cb\u79c1\u804a");
        }
    }

    /**
     * 结束私聊
     *
     * @param pingData
     */
    public void closePrivateChat(PingData pingData) {
        mPingData = pingData;
        mLiveTeacherView.closeTeacherPrivateChat();

        PingData.VarDtoBean varDto = mPingData.getVarDto();
        if (varDto == null || varDto.getData() == null) {
            return;
        }
        muteVoiceOperator.synUsersMuteStateByMicrophoneState(varDto.getData().getUsers(),"\u7ed3\u675f\u79c1\u804a");
        // Non-partners unmute the partner's remote audio that startPrivateChat muted.
        if(varDto.getPrivateChatUid() != localUserId){//我不是私聊人
            muteVoiceOperator.muteRemoteUser(varDto.getPrivateChatUid(),false,"\u7ed3\u675f\u79c1\u804a");
        }

    }
    /**
     * 同步本地麦克风状态
     */
    public void syncLocalAudioState() {
        // Does nothing until a snapshot has been received; used when returning to the foreground.
        if(mPingData ==null) return;
        muteVoiceOperator.synLocalMuteState(mPingData.getUsers(),"\u5207\u6362\u5230\u524d\u53f0");
    }

    /**
     * 本地推流因意外停止了(本地摄像头不可用)
     */
    public void onLocalVideoFailure() {
        // The flag must be set before setUpView so the student view restarts with the camera error
        // state.
        isErrorCamera = true;
        setUpView();
        if(mPingData !=null){
            muteVoiceOperator.synLocalMuteState(mPingData.getUsers(),"\u540c\u6b65\u672c\u5730");
        }
        EventBus.getDefault().post(new LocalCameraErrorEvent(true, localUserId));
    }

    public void onLocalVideoSuccess() {
        // Mirrors onLocalVideoFailure with the flag cleared and the event carrying false.
        isErrorCamera = false;
        setUpView();
        if(mPingData !=null){
            muteVoiceOperator.synLocalMuteState(mPingData.getUsers(),"\u540c\u6b65\u672c\u5730");
        }
        EventBus.getDefault().post(new LocalCameraErrorEvent(false, localUserId));
    }

    /**
     * 切换到错误提示页
     *
     * @param errResId
     * @param aninResId
     * @param errorString
     */
    public void setErrorMsgView(int errResId, int aninResId, String errorString) {
        // Only switches to page 0, the same page used for the empty room in onRefreshLiveRoom.
        liveFragmentViewPager.setCurrentItem(0);
    }

    public void setMaxMediaVolume() {
        // The media and call volumes are logged after the change so the result can be checked.
        volumeChangeObserver.setMaxMediaVolume();
        LogUtil.i("course_interact", "\u5f53\u524d\u5a92\u4f53\u97f3\u91cf: " + volumeChangeObserver.getCurrentMediaVolume());
        LogUtil.i("course_interact", "\u5f53\u524d\u901a\u8bdd\u97f3\u91cf: " + volumeChangeObserver.getCurrentCallVolume());
    }


    public void resetMediaVolume() {
        volumeChangeObserver.resetMediaVolume();
    }

    public void clearData() {
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mutes all audio through the operator with a reason label, then mutes every user's video: the
     * local stream for the local user and the remote stream by RTC uid for others.
     */
    public void muteAllUserStream(){

        if(mPingData == null) return;

        muteVoiceOperator.muteAllUsers(mPingData.getUsers(),"\u5f3a\u5236\u4e0b\u8bfe");

        List<UserInfoData.UsersBean> users = mPingData.getUsers();
        if(users == null)return;
        for (UserInfoData.UsersBean u : users) {
            if (u.getUid() == localUserId) {
                liveManager.muteLocalVideoStream(true);
            } else {
                liveManager.muteRemoteVideoStream(u.getRtcUid(), true);
            }
        }

    }

    public PingData getPingData(){
        return mPingData;
    }


    /**
     * Pages used here: 0 for errors and the empty room, 1 when the teacher is absent, 2 for shared
     * live users, 3 for courseware and whiteboard messages, 4 for courseware video and 5 for
     * games.
     */
    ViewPager liveFragmentViewPager;
    /**
     * 调整唯一共享用户的远端流大小
     *
     * @param streamType 0-大流，1-小流
     */
    public void setBlackBoardStreamType(int streamType) {
        if (mPingData == null || mPingData.getVarDto() == null) {
            return;
        }
        PingData.VarDtoBean mVarDto = mPingData.getVarDto();
        List<Integer> shareUid = mVarDto.getShareUid();
        // Acts only when exactly one user shares; with zero or several sharers the call is
        // ignored.
        if (shareUid != null && shareUid.size() == 1) {
            liveManager.setRemoteVideoStreamType(mPingData.getUidMap().get(shareUid.get(0)), streamType);
        }



    }

    /**
     * Switches to a new teacher: all remote audio is muted first, the teacher fields in rtcInfo
     * and the operator are rewritten, the new view starts live from a bean built from the target
     * data, and finally only the new teacher's audio is unmuted.
     */
    public void setLiveTeacherView(LivePersonView liveTeacherView, ChangeTeacherLiveData.TargetUserData targetUserData) {
        this.mLiveTeacherView = liveTeacherView;
        liveManager.muteAllRemoteAudioStreams(true);
        rtcInfo.setTeacherUid(targetUserData.getUid());
        rtcInfo.setRtcTeacherUid(targetUserData.getRtcUid());
        rtcInfo.setRtcShareUid(targetUserData.getRtcShareUid());
        rtcInfo.setShareUid(targetUserData.getShareUid());
        muteVoiceOperator.setTeacherUid(targetUserData.getUid(),targetUserData.getRtcUid());
        UserInfoData.UsersBean usersBean = new UserInfoData.UsersBean();
        usersBean.setNickname(targetUserData.getNickname());
        usersBean.setRtcUid(targetUserData.getRtcUid());
        usersBean.setAccount(usersBean.getAccount());
        usersBean.setMicroState(usersBean.isMicroState());
        usersBean.setUid(targetUserData.getUid());
        usersBean.setRole(usersBean.getRole());
        usersBean.setRoleName(targetUserData.getRoleName());
        usersBean.setRoomId(usersBean.getRoomId());
        usersBean.setTrophyCount(usersBean.getTrophyCount());
        liveTeacherView.startLive(usersBean,false,rtcType);
        liveTeacherView.closeTeacherPrivateChat();
        liveTeacherView.isMuteVoice(false);
        // rtcInfo was updated above, so this unmutes the new teacher's RTC uid rather than the old
        // one.
        liveManager.muteRemoteAudioStream(rtcInfo.getRtcTeacherUid(),false,false);

    }

    public void startGame(GameOperationBean gameOperationBean) {
        // Page 5 is selected before posting so the game page receives the operation while shown.
        liveFragmentViewPager.setCurrentItem(5);
        EventBus.getDefault().post(gameOperationBean);
        LogUtil.i("course_interact", "startGame()," +
                "\u5207\u6362\u5230\u6e38\u620ffragment");
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    /**
     * Collects the users whose uid is in the share list, in share list order, and posts them as a
     * multi-mode event; the type argument is only logged. A uid listed twice adds its user twice.
     */
    private  void setLiveRecyclerView(int type) {
        if (mPingData != null) {
            LogUtil.i("course_interact", "setLiveRecyclerView: mPingData = " + mPingData.toString());
        }
        LogUtil.i("course_interact", "setLiveRecyclerView: type = " + type);
        if (mPingData == null || mPingData.getUsers() == null || mPingData.getVarDto() == null || mPingData.getVarDto().getShareUid() == null || mPingData.getVarDto().getShareUid().size() == 0) {
            return;
        }
        List<Integer> shareUids = mPingData.getVarDto().getShareUid();
        PingData.VarDtoBean varDtoBean = mPingData.getVarDto();
        List<UserInfoData.UsersBean> users = mPingData.getUsers();
        List<UserInfoData.UsersBean> userInfoData = new ArrayList<>();
        for (int uid : shareUids) {
            for (UserInfoData.UsersBean user : users) {
                if (varDtoBean.isAllMode()) {
                    // In all-mode, a sharer with account type 0 is left out unless
                    // isShowScreenChose is 2. Example: shareUids [A, B] with A of type 0 and
                    // isShowScreenChose 1 gives [B].
                    boolean isTeacherUid = AccountUtil.getAccountType(uid) == 0;
                    //全体模式下，账号类型为 0 的仅在 isShowScreenChose == 2 时加入
                    if (isTeacherUid && isShowScreenChose != 2) {
                        continue;
                    }
                }
                if (uid == user.getUid()) {
                    userInfoData.add(user);
                }
            }
        }
        EventBus.getDefault().post(new LiveMultiModeEvent(false, isErrorCamera, userInfoData, rtcInfo));
    }
}
