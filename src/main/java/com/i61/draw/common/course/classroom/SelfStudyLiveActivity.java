/*
 * Runs a self-study room: the student's own camera tile, a pager with a loading page, a self-paced
 * PPT page and a course-video page, and the socket and RTC session behind them. launch packs the
 * join data into a Bundle; initData builds the presenter and starts the engine from it; initView
 * builds the pager and the player and then connects. Presenter callbacks either forward to
 * SelfStudyLivePlayer or end the room through killMyself. Callbacks that belong only to other room
 * types are left empty. onDestroy undoes the volume, keep-screen-on, lifecycle-observer and RTC
 * setup done at start.
 */
package com.i61.draw.common.course.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.gyf.immersionbar.BarHide;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.fragments.StudyCourseWareVideoFragment;
import com.i61.draw.common.course.classroom.fragments.adapters.StudyLiveFragmentAdapter;
import com.i61.draw.common.course.classroom.liveviewcontroler.LivePersonView;
import com.i61.draw.common.course.classroom.liveviewcontroler.SelfStudyLivePlayer;
import com.i61.draw.common.course.classroom.widgets.CustomLiveViewPager;
import com.i61.draw.common.course.classroom.widgets.StudyCheckBackGroundObserver;
import com.i61.draw.common.course.classroom.widgets.SurfaceContainer;
import com.i61.draw.common.course.classroom.widgets.VolumeTipsView;
import com.i61.draw.common.course.classroom.widgets.dialog.LiveUiDialog;
import com.i61.draw.common.course.common.CPU;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.testLive.TestResultBean;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;
import com.i61.draw.common.socket.entity.biz.ChatMessage;
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.JoinBigLiveRoomData;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.widget.RoundImageView2;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自习室：学生自己的摄像头 + 自习课件（PPT 可自行翻页）和课程视频
 */
public class SelfStudyLiveActivity extends BaseActivity<LiveActivityPresenter> implements LiveActivityContract.View, View.OnClickListener {
    /**
     * Used only as the log tag when cleanup in onDestroy throws.
     */
    private final String TAG = "SelfStudyLiveActivity";
    private SelfStudyLivePlayer mStudyLivePlayer;
    private StudyLiveFragmentAdapter liveFragmentAdapter;
    private CustomLiveViewPager liveFragmentViewPager;
    private SurfaceContainer student_video_container;
    private VolumeTipsView studentVolumeTipsView;
    private RoundImageView2 student_icon;
    private TextView student_name;
    private StudyCheckBackGroundObserver backStageObserver;
    /**
     * Read from the launch Bundle in initData and may be null. It decides the URLs handed to the
     * pager, the first PPT command and which page opens after joining.
     */
    private JoinLiveResultBean.DataBean.StudyRoomResourceVo studyRoomResourceVo;
    /**
     * Kept from the RTC info at setup so that onDestroy releases the same LiveSdk manager the room
     * used.
     */
    private int rtcType;

    /**
     * 启动自习室
     */
    public static void launch(Context context, JoinLiveResultBean.DataBean.RoomBean roomBean,
            JoinLiveResultBean.DataBean.UserBean userBean, JoinLiveResultBean.DataBean.SocketServerBean socketServerBean,
            JoinLiveResultBean.DataBean.RtcInfo rtcInfo, ArrayList<LiveRoomConfigResponse.DataBean> configList,
            long roomUserScheduleId, long courseInfoId, long courseTableId, String courseType, long teacherId,
            TestResultBean resultBean, String roomCourseType,
            JoinLiveResultBean.DataBean.StudyRoomResourceVo studyRoomResourceVo, boolean isEnableStudyRoom) {
        // Every argument goes into one Bundle. IS_SELF_STUDY is always true here, whatever the
        // caller passes.
        LogUtil.i("course_interact", "SelfStudyLiveActivity launch, roomBean:" + roomBean + ";courseInfoId:" + courseInfoId
                + ";studyRoomResourceVo:" + studyRoomResourceVo);
        Intent intent = new Intent(context, SelfStudyLiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(LiveActivityPresenter.ROOM_BEAN, roomBean);
        bundle.putSerializable(LiveActivityPresenter.USER_BEAN, userBean);
        bundle.putSerializable(LiveActivityPresenter.CONFIG_BEAN, configList);
        bundle.putSerializable(LiveActivityPresenter.SOCKET_BEAN, socketServerBean);
        bundle.putSerializable(LiveActivityPresenter.RTC_INFO, rtcInfo);
        bundle.putLong(LiveActivityPresenter.ROOM_USER_SCHEDULE_ID, roomUserScheduleId);
        bundle.putString(LiveActivityPresenter.ROOM_COURSE_TYPE, roomCourseType);
        bundle.putLong(LiveActivityPresenter.COURSE_INFO_ID, courseInfoId);
        bundle.putLong(LiveActivityPresenter.COURSE_TABLE_ID, courseTableId);
        bundle.putLong(LiveActivityPresenter.TEACHER_USER_ID, teacherId);
        bundle.putString(LiveActivityPresenter.COURSE_TYPE, courseType);
        bundle.putBoolean(LiveActivityPresenter.IS_ENABLE_STUDY_ROOM, isEnableStudyRoom);
        bundle.putBoolean(LiveActivityPresenter.IS_SELF_STUDY, true);
        bundle.putSerializable(LiveActivityPresenter.STUDY_ROOM_RESOURCE_VO, studyRoomResourceVo);
        // The Bundle is nested under the "data" key, and initData reads it back with
        // getBundle("data"). The two keys must stay the same, or initData gets no Bundle.
        intent.putExtra("data", bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context. An Activity context starts the room in its own
        // task.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View initRootView() {
        // Inflated without a parent. The base class decides where the root view is attached.
        return LayoutInflater.from(this).inflate(R.layout.activity_self_study_live, null, false);
    }

    @Override
    protected void initData() {
        // This assumes the activity was started through launch. With no extras at all, getExtras()
        // returns null and this line throws.
        Bundle bundle = getIntent().getExtras().getBundle("data");
        // initView reads both mPresenter and studyRoomResourceVo, so it depends on this method
        // having run first. The engine is set up here with the low configuration before any view
        // exists.
        mPresenter = new LiveActivityPresenter(this, bundle);
        mPresenter.setRobotLive(false);
        mPresenter.initEngine(mPresenter.getConfigLowConfiguration());
        // This is null when the join result carried no study-room resources. Every later use
        // checks for null.
        studyRoomResourceVo = (JoinLiveResultBean.DataBean.StudyRoomResourceVo) bundle.getSerializable(LiveActivityPresenter.STUDY_ROOM_RESOURCE_VO);
    }

    @Override
    protected void initView() {
        // Cleared again in onDestroy. Without that, the flag would stay on the window until the
        // window goes away.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // the whole screen for the room, as the small-class room hides its bars
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).navigationBarEnable(false).transparentStatusBar().fitsSystemWindows(false).init();
        ((TextView) findViewById(R.id.courseName)).setText(mPresenter.getRoomBean().getClassName());
        findViewById(R.id.exit_btn).setOnClickListener(this);
        findViewById(R.id.study_tab_ppt).setOnClickListener(this);
        findViewById(R.id.study_tab_video).setOnClickListener(this);
        student_video_container = findViewById(R.id.student_video_container);
        student_name = findViewById(R.id.student_name);
        studentVolumeTipsView = findViewById(R.id.student_volume_tips_view);
        student_icon = findViewById(R.id.student_icon);

        liveFragmentViewPager = findViewById(R.id.live_viewPager);
        // Every page change in this class is made with setCurrentItem: the join callback and the
        // two tab buttons.
        liveFragmentViewPager.setScanScroll(false);
        // When the resource data is absent, both URLs reach the adapter as null instead of
        // throwing here.
        String guideVideoUrl = studyRoomResourceVo == null ? null : studyRoomResourceVo.getPromotionalVideoUrl();
        String courseVideoUrl = studyRoomResourceVo == null ? null : studyRoomResourceVo.getCourseVideoUrl();
        liveFragmentAdapter = new StudyLiveFragmentAdapter(this, getSupportFragmentManager(), mPresenter.getUserBean().getUid(),
                guideVideoUrl, courseVideoUrl, createPptData());
        liveFragmentViewPager.setAdapter(liveFragmentAdapter);
        // With the limit equal to the page count, ViewPager keeps every page alive on either side.
        // So the video fragment keeps its view and playback position when the user switches tabs.
        // showCourseVideo depends on that view being present.
        liveFragmentViewPager.setOffscreenPageLimit(liveFragmentAdapter.getCount());
        // The room stays on the loading page until onJoinChannelSuccess picks the PPT or video
        // page.
        liveFragmentViewPager.setCurrentItem(StudyLiveFragmentAdapter.LIVE_LOADING_PAGE);

        // This must run after the adapter is set, because the player receives the already
        // configured pager.
        initLivePlayerView();
    }

    /**
     * 自习课件：从进入教室时给出的课件信息（地址、页码）生成首个翻页指令
     */
    private OperateCourseWareData createPptData() {
        // Without control data there is no first PPT command, and the adapter receives null for
        // the PPT page.
        if (studyRoomResourceVo == null || studyRoomResourceVo.getControlData() == null) {
            return null;
        }
        JoinLiveResultBean.DataBean.StudyRoomResourceVo.ControlData controlData = studyRoomResourceVo.getControlData();
        OperateCourseWareData operateCourseWareData = new OperateCourseWareData();
        operateCourseWareData.setId(controlData.getId());
        operateCourseWareData.setUrl(controlData.getUrl());
        operateCourseWareData.setType(OperateCourseWareData.COURSE_WARE_TYPE_PPT);
        HashMap<String, Object> params = new HashMap<>();
        // The page index is clamped to at least 1, so a stored 0 or a negative value opens page 1,
        // while 5 stays 5.
        params.put("pageIndex", Math.max(1, controlData.getPageIndex()));
        params.put("pageSize", controlData.getPageSize());
        // The first command always starts at the first animation step with no time offset, and is
        // marked as playing and as a first open.
        params.put("animationIndex", 0);
        params.put("timeOffset", 0);
        params.put("playing", true);
        params.put("firstOpen", true);
        operateCourseWareData.setControlData(params);
        return operateCourseWareData;
    }

    private void initLivePlayerView() {
        // Saved here because onDestroy needs the same type to release the RTC manager.
        // onSwitchRtcType is empty, so it never changes during the session.
        rtcType = mPresenter.getRtcInfo().getRtcType();
        // The tile is bound to the local user's uid. setCurrentLocalUserId below uses the same
        // uid, so volume and video events for this user land on this tile.
        LivePersonView studentView = new LivePersonView(this, student_icon, student_video_container, studentVolumeTipsView,
                student_name, mPresenter.getUserBean().getUid());
        mStudyLivePlayer = new SelfStudyLivePlayer();
        mStudyLivePlayer.setCurrentLocalUserId(mPresenter.getUserBean().getUid());
        mStudyLivePlayer.initView(this, studentView, liveFragmentViewPager, mPresenter.getRtcInfo());
        mStudyLivePlayer.setMaxMediaVolum();
        // Registered with ProcessLifecycleOwner, so it sees the whole app moving between
        // foreground and background, not just this activity. It holds the player, so onDestroy
        // must remove it, or it would outlive the room.
        backStageObserver = new StudyCheckBackGroundObserver(mPresenter.getUserBean().getUid());
        backStageObserver.setLivePlayer(mStudyLivePlayer);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(backStageObserver);
        // The connection starts last, once mStudyLivePlayer and the observer exist, so the
        // callbacks that forward to the player find it set.
        mPresenter.connect(1);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is asked for again on every resume, not once at creation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The presenter is told whether the room is visible. onPause clears the flag, so it is
        // true only between onResume and onPause.
        mPresenter.setVisActivity(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.setVisActivity(false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exit_btn) {
            onBackPressed();
        } else if (id == R.id.study_tab_ppt) {
            // When leaving the video tab, the video is paused before the page changes. The video
            // tab works the other way round: the page changes first, then playback starts.
            showCourseVideo(false);
            liveFragmentViewPager.setCurrentItem(StudyLiveFragmentAdapter.LIVE_PPT_PAGE);
        } else if (id == R.id.study_tab_video) {
            liveFragmentViewPager.setCurrentItem(StudyLiveFragmentAdapter.LIVE_VIDEO_PAGE);
            showCourseVideo(true);
        }
    }

    /**
     * 课程视频页：选中时从上次位置播放，离开时暂停
     */
    private void showCourseVideo(boolean show) {
        Fragment fragment = liveFragmentAdapter.getItem(StudyLiveFragmentAdapter.LIVE_VIDEO_PAGE);
        // Nothing happens if the video slot does not hold the course-video fragment, or if its
        // view is not yet created. This covers calls before the pager has laid the page out.
        if (!(fragment instanceof StudyCourseWareVideoFragment) || fragment.getView() == null) {
            return;
        }
        StudyCourseWareVideoFragment videoFragment = (StudyCourseWareVideoFragment) fragment;
        if (show) {
            // The fragment is marked as showing the course video before playback starts, so
            // startPlaying runs in that mode.
            videoFragment.setIsCourseVideo(true);
            videoFragment.startPlaying();
        } else {
            videoFragment.pauseVideo();
        }
    }

    @Override
    public void onBackPressed() {
        LiveUiDialog exitDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, "确定要离开自习室吗？", "",
                2, false, false, getString(R.string.cancel), getString(R.string.confirm));
        // Only callback value 1 leaves the room. Any other value just closes the dialog, and the
        // student stays.
        exitDialog.setLiveUiDialogCallBack(i -> {
            if (i == 1) {
                killMyself();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onJoinChannelSuccess() {
        // The PPT page is preferred over the video page. For example, with control data and a
        // video URL the PPT page opens; with only a video URL the video page opens; with neither,
        // or with no resource data, the loading page stays.
        if (studyRoomResourceVo != null && studyRoomResourceVo.getControlData() != null) {
            liveFragmentViewPager.setCurrentItem(StudyLiveFragmentAdapter.LIVE_PPT_PAGE);
        } else if (studyRoomResourceVo != null && !TextUtils.isEmpty(studyRoomResourceVo.getCourseVideoUrl())) {
            liveFragmentViewPager.setCurrentItem(StudyLiveFragmentAdapter.LIVE_VIDEO_PAGE);
        }
    }

    @Override
    public void onRefreshLiveRoom(PingData pingData, int emptyMessage) {
        // Room refreshes are ignored until initLivePlayerView has created the player.
        if (mStudyLivePlayer != null) {
            mStudyLivePlayer.onRefreshLiveRoom(pingData, emptyMessage);
        }
    }

    @Override
    public void onLocalVideoFailure() {
        if (mStudyLivePlayer != null) {
            mStudyLivePlayer.onLocalVideoFailure();
        }
    }

    @Override
    public void onLocalVideoSuccess() {
        if (mStudyLivePlayer != null) {
            mStudyLivePlayer.onLocalVideoSuccess();
        }
    }

    @Override
    public void onAudioVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers) {
        if (mStudyLivePlayer == null) return;
        // The volume list is handed to the player on the UI thread, because the player updates the
        // student tile's views.
        runOnUiThread(() -> mStudyLivePlayer.setPersonVolume(speakers));
    }

    @Override
    public void onClassOver(int type, String msg) {
        LogUtil.i("course_interact", "SelfStudy onClassOver->type:" + type + ";hint:" + msg);
        // Type 2 means the same account joined the room from another device. The listener is told
        // of the repeat login, then the room closes. The return stops the ordinary class-over
        // dialog from also appearing.
        if (type == 2) {
            LiveUiDialog repeatDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, "本设备已退出教室",
                    "您的账号在其他设备进入教室，\n如不是您本人操作，请注意账号安全。", 1, false, false, "知道了");
            repeatDialog.setLiveUiDialogCallBack(i -> {
                if (i == 2) {
                    CourseManager.getInstance().getCourseEventListener().onLoginRepeat();
                    killMyself();
                }
            });
            repeatDialog.show();
            return;
        }
        // An empty or null message falls back to the default end-of-study text. This dialog leaves
        // only on callback value 2.
        LiveUiDialog classOverDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top,
                TextUtils.isEmpty(msg) ? "自习结束啦" : msg, "", 1, false, true, "退出自习室");
        classOverDialog.setLiveUiDialogCallBack(i -> {
            if (i == 2) {
                killMyself();
            }
        });
        classOverDialog.show();
    }

    @Override
    public void onRoomForceClassOver() {
        killMyself();
    }

    @Override
    public void onRobotClassOver() {
        killMyself();
    }

    @Override
    public void onError(int errorCode) {
        runOnUiThread(() -> {
            // Only errorCode -1 (network reconnect failed) is handled. Every other code, and any
            // error that arrives while the activity is finishing, is dropped.
            if (errorCode != -1 || isFinishing()) return;
            if (mStudyLivePlayer != null) {
                // The player first swaps its view to the no-network image. The dialog then lets
                // the student leave.
                mStudyLivePlayer.setErrorMsgView(R.drawable.pic_live_ready_bg, R.drawable.pic_live_nonet, "连接WiFi或使用4G，才能恢复上课");
            }
            LiveUiDialog dialog = new LiveUiDialog(this, 0, "网络重连失败，请检查网络重新进入", "", 1, false, false, "确认");
            dialog.setLiveUiDialogCallBack(i -> {
                if (i == 2) {
                    killMyself();
                }
            });
            dialog.show();
        });
    }

    @Override
    public void onLoginSocketFail() {
        // A failed socket login shows a toast and closes the room at once, without a dialog.
        ToastUtils.show("身份信息校验失败,请重试");
        killMyself();
    }

    @Override
    public void showWarning(String errMsg) {
        ToastUtils.show(errMsg);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        // The presenter leaves the channel before finishing. Every exit path in this class goes
        // through here.
        mPresenter.leaveChannel();
        finish();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void onDestroy() {
        // All cleanup runs inside one try block, so any exception is only logged and
        // super.onDestroy still runs. The steps after a failing one are skipped.
        try {
            // The socket manager's shared retry count is reset, so the next room does not inherit
            // this room's reconnect attempts.
            SocketManager.getInstance().resetTryCount();
            if (backStageObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(backStageObserver);
            }
            if (mStudyLivePlayer != null) {
                // Course-ware playback is paused and the player's data cleared. resetMediaVolum
                // undoes setMaxMediaVolum from setup.
                mStudyLivePlayer.pauseCourseWare();
                mStudyLivePlayer.clearData();
                mStudyLivePlayer.resetMediaVolum();
            }
            if (liveFragmentAdapter != null) {
                // The adapter's resources are released after the player has stopped the course
                // ware.
                liveFragmentAdapter.release();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // This uses the rtcType saved at setup, so it releases the same manager that
            // initEngine and the player worked with.
            LiveSdk.getLiveManager(rtcType).release();
        } catch (Exception e) {
            LogUtil.error(TAG, "onDestroy:" + e.getMessage());
        }
        super.onDestroy();
    }

    // 以下为小班课、大班课独有的回调，自习室不处理
    @Override
    public void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData data) {
    }

    @Override
    public void onChatMessageClear() {
    }

    @Override
    public void onJoinGroupSuccess(JoinGroupData joinGroupData) {
    }

    @Override
    public void onShowTrophy(String trophyName, int trophyId, boolean isShow) {
    }

    @Override
    public void onChatMessage(List<ChatMessage> messages) {
    }

    @Override
    public void onClassingRest(ArrayList<ClassingRestInfo> message) {
    }

    @Override
    public void onLiveTopSystemMsg(String msg) {
    }

    @Override
    public void setWhiteBoardMsg(String whiteBoardJson) {
    }

    @Override
    public void setBlackBoardStreamConfiguration(LiveVideoEncoderConfiguration videoEncoderConfiguration) {
    }

    @Override
    public void setBigBlackBoardStream(int type) {
    }

    @Override
    public void setSmallStreamConfiguration(LiveVideoEncoderConfiguration videoEncoderConfiguration) {
    }

    @Override
    public void getCoursePackageSuccess(CoursePackageResponse bean, int switchUseParas) {
    }

    @Override
    public void showSmallView(boolean b, OperateCourseWareData operateCourseWareData, PingData pingData) {
    }

    @Override
    public void onChangeCCTeacherLive(ChangeTeacherLiveData msg) {
    }

    @Override
    public void onRemindUseReflexMirror() {
    }

    @Override
    public void updateCcRoomFlag(boolean ccRoomFlag) {
    }

    @Override
    public void onGetCurrentVideoState(LiveEvenHandler.RemoteVideoStats remoteVideoStats) {
    }

    @Override
    public void onTeacherJoinRoom() {
    }

    @Override
    public void onStopPrivateChat(PingData pingData) {
    }

    @Override
    public void onStartPrivateChat(PingData pingData) {
    }

    @Override
    public void onStartGame(GameOperationBean gameOperationBean) {
    }

    @Override
    public void onChatAllForbid() {
    }

    @Override
    public void onTeacherMuteAudio(boolean muted) {
    }

    @Override
    public void onChatSingleForbid(int muteId) {
    }

    @Override
    public void onChatAllAllow() {
    }

    @Override
    public void onChatSingleAllow(int allowId) {
    }

    @Override
    public void onGetCourseSpaceUrl(String spaceUrl) {
    }

    @Override
    public void openOnlineHelpDialog(long userScheduleId, String scheduleId) {
    }

    @Override
    public void uploadCameraScreenShot(String path) {
    }

    @Override
    public void onCaptureCameraScreenShotBig(boolean showBigPic) {
    }

    /**
     * This is left empty, so rtcType keeps the value read in initLivePlayerView for the whole
     * session.
     */
    @Override
    public void onSwitchRtcType(Integer type) {
    }

    @Override
    public void getCoursePackageFailed() {
    }

    @Override
    public void onCreateVideoSuccess(CeateVideoBean ceateVideoBean) {
    }

    /**
     * This is left empty as well: the self-study room shows no server-driven study dialog of its
     * own.
     */
    @Override
    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialogData) {
    }

    @Override
    public void onLiveChartsMsg(LiveChartsData liveChartsData) {
    }

    /**
     * Network quality reports are ignored. Only onError with code -1 reacts to network loss.
     */
    @Override
    public void onNetworkQuality(int quality) {
    }

    @Override
    public void onCpuState(CPU mCPU) {
    }

    @Override
    public void onJumpToSelfStudyRoom(String trialSpaceUrl) {
    }

    @Override
    public void getHelpConfigSuccess(HelpConfigResponse.DataBean help_config) {
    }

    @Override
    public void getHelpConfigFail() {
    }
}
