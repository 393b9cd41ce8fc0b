/*
 * Runs the big-class live room as the view of LiveActivityPresenter. launch packs the room, user,
 * socket, RTC and course data into a Bundle under "data", initData builds the presenter from that
 * bundle and starts its engine, and initView wires the chat, group, marquee and exit controls.
 * Once the pager is laid out, a posted runnable builds the page adapter at the pager's size and
 * then the teacher player, which connects the socket. From then on the presenter calls back here
 * with room, chat, teacher and class-over events. Every exit goes through killMyself, and
 * onDestroy undoes the volume, observer, screen flag and live SDK setup.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.BarHide;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.classroom.fragments.adapters.BigLiveFragmentAdapter;
import com.i61.draw.common.course.classroom.liveviewcontroler.BigLiveCoursePlayer;
import com.i61.draw.common.course.classroom.liveviewcontroler.LivePersonView;
import com.i61.draw.common.course.classroom.widgets.CheckBackGroundObserver;
import com.i61.draw.common.course.classroom.widgets.CustomLiveViewPager;
import com.i61.draw.common.course.classroom.widgets.GroupPopContentView;
import com.i61.draw.common.course.classroom.widgets.LiveMarqueeView;
import com.i61.draw.common.course.classroom.widgets.SurfaceContainer;
import com.i61.draw.common.course.classroom.widgets.VolumeTipsView;
import com.i61.draw.common.course.classroom.widgets.dialog.ClassOverWebDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.JoinGroupSuccessDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.KeyboardInputDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.LiveUiDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.RobotClassOverDialog;
import com.i61.draw.common.course.common.CPU;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.live.BaseBigLiveChatMessage;
import com.i61.draw.common.course.common.entity.live.BigLiveBlueBgChatMessage;
import com.i61.draw.common.course.common.entity.live.BigLiveChatMessage;
import com.i61.draw.common.course.common.entity.live.BigLiveRedBgChatMessage;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.testLive.TestResultBean;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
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
import com.i61.draw.common.socket.entity.biz.SocketReq;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.widget.RoundImageView2;
import com.i61.module.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 大班课直播间：老师视频 + 共享屏幕/游戏/榜单页面，文字聊天、组队、顶部系统消息
 */
public class BigLiveActivity extends BaseActivity<LiveActivityPresenter> implements LiveActivityContract.View, View.OnClickListener {
    private final String TAG = "BigLiveActivity";
    private BigLiveCoursePlayer mBigLivePlayer;
    private BigLiveFragmentAdapter liveFragmentAdapter;
    private CustomLiveViewPager liveFragmentViewPager;
    private SurfaceContainer teacher_video_container;
    private VolumeTipsView teacherVolumeTipsView;
    private RoundImageView2 teacher_icon;
    private TextView teacher_name;
    private TextView chatInput;
    private FrameLayout groupContainer;
    private LiveMarqueeView marqueeView;
    private ChatRecyclerViewAdapter chatAdapter;
    private RecyclerView chatList;
    /**
     * The adapter is given this list in initView. Every change to it goes through addChatMessage
     * or onChatMessageClear, each of which notifies the adapter right after.
     */
    private final List<BaseBigLiveChatMessage> chatMessages = new ArrayList<>();
    private CheckBackGroundObserver backStageObserver;
    /**
     * Comes from the join-room data. Null means no group, which both showGroupDetail and
     * onClassOver check.
     */
    private JoinBigLiveRoomData.GroupInfo groupInfo;
    /**
     * Chat is blocked while either flag is true. The room flag follows all-member mutes, and the
     * user flag follows mutes aimed at this uid.
     */
    private boolean isRoomChatForbid;
    private boolean isUserChatForbid;
    /**
     * Saved when the player is built, so onDestroy releases that same live manager. It stays 0 if
     * the player was never built.
     */
    private int rtcType;
    /**
     * Created on the first -1 error and reused for later ones.
     */
    private LiveUiDialog socketDisconnectDialog;

    /**
     * Runs after layout so that the pages are sized to the pager, as in LiveActivity.
     */
    private final Runnable runnable = () -> {
        if (liveFragmentViewPager == null) {
            return;
        }
        // Pages get the pager's size less 6 dp of width and 8 dp of height. If dp2px(6) is 12 px
        // and dp2px(8) is 16 px, a 1000×600 px pager gives 988×584.
        initLiveFragments(liveFragmentViewPager.getWidth() - UiUtils.dp2px(6), liveFragmentViewPager.getHeight() - UiUtils.dp2px(8));
        // The player is built after the adapter because BigLiveCoursePlayer is handed the pager,
        // which by then already has its pages.
        initLivePlayerView();
    };

    /**
     * 启动大班课直播间
     */
    public static void launch(Context context, JoinLiveResultBean.DataBean.RoomBean roomBean,
            JoinLiveResultBean.DataBean.UserBean userBean, JoinLiveResultBean.DataBean.SocketServerBean socketServerBean,
            JoinLiveResultBean.DataBean.RtcInfo rtcInfo, ArrayList<LiveRoomConfigResponse.DataBean> configList,
            long roomUserScheduleId, long courseInfoId, long courseTableId, String courseType, long teacherId,
            TestResultBean resultBean, String roomCourseType, boolean isEnableStudyRoom,
            JoinLiveResultBean.DataBean.BigLiveRoomResourceVo bigLiveRoomResourceVo) {
        LogUtil.i("course_interact", "BigLiveActivity launch, roomBean:" + roomBean + ";courseInfoId:" + courseInfoId
                + ";bigLiveRoomResourceVo:" + bigLiveRoomResourceVo);
        Intent intent = new Intent(context, BigLiveActivity.class);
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
        // The keys are LiveActivityPresenter's because initData gives this bundle to the
        // presenter. IS_BIG_LIVE is set to true on every launch from here.
        bundle.putBoolean(LiveActivityPresenter.IS_BIG_LIVE, true);
        bundle.putSerializable(LiveActivityPresenter.BIG_LIVE_ROOM_RESOURCE_VO, bigLiveRoomResourceVo);
        // Everything sits under "data", the key initData reads back.
        intent.putExtra("data", bundle);
        // The platform needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a
        // non-activity context such as a service or the Application.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View initRootView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_big_live, null, false);
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras().getBundle("data");
        mPresenter = new LiveActivityPresenter(this, bundle);
        // initView reads the presenter's room and user beans, so the presenter has to exist and
        // its engine has to be started before then.
        mPresenter.setRobotLive(false);
        mPresenter.initEngine(mPresenter.getConfigLowConfiguration());
    }

    @Override
    protected void initView() {
        // The screen stays on for the whole class. onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // the whole screen for the room, as the small-class room hides its bars
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).navigationBarEnable(false).transparentStatusBar().fitsSystemWindows(false).init();
        ((TextView) findViewById(R.id.courseName)).setText(mPresenter.getRoomBean().getClassName());
        findViewById(R.id.exit_btn).setOnClickListener(this);
        teacher_video_container = findViewById(R.id.teacher_video_container);
        teacher_name = findViewById(R.id.teacher_name);
        teacherVolumeTipsView = findViewById(R.id.teacher_volume_tips_view);
        teacher_icon = findViewById(R.id.teacher_icon);
        marqueeView = findViewById(R.id.big_live_marquee);
        // The marquee hides itself when it reports completion, and onLiveTopSystemMsg makes it
        // visible again.
        marqueeView.setOnMarqueeCompleteListener(() -> marqueeView.setVisibility(View.INVISIBLE));
        groupContainer = findViewById(R.id.big_live_group_container);
        findViewById(R.id.big_live_group_btn).setOnClickListener(this);
        chatInput = findViewById(R.id.big_live_chat_input);
        chatInput.setOnClickListener(this);

        chatList = findViewById(R.id.big_live_chat_list);
        chatList.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter = new ChatRecyclerViewAdapter(chatMessages, mPresenter.getUserBean().getUid(), false);
        chatList.setAdapter(chatAdapter);

        liveFragmentViewPager = findViewById(R.id.live_viewPager);
        liveFragmentViewPager.setScanScroll(false);
        // The runnable is posted to the pager so that its getWidth and getHeight read the laid-out
        // size. onDestroy removes it if it hasn't run yet.
        liveFragmentViewPager.post(runnable);
    }

    @Override
    protected void initListener() {
    }

    private void initLiveFragments(int width, int height) {
        // Pages are built once. A repeated call keeps the existing adapter and its fragments.
        if (liveFragmentAdapter != null) {
            return;
        }
        liveFragmentAdapter = new BigLiveFragmentAdapter(this, getSupportFragmentManager(), mPresenter.getUserBean().getUid(), width, height);
        liveFragmentViewPager.setAdapter(liveFragmentAdapter);
        // The offscreen limit equals the page count, so every page stays alive. Switching to the
        // web page in onLiveChartsMsg doesn't recreate it.
        liveFragmentViewPager.setOffscreenPageLimit(liveFragmentAdapter.getCount());
        liveFragmentViewPager.setCurrentItem(BigLiveFragmentAdapter.BIG_LIVE_READY_PAGE);
    }

    /**
     * 初始化老师窗口，连接socket
     */
    private void initLivePlayerView() {
        // The player is built once, so the socket connect at the end also happens once.
        if (mBigLivePlayer != null) return;
        rtcType = mPresenter.getRtcInfo().getRtcType();
        LivePersonView teacherView = new LivePersonView(this, teacher_icon, teacher_video_container, teacherVolumeTipsView,
                teacher_name, mPresenter.getUserBean().getUid(), true);
        mBigLivePlayer = new BigLiveCoursePlayer(this, teacherView, liveFragmentViewPager,
                mPresenter.getRoomBean().getTeacherName(), mPresenter.getRtcInfo());
        // Max media volume set here is undone by resetMediaVolume in onDestroy. The process-wide
        // background observer, keyed by uid and the big-live biz type, is removed there as well.
        mBigLivePlayer.setMaxMediaVolume();
        backStageObserver = new CheckBackGroundObserver(mPresenter.getUserBean().getUid(), CheckBackGroundObserver.BIZ_TYPE_BIG_LIVE);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(backStageObserver);
        // The socket connects last, after the player and views that its callbacks touch exist.
        mPresenter.connect(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Landscape is requested on every resume, not once. Visibility is then reported to the
        // presenter, and onPause clears it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mPresenter.setVisActivity(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.setVisActivity(false);
    }

    @Override
    public void onBackPressed() {
        LiveUiDialog exitDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, getString(R.string.quit_class_tips), "",
                2, false, false, getString(R.string.cancel), getString(R.string.confirm));
        // Only callback value 1 leaves the room through killMyself. Any other value keeps the
        // student in class.
        exitDialog.setLiveUiDialogCallBack(i -> {
            if (i == 1) {
                killMyself();
            }
        });
        exitDialog.show();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.exit_btn) {
            // The exit button shares the back-press confirmation.
            onBackPressed();
        } else if (id == R.id.big_live_chat_input) {
            // Both mute flags are checked at tap time, so a muted student gets a toast instead of
            // the keyboard dialog.
            if (isRoomChatForbid || isUserChatForbid) {
                ToastUtils.show("老师已关闭聊天");
                return;
            }
            // Text entered in the dialog goes to sendChatMessage.
            new KeyboardInputDialog(this).setInputTextListener(this::sendChatMessage).show();
        } else if (id == R.id.big_live_group_btn) {
            showGroupDetail();
        }
    }

    /**
     * 发送聊天消息（BIZ 30016）
     */
    private void sendChatMessage(String content) {
        // Empty or null input is dropped. Whitespace-only text passes this check and is sent.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setData(content);
        chatMessage.setUid(mPresenter.getUserBean().getUid());
        chatMessage.setUserName(mPresenter.getUserBean().getNickname());
        chatMessage.setTimestamp(System.currentTimeMillis());
        SocketReq<ChatMessage> socketReq = new SocketReq<>();
        socketReq.setType(CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_CLIENT.getType());
        socketReq.setData(chatMessage);
        // Nothing is added to chatMessages here. Lines reach the list through onChatMessage and
        // the mute callbacks, so a sent line shows up once it arrives through onChatMessage.
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.BIGLIVE_CHAT_MESSAGE_CLIENT.getType(), GsonUtil.toJson(socketReq));
    }

    private void addChatMessage(BaseBigLiveChatMessage message) {
        chatMessages.add(message);
        // Appends at the end and scrolls to it. For example, with 4 messages already listed, the
        // new one is inserted and shown at index 4.
        chatAdapter.notifyItemInserted(chatMessages.size() - 1);
        chatList.scrollToPosition(chatMessages.size() - 1);
    }

    /**
     * 我的小组（组队页面）
     */
    private void showGroupDetail() {
        // Without a group or its team page URL there is nothing to show, so a toast is shown
        // instead.
        if (groupInfo == null || TextUtils.isEmpty(groupInfo.getLiveMyTeamUrl())) {
            ToastUtils.show("还没有加入小组");
            return;
        }
        GroupPopContentView groupView = new GroupPopContentView(this, groupInfo.getLiveMyTeamUrl());
        // Emptying and hiding the container on dismissal is moved to the UI thread before any view
        // is touched.
        groupView.setDismissListener(() -> runOnUiThread(() -> {
            groupContainer.removeAllViews();
            groupContainer.setVisibility(View.GONE);
        }));
        // The container is cleared first, so repeated taps show one group view instead of a stack.
        groupContainer.removeAllViews();
        groupContainer.addView(groupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        groupContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData data) {
        // A null payload leaves the group and both flags as they were.
        if (data == null) return;
        groupInfo = data.getGroupInfo();
        // Status 1 counts as muted, and any other value counts as allowed.
        isRoomChatForbid = data.getRoomChatForbidStatus() == 1;
        isUserChatForbid = data.getUserChatForbidStatus() == 1;
        updateChatInput();
    }

    private void updateChatInput() {
        boolean forbid = isRoomChatForbid || isUserChatForbid;
        chatInput.setText(forbid ? "老师已关闭聊天" : "说点什么…");
        chatInput.setEnabled(!forbid);
    }

    @Override
    public void onJoinGroupSuccess(JoinGroupData joinGroupData) {
        // No dialog is shown once the activity is finishing.
        if (joinGroupData == null || isFinishing()) return;
        new JoinGroupSuccessDialog(this, joinGroupData).show();
    }

    @Override
    public void onChatMessage(List<ChatMessage> messages) {
        if (messages == null) return;
        // Each message in the batch is appended in order, with its own insert notification and
        // scroll.
        for (ChatMessage message : messages) {
            addChatMessage(new BigLiveChatMessage(message));
        }
    }

    @Override
    public void onChatMessageClear() {
        // Clears every line, including the system mute notices.
        chatMessages.clear();
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChatAllForbid() {
        // Only the room flag changes. A student who is muted personally stays muted, and still
        // blocked, after the all-member mute is lifted in onChatAllAllow.
        isRoomChatForbid = true;
        updateChatInput();
        addChatMessage(new BigLiveRedBgChatMessage("老师开启了全员禁言"));
    }

    @Override
    public void onChatAllAllow() {
        isRoomChatForbid = false;
        updateChatInput();
        addChatMessage(new BigLiveBlueBgChatMessage("老师关闭了全员禁言"));
    }

    @Override
    public void onChatSingleForbid(int muteId) {
        // Mutes aimed at other students are ignored.
        if (muteId != mPresenter.getUserBean().getUid()) return;
        isUserChatForbid = true;
        updateChatInput();
        addChatMessage(new BigLiveRedBgChatMessage("你已被老师禁言"));
    }

    @Override
    public void onChatSingleAllow(int allowId) {
        // Lifting another student's mute changes nothing here. The room flag may still block chat.
        if (allowId != mPresenter.getUserBean().getUid()) return;
        isUserChatForbid = false;
        updateChatInput();
        addChatMessage(new BigLiveBlueBgChatMessage("老师已解除你的禁言"));
    }

    @Override
    public void onLiveTopSystemMsg(String msg) {
        // Empty text neither queues a line nor reveals the marquee.
        if (!TextUtils.isEmpty(msg)) {
            marqueeView.addText(msg);
            marqueeView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLiveChartsMsg(LiveChartsData liveChartsData) {
        if (liveChartsData == null) return;
        // The pager switches to the web page before the data is posted on the default EventBus.
        liveFragmentViewPager.setCurrentItem(BigLiveFragmentAdapter.BIG_LIVE_WEB_PAGE);
        EventBus.getDefault().post(liveChartsData);
    }

    @Override
    public void onRefreshLiveRoom(PingData pingData, int emptyMessage) {
        // Nothing happens before the player exists or when the ping carries no user list.
        if (mBigLivePlayer == null || pingData == null || pingData.getUsers() == null) return;
        boolean teacherInRoom = false;
        // The teacher counts as present when any listed uid matches the RTC info's teacher uid.
        // Duplicate entries don't change the result.
        for (UserInfoData.UsersBean user : pingData.getUsers()) {
            if (user.getUid() == mPresenter.getRtcInfo().getTeacherUid()) {
                teacherInRoom = true;
            }
        }
        // setIconSate gets true when the teacher is absent. The stream is loaded only when the
        // teacher is present, and an absence doesn't stop a stream already loaded.
        mBigLivePlayer.setIconSate(!teacherInRoom);
        if (teacherInRoom) {
            mBigLivePlayer.loadVideoStream();
        }
    }

    @Override
    public void onTeacherJoinRoom() {
        if (mBigLivePlayer != null) {
            // Does the same as a ping that lists the teacher: icon state false, then the stream
            // load.
            mBigLivePlayer.setIconSate(false);
            mBigLivePlayer.loadVideoStream();
        }
    }

    @Override
    public void onTeacherMuteAudio(boolean muted) {
        if (mBigLivePlayer != null) {
            mBigLivePlayer.setTeacherAudioState(muted);
        }
    }

    @Override
    public void onAudioVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers) {
        if (mBigLivePlayer == null) return;
        // Volume updates are moved to the UI thread before they reach the player.
        runOnUiThread(() -> mBigLivePlayer.setPersonVolume(speakers));
    }

    @Override
    public void onStartGame(GameOperationBean gameOperationBean) {
        if (mPresenter == null || mBigLivePlayer == null) return;
        // The game bean from the presenter is filled with course, device, room, user, version and
        // access token before the game starts. uid is the room user's id, while userId and the
        // token come from UserInfoManager.
        gameOperationBean.setCourseInfoId(mPresenter.getCourseInfoId());
        gameOperationBean.setUid(mPresenter.getUserBean().getUid());
        gameOperationBean.setDeviceId(DeviceIdUtil.getDeviceId());
        gameOperationBean.setRoomId(mPresenter.getRoomBean().getRoomId());
        gameOperationBean.setUserId(UserInfoManager.getInstance().getUserInfo().getUid());
        gameOperationBean.setAppVer(DeviceInfoUtil.getAppVersionName());
        gameOperationBean.setToken(UserInfoManager.getInstance().getUserInfo().getAccessToken());
        mBigLivePlayer.startGame(gameOperationBean);
    }

    /**
     * 下课通知：正常下课时有组队则展示课后页面，其余同小班课
     */
    @Override
    public void onClassOver(int type, String msg) {
        LogUtil.i("course_interact", "BigLive onClassOver->type:" + type + ";hint:" + msg);
        // Type 1 with a class-end URL shows that page and leaves when the page calls back. Type 1
        // without one shows the class-over dialog. Type 2 reports that the account entered the
        // room on another device. Any other type shows msg in the class-over dialog.
        switch (type) {
            case 1:
                if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getLiveClassEndUrl())) {
                    ClassOverWebDialog classOverWebDialog = new ClassOverWebDialog(this, groupInfo.getLiveClassEndUrl());
                    classOverWebDialog.setDialogCallBack(this::killMyself);
                    classOverWebDialog.show();
                } else {
                    // Only in case 1 does an empty msg fall back to the class_over string. The
                    // default case passes msg through as it is.
                    showClassOverDialog(TextUtils.isEmpty(msg) ? getString(R.string.class_over) : msg);
                }
                break;
            case 2:
                LiveUiDialog repeatDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, "本设备已退出教室",
                        "您的账号在其他设备进入教室，\n如不是您本人操作，请注意账号安全。", 1, false, false, "知道了");
                repeatDialog.setLiveUiDialogCallBack(i -> {
                    if (i == 2) {
                        // onLoginRepeat on the course listener posts to OPEN_LOGIN_ACTIVITY, as
                        // set up in MyApplicationLike, before the room closes.
                        CourseManager.getInstance().getCourseEventListener().onLoginRepeat();
                        killMyself();
                    }
                });
                repeatDialog.show();
                break;
            default:
                showClassOverDialog(msg);
                break;
        }
    }

    private void showClassOverDialog(String msg) {
        LiveUiDialog classOverDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, msg, "", 1, false, true, "退出教室");
        classOverDialog.setLiveUiDialogCallBack(i -> {
            // This is a one-button dialog, and only callback value 2 leaves the room.
            if (i == 2) {
                killMyself();
            }
        });
        classOverDialog.show();
    }

    @Override
    public void onRobotClassOver() {
        // Whatever flag the robot dialog returns, the room closes.
        new RobotClassOverDialog(this, flag -> killMyself()).show();
    }

    @Override
    public void onRoomForceClassOver() {
        // A forced class end leaves at once, with no dialog.
        killMyself();
    }

    @Override
    public void onError(int errorCode) {
        runOnUiThread(() -> {
            // Only error code -1 gets a reaction, and nothing is shown on a finishing activity.
            // The check runs on the UI thread because the dialog is built there.
            if (errorCode != -1 || isFinishing()) return;
            // The dialog is built on first use and shown again on later -1 errors.
            if (socketDisconnectDialog == null) {
                socketDisconnectDialog = new LiveUiDialog(this, 0, "网络重连失败，请检查网络重新进入", "", 1, false, false, "确认");
                socketDisconnectDialog.setLiveUiDialogCallBack(i -> {
                    if (i == 2) {
                        killMyself();
                    }
                });
            }
            socketDisconnectDialog.show();
        });
    }

    @Override
    public void onLoginSocketFail() {
        ToastUtils.show("身份信息校验失败,请重试");
        // A failed socket login shows a toast and leaves at once, with no retry.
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
        // Every exit in this class passes through here, so the channel is left before the activity
        // finishes.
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
        // All teardown steps share one try block. An exception skips the steps after it, but it is
        // logged and super.onDestroy still runs.
        try {
            SocketManager.getInstance().resetTryCount();
            // Removes the posted setup if it never ran.
            liveFragmentViewPager.removeCallbacks(runnable);
            if (backStageObserver != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(backStageObserver);
            }
            if (mBigLivePlayer != null) {
                mBigLivePlayer.resetMediaVolume();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Releases the live manager for the rtcType saved when the player was built.
            LiveSdk.getLiveManager(rtcType).release();
        } catch (Exception e) {
            LogUtil.error(TAG, "onDestroy:" + e.getMessage());
        }
        super.onDestroy();
    }

    // 以下为小班课独有的回调，大班课不处理
    @Override
    public void onShowTrophy(String trophyName, int trophyId, boolean isShow) {
    }

    @Override
    public void onClassingRest(ArrayList<ClassingRestInfo> message) {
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
    public void onJoinChannelSuccess() {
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
    public void onStopPrivateChat(PingData pingData) {
    }

    @Override
    public void onStartPrivateChat(PingData pingData) {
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

    @Override
    public void onSwitchRtcType(Integer type) {
    }

    @Override
    public void getCoursePackageFailed() {
    }

    @Override
    public void onCreateVideoSuccess(CeateVideoBean ceateVideoBean) {
    }

    @Override
    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialogData) {
    }

    @Override
    public void onNetworkQuality(int quality) {
    }

    @Override
    public void onCpuState(CPU mCPU) {
    }

    @Override
    public void onLocalVideoFailure() {
    }

    @Override
    public void onLocalVideoSuccess() {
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
