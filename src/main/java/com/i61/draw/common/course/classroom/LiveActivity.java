/*
 * Runs the live classroom screen for small classes. It reads the join result packed by launch,
 * builds LiveActivityPresenter from it, and once the ViewPager is laid out it creates the
 * courseware fragments and the teacher and student video views. After that it reacts to presenter
 * callbacks (class over, network and CPU quality, rest breaks, pre-class ads, help and fault
 * requests) by updating views and showing dialogs. Leaving goes through showExitLiveDialog, which
 * picks a ClassoverType; if a class screenshot exists it is uploaded first, and jumpTo then runs
 * from the upload callbacks. onDestroy undoes the socket, event bus, lifecycle and SDK hooks.
 */
package com.i61.draw.common.course.classroom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.toast.ToastUtils;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.R;
import com.i61.draw.common.course.childlock.ChildLockDialog;
import com.i61.draw.common.course.classroom.events.LiveMultiModeEvent;
import com.i61.draw.common.course.classroom.events.RejoinRoomEvent;
import com.i61.draw.common.course.classroom.events.ShowBarViewEvent;
import com.i61.draw.common.course.classroom.fragments.CourseWarePptFragment;
import com.i61.draw.common.course.classroom.fragments.CourseWareVideoFragment;
import com.i61.draw.common.course.classroom.fragments.LiveMultiModeFragment;
import com.i61.draw.common.course.classroom.fragments.adapters.LiveFragmentAdapter;
import com.i61.draw.common.course.classroom.helper.ClassRestHelper;
import com.i61.draw.common.course.classroom.liveviewcontroler.CourseLivePlayer;
import com.i61.draw.common.course.classroom.liveviewcontroler.LiveFullScreenController;
import com.i61.draw.common.course.classroom.liveviewcontroler.LivePersonView;
import com.i61.draw.common.course.classroom.widgets.CheckBackGroundObserver;
import com.i61.draw.common.course.classroom.widgets.CustomLiveViewPager;
import com.i61.draw.common.course.classroom.widgets.PreClassAdView;
import com.i61.draw.common.course.classroom.widgets.SmallFrameLayout;
import com.i61.draw.common.course.classroom.widgets.SurfaceContainer;
import com.i61.draw.common.course.classroom.widgets.VolumeTipsView;
import com.i61.draw.common.course.classroom.widgets.dialog.CoursePackageDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.DialogEntity;
import com.i61.draw.common.course.classroom.widgets.dialog.LiveUiDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.ReasonDialogFragment;
import com.i61.draw.common.course.classroom.widgets.dialog.RemindUseReflexMirrorDialog;
import com.i61.draw.common.course.classroom.widgets.dialog.SwitchRtcDialogFragment;
import com.i61.draw.common.course.classroom.widgets.dialog.TrophyGifDialog;
import com.i61.draw.common.course.common.CPU;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.ReasonItem;
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.live.LogCourseInfo;
import com.i61.draw.common.course.common.entity.monitor.JoinRoom;
import com.i61.draw.common.course.common.entity.monitor.JoinRoomAPI;
import com.i61.draw.common.course.common.entity.monitor.LeaveRoom;
import com.i61.draw.common.course.common.entity.monitor.SocketConnect;
import com.i61.draw.common.course.common.entity.monitor.SocketConnectAction;
import com.i61.draw.common.course.common.entity.monitor.StudentSocketReceive;
import com.i61.draw.common.course.common.entity.monitor.UserAction;
import com.i61.draw.common.course.common.entity.testLive.TestResultBean;
import com.i61.draw.common.course.common.helper.CourseInfoStore;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.monitor.Message;
import com.i61.draw.common.course.common.monitor.SocketPoint;
import com.i61.draw.common.course.common.monitor.info.AppInfoPropertyStore;
import com.i61.draw.common.course.common.monitor.sdk.BoolEnum;
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils;
import com.i61.draw.common.course.common.monitor.sdk.JoinErrorTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.LeaveRoomReasonType;
import com.i61.draw.common.course.common.monitor.sdk.LiveTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.StatusEnum;
import com.i61.draw.common.course.common.monitor.sdk.UserActionType;
import com.i61.draw.common.course.common.statistics.LiveDataStatisticsManager;
import com.i61.draw.common.course.common.utils.AccountUtil;
import com.i61.draw.common.course.common.utils.MediaRecorderOrPlayManager;
import com.i61.draw.common.course.common.utils.MmkvCourseUtil;
import com.i61.draw.common.course.courseevaluate.CourseEvaluateUtil;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommitEvaluateContract;
import com.i61.draw.common.course.courseevaluate.JudgeHadCommittedPresenter;
import com.i61.draw.common.course.coursetable.CourseTableUtil;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoCanvas;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.callback.DefaultCallback;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.entity.SocketInfo;
import com.i61.draw.common.socket.entity.SocketResp;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveConfirmData;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;
import com.i61.draw.common.socket.entity.biz.ChatMessage;
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.JoinBigLiveRoomData;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.PreClassAdInfo;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;
import com.i61.draw.common.socket.entity.biz.SocketReq;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.draw.common.socket.entity.message.BizMessage;
import com.i61.draw.common.socket.entity.message.MessageProto;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.draw.common.web.CommonWebInterfaceKt;
import com.i61.draw.common.web.WebModel;
import com.i61.draw.common.web.dialog.OnlineHelpWebDialog;
import com.i61.module.base.base.BaseActivity;
import com.i61.module.base.entity.oss.OssUploadBean;
import com.i61.module.base.event.RxEventBus;
import com.i61.module.base.event.message.ActivityMessage;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.network.ossUpload.OssPresenter;
import com.i61.module.base.network.ossUpload.OssView;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CacheFileManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DateUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.DoubleClickUtil;
import com.i61.module.base.util.FileUtils;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.UiUtils;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.base.util.network.NetworkInfoUtil;
import com.i61.module.base.widget.RoundImageView2;
import com.i61.module.log.LogManager;
import com.i61.module.log.LogUtil;
import com.i61.module.log.listener.ILogCallBack;
import com.i61.statistics.StatisticManager;
import com.luck.picture.lib.utils.DateUtils;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view and also receives OSS upload results and course-evaluation results.
 * initView reads mPresenter, which initData creates, so initData must run before initView.
 */
public class LiveActivity extends BaseActivity<LiveActivityPresenter> implements LiveActivityContract.View, View.OnClickListener, OssView, JudgeHadCommitEvaluateContract.View {
    private final String TAG = "LiveActivity";
    protected CourseLivePlayer mLivePlayer;
    /**
     * Layout mode read from preferences in initRootView. 0 and 1 use the normal layout and 2 uses
     * the full-screen layout; the value is also passed to the player and decides whether the
     * help_text view is toggled.
     */
    private int isShowScreenChose;
    private SurfaceContainer teacher_video_container;
    private SurfaceContainer student_video_container;
    /**
     * Inflated lazily from surface_holder_stub the first time a big screenshot capture starts. A
     * stub can be inflated only once, so the container is cached here.
     */
    private SurfaceContainer mSurfaceContainerHolder;
    private VolumeTipsView teacherVolumeTipsView;
    private VolumeTipsView studentVolumeTipsView;
    private RoundImageView2 teacher_icon;
    private RoundImageView2 student_icon;
    private TextView teacher_name;
    private TextView student_name;
    private OssPresenter mOssPresenter;
    /**
     * Created only in full-screen mode (layout 2) and null in every other mode, so every use first
     * checks it with instanceof or null.
     */
    private LiveFullScreenController mScreenController;
    /**
     * Text shown in the single-button dialog that jumpTo opens when the teacher or server ended
     * the class. Exit paths started by the user reset it to empty.
     */
    private String teacherClassoverInfo;
    /**
     * True when the class ends from the server side (normal end or timeout). It makes
     * initiativeOutClass and toLearnOutClass skip their own dialogs and go straight to the
     * screenshot upload or jumpTo.
     */
    private boolean isTeacherInitiativeOver;
    private String teacherSingleBtnText = "确定";
    private String classoverLearnText = "创作演示\n让我们继续跟着画小帅学习吧!";
    private Handler orientationHandler;
    /**
     * Starts at -1, so the first reported quality from 1 to 6 always differs from it and the
     * status label is drawn.
     */
    private int curNetworkQuality = -1;
    /**
     * Counts reports of quality 5 or 6 and is never reset, so the weak-network dialog can trigger
     * only when this count equals 3.
     */
    private int badNetworkCount; // 弱网次数
    private CPU curCpuState = CPU.nuKnown;
    /**
     * Raised on each bad CPU report and reset when the state changes to good or poor. The CPU
     * dialog needs it to reach exactly 3.
     */
    private int poorCpuCount; // cpu不好
    private LiveFragmentAdapter liveFragmentAdapter;
    private TextView trophyNum;
    private TextView netState;
    private TextView cpuState;
    /**
     * Kept from the launch bundle alongside the presenter's copies, because the socket callback,
     * onPause and onDestroy read the room code, class name and ids from these fields directly.
     */
    private JoinLiveResultBean.DataBean.UserBean userBean;
    private JoinLiveResultBean.DataBean.RoomBean roomBean;
    private CustomLiveViewPager liveFragmentViewPager;
    /**
     * Filled by onCreateVideoSuccess only when the after-class video had not been shown for this
     * schedule. A null value counts as "no video" in isEmptyCreateVideoBean.
     */
    private CeateVideoBean ceateVideoBean;
    /**
     * Filled by onEvaluateSuccessV2 when the evaluation had not been shown yet. The jump methods
     * dereference its data, so they are reached only when isEmptyCourseEvaluateBean is false.
     */
    private CourseEvaluateSurveyV2Response courseEvaluateSurveyV2Response;
    private OnlineHelpWebDialog onlineHelpWebDialog;
    /**
     * Built once on the first socket error with code -1 and then reused, so repeated errors show
     * the same dialog again instead of stacking new ones.
     */
    public LiveUiDialog socketDisconnectDialog;
    private SmallFrameLayout smallFrameLayout;
    private View restRootView;
    /**
     * Set by the rest stub's inflate listener, so handleRest inflates rest_stub at most once and
     * later rest updates reuse the cached views.
     */
    private boolean isRestStubInflate;
    private ImageView img_live_rest_bg;
    private ImageView img_live_rest_ring;
    private TextView tv_time_count_down;
    private long teacherId;
    /**
     * Reset on every onResume. course_time in the quit tracking is therefore the time since the
     * last resume, not since the activity was created.
     */
    private long stayClassTime;
    private long startClassTime;
    private String courseType;
    private JudgeHadCommittedPresenter judgeHadCommittedPresenter;
    /**
     * The purchase web dialog, kept so that later purchase requests only swap its URL with setData
     * instead of creating a second dialog.
     */
    private CoursePackageDialog courseBuyeDialog;
    private TextView tvBuy;
    public static int CONFIG_PPT_DELAY_TIME = 1000;
    /**
     * Created on the first socket login success and added to the process lifecycle. It is removed
     * on login failure and in onDestroy.
     */
    private CheckBackGroundObserver backStageObserver;

    /**
     * Chosen by showExitLiveDialog and read by jumpTo to decide where the student goes after
     * leaving.
     */
    private ClassoverType classoverType = ClassoverType.directOut;
    /**
     * Holds the button index from the two-button "continue learning" dialog. It stays 0 when no
     * dialog was shown, so jumpToChoose then opens the evaluation and jumpToPlayVideo skips the
     * video.
     */
    private int clickDialogBtn = 0; // 0代表点击不了，1代表点击好的的意思
    private SwitchRtcDialogFragment reasonDialog;
    private DoubleClickUtil doubleClickUtil;

    public enum ClassoverType{
        directOut,
        jumpToEvaluate,
        jumpToVideoPlay,
        jumpToChoose,
    }
    /**
     * Index of the last selected pager page, -1 before any selection. The page listener compares
     * it with 4 and onRefreshLiveRoom compares it with 3.
     */
    private int currentPage = -1;
    /**
     * Set only by a normal class-over (type 1), which tracks its own quit event. onPause skips the
     * duplicate tracking once it is set.
     */
    private boolean isClassOver = false;
    public LiveUiDialog liveOutUiDialog;
    private boolean isFirstClickHelp = true; //界面第一次打开后，第一次点击在线求助 后想要加锁，不需要次次点击在线求助都需要加锁了;
    /**
     * Default help page. getHelpConfigSuccess replaces it with the server URL when one is given,
     * and a teacher fault push replaces it with the pushed URL.
     */
    private String onLineHelpUrl = "https://www.sobot.com/chat/pc/v2/index.html?sysnum=YOUR_SOBOT_SYSNUM&channelid=43&source=4";
    /**
     * Written only in showToSelfStudyDialog when a screenshot upload must happen first. The upload
     * callbacks route to homework for 1, to self-study for 2, and to jumpTo for any other value,
     * including the default -1.
     */
    private int jumpPage = -1; //记录跳转页面，1跳转作业页面，2跳转自习页面
    /**
     * Lets showExitLiveDialog skip the 55-minute rule: in a CC room the after-class video or
     * evaluation can be offered at any time.
     */
    private boolean isCcRoomFlag = false; //记录是否是CC直播间
    /**
     * Failure dialog for the course package request. It is separate from courseBuyeDialog, which
     * shows the purchase page itself.
     */
    private LiveUiDialog coursePackageDialog;
    /**
     * Set when the student opens technical help from the teacher's fault dialog. While set, the
     * help dialog's close and minimize events are reported against reportId.
     */
    private boolean isTeacherClickHelp = false;
    private long reportId = 0;
    /**
     * Timer for the fault dialog. After 60 seconds with no click it dismisses the dialog and
     * reports no response; any click or a new dialog disposes it first.
     */
    Disposable responseDisposable;
    private LiveUiDialog liveWorryDialog;
    /**
     * Pending delayed exit from leaveDelay. It is disposed before being replaced and in onDestroy,
     * so only one delayed finish can be pending.
     */
    Disposable leaveDelayDisposable;
    private LiveUiDialog liveNetBadUiDialog;
    private LiveUiDialog liveCpuBadUiDialog;
    /**
     * Created at most once by startAdDisplay. onResume, onPause, onDestroy and onTeacherJoinRoom
     * forward lifecycle and teacher-arrival events to it.
     */
    PreClassAdView preClassAdView;
    /**
     * RTC engine type captured when the player is built and used in onDestroy to release that same
     * engine. It stays 0 if the player was never created.
     */
    private int rtcType;

    /**
     * Posted to the pager so it runs after layout, when getWidth and getHeight are non-zero. It
     * subtracts 6dp and 8dp of padding, so a 1000x600 px pager at density 2 gives fragments
     * 988x584 px.
     */
    private Runnable runnable = () -> {
        if(liveFragmentViewPager == null){
            LogUtil.i(TAG, "liveFragmentViewPager == null");
            return;
        }
        int heightPadding = UiUtils.dp2px(8);
        int widthPadding = UiUtils.dp2px(6);
        LogUtil.i(TAG, "UiUtils.getScreenWidth()：" + UiUtils.getScreenWidth() +
                "  ,UiUtils.getScreenHeight()：" + UiUtils.getScreenHeight());
        LogUtil.i(TAG, "getWidth：" + liveFragmentViewPager.getWidth() +
                "  getHeight：" + liveFragmentViewPager.getHeight() +
                "  widthPadding:" + widthPadding + "  heightPadding:" + heightPadding);

        // The fragments are created first so the pager already has its adapter when
        // initLivePlayerView hands the pager to the player.
        initLiveFragments(liveFragmentViewPager.getWidth() - widthPadding,
                liveFragmentViewPager.getHeight() - heightPadding);
        initLivePlayerView();
    };

    /**
     * 启动直播间
     */
    public static void launch(Context context, JoinLiveResultBean.DataBean.RoomBean roomBean,
            JoinLiveResultBean.DataBean.UserBean userBean, JoinLiveResultBean.DataBean.SocketServerBean socketServerBean,
            JoinLiveResultBean.DataBean.RtcInfo rtcInfo, ArrayList<LiveRoomConfigResponse.DataBean> configList,
            long roomUserScheduleId, long courseInfoId, long courseTableId, String courseType, long teacherId,
            TestResultBean resultBean, String roomCourseType, boolean isEnableStudyRoom) {
        LogUtil.i("course_interact", "context:" + context + ";bean:" + roomBean + ";userBean:" + userBean
                + ";socketServerBean:" + socketServerBean + ";response:" + configList + ";roomUserScheduleId:"
                + roomUserScheduleId + ";courseInfoId:" + courseInfoId + ";courseTableId:" + courseTableId
                + ";teacherId:" + teacherId + ";courseType:" + courseType + ";isEnableStudyRoom:" + isEnableStudyRoom
                + ";resultBean:" + resultBean);
        // Every argument except resultBean goes into a nested Bundle under "data", using the keys
        // initData and the presenter read back. The room, user, config, socket and RTC objects
        // must therefore be Serializable.
        Intent intent = new Intent(context, LiveActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomBean", roomBean);
        bundle.putSerializable("userBean", userBean);
        bundle.putSerializable("configBean", configList);
        bundle.putSerializable("socketBean", socketServerBean);
        bundle.putSerializable("rtcInfo", rtcInfo);
        bundle.putLong("RoomUserScheduleId", roomUserScheduleId);
        bundle.putString("room_course_type", roomCourseType);
        bundle.putLong("course_info_id", courseInfoId);
        bundle.putLong("course_table_id", courseTableId);
        bundle.putLong("teacher_user_id", teacherId);
        bundle.putString("course_type", courseType);
        bundle.putBoolean("is_enable_study_room", isEnableStudyRoom);
        intent.putExtra("data", bundle);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android, otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startClassTime = System.currentTimeMillis();
        // Registered so the EventBus subscribers rejoinRoom and showBarView receive events; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        LiveDataStatisticsManager.getInstance().onStart();
        AppInfoPropertyStore.Companion.putDeviceStartProperty(this, "liveEnterAndExit");
        try {
            // The delayed orientation report is posted on this handler so onDestroy can remove it
            // if the activity closes within 3 seconds.
            orientationHandler = new Handler();
            //延时上报横竖屏状态
            orientationHandler.postDelayed(() -> AppInfoPropertyStore.uploadLiveOrientation(ScreenUtils.isLandscape(), "小直播"), 3000);
        } catch (Exception e) {
            LogUtil.error(TAG, "小直播监听横竖屏出错：" + e.getMessage());
        }
    }

    @Override
    protected void initData() {
        Bundle extras = getIntent().getExtras();
        // Expects the nested "data" bundle written by launch; every later read of room, user and
        // ids comes from it.
        Bundle bundle = extras.getBundle("data");
        mPresenter = new LiveActivityPresenter(this, bundle);
        judgeHadCommittedPresenter = new JudgeHadCommittedPresenter(this);
        mOssPresenter = new OssPresenter(this,this);
        userBean = (JoinLiveResultBean.DataBean.UserBean) bundle.getSerializable("userBean");
        roomBean = (JoinLiveResultBean.DataBean.RoomBean) bundle.getSerializable("roomBean");
        teacherId = bundle.getLong("teacher_user_id");
        courseType = bundle.getString("course_type");
        mPresenter.setRobotLive(false);
        // The engine starts with the presenter's low (small-stream) encoder configuration;
        // setBlackBoardStreamConfiguration later switches to the high one.
        mPresenter.initEngine(mPresenter.getConfigLowConfiguration());
        // The after-class video and the evaluation are each fetched only if they were not already
        // shown for this schedule id. Their results arrive in onCreateVideoSuccess and
        // onEvaluateSuccessV2 and decide the exit path.
        if(!mPresenter.isHadShowCreateVideo(mPresenter.getRoomUserScheduleId())){
            mPresenter.getCreateVideo(mPresenter.getCourseInfoId() + "");
        }
        if(!judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId())){
            judgeHadCommittedPresenter.getQuestionsV2(mPresenter.getRoomUserScheduleId());
        }
        //上传设备信息
        MonitorUtil.getInstance().uploadDeviceInfo(mPresenter.getRoomUserScheduleId());

        // Hooks socketCallBack, which only reports socket events to monitoring. onDestroy removes
        // it so the manager holds no reference to this finished activity.
        SocketManager.getInstance().addCallBack(socketCallBack);

        mPresenter.getSpaceUrl(mPresenter.getCourseInfoId() + "");
    }


    /**
     * Fallback for the purchase dialog: if onWebLoadingFinish never fires, the loading dialog is
     * hidden after 10 seconds anyway.
     */
    private void countDownCloseLoading() {
        Handler handler = new Handler(getMainLooper());
        handler.postDelayed(() -> LiveActivity.this.runOnUiThread(() -> hideLoadingDialog()), 10000);
    }


    @Override
    protected void initListener() {
        // Each reconnect attempt shows a toast. From the third retry on, a warning is sent and
        // every socket host plus the first port is logged, keyed by whether the class was still
        // being joined. The try block covers socket info that is missing or has an empty host
        // list.
        SocketManager.getInstance().setSocketReconnectedListener((retryCount, joining) -> {
            ToastUtils.show("正在切换更优路线...");
            if (retryCount >= 3) {
                //发送socket重连三次失败告警
                MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.SocketConnectFail, "重连失败！", (int) mPresenter.getRoomUserScheduleId());
                try {
                    ArrayList<String> socketHostList = new ArrayList<>();
                    for (SocketInfo socketInfo : mPresenter.getSocketBean().getSocketInfos()) {
                        socketHostList.add(socketInfo.getHost());
                    }
                    Message message = LogPoint.INSTANCE.obtainMessage();
                    message.put("port", mPresenter.getSocketBean().getSocketInfos().get(0).getPort());
                    message.put("socketHostList", socketHostList);
                    LogPoint.LeaveRoomAction.addLog(joining ? "socket_disconnect_when_joining_class" : "socket_disconnect_in_class", "", message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Type 1 asks the presenter to open the purchase page. updateCcRoomFlag uses type 0, which
        // getCoursePackageSuccess treats as a visibility update only.
        tvBuy.setOnClickListener(v -> {
            mPresenter.getCoursePackage(mPresenter.getRoomUserScheduleId(), 1);
        });
    }

    /**
     * 初始化直播控件
     */
    public void initLivePlayerView() {
        // Runs once; the layout runnable or a second call finds the player already built and
        // returns.
        if (mLivePlayer != null) return;
        rtcType = mPresenter.getRtcInfo().getRtcType();
        // Both person views receive the local user's uid, which the views can use to tell the
        // local stream from remote ones.
        LivePersonView elTeacherPersonView = new LivePersonView(this, teacher_icon, teacher_video_container, teacherVolumeTipsView, teacher_name, mPresenter.getUserBean().getUid());
        LivePersonView elStudentPersonView = new LivePersonView(this, student_icon, student_video_container, studentVolumeTipsView, student_name, mPresenter.getUserBean().getUid());
        mLivePlayer = new CourseLivePlayer();
        mLivePlayer.setCurrentLocalUserId(mPresenter.getRtcInfo().getUid());
        mLivePlayer.setRoomId(mPresenter.getRoomId());
        mLivePlayer.initView(this, elTeacherPersonView, elStudentPersonView, liveFragmentViewPager, isShowScreenChose, mPresenter.getRtcInfo());
        mLivePlayer.setMaxMediaVolume();
        // The presenter connects only after the player exists, so stream callbacks have views to
        // draw into.
        mPresenter.connect(1);
        showLoading();
    }

    private void initLiveFragments(int ImageWidth, int ImageHeight) {
        // Built once with the pager size minus padding. Setting the offscreen limit to the page
        // count keeps every fragment alive, so switching pages does not recreate courseware or
        // video views.
        if (liveFragmentAdapter != null) {
            return;
        }
        liveFragmentAdapter = new LiveFragmentAdapter(this, getSupportFragmentManager(), mPresenter.getUserBean().getUid(), ImageWidth, ImageHeight);
        liveFragmentViewPager.setAdapter(liveFragmentAdapter);
        liveFragmentViewPager.setOffscreenPageLimit(liveFragmentAdapter.getCount());
        liveFragmentViewPager.setCurrentItem(0);
    }

    @Override
    protected View initRootView() {
        // Values 0 and 1 share the normal layout and 2 uses full screen. Any other stored value
        // falls through and returns null.
        isShowScreenChose = SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
        //切换直播间布局
        switch (isShowScreenChose) {
            case 0:
            case 1:
                return LayoutInflater.from(this).inflate(R.layout.activity_live_v2, null, false);
            case 2:
                return LayoutInflater.from(this).inflate(R.layout.activity_live_v2_full_screen, null, false);
        }
        return null;
    }

    @Override
    protected void initView() {
        try {
            // Keeps the screen on during class; onDestroy clears the flag.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (mImmersionBar == null) {
                mImmersionBar = ImmersionBar.with(this);
            }
            // Hides the system bars for the classroom. The try block logs and continues if the
            // immersion setup throws, so the rest of initView still runs.
            mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
                    .navigationBarEnable(false)
                    .transparentStatusBar()
                    .fitsSystemWindows(false)
                    .init();
        } catch (Exception e) {
            LogUtil.error("course_interact", e.getMessage());
        }
        ImageView bnHelpContinue = findViewById(R.id.help_continue_btn);
        this.helpContinueBtn = bnHelpContinue;

        //直播间布局
        ViewGroup container_all = findViewById(R.id.container_all);
        TextView tv_class_name = findViewById(R.id.courseName);
        tv_class_name.setText(mPresenter.getRoomBean().getClassName());
        //点击事件
        findViewById(R.id.exit_btn).setOnClickListener(this);
        findViewById(R.id.restart_btn).setOnClickListener(this);
        findViewById(R.id.help_btn).setOnClickListener(this);
        bnHelpContinue.setOnClickListener(this);
        //布局中间状态栏
        trophyNum = findViewById(R.id.trophyNum);
        netState = findViewById(R.id.netState);
        cpuState = findViewById(R.id.cpuState);
        //老师端摄像头包裹容器
        ViewGroup teacher_layout = findViewById(R.id.teacher_layout);
        teacher_video_container = findViewById(R.id.teacher_video_container);
        teacher_name = findViewById(R.id.teacher_name);
        teacherVolumeTipsView = findViewById(R.id.teacher_volume_tips_view);
        teacher_icon = findViewById(R.id.teacher_icon);

        //学生摄像头包裹容器
        ViewGroup student_layout = findViewById(R.id.student_layout);
        student_video_container = findViewById(R.id.student_video_container);
        student_name = findViewById(R.id.student_name);
        studentVolumeTipsView = findViewById(R.id.student_volume_tips_view);
        student_icon = findViewById(R.id.student_icon);


        //购买按钮
        tvBuy = findViewById(R.id.tv_buy);

        //小窗口布局
        smallFrameLayout = findViewById(R.id.small_frame_layout);
        // Clicks on the small window closer than 2000 ms to the previous one are ignored, so two
        // quick taps cannot start overlapping fragment swaps.
        if (doubleClickUtil == null) {
            doubleClickUtil = new DoubleClickUtil(2000);
        }
        smallFrameLayout.setOnClickListener(new View.OnClickListener() {
            //两次点击小窗口的时间相隔过短则无响应
            @Override
            public void onClick(View v) {
                if (doubleClickUtil.isFastClick()) {
                    return;
                }
                // Swaps the two views: the pager jumps to the page whose fragment is in the small
                // window, and the small window gets a fresh fragment for the page that was on the
                // pager, sized to the frame minus 7dp.
                int itemIndex = liveFragmentViewPager.getCurrentItem();
                liveFragmentViewPager.setCurrentItem(liveFragmentAdapter.getFragmentIndexByName(smallFragmentCurName));

                int ImageWidth = smallFrameLayout.getWidth() - UiUtils.dp2px(7);
                int ImageHeight = smallFrameLayout.getHeight() - UiUtils.dp2px(7);

                replaceFragment(liveFragmentAdapter.createItem(itemIndex, mPresenter.getPptCourseWareData(), mLivePlayer.getPingData(), mLivePlayer.getRtcInfo(), ImageWidth, ImageHeight));
                // After the swap the newly shown pager fragment is brought up to date, with the
                // current PPT data or a multi-mode event listing the sharing users.
                int currentItem = liveFragmentViewPager.getCurrentItem();
                if (liveFragmentAdapter.getItem(currentItem) instanceof CourseWarePptFragment) {
                    EventBus.getDefault().post(mPresenter.getPptCourseWareData());
                } else if (liveFragmentAdapter.getItem(currentItem) instanceof LiveMultiModeFragment) {
                    List<Integer> shareUid = mLivePlayer.getPingData().getVarDto().getShareUid();
                    PingData.VarDtoBean varDto = mLivePlayer.getPingData().getVarDto();
                    List<UserInfoData.UsersBean> users = mLivePlayer.getPingData().getUsers();
                    List<UserInfoData.UsersBean> shareUserList = new ArrayList<>();
                    int isShowScreenChoosed = SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
                    // For each shared uid, in order, it adds the matching users. In all-mode, uids
                    // of account type 0 are skipped unless the layout is full screen. Example:
                    // shareUid [5,7] and users {7,5} give [5,7]; a uid listed twice is added
                    // twice.
                    for (int uid : shareUid) {
                        for (UserInfoData.UsersBean userInfo : users) {
                            if(varDto.isAllMode() && AccountUtil.getAccountType(uid) == 0 && isShowScreenChoosed != 2) continue;
                            if(uid == userInfo.getUid()) shareUserList.add(userInfo);
                        }
                    }
                    // Posted with false as the first flag, where showSmallView posts the same
                    // event with true.
                    LiveMultiModeEvent liveMultiModeEvent = new LiveMultiModeEvent(false, false,shareUserList, mPresenter.getRtcInfo());
                    EventBus.getDefault().post(liveMultiModeEvent);

                }
            }
        });

        //课件未缓存时预先下载
        if(!CourseWareManager.getInstance().isCachedCourse(String.valueOf(mPresenter.getCourseInfoId()))){
            CourseTableUtil courseTableUtil = new CourseTableUtil(this, mApplication);
            courseTableUtil.getCourseWare(mPresenter.getCourseInfoId());
        }


        // Only the full-screen layout has the bar layout and the areas it controls. container_all
        // then gets a click listener so a tap shows the bars again.
        if (isShowScreenChose == 2) {
            container_all.setOnClickListener(this);
            RelativeLayout barLayout = findViewById(R.id.bar_layout);
            ViewGroup person_live_area = findViewById(R.id.person_live_area);
            View up_down_layout = findViewById(R.id.up_down_layout);
            ImageView imageView32 = findViewById(R.id.imageView32);
            mScreenController = new LiveFullScreenController(barLayout, person_live_area, person_live_area, up_down_layout, teacher_layout, student_layout, imageView32);
        }

        liveFragmentViewPager =  findViewById(R.id.live_viewPager);
        liveFragmentViewPager.setScanScroll(false);
        liveFragmentViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Leaving page 4 calls checkout on its CourseWareVideoFragment, so courseware
                // video playback is handled when that page is no longer selected.
                if(currentPage == 4 && position != 4){
                    if(liveFragmentAdapter.fragments != null && liveFragmentAdapter.fragments.get(4) != null){
                        if(liveFragmentAdapter.fragments.get(4) instanceof CourseWareVideoFragment){
                            ((CourseWareVideoFragment)(liveFragmentAdapter.fragments.get(4))).checkout();
                        }
                    }
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posting defers fragment and player creation until the pager has been measured.
        liveFragmentViewPager.post(runnable);

    }

    @Override
    public void updateCcRoomFlag(boolean isCcRoomFlag){
        // The player is used directly here, so this must come after initLivePlayerView. The
        // package request uses type 0, which only shows or hides the buy button.
        mLivePlayer.setCcRoomFlag(isCcRoomFlag);
        this.isCcRoomFlag = isCcRoomFlag;
        mPresenter.getCoursePackage(mPresenter.getRoomUserScheduleId(), 0);
    }

        @Override
    public void onBackPressed() {
        // Same steps as the exit button. The teacher-end fields are cleared so the exit counts as
        // user-initiated, and the leave reason is EXIT with no chosen items.
        teacherClassoverInfo = "";
        isTeacherInitiativeOver = false;
        mPresenter.setReJoinRoomStatus(true);
        mPresenter.setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_EXIT.getReasonDesc(), new ArrayList<String>());
        showExitLiveDialog();
    }


    /**
     * Picks where leaving goes from whether the after-class video and the evaluation exist and
     * were already shown. When neither is shown yet: both present leads to the choose dialog,
     * video only to the video dialog, evaluation only to the reason dialog with jumpToEvaluate.
     */
    private void showExitLiveDialog() {
        if (mPresenter.getRoomBean() == null) {
            finish();
        } else if(!(isCcRoomFlag || System.currentTimeMillis() - Long.valueOf(mPresenter.getRoomBean().getClassStartTime()) >= 3300 * 1000) || (isEmptyCourseEvaluateBean() && isEmptyCreateVideoBean())){
            classoverType = ClassoverType.directOut;
            initiativeOutClass();
        }else if(mPresenter.isHadShowCreateVideo(mPresenter.getRoomUserScheduleId()) && judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId())){
            classoverType = ClassoverType.directOut;
            initiativeOutClass();
        }else if(!mPresenter.isHadShowCreateVideo(mPresenter.getRoomUserScheduleId()) && !judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId())){
            if(!isEmptyCreateVideoBean() && !isEmptyCourseEvaluateBean()){
                classoverType = ClassoverType.jumpToChoose;
                toLearnOutClass();
            }else if(!isEmptyCreateVideoBean() && isEmptyCourseEvaluateBean()){
                classoverType = ClassoverType.jumpToVideoPlay;
                toLearnOutClass();
            }else if(isEmptyCreateVideoBean() && !isEmptyCourseEvaluateBean()){
                classoverType = ClassoverType.jumpToEvaluate;
                initiativeOutClass();
            }else{
                killMyself();

            }
        }else if(mPresenter.isHadShowCreateVideo(mPresenter.getRoomUserScheduleId()) && !judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId())){
            if(isEmptyCourseEvaluateBean()){
                classoverType = ClassoverType.directOut;
                initiativeOutClass();
            }else{
                classoverType = ClassoverType.jumpToEvaluate;
                initiativeOutClass();
            }
        }else if(!mPresenter.isHadShowCreateVideo(mPresenter.getRoomUserScheduleId()) && judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId())){
            if(isEmptyCreateVideoBean()){
                classoverType = ClassoverType.directOut;
                initiativeOutClass();
            }else{
                classoverType = ClassoverType.jumpToVideoPlay;
                toLearnOutClass();
            }
        }else{
            killMyself();
        }

    }


    /**
     * When the class was ended from the server side, the reason dialog is skipped. Otherwise the
     * student must confirm with quit reasons, which become the leave type before the screenshot
     * upload or jumpTo.
     */
    private void initiativeOutClass() {

        if (isTeacherInitiativeOver) {
            //判断是否存在截图
            if (mPresenter.isExistsCapturePic()) {
                uploadCapturePic();
            } else {
                jumpTo();
            }
        }else{
            DialogEntity dialogEntity = new DialogEntity();
            dialogEntity.setTitle(getString(R.string.quit_class_tips));
            dialogEntity.setReasonTips(getString(R.string.quit_class_reason_tips));
            dialogEntity.setLeftBtn(getString(R.string.cancel));
            dialogEntity.setRightBtn(getString(R.string.confirm));
            dialogEntity.setItems(ReasonItem.genQuitReasonItems(this));
            ReasonDialogFragment.newInstance(dialogEntity, new ReasonDialogFragment.DialogListener<List<ReasonItem>>() {
                @Override
                public void onPositiveClick(List<ReasonItem> selectItemList) {
                    mPresenter.setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_EXIT.getReasonDesc(),
                            selectItemList);
                    //判断是否存在截图
                    if (mPresenter.isExistsCapturePic()) {
                        uploadCapturePic();
                    } else {
                        jumpTo();
                        // The leave_class log point is added only on this no-screenshot branch.
                        LogPoint.Room.INSTANCE.addLogPoint("leave_class", selectItemList);
                    }
                }

                @Override
                public void onNegativeClick() {

                }
            }).show(getSupportFragmentManager(), "reasonDialog");
        }
    }

    /**
     * Same early path as initiativeOutClass for a server-ended class. Otherwise a "不了"/"好的" dialog
     * stores its index in clickDialogBtn first, because jumpToPlayVideo and jumpToChoose branch on
     * it.
     */
    private void toLearnOutClass(){
        if (isTeacherInitiativeOver) {
            //判断是否存在截图
            if (mPresenter.isExistsCapturePic()) {
                uploadCapturePic();
            } else {
                jumpTo();
            }
            return;
        }
        LiveUiDialog liveUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, classoverLearnText, "", 2, false, false, "不了", "好的");
        liveUiDialog.setLiveUiDialogCallBack(i -> {
            clickDialogBtn = i;

            //判断是否存在截图
            if (mPresenter.isExistsCapturePic()) {
                uploadCapturePic();
            } else {
                jumpTo();
            }

        });
        liveUiDialog.show();

    }

    public JoinLiveResultBean.DataBean.RoomBean getRoomBean() {
        return roomBean;
    }

    public LiveVideoEncoderConfiguration getConfigLowConfiguration() {
        return mPresenter.getConfigLowConfiguration();
    }

    public LiveVideoEncoderConfiguration getDefaultHighConfiguration() {
        return mPresenter.getDefaultHighConfiguration();
    }

    @Override
    public void setSmallStreamConfiguration(LiveVideoEncoderConfiguration configLowConfiguration) {
        // Both configuration setters are ignored until the player exists; the presenter keeps the
        // new value only when the player can apply it.
        if (mLivePlayer != null) {
            mPresenter.setConfigLowConfiguration(configLowConfiguration);
            mLivePlayer.setLowVideoEncoderConfiguration();
        }
    }

    @Override
    public void setBlackBoardStreamConfiguration(LiveVideoEncoderConfiguration defaultHighConfiguration) {
        if (mLivePlayer != null) {
            mPresenter.setDefaultHighConfiguration(defaultHighConfiguration);
            mLivePlayer.setHighVideoEncoderConfiguration();
        }
    }

    @Override
    public void setBigBlackBoardStream(int type) {
        if (mLivePlayer != null) {
            mLivePlayer.setBlackBoardStreamType(type);
        }
    }

    @Override
    public void setWhiteBoardMsg(String url) {
        mLivePlayer.setWhiteBoardMsg(url);
    }


    /**
     * 本地视频开启失败执行的方法
     */
    @Override
    public void onLocalVideoFailure() {
        // Engine callbacks may arrive off the main thread, so the player update is posted to the
        // UI thread and skipped once the activity is finishing.
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if(mLivePlayer != null) mLivePlayer.onLocalVideoFailure();
        });
    }

    /**
     * 本地视频开启成功执行的方法
     */
    @Override
    public void onLocalVideoSuccess() {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if(mLivePlayer != null) mLivePlayer.onLocalVideoSuccess();
        });
    }

    /**
     * 强制下课
     */
    @Override
    public void onRoomForceClassOver() {
        // Mutes every stream, then marks the end as server-initiated with a timeout message, so
        // showExitLiveDialog skips the reason dialog and jumpTo shows the message.
        LogUtil.i("course_interact", "强制下课:onRoomForceClassOver()");
        runOnUiThread(() -> {
            if (isFinishing()) return;
            mLivePlayer.muteAllUserStream();
            teacherClassoverInfo = "课程超时结束，如有疑问请联系老师";
            isTeacherInitiativeOver = true;
            teacherSingleBtnText = "确定";
            showExitLiveDialog();
        });
    }

    @Override
    public void onChangeCCTeacherLive(ChangeTeacherLiveData data) {
        // Switches the teacher view to the CC teacher in the pushed data, then replies with
        // CONFIRM_CHANGE_CC_TEACHER_LIVE carrying a random id, the type, a timestamp and the local
        // uid and RTC uid. Only the player's CC flag changes here; the activity's isCcRoomFlag
        // stays as it was.
        LogUtil.i("course_interact", "接收到服务端端指令10024切换CC教师流");
        //把老师流切换成CC老师流
        if (data != null && data.getTargetUserDto() != null) {
            mLivePlayer.setCcRoomFlag(true);
            LivePersonView elTeacherPersonView = new LivePersonView(this, teacher_icon, teacher_video_container, teacherVolumeTipsView, teacher_name, mPresenter.getUserBean().getUid());
            teacher_name.setText(data.getTargetUserDto().getNickname());
            mLivePlayer.setLiveTeacherView(elTeacherPersonView, data.getTargetUserDto());

            showLoading();
            ToastUtils.show("正在连线课程顾问" + data.getTargetUserDto().getNickname() + "老师");

            ChangeTeacherLiveConfirmData confirmData = new ChangeTeacherLiveConfirmData();
            confirmData.setUid(mLivePlayer.getRtcInfo().getUid());
            confirmData.setRtcUid(mLivePlayer.getRtcInfo().getRtcUid());
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("id", UUID.randomUUID().toString());
            stringObjectMap.put("type", CommandTypeEnum.CONFIRM_CHANGE_CC_TEACHER_LIVE.getType());
            stringObjectMap.put("timestamp", System.currentTimeMillis());
            stringObjectMap.put("data", confirmData);
            String reqDataStr = JSON.toJSONString(stringObjectMap);
            //把确认切换流的消息返回给服务端
            SocketManager.getInstance().sendMessage(2, CommandTypeEnum.CONFIRM_CHANGE_CC_TEACHER_LIVE.getType(), reqDataStr);
        }
    }

    @Override
    public void onRefreshLiveRoom(PingData data, int type) {
        // The player refresh is skipped only when the small window is visible, page 3 is selected
        // and the presenter reports the small view as shown, all at once.
        if(smallFrameLayout.getVisibility() != View.VISIBLE || currentPage != 3 || !mPresenter.getIsShowSmallView())
            mLivePlayer.onRefreshLiveRoom(data, type);

        //检查是否需要播放课前广告
        if(data.getVarDto() == null) return;
        if (data.getVarDto().getPreClassAdInfo() != null &&
            data.getVarDto().getPreClassAdInfo().isPreClassAdFlag() &&
            data.getVarDto().getPreClassAdInfo().getPreClassAdVideos() != null) {
            // Seconds left before class start from the two server timestamps in ms. Example: start
            // 1,000,000 and now 940,000 give 60, and the ad runs for that time; zero or less shows
            // no ad.
            long startTime = (data.getVarDto().getClassStartTimeStamp() - data.getVarDto().getCurDateTimeStamp()) / 1000;
            if (startTime > 0) {
                startAdDisplay(mContext, data.getVarDto().getPreClassAdInfo().getPreClassAdVideos(), startTime);
            }
        }

    }

    @Override
    public void onEvaluateSuccessV2(CourseEvaluateSurveyV2Response bean) {
        courseEvaluateSurveyV2Response = bean;
    }

    private boolean isEmptyCreateVideoBean(){
        // Empty means no response, no data, or an empty video URL; any of these makes the exit
        // skip the video.
        return ceateVideoBean == null || ceateVideoBean.getData() == null || TextUtils.isEmpty(ceateVideoBean.getData().getVideo());
    }

    private boolean isEmptyCourseEvaluateBean(){
        return courseEvaluateSurveyV2Response == null || courseEvaluateSurveyV2Response.getData() == null;
    }

    @Override
    public void onTeacherJoinRoom() {
        //老师通过socket通知老师已经进入直播间
        if(preClassAdView != null) {
            // Forwards the teacher's arrival to the pre-class ad view when one exists.
            preClassAdView.teacherJoinRoom();
        }
    }

    @Override
    public void onTeacherMuteAudio(boolean mute) {

    }

    /**
     * 下课通知
     */
    @Override
    public void onClassOver(int type, String classoverInfo) {
        // Types: 1 normal end, 4 forced end, 2 same account joined elsewhere, 3 restart requested.
        // Only type 1 goes through the exit decision; the others show their own dialog.
        switch (type) {
            case 1://正常下课
                LogUtil.i("course_interact", "OVER_CLASS_NORMAL->type:" + type + ";hint:" + classoverInfo);
                teacherClassoverInfo = classoverInfo;
                isTeacherInitiativeOver = true;
                teacherSingleBtnText = "我知道了";
                isClassOver = true;

                HashMap<String, String> map = new HashMap<>();
                map.put("course_id", String.valueOf(mPresenter.getCourseInfoId()));
                map.put("course_name", roomBean.getClassName());
                // Time since the last onResume, sent with is_endclass true. isClassOver, set
                // above, stops onPause from tracking the quit again.
                map.put("course_time", String.valueOf(System.currentTimeMillis() - stayClassTime));
                map.put("course_type", courseType);
                map.put("is_endclass", "true");
                map.put("teacher_id", String.valueOf(teacherId));
                map.put("teacher_name", roomBean.getTeacherName());
                StatisticManager.Companion.getInstance().trackQuitClass(map);
                showExitLiveDialog();
                break;
            case 4://强制下课
                LogUtil.i("course_interact", "OVER_CLASS_FORCE->type:" + type + ";hint:" + classoverInfo);
                LiveUiDialog liveUiDialog4 = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, classoverInfo, "", 1, false, true, "退出教室");
                liveUiDialog4.setLiveUiDialogCallBack(i -> {
                    // Single-button dialogs in this class report 2 for their button, so only that
                    // button leaves the room.
                    if (i == 2) {
                        killMyself();
                    }
                });

                liveUiDialog4.show();
                break;
            case 2://重复登录
                LogUtil.i("course_interact", "OVER_CLASS_REPEAT->type:" + type + ";hint:" + classoverInfo);
                // The repeat-login dialog is built once; a second notice shows the same instance.
                // Its button tells the course listener before finishing.
                if (liveOutUiDialog == null) {
                    liveOutUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, "本设备已退出教室", "您的账号在其他设备进入教室，\n如不是您本人操作，请注意账号安全。", 1, false, false, "知道了");
                    liveOutUiDialog.setLiveUiDialogCallBack(i -> {
                        if (i == 2) {
                            CourseManager.getInstance().getCourseEventListener().onLoginRepeat();
                            killMyself();
                            StatisticManager.Companion.getInstance().trackEvent("frame_quit_click", "buttontype", "知道了");
                        }
                    });
                }
                liveOutUiDialog.show();
                StatisticManager.Companion.getInstance().trackEvent("frame_quit_show");
                break;
            case 3://重启课堂
                LogUtil.i("course_interact", "OVER_CLASS_REFRESH_CONFIG->type:" + type + ";hint:" + classoverInfo);
                String title = "重启课堂";
                String hint = "老师发现宝贝课堂状况有点差，正在帮助宝贝重启解决问题~";
                LiveUiDialog liveUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, title, hint, 1, false, true, "立即解决");
                liveUiDialog.setLiveUiDialogCallBack(i -> {
                    // The restart is logged as socket-triggered before rejoinRoom finishes this
                    // activity.
                    if (i == 2) {
                        logReloadClassBySocket();
                        rejoinRoom();
                    }
                });

                liveUiDialog.show();
                break;
        }
    }

    private void logReloadClassBySocket() {
        Message message = LogPoint.INSTANCE.obtainMessage();
        message.put("desc", "收到socket重启课堂指令触发");
        LogPoint.LeaveRoomAction.addLog("reload_class_by_socket", "", message);
    }

    @Override
    public void onRobotClassOver() {
        killMyself();

    }

    /**
     * Marks the restart in the presenter, then posts live_rejoin_room with the room on RxEventBus
     * so a listener outside this activity can enter the room again. This activity then leaves the
     * channel and finishes.
     */
    private void rejoinRoom() {
        mPresenter.setReStartJoinRoomStatus(true);
        ActivityMessage<JoinLiveResultBean.DataBean.RoomBean> message = new ActivityMessage<>("live_rejoin_room", mPresenter.getRoomBean());
        RxEventBus.getInstance().post(message);
        killMyself();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void rejoinRoom(RejoinRoomEvent event) {
        if (event == null) {
            return;
        }
        rejoinRoom();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showBarView(ShowBarViewEvent event) {
        // The instanceof test also covers the null controller of non-full-screen layouts.
        if (mScreenController instanceof LiveFullScreenController && event.isShow()) {
            mScreenController.visBarView();
        }
    }

    /**
     * 获奖杯消息
     *
     * @param word 文字提示
     * @param sum  奖杯数量
     */
    @Override
    public void onShowTrophy(String word, int sum, boolean show) {
        // A gif dialog is shown only when show is true. Its listener re-applies the hidden bars
        // after it closes. The count is capped in the label: 120 shows "99+" and 7 shows "7".
        if (isFinishing() || isDestroyed()) return;
        if (show) {
            try {
                TrophyGifDialog dialog = new TrophyGifDialog();
                dialog.setListener(() -> {
                    mImmersionBar.statusBarDarkFont(true)
                            .hideBar(BarHide.FLAG_HIDE_BAR)
                            .navigationBarEnable(false)
                            .transparentStatusBar()
                            .fitsSystemWindows(false)
                            .init();
                });
                dialog.show(LiveActivity.this.getSupportFragmentManager(), "TrophyDialog");
            } catch (Exception e) {
                LogUtil.error("course_interact","TrophyGifDialog:" + e.toString());
            }
        }

        if (sum > 99) {
            trophyNum.setText("99+");
        } else {
            trophyNum.setText(sum + "");
        }
    }


    @Override
    public void showLoading() {
        // Only makes an existing loading dialog cancellable by touch or back; it does not show
        // anything.
        if (mLoadingDialog != null) {
            mLoadingDialog.setCanceledOnTouchOutside(true);
            mLoadingDialog.setCancelable(true);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.show(message);
    }

    /**
     * 加入班级成功
     *
     * @param isJoinGroup
     */
    @Override
    public void onJoinGroupSuccess(JoinGroupData isJoinGroup) {

    }

    /**
     * 小窗口显示控制
     *
     * @param switchTo
     */
    @Override
    public void showSmallView(boolean switchTo, OperateCourseWareData courseWareData, PingData pingData) {
        // Already visible: a multi-mode fragment in the window is refreshed with the current
        // sharers. Otherwise the window is shown and filled with the page 3 fragment, falling back
        // to the player's ping data when none is passed.
        if (switchTo) {
            if (smallFrameLayout.getVisibility() == View.VISIBLE) {
                int currentItem = liveFragmentAdapter.getFragmentIndexByName(smallFragmentCurName);
                if (liveFragmentAdapter.getItem(currentItem) instanceof LiveMultiModeFragment) {
                    List<Integer> shareUid = mLivePlayer.getPingData().getVarDto().getShareUid();
                    PingData.VarDtoBean varDto = mLivePlayer.getPingData().getVarDto();
                    List<UserInfoData.UsersBean> users = mLivePlayer.getPingData().getUsers();
                    List<UserInfoData.UsersBean> shareUserList = new ArrayList<>();
                    int isShowScreenChoosed = SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 0);
                    for (int uid : shareUid) {
                        for (UserInfoData.UsersBean userInfo : users) {
                            if(varDto.isAllMode() && AccountUtil.getAccountType(uid) == 0 && isShowScreenChoosed != 2) continue;
                            if(uid == userInfo.getUid()) shareUserList.add(userInfo);
                        }
                    }
                    LiveMultiModeEvent liveMultiModeEvent = new LiveMultiModeEvent(true, false,shareUserList, mPresenter.getRtcInfo());
                    EventBus.getDefault().post(liveMultiModeEvent);
                }
            } else {
                smallFrameLayout.setVisibility(View.VISIBLE);

                int ImageWidth = smallFrameLayout.getWidth() - UiUtils.dp2px(7);
                int ImageHeight =  smallFrameLayout.getHeight() - UiUtils.dp2px(7);

                Fragment itemIndex = liveFragmentAdapter.createItem(3, courseWareData, pingData == null ? mLivePlayer.getPingData() : pingData, mPresenter.getRtcInfo(), ImageWidth, ImageHeight);
                replaceFragment(itemIndex);
            }
        } else {
            smallFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 开始游戏
     *
     * @param gameOperationBean
     */
    @Override
    public void onStartGame(GameOperationBean gameOperationBean) {
        // Fills the game request with course, room, device, user, version and access token before
        // the player starts the game.
        if (mPresenter == null) return;
        gameOperationBean.setCourseInfoId(mPresenter.getCourseInfoId());
        gameOperationBean.setUid(mPresenter.getUserBean().getUid());
        gameOperationBean.setDeviceId(DeviceIdUtil.getDeviceId());
        gameOperationBean.setRoomId(mPresenter.getRoomBean().getRoomId());
        gameOperationBean.setUserId(UserInfoManager.getInstance().getUserInfo().getUid());
        gameOperationBean.setAppVer(DeviceInfoUtil.getAppVersionName());
        gameOperationBean.setToken(UserInfoManager.getInstance().getUserInfo().getAccessToken());
        mLivePlayer.startGame(gameOperationBean);
    }

    @Override
    public void showWarning(String warnMsg) {
        runOnUiThread(() -> ToastUtils.show(warnMsg));
    }

    /**
     * 开启私聊
     *
     * @param pingData
     */
    @Override
    public void onStartPrivateChat(PingData pingData) {
        mLivePlayer.startPrivateChat(pingData);
    }

    /**
     * 关闭私聊
     *
     * @param pingData
     */
    @Override
    public void onStopPrivateChat(PingData pingData) {
        mLivePlayer.closePrivateChat(pingData);
    }

    /**
     * 提示更换rtc
     *
     * @param rtcType
     */
    @Override
    public void onSwitchRtcType(Integer rtcType) {
        // Shows only one switch dialog at a time. Its button re-enters the room through
        // rejoinRoom.
        if (reasonDialog == null || reasonDialog.getDialog() == null || !reasonDialog.getDialog().isShowing()) {
            StatisticManager.Companion.getInstance().trackEvent("reenter_popup_show");
            DialogEntity dialogEntity = new DialogEntity();
            dialogEntity.setTitle(getString(R.string.switch_rtc_tips));
            dialogEntity.setRightBtn(getString(R.string.switch_rtc_tips_2));
            reasonDialog = SwitchRtcDialogFragment.newInstance(dialogEntity, () -> {
                StatisticManager.Companion.getInstance().trackEvent("reenter_popup_click");
                rejoinRoom();
            });
            reasonDialog.show(getSupportFragmentManager(), "SwitchRtcDialog");
        }
    }


    /**
     * 开始播放课前广告
     */
    private void startAdDisplay(Context context, ArrayList<PreClassAdInfo.AdVideo> adVideos, long startTime) {
        // Mutes remote and local audio while the ads play. onAdEnd unmutes both and lets the
        // player re-apply each user's audio state. Any exception during setup is printed and
        // leaves the class without ads.
        try {
            if (preClassAdView == null) {
                int rtcType = mPresenter.getRtcInfo().getRtcType();
                if(LiveSdk.getLiveManager(rtcType) != null) {
                    LiveSdk.getLiveManager(rtcType).muteAllRemoteAudioStreams(true);
                    LiveSdk.getLiveManager(rtcType).muteLocalAudioStream(true);
                }
                preClassAdView = new PreClassAdView(context, mPresenter.getCourseInfoId(), mPresenter.getTeacherUserId());
                preClassAdView.setAdStateListener(new PreClassAdView.AdStateListener() {
                    @Override
                    public void onAdEnd() {
                        if(LiveSdk.getLiveManager(rtcType) != null) {
                            LiveSdk.getLiveManager(rtcType).muteAllRemoteAudioStreams(false);
                            LiveSdk.getLiveManager(rtcType).muteLocalAudioStream(false);
                        }
                        mLivePlayer.dealUsersAudio();
                    }
                });
                preClassAdView.attachToLiveWin((ViewStub) findViewById(R.id.ad_player_view_stub));
                preClassAdView.startPlayAds(adVideos, startTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetCourseSpaceUrl(String url) {
        if(url != null){
            // Adds courseStatus=2 with the right separator: "/space?id=9" becomes
            // "/space?id=9&courseStatus=2" and "/space" becomes "/space?courseStatus=2". A null
            // URL stays null, and jumpTo then never opens the web page.
            url = url.contains("?") ? url + "&" : url + "?";
            url = url + "courseStatus=2";
        }

        courseSpaceJumpUrl = url;
        LogUtil.info("course_interact", "onGetCourseSpaceUrl():" + courseSpaceJumpUrl);
    }

    /**
     * 顶部系统消息
     *
     * @param topSystemMsg 系统消息
     */
    @Override
    public void onLiveTopSystemMsg(String topSystemMsg) {

    }


    /**
     * 老师端推送故障工单id，弹出故障咨询弹窗
     */
    @Override
    public void openOnlineHelpDialog(long reportId, String onLineHelpUrl) {
        // Uploads app logs and shows the fault dialog unless one is already showing. Close reports
        // 402; technical help reports 300 and opens help with the pushed URL. Showing reports 101,
        // and after 60 silent seconds the timer dismisses it and reports 200.
        LogUtil.i("course_interact", "接收到教师端指令30029打开故障弹窗");
        uploadAppLog();
        this.reportId = reportId;
        if(liveWorryDialog == null || !liveWorryDialog.isShowing()){
            StatisticManager.Companion.getInstance().trackClassRoomTooltipShow(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.fault_inquiry_dialog));
            liveWorryDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, getString(R.string.contact_customer_service), "", 2, false, false, getString(R.string.dialog_close), getString(R.string.technical_customer_service));
            liveWorryDialog.setLiveUiDialogCallBack(i -> {
                if(i == 0){
                    StatisticManager.Companion.getInstance().trackClassRoomTooltipClick(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.fault_inquiry_dialog), getString(R.string.dialog_close));
                    mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_DIALOG_DISMISS);
                }else if(i == 1){
                    StatisticManager.Companion.getInstance().trackClassRoomTooltipClick(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.fault_inquiry_dialog), getString(R.string.technical_customer_service));
                    isTeacherClickHelp = true;
                    this.onLineHelpUrl = onLineHelpUrl;
                    showOnlineHelpDialog();
                    mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_CLICK_HELP);
                }
                if (responseDisposable != null) {
                    responseDisposable.dispose();
                }
            });
            liveWorryDialog.show();
            mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_DIALOG_SHOW);
            if (responseDisposable != null) {
                responseDisposable.dispose();
            }
            responseDisposable = Flowable.just(1)
                .delay(60, TimeUnit.SECONDS)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(aLong -> {
                    liveWorryDialog.dismiss();
                    mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_SHOW_DIALOG_NO_RESPONSE);
                });
        }
    }

    /**
     * 拍摄截图上传
     */
    @Override
    public void uploadCameraScreenShot(String path) {
        // Uploads the single screenshot under live/screenShoot/big. When the first returned URL is
        // non-null, SCREEN_SHOT_FINISH is sent with the local uid, or an empty uid if presenter or
        // RTC info is missing.
        List<String> bigPicPath = new ArrayList<>();
        bigPicPath.add(path);
        String dstFile = FileUtils.getFileName(path);
        mOssPresenter.startUploadCameraScreeShot(dstFile, "live/screenShoot/big", bigPicPath, new Consumer<List<String>>() {
            @Override
            public void accept(List<String> urlList) throws Exception {
                if(urlList != null && urlList.size() > 0){
                    String url = urlList.get(0);
                    if(url != null){
                        SocketReq<Map<String, String>> screenShotCorrectionSocketReq = new SocketReq<>();
                        screenShotCorrectionSocketReq.setType(CommandTypeEnum.SCREEN_SHOT_FINISH.getType());
                        Map<String,String> reqData = new HashMap<>();
                        reqData.put("uid", (mPresenter != null && mPresenter.getRtcInfo() != null) ? (mPresenter.getRtcInfo().getUid() + "") : "" );
                        reqData.put("imgUrl",url);
                        screenShotCorrectionSocketReq.setData(reqData);
                        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.SCREEN_SHOT_FINISH.getType(), GsonUtil.toJson(screenShotCorrectionSocketReq));
                    }
                }

            }
        },mPresenter.getRoomUserScheduleId() + "",mPresenter.getTeacherUserId() + "");
    }

    @Override
    public void onCaptureCameraScreenShotBig(boolean finish) {
        // With finish false, the local camera renders into the holder at 1280x720, or at the
        // holder size when it exceeds 640x480 on both sides (1280x800 stays 1280x800; 640x480
        // stays 720p). It copies the high config's other fields. With finish true, the surface
        // width becomes 0 and the local view is reset.
        runOnUiThread(() -> {
            if (mSurfaceContainerHolder == null) {
                ViewStub holderStub = findViewById(R.id.surface_holder_stub);
                if (holderStub != null) {
                    View holderView = holderStub.inflate();
                    LogUtil.debug(TAG, "inflate  holder stub: " + holderView);
                    if (holderView instanceof SurfaceContainer) {
                        mSurfaceContainerHolder = (SurfaceContainer) holderView;
                    }
                }
            }
            if (finish) {
                LiveSdk.getLiveManager().setBigScreen(false);
                ViewGroup.LayoutParams layoutParams = mSurfaceContainerHolder.getSurfaceView(mPresenter.getRtcInfo().getRtcType()).getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = 0;
                }
                mSurfaceContainerHolder.getSurfaceView(mPresenter.getRtcInfo().getRtcType()).setLayoutParams(layoutParams);
                LiveSdk.getLiveManager().resetLocalVideoView();
            } else {
                LiveSdk.getLiveManager().setBigScreen(true);
                mSurfaceContainerHolder.getSurfaceView(mPresenter.getRtcInfo().getRtcType()).setZOrderOnTop(false);
                mSurfaceContainerHolder.getSurfaceView(mPresenter.getRtcInfo().getRtcType()).setZOrderMediaOverlay(false);
                LiveSdk.getLiveManager().setBigScreenVideoView(new LiveVideoCanvas(
                        mSurfaceContainerHolder.getSurfaceView(mPresenter.getRtcInfo().getRtcType()), 1,
                        "" + mPresenter.getLocalUid()));
                LiveVideoEncoderConfiguration defaultHighConfiguration = getDefaultHighConfiguration();
                LiveVideoEncoderConfiguration configuration = new LiveVideoEncoderConfiguration();
                configuration.dimensions = LiveVideoEncoderConfiguration.VD_1280x720;
                if (defaultHighConfiguration != null) {
                    configuration.bitrate = defaultHighConfiguration.bitrate;
                    configuration.degradationPrefer = defaultHighConfiguration.degradationPrefer;
                    configuration.frameRate = defaultHighConfiguration.frameRate;
                    configuration.minFrameRate = defaultHighConfiguration.minFrameRate;
                    configuration.minBitrate = defaultHighConfiguration.minBitrate;
                    configuration.mirrorMode = defaultHighConfiguration.mirrorMode;
                    configuration.orientationMode = defaultHighConfiguration.orientationMode;
                }
                int measuredWidth = mSurfaceContainerHolder.getMeasuredWidth();
                int measuredHeight = mSurfaceContainerHolder.getMeasuredHeight();
                //容器大于640x480时按容器尺寸编码
                if (measuredWidth > 640 && measuredHeight > 480) {
                    configuration.dimensions = new LiveVideoEncoderConfiguration.VideoDimensions(measuredWidth, measuredHeight);
                }
                LiveSdk.getLiveManager().setLiveVideoHighEncoderConfiguration(configuration);
            }
        });
    }

    @Override
    public void killMyself() {
        // Leaves the RTC channel before finishing, so the stream stops even if later teardown in
        // onDestroy fails.
        mPresenter.leaveChannel();
        finish();
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 results go to the help web dialog's static handler.
        if (requestCode == 1001) {
            OnlineHelpWebDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onGetCurrentVideoState(LiveEvenHandler.RemoteVideoStats remoteVideoStats) {

    }

    @Override
    public void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData joinRoomData) {

    }

    @Override
    public void onLoginSocketFail() {
        // A failed socket login shows a toast and closes the room 3 seconds later.
        ToastUtils.show("身份信息校验失败,请重试");
        leaveDelay(3);
    }

    @Override
    public void onLiveChartsMsg(LiveChartsData liveChartsData) {

    }

    @Override
    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialog) {

    }

    @Override
    public void onJoinChannelSuccess() {

    }

    @Override
    public void onChatAllAllow() {

    }

    @Override
    public void onChatAllForbid() {

    }

    @Override
    public void onChatMessage(List<ChatMessage> chatMessages) {

    }

    @Override
    public void onChatMessageClear() {

    }

    @Override
    public void onChatSingleAllow(int uid) {

    }

    @Override
    public void onChatSingleForbid(int uid) {

    }

    @Override
    public void onError(int code) {
        runOnUiThread(() -> {
            // Only code -1 opens the disconnect dialog; other codes are ignored here.
            if (code == -1) {
                if (isFinishing()) return;
                showSocketDisconnectDialog();
            }
        });
    }

    private void showSocketDisconnectDialog() {
        if (isFinishing()) {
            return;
        }
        // The dialog and the player's no-network background are set up on the first disconnect
        // only. Its button rejoins the room.
        if (socketDisconnectDialog == null) {
            socketDisconnectDialog = new LiveUiDialog(this, 0, "网络重连失败，请检查网络重新进入", "", 1, false, false, "确认");
            socketDisconnectDialog.setLiveUiDialogCallBack(i -> {
                if (i == 2) {
                    rejoinRoom();
                }
            });
            if (mLivePlayer != null) {
                mLivePlayer.setErrorMsgView(R.drawable.pic_live_ready_bg, R.drawable.pic_live_nonet, "连接WiFi或使用4G，才能恢复上课");
            }
        }
        LogUtil.i("course_interact", "socket尝试3次失败弹窗");
        socketDisconnectDialog.show();
    }

    @Override
    public void onClassingRest(ArrayList<ClassingRestInfo> restInfos) {
        handleRest(restInfos);
    }

    // 课间休息
    private void handleRest(ArrayList<ClassingRestInfo> restInfos) {
        // Inflates the rest layout on first use and caches its views. The inflate listener sets
        // isRestStubInflate, so later calls skip the stub, which can be inflated only once.
        // ClassRestHelper draws the countdown and is released in onDestroy.
        if (!isRestStubInflate) {
            ViewStub restStub = findViewById(R.id.rest_stub);
            restStub.setOnInflateListener((stub, inflated) -> isRestStubInflate = true);
            restRootView = restStub.inflate();
            img_live_rest_bg = findViewById(R.id.img_live_rest_bg);
            img_live_rest_ring = findViewById(R.id.img_live_rest_ring);
            tv_time_count_down = findViewById(R.id.tv_time_count_down);
        }
        if (restRootView == null) {
            LogUtil.i("course_interact", "restRootView  is null");
            return;
        }
        ClassRestHelper.handleRestInfo(this, restInfos, mPresenter.getRoomId(), img_live_rest_bg, img_live_rest_ring, tv_time_count_down, restRootView);
    }

    /**
     * Cancels any earlier pending exit, so only the newest delay finishes the activity.
     */
    private void leaveDelay(int seconds) {
        if (leaveDelayDisposable != null) {
            leaveDelayDisposable.dispose();
        }
        leaveDelayDisposable = Flowable.just(1)
                .delay(seconds, TimeUnit.SECONDS)
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(aLong -> {
                    killMyself();
                });
    }


    @Override
    public void onNetworkQuality(int quality) {
        // Quality 1-3 shows good, 4 poor, 5 bad, 6 very bad; any other value leaves the label as
        // is but is still stored. The dialog check below runs on every report, changed or not.
        if (curNetworkQuality != quality) {
            runOnUiThread(() -> {
                if (isFinishing()) return;
                switch (quality) {
                    case 1:
                    case 2:
                    case 3:
                        setTextViewDrawableLeft(netState, R.drawable.green_net_good_bg);
                        netState.setText(R.string.network_good1);
                        break;
                    case 4:
                        setTextViewDrawableLeft(netState, R.drawable.red_net_bad_bg);
                        netState.setText(R.string.network_poor);
                        break;
                    case 5:
                        setTextViewDrawableLeft(netState, R.drawable.red_net_bad_bg);
                        netState.setText(R.string.network_bad);
                        break;
                    case 6:
                        setTextViewDrawableLeft(netState, R.drawable.red_net_bad_bg);
                        netState.setText(R.string.network_very_bad);
                        LogUtil.i("course_interact", "QUALITY_DOWN");
                        break;
                }
                curNetworkQuality = quality;
            });
        }

        shouldShowNetworkBadDialog(quality);
    }

    private void setTextViewDrawableLeft(TextView textView, int drawableId) {
        Drawable drawable = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // 5dp square first.
        drawable.setBounds(0, 0, UiUtils.dp2px(5), UiUtils.dp2px(5));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    // 弱网弹窗
    private void shouldShowNetworkBadDialog(int quality) {
        // Fires only when the count of bad reports (5 or 6) is exactly 3. Example: 5,2,6,6 give
        // counts 1,1,2,3, so the fourth report can show it. The course id stored in preferences
        // stops it repeating for the same course, including later sessions.
        if (quality == 6 || quality == 5) {
            badNetworkCount += 1;
        }

        if (badNetworkCount != 3) {
            return;
        }
        long badCourseId = SharedPreferencesUtil.getInstance().getLong("sp_key_network_poor_showed", 0);
        if (mPresenter.getRoomBean() == null || badCourseId == mPresenter.getRoomBean().getCourseId()) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (liveNetBadUiDialog == null) {
                liveNetBadUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top,
                        getString(R.string.network_bad_dialog_title),
                        getString(R.string.network_bad_dialog_content),
                        1, false, true, getString(R.string.i_known));
            }
            if (!liveNetBadUiDialog.isShowing()) {
                liveNetBadUiDialog.show();
            }
            LogUtil.i("course_interact", "弱网提示:" + quality);
            SharedPreferencesUtil.getInstance().putLong("sp_key_network_poor_showed", mPresenter.getRoomBean().getCourseId());
        });
    }

    @Override
    public void onCpuState(CPU cpu) {
        // Good and poor reset the bad counter and bad leaves it. When calls arrive on the main
        // thread, runOnUiThread runs at once, so bad, bad, good, bad leave the count at 1.
        if (curCpuState != cpu) {
            runOnUiThread(() -> {
                if (isFinishing()) return;
                switch (cpu) {
                    case good:
                        poorCpuCount = 0;
                        setTextViewDrawableLeft(cpuState, R.drawable.green_net_good_bg);
                        cpuState.setText(R.string.cpu_good);
                        break;
                    case poor:
                        poorCpuCount = 0;
                        setTextViewDrawableLeft(cpuState, R.drawable.red_net_bad_bg);
                        cpuState.setText(R.string.cpu_poor);
                        break;
                    case bad:
                        setTextViewDrawableLeft(cpuState, R.drawable.red_net_bad_bg);
                        cpuState.setText(R.string.cpu_bad);
                        break;
                }
                curCpuState = cpu;
            });
        }

        shouldShowCpuBadDialog(cpu);
    }

    // cpu过高弹窗
    private void shouldShowCpuBadDialog(CPU cpuStatus) {
        // Same rule as the network dialog: exactly three bad reports, once per course id stored in
        // preferences.
        if (cpuStatus == CPU.bad) {
            poorCpuCount += 1;
        }
        if (poorCpuCount != 3) {
            return;
        }
        long badCourseId = SharedPreferencesUtil.getInstance().getLong("sp_key_cpu_bad_showed", 0);
        if (mPresenter.getRoomBean() == null || badCourseId == mPresenter.getRoomBean().getCourseId()) {
            return;
        }
        runOnUiThread(() -> {
            if (isFinishing()) return;
            if (liveCpuBadUiDialog == null) {
                liveCpuBadUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top,
                        getString(R.string.cpu_bad_dialog_title),
                        null,
                        1, false, true, getString(R.string.i_known));
            }
            if (!liveCpuBadUiDialog.isShowing()) {
                liveCpuBadUiDialog.show();
            }
            LogUtil.i("course_interact", "cpu过高提示");
            SharedPreferencesUtil.getInstance().putLong("sp_key_cpu_bad_showed", mPresenter.getRoomBean().getCourseId());
        });
    }

    @Override
    public void getHelpConfigSuccess(HelpConfigResponse.DataBean data) {
        // A server-supplied URL replaces the default. When both service hours are given and now is
        // outside them, a dialog offers later (0) or opening help anyway (1); otherwise help opens
        // directly.
        if (data != null && !TextUtils.isEmpty(data.getUrl()))
            onLineHelpUrl = data.getUrl();
        if (data != null && !TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime()) && !DateUtil.isService(data.getStartTime(), data.getEndTime())) {
            StatisticManager.Companion.getInstance().trackClassRoomTooltipShow(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.service_time_tips_dialog));
            LiveUiDialog liveUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, data.getTitle(), data.getSubTitle(), 2, false, false, getString(R.string.dialog_next_talk), getString(R.string.machine_customer_service));
            liveUiDialog.setLiveUiDialogCallBack(i -> {
                if (i == 0) {
                    StatisticManager.Companion.getInstance().trackClassRoomTooltipClick(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.service_time_tips_dialog), getString(R.string.dialog_next_talk));

                } else if (i == 1) {
                    StatisticManager.Companion.getInstance().trackClassRoomTooltipClick(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.service_time_tips_dialog), getString(R.string.technical_customer_service));
                    showOnlineHelpDialog();
                }
            });
            liveUiDialog.show();
        } else showOnlineHelpDialog();
    }

    @Override
    public void getHelpConfigFail() {
        showOnlineHelpDialog();
    }

    @Override
    public void getCoursePackageSuccess(CoursePackageResponse data, int type) {
        // Every successful response updates the buy button. Type 0, or an empty jump URL, stops
        // there.
        if(data.getData() == null) return;
        tvBuy.setVisibility(data.getData().isShowButton() ? View.VISIBLE : View.GONE);

        if(StringUtils.isEmpty(data.getData().getJumpUrl()) || type == 0) return;
        showLoadingDialog("加载中...");
        countDownCloseLoading();
        if (courseBuyeDialog == null) {
            // Appends the source type and the server timestamp as a fragment. The text starts with
            // "&", so the jump URL is expected to have a query already. Example: type 1 adds
            // "&source=1#t=" plus the timestamp.
            CoursePackageDialog coursePackageDialog = new CoursePackageDialog(this, data.getData().getJumpUrl() + "&source=" + type + "#t=" + ServerTimeChecker.getServerTimeStamp(), new CoursePackageDialog.OnPopupClickListener(){
                @Override
                public void onPopupClose() {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("live_room",  mPresenter.getRoomId() + "");
                    param.put("popupwindow_type", "支付弹窗");
                    param.put("element_content", "关闭弹窗");
                    param.put("$lib", "Android");
                    param.put("$model", DeviceUtils.getModel());
                    param.put("time", DateUtils.getYearDataFormat(ServerTimeChecker.getServerTimeStamp()));
                    StatisticManager.Companion.getInstance().trackClassRoomPopupClick(param);
                }

                @Override
                public void onWebLoadingFinish() {
                    hideLoadingDialog();
                }
            });
            courseBuyeDialog = coursePackageDialog;
            coursePackageDialog.show();
        } else {
            courseBuyeDialog.setData(data.getData().getJumpUrl() + "&source=" + type + "#t=" + ServerTimeChecker.getServerTimeStamp());
            if (!courseBuyeDialog.isShowing()) {
                courseBuyeDialog.show();
            }
        }
    }

    @Override
    public void getCoursePackageFailed() {
        // The failure dialog is built once but its callback is set on every failure. Button 1
        // retries the purchase request with type 1.
        if (coursePackageDialog == null) {
            coursePackageDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, getString(R.string.course_package_failed), null, 2, false, false, getString(R.string.cancel), getString(R.string.retry_get));
        }
        coursePackageDialog.setLiveUiDialogCallBack(choiceIndex -> {
            if (choiceIndex == 1) {
                mPresenter.getCoursePackage(mPresenter.getRoomUserScheduleId(), 1);
            }
        });
        if (!coursePackageDialog.isShowing()) {
            coursePackageDialog.show();
        }
    }

    @Override
    public void onAudioVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers) {
        // Volume callbacks are dropped until the player exists; otherwise the per-person levels
        // are applied on the UI thread.
        if(mLivePlayer  == null) return;
        runOnUiThread(() -> {
            mLivePlayer.setPersonVolume(speakers);
        });

    }

    /**
     * socket连接回调事件
     */
    private DefaultCallback socketCallBack = new DefaultCallback() {

        @Override
        public void onConnected(SocketResp socketResp) {
            // Reports three monitoring records, one per connect: the connect result, the join API
            // (first join only), and a connect or reconnect action. Each connect counts as an
            // entry, 2 for an automatic rejoin and 1 otherwise; the auto flag is cleared so later
            // connects count as 1.
            LogCourseInfo courseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
            CourseMonitorUtils.Companion.rePortStartUpLog(new SocketConnect(
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    socketResp.getSocketConnectReason(),
                    socketResp.isFirstConnect() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isFirstConnectState() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isSocketConnectState() ? StatusEnum.STATUS_SUCCESS.getCode() : StatusEnum.STATUS_FAIL.getCode(),
                    socketResp.getSocketConnectRetryCount(),
                    SocketManager.getInstance().getHost(),
                    SocketManager.getInstance().getPort(),
                    "",
                    "0"),
                    mPresenter.getRoomCode());
            //进房次数埋点
            if(courseInfo != null) {
                LiveDataStatisticsManager.getInstance().addEvent(courseInfo.isAutoRejoin() ? 2 : 1);
                courseInfo.setAutoRejoin(false);
            }
            if(courseInfo != null && courseInfo.isFirstJoin()){
                CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoomAPI(courseInfo.isFirstJoin(), socketResp.isSocketConnectState(), socketResp.getSocketConnectTotalCount(), courseInfo.isActiveRejoin(), socketResp.isSocketConnectState(), "", "0"), mPresenter.getRoomCode());
            }

            CourseMonitorUtils.Companion.rePortStartUpLog(new SocketConnectAction(
                    socketResp.isConnectOnce() ? UserActionType.USER_ACTION_CONNECT_SUCCESS.getReasonDesc() : UserActionType.USER_ACTION_RECONNECT_SUCCESS.getReasonDesc(),
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    socketResp.getSocketConnectReason(),
                    socketResp.isFirstConnect() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isFirstConnectState() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isSocketConnectState() ? StatusEnum.STATUS_SUCCESS.getCode() : StatusEnum.STATUS_FAIL.getCode(),
                    socketResp.getSocketConnectRetryCount(),
                    SocketManager.getInstance().getHost(),
                    SocketManager.getInstance().getPort(),
                    "",
                    "0"),
                    roomBean.getRoomCode());

            SocketPoint socketPoint = new SocketPoint();
            socketPoint.setNetworkType(NetworkInfoUtil.getNetworkType());
            socketPoint.setSocketResp(socketResp);
            socketPoint.setBiz("小班课");
            LogPoint.Socket.addLog("socket_connect_success",socketPoint, "INFO");
        }

        @Override
        public void onConnectFailed(SocketResp socketResp) {
            // Same reports as onConnected but with the error message and code, plus a failed
            // JoinRoom record typed as a socket connect failure.
            LogCourseInfo courseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
            CourseMonitorUtils.Companion.rePortStartUpLog(new SocketConnect(
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    socketResp.getSocketConnectReason(),
                    socketResp.isFirstConnect() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isFirstConnectState() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isSocketConnectState() ? StatusEnum.STATUS_SUCCESS.getCode() : StatusEnum.STATUS_FAIL.getCode(),
                    socketResp.getSocketConnectRetryCount(),
                    SocketManager.getInstance().getHost(),
                    SocketManager.getInstance().getPort(),
                    socketResp.getErrorMsg(),
                    String.valueOf(socketResp.getErrorCode())),
                    mPresenter.getRoomCode());

            CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoom(String.valueOf(
                            mPresenter.getRoomId()),
                            mPresenter.isBigLive() ? LiveTypeEnum.LIVE_BIG.getCode(): LiveTypeEnum.LIVE_SMALL.getCode(),
                            StatusEnum.STATUS_FAIL.getCode(),
                            socketResp.getErrorMsg(),
                            JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_SOCKET_CONNECT_FAIL.getCode(),
                            String.valueOf(socketResp.getErrorCode()),
                            mPresenter.getCourseTypeInt()),
                    mPresenter.getRoomCode());
            //进房次数埋点
            if(courseInfo != null && courseInfo.isFirstJoin()){
                CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoomAPI(courseInfo.isFirstJoin(), socketResp.isSocketConnectState(), socketResp.getSocketConnectTotalCount(), courseInfo.isActiveRejoin(), socketResp.isSocketConnectState(), socketResp.getErrorMsg(), String.valueOf(socketResp.getErrorCode())), mPresenter.getRoomCode());
            }
            CourseMonitorUtils.Companion.rePortStartUpLog(new SocketConnectAction(
                    socketResp.isConnectOnce() ? UserActionType.USER_ACTION_CONNECT_FAIL.getReasonDesc() : UserActionType.USER_ACTION_RECONNECT_FAIL.getReasonDesc(),
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    courseInfo == null ? "" : courseInfo.getSocketSeq(),
                    socketResp.getSocketConnectReason(),
                    socketResp.isFirstConnect() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isFirstConnectState() ? BoolEnum.STATUS_TRUE.getCode() : BoolEnum.STATUS_FALSE.getCode(),
                    socketResp.isSocketConnectState() ? StatusEnum.STATUS_SUCCESS.getCode() : StatusEnum.STATUS_FAIL.getCode(),
                    socketResp.getSocketConnectRetryCount(),
                    SocketManager.getInstance().getHost(),
                    SocketManager.getInstance().getPort(),
                    socketResp.getErrorMsg(),
                    String.valueOf(socketResp.getErrorCode())),
                    roomBean.getRoomCode());

            SocketPoint socketPoint = new SocketPoint();
            socketPoint.setNetworkType(NetworkInfoUtil.getNetworkType());
            socketPoint.setSocketResp(socketResp);
            socketPoint.setBiz("小班课");
            LogPoint.Socket.addLog("socket_connect_failed",socketPoint, "ERROR");
        }

        @Override
        public void onLoginFailed(int errorCode) {
            // Reports a join failure of the socket-login type, logs it, and stops background
            // checking by removing the lifecycle observer.
            CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoom(String.valueOf(
                            mPresenter.getRoomId()),
                            mPresenter.isBigLive() ? LiveTypeEnum.LIVE_BIG.getCode(): LiveTypeEnum.LIVE_SMALL.getCode(),
                            StatusEnum.STATUS_FAIL.getCode(),
                            "登录sokcet失败",
                            JoinErrorTypeEnum.DL_JOINE_RROR_TYPE_SOCKET_LOGIN_FAIL.getCode(),
                            String.valueOf(errorCode),
                            mPresenter.getCourseTypeInt()),
                    mPresenter.getRoomCode());

            SocketPoint socketPoint = new SocketPoint();
            SocketResp resp = new SocketResp();
            resp.setErrorCode(errorCode);
            resp.setErrorMsg("login failed");
            socketPoint.setNetworkType(NetworkInfoUtil.getNetworkType());
            socketPoint.setSocketResp(resp);
            socketPoint.setBiz("小班课");
            LogPoint.Socket.addLog("socket_login_failed", socketPoint, "ERROR");
            if(backStageObserver != null){
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(backStageObserver);
            }
        }

        @Override
        public void onLoginSuccess(String uid) {
            SocketPoint socketPoint = new SocketPoint();
            SocketResp resp = new SocketResp();
            socketPoint.setNetworkType(NetworkInfoUtil.getNetworkType());
            socketPoint.setSocketResp(resp);
            socketPoint.setBiz("小班课");
            LogPoint.Socket.addLog("socket_login_success", socketPoint, "INFO");

            // The observer is created once with the local uid and player. Adding it again after a
            // re-login has no effect, because a Lifecycle ignores an observer it already holds.
            if(backStageObserver == null){
                backStageObserver = new CheckBackGroundObserver(mPresenter.getLocalUid(), 1);
                backStageObserver.setLivePlayer(mLivePlayer);
            }
            ProcessLifecycleOwner.get().getLifecycle().addObserver(backStageObserver);
        }

        @Override
        public void onMessageReceived(MessageProto.Message message) {
            BizMessage msg = null;
            try {
                // A message that fails to decode leaves msg null and is ignored. Receipt is
                // reported only for messages with a sender uid, with the local user as recipient.
                msg = JsonUtil.decode(message.getData(), BizMessage.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (msg != null && msg.getSenderUid() != null && !TextUtils.isEmpty(msg.getSenderUid())) {
                ArrayList<String> list = new ArrayList<>();
                if (userBean != null) {
                    list.add(String.valueOf(userBean.getUid()));
                }
                CourseMonitorUtils.Companion.rePortStartUpLog(new StudentSocketReceive(String.valueOf(message.getCmd().getNumber()), String.valueOf(message.getSubCmd()), String.valueOf(msg.getId()), String.valueOf(mPresenter.getRoomId()), String.valueOf(ServerTimeChecker.getServerTimeStamp()), msg.getSenderUid(), list), mPresenter.getRoomCode());
            }
        }

        @Override
        public void onReStartConnect(int reTryConnectCount) {
            // Each reconnect attempt is reported as a user action tagged with the course's socket
            // sequence.
            LogCourseInfo courseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
            CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(
                    UserActionType.USER_ACTION_RECONNECT.getReasonDesc(),
                    courseInfo == null ? "" : courseInfo.getSocketSeq()),
                    roomBean.getRoomCode());
        }

        @Override
        public void onMessageSendError(CmdData data, int socketErrorCode) {
            // Any failed send marks the data as not sent. Only command 3 (game data) is also
            // logged with its payload.
            super.onMessageSendError(data, socketErrorCode);
            data.setGameDataReqSuccess(false);
            if(data.getCmd() == 3){
                Message message = LogPoint.INSTANCE.obtainMessage();
                message.put("cmdData:", JSON.toJSONString(data));
                message.put("sendResult:", false);
                LogPoint.Game.addLog("game_data_socket", "客户端拿到H5数据上传socket判断是否成功", message);
            }
        }

        @Override
        public void onMessageSendSuccess(CmdData data) {
            super.onMessageSendSuccess(data);
            // Only command 3 is marked as sent and logged; other successful sends pass through
            // unchanged.
            if(3 == data.getCmd()){
                LogUtil.i("course_interact", "onMessageSendSuccess:" + data.getSubCmd());
                data.setGameDataReqSuccess(true);
                Message message = LogPoint.INSTANCE.obtainMessage();
                message.put("cmdData:", JSON.toJSONString(data));
                message.put("sendResult:", true);
                LogPoint.Game.addLog("game_data_socket", "客户端拿到H5数据上传socket判断是否成功", message);
            }
        }
    };


    /**
     * 提醒使用反光镜
     */
    @Override
    public void onRemindUseReflexMirror() {
        new RemindUseReflexMirrorDialog(this).show();
    }


    private void showOnlineHelpDialog() {
        // The continue button is hidden while the dialog is open. help_text is toggled only
        // outside full-screen mode, where it exists.
        helpContinueBtn.setVisibility(View.GONE);
        if(isShowScreenChose != 2)findViewById(R.id.help_text).setVisibility(View.VISIBLE);

        // A new help dialog is created only when none is showing. Minimizing animates it into the
        // continue button; closing restores the views. Both report 301 or 400 only for help opened
        // from a teacher fault.
        if(onlineHelpWebDialog == null || !onlineHelpWebDialog.isShowing()){
            StatisticManager.Companion.getInstance().trackClassRoomTooltipShow(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.online_help_dialog));
            onlineHelpWebDialog = new OnlineHelpWebDialog(this, onLineHelpUrl);
            onlineHelpWebDialog.setDialogClickListener(new OnlineHelpWebDialog.DialogClickListener() {
                @Override
                public void dialogDismiss() {
                    helpContinueBtn.setVisibility(View.GONE);
                    if(isShowScreenChose != 2) findViewById(R.id.help_text).setVisibility(View.VISIBLE);
                    if(isTeacherClickHelp)
                        mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_HELP_DIALOG_CLOSE);
                    isTeacherClickHelp = false;
                }

                @Override
                public void dialogHint() {
                    onlineHelpWebDialog.setScaleAnimation(helpContinueBtn);
                    if(isShowScreenChose != 2) findViewById(R.id.help_text).setVisibility(View.GONE);
                    if(isTeacherClickHelp)
                        mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_HELP_DIALOG_HINT);
                }
            });
            onlineHelpWebDialog.show();
        }
    }

    private void replaceFragment(Fragment fragment) {
        // The class name is stored so the next small-window click can find the matching pager page
        // with getFragmentIndexByName.
        smallFragmentCurName = fragment.getClass().getName();

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.small_frame_layout, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Without a server-ended class, each type jumps at once. With one, the end message or learn
     * dialog shows first; confirming opens the course space page instead when the URL is set and
     * server time has passed class end (end 5,000 and now 5,200 gives the web page).
     */
    private void jumpTo() {
        switch (classoverType){
            case directOut:
                if (isTeacherInitiativeOver) {
                    LiveUiDialog liveUiDialog3 = new LiveUiDialog(this, 0, teacherClassoverInfo, "", 1, false, false, teacherSingleBtnText);
                    liveUiDialog3.setLiveUiDialogCallBack(i -> {
                        if (i == 2) {
                            if(!TextUtils.isEmpty(courseSpaceJumpUrl) && ServerTimeChecker.getServerTimeStamp() >= Long.parseLong(mPresenter.getRoomBean().getClassEndTime())){
                                jumpToWeb();
                                return;
                            }
                            killMyself();
                        }
                    });
                    liveUiDialog3.show();
                }else{
                    killMyself();
                }
                break;
            case jumpToEvaluate:
                if (isTeacherInitiativeOver) {
                    LiveUiDialog liveUiDialog3 = new LiveUiDialog(this, 0, teacherClassoverInfo, "", 1, false, false, teacherSingleBtnText);
                    liveUiDialog3.setLiveUiDialogCallBack(i -> {
                        if (i == 2) {
                            if(!TextUtils.isEmpty(courseSpaceJumpUrl) && ServerTimeChecker.getServerTimeStamp() >= Long.parseLong(mPresenter.getRoomBean().getClassEndTime())){
                                jumpToWeb();
                                return;
                            }
                            jumpToEvaluate();
                        }
                    });
                    liveUiDialog3.show();
                }else{
                    jumpToEvaluate();
                }
                break;
            case jumpToChoose:
                if (isTeacherInitiativeOver) {
                    LiveUiDialog liveUiDialog4 = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, classoverLearnText, "", 2, false, false, "不了", "好的");
                    liveUiDialog4.setLiveUiDialogCallBack(i -> {
                        clickDialogBtn = i;
                        // Button 0 ("不了") may go to the course space page; both buttons otherwise
                        // end in jumpToChoose, which reads clickDialogBtn set just above.
                        if(i == 0){
                            if(!TextUtils.isEmpty(courseSpaceJumpUrl) && ServerTimeChecker.getServerTimeStamp() >= Long.parseLong(mPresenter.getRoomBean().getClassEndTime())){
                                jumpToWeb();
                                return;
                            }
                            jumpToChoose();
                        }else{
                            jumpToChoose();
                        }

                    });
                    liveUiDialog4.show();
                }else{
                    jumpToChoose();
                }
                break;
            case jumpToVideoPlay:
                if (isTeacherInitiativeOver) {
                    LiveUiDialog liveUiDialog4 = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top, classoverLearnText, "", 2, false, false, "不了", "好的");
                    liveUiDialog4.setLiveUiDialogCallBack(i -> {
                        clickDialogBtn = i;
                        if(i == 0){
                            if(!TextUtils.isEmpty(courseSpaceJumpUrl) && ServerTimeChecker.getServerTimeStamp() >= Long.parseLong(mPresenter.getRoomBean().getClassEndTime())){
                                jumpToWeb();
                                return;
                            }
                            jumpToPlayVideo();
                        }else{
                            jumpToPlayVideo();
                        }

                    });
                    liveUiDialog4.show();
                }else{
                    jumpToPlayVideo();
                }
                break;
        }
    }

    private void jumpToPlayVideo() {
        // The video opens only if "好的" (1) was chosen, without the evaluation follow-up and with
        // schedule id 0. The video is marked as shown for this schedule either way.
        if(clickDialogBtn == 1){
            Intent intent = new Intent(LiveActivity.this, AfterClassVideoPlayActivity.class);
            intent.putExtra("videoUrl", ceateVideoBean.getData().getVideo());
            intent.putExtra("videoName", "");
            intent.putExtra("isSkip2CourseEvaluate", false);
            intent.putExtra("roomUserScheduleId", 0);
            LiveActivity.this.startActivity(intent);
        }
        mPresenter.insertCreateVideo(mPresenter.getRoomUserScheduleId());
        killMyself();
    }

    private void jumpToChoose() {
        // Index 0 marks the evaluation as shown and opens it. Index 1 opens the video with
        // isSkip2CourseEvaluate true and the real schedule id. The video is marked shown in both
        // cases.
        if(clickDialogBtn == 0){
            judgeHadCommittedPresenter.insertCourseEvaluate(mPresenter.getRoomUserScheduleId());
            judgeHadCommittedPresenter.jumpToEvaluateV2Activity(LiveActivity.this, mPresenter.getRoomUserScheduleId(), courseEvaluateSurveyV2Response.getData());

        }else if(clickDialogBtn == 1){
            Intent intent = new Intent(LiveActivity.this, AfterClassVideoPlayActivity.class);
            intent.putExtra("videoUrl", ceateVideoBean.getData().getVideo());
            intent.putExtra("videoName", "");
            intent.putExtra("isSkip2CourseEvaluate", true);
            intent.putExtra("roomUserScheduleId", mPresenter.getRoomUserScheduleId());
            LiveActivity.this.startActivity(intent);
        }
        mPresenter.insertCreateVideo(mPresenter.getRoomUserScheduleId());
        killMyself();
    }

    private void jumpToEvaluate() {
        // Marks the evaluation as shown before opening it, so a later exit for this schedule does
        // not offer it again.
        judgeHadCommittedPresenter.insertCourseEvaluate(mPresenter.getRoomUserScheduleId());
        judgeHadCommittedPresenter.jumpToEvaluateV2Activity(LiveActivity.this, mPresenter.getRoomUserScheduleId(), courseEvaluateSurveyV2Response.getData());
        killMyself();
    }

    private void jumpToWeb(){
        LogUtil.log("course_interact", "跳转H5：" + courseSpaceJumpUrl);
        // An unshown evaluation is stored in CourseEvaluateUtil before leaving, so the course
        // space page can still reach it.
        if(!judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId()) && !isEmptyCourseEvaluateBean()){
            CourseEvaluateUtil.Companion.setRoomUserScheduleId(mPresenter.getRoomUserScheduleId());
            CourseEvaluateUtil.Companion.setCourseEvaluateSurveyV2Data(courseEvaluateSurveyV2Response.getData());
        }
        CommonWebInterfaceKt.launchNormalH5Page(this, new WebModel(courseSpaceJumpUrl, ""), "source_live_page");
        killMyself();
    }

    /**
     * Null until the first replaceFragment, so the small window must have been filled before it is
     * clicked.
     */
    String smallFragmentCurName = null;

    @Override
    public void onJumpToSelfStudyRoom(String reason) {
        showToSelfStudyDialog(reason);
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies hidden bars whenever window focus changes, for example after a dialog closes.
        mImmersionBar.hideBar(BarHide.FLAG_HIDE_BAR).init();
    }

    private void jumpToCommitHomeWork() {
        // Stores an unshown evaluation the same way as jumpToWeb, then posts live_jump_to_homework
        // so a listener outside this activity opens homework.
        if(!judgeHadCommittedPresenter.isHadShowCourseEvaluate(mPresenter.getRoomUserScheduleId()) && !isEmptyCourseEvaluateBean()){
            CourseEvaluateUtil.Companion.setRoomUserScheduleId(mPresenter.getRoomUserScheduleId());
            CourseEvaluateUtil.Companion.setCourseEvaluateSurveyV2Data(courseEvaluateSurveyV2Response.getData());
        }
        LogUtil.i("course_interact", "jumpToCommitHomeWork()");
        ActivityMessage<String> message = new ActivityMessage<>("live_jump_to_homework", "教室");
        RxEventBus.getInstance().post(message);
        killMyself();
    }

    private void jumpToSelfStudyRoom() {
        LogUtil.i("course_interact", "jumpToSelfStudyRoom()");
        // Leaves the channel before posting the room, so the self-study room joins without this
        // room's stream still active.
        mPresenter.leaveChannel();
        ActivityMessage<JoinLiveResultBean.DataBean.RoomBean> message = new ActivityMessage<>("live_jump_to_self_study_room", mPresenter.getRoomBean());
        RxEventBus.getInstance().post(message);
        killMyself();
    }

    private void showToSelfStudyDialog(String reason) {
        LogUtil.i("course_interact", "下课跳转自习室弹窗showToSelfStudyDialog()：" + reason);
        if (mPresenter.getRoomBean() == null) {
            finish();
            return;
        }
        hideLoading();
        LiveUiDialog liveUiDialog = new LiveUiDialog(this, R.mipmap.ic_live_dialog_top1, getString(R.string.dialog_to_self_study), null, 2, false, false, getString(R.string.dialog_to_self_study_left), getString(R.string.dialog_to_self_study_right));
        liveUiDialog.setLeftBtnBg(R.drawable.btn_commit);
        // Button 0 leads to homework and 1 to self-study, and the leave reason is CMD. With a
        // screenshot, the choice is saved in jumpPage and the upload callbacks finish the route.
        liveUiDialog.setLiveUiDialogCallBack( i -> {
            //下课原因
            mPresenter.setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_CMD.getReasonDesc(), new ArrayList<String>());
            LogPoint.Room.INSTANCE.addLogPoint("leave_class", new ArrayList<>());
            //判断是否存在截图
            if (mPresenter.isExistsCapturePic()) {
                jumpPage = i == 0 ? 1 : 2;
                uploadCapturePic();
            } else {
                if(i == 0) {
                    jumpToCommitHomeWork();
                }else if(i == 1){
                    jumpToSelfStudyRoom();
                }
            }
        });
        liveUiDialog.show();
    }


    /**
     * 上传APP日志
     */
    private void uploadAppLog() {
        // Upload results are only logged; showing the fault dialog does not wait for them.
        LogManager.getInstance().uploadLog(new ILogCallBack<Void>() {
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                LogUtil.error(TAG, "日志上传失败,errorCode:" + errorCode + ";errorMsg:" + errorMsg);
            }

            @Override
            public void onSuccess(Void aVoid) {
                LogUtil.i(TAG, "日志上传成功");
            }
        });
    }

    private ImageView helpContinueBtn;
    private String courseSpaceJumpUrl;


    @Override
    protected void onResume() {
        super.onResume();
        // Locks landscape, restarts the stay timer and tells the presenter the screen is visible;
        // any ad resumes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        stayClassTime = System.currentTimeMillis();
        mPresenter.setVisActivity(true);
        if(preClassAdView != null) {
            preClassAdView.resumePlayAd();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.setVisActivity(false);
        if(preClassAdView != null) {
            preClassAdView.pausePlayAd();
        }

        // Tracks a quit with is_endclass false on every pause unless the class ended normally.
        if(!isClassOver){
            HashMap<String, String> map = new HashMap<>();
            map.put("course_id", String.valueOf(mPresenter.getCourseInfoId()));
            map.put("course_name", roomBean.getClassName());
            map.put("course_time", String.valueOf(System.currentTimeMillis() - stayClassTime));
            map.put("course_type", courseType);
            map.put("is_endclass", "false");
            map.put("teacher_id", String.valueOf(teacherId));
            map.put("teacher_name", roomBean.getTeacherName());
            StatisticManager.Companion.getInstance().trackQuitClass(map);
        }

    }

    @Override
    protected void onDestroy() {
        // The teardown sits in one try block, so the first exception skips the remaining steps but
        // super.onDestroy still runs.
        if(orientationHandler != null) orientationHandler.removeCallbacksAndMessages(null);
        try {
            SocketManager.getInstance().resetTryCount();
            // Leave reports are sent first, while presenter and room data are still intact.
            CourseMonitorUtils.Companion.rePortStartUpLog(new LeaveRoom(mPresenter.getLeaveType(), mPresenter.getInfoList()), mPresenter.getRoomCode());

            LogCourseInfo courseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
            CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(
                            UserActionType.USER_ACTION_LEAVE_ROOM.getReasonDesc(),
                            courseInfo == null ? "" : courseInfo.getRoomSeq()),
                    mPresenter.getRoomCode());

            MmkvCourseUtil.INSTANCE.removeSocketKeyByRoomId(mPresenter.getRoomId());
            ClassRestHelper.release();
            MediaRecorderOrPlayManager.getInstance().stopPlay();
            if(preClassAdView != null) {
                preClassAdView.stopPlayAd(4, "");
            }
            if(mOssPresenter != null){
                mOssPresenter.onDestroy();
            }
            if (mLivePlayer != null){
                mLivePlayer.pauseCourseWare();
                mLivePlayer.clearData();
            }
            SocketManager.getInstance().removeCallBack(socketCallBack);
            if(backStageObserver != null){
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(backStageObserver);
            }

            EventBus.getDefault().unregister(this);
            if(liveFragmentViewPager != null){
                liveFragmentViewPager.removeCallbacks(runnable);
            }

            if(liveFragmentAdapter != null){
                liveFragmentAdapter.release();
            }

            if (leaveDelayDisposable != null) {
                leaveDelayDisposable.dispose();
            }
            if (responseDisposable != null) {
                responseDisposable.dispose();
            }

            mLivePlayer.resetMediaVolume();

            mOssPresenter.cancleOssUpload();
            if (mScreenController != null) {
                mScreenController.destroyScreenController();
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Restores portrait on API 27 and above, except on devices of the checked brand.
            if (!DeviceInfoUtil.getDeviceBrand().equals("seewo") && Build.VERSION.SDK_INT >= 27)
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

            // Releases the engine of the RTC type captured when the player was built.
            LiveSdk.getLiveManager(rtcType).release();
            if(onlineHelpWebDialog != null){
                onlineHelpWebDialog = null;
            }
            if(liveWorryDialog != null){
                liveWorryDialog = null;
            }
            LiveDataStatisticsManager.getInstance().onStop();
            AppInfoPropertyStore.Companion.putDeviceEndProperty(this,"liveEnterAndExit", 1, roomBean.getRoomId());
            if (mPresenter.getAvgCPU() != 0) AppInfoPropertyStore.Companion.putCpuProperty(mPresenter.getAvgCPU(), 1, roomBean.getRoomId());
        } catch (Exception e) {
            LogUtil.error(TAG, "onDestroy:" + e.getMessage());
        }
        super.onDestroy();
    }

    /**
     * 故障上报状态码
     */
    public static final int FAULT_REPORT_SHOW_DIALOG_NO_RESPONSE = 200;
    /**
     * Status codes sent with uploadLiveFaultReport over the fault dialog's life: 101 shown, 402
     * closed, 200 no response in 60 s, 300 help opened, 301 help minimized, 302 help reopened, 400
     * help closed.
     */
    public static final int FAULT_REPORT_DIALOG_DISMISS = 402;
    public static final int FAULT_REPORT_CLICK_HELP = 300;
    public static final int FAULT_REPORT_HELP_DIALOG_HINT = 301;
    public static final int FAULT_REPORT_DIALOG_SHOW = 101;
    public static final int FAULT_REPORT_HELP_DIALOG_RE_SHOW = 302;
    public static final int FAULT_REPORT_HELP_DIALOG_CLOSE = 400;



    /**
     * Uploads the room's live picture directory (type 3) behind a blocking loading dialog. Both
     * the success and failure callbacks continue the exit, so a failed upload never traps the
     * student in the room.
     */
    public void uploadCapturePic() {
        LogUtil.i("course_interact", "uploadCapturePic()");
        showLoadingDialog("宝贝的课中作品正在上传，请耐心等待！");
        List<String> picPaths = new ArrayList<>();
        picPaths.add(CacheFileManager.getInstance().getLivePicDirPath(mPresenter.getRoomBean().getRoomCode()));
        mOssPresenter.startOssUpload(3, picPaths, null, mPresenter.getRoomUserScheduleId() + "", mPresenter.getTeacherUserId() + "");
    }

    /**
     *  oss上传成功
     */
    @Override
    public void onOssUploadSuccess(List<OssUploadBean> ossUploadBeanList) {
        // Local pictures are deleted before navigating, then the route is chosen on the UI thread
        // from jumpPage.
        mPresenter.deletLocalCapturePic();

        runOnUiThread(() -> {
            if (isFinishing()) return;
            hideLoadingDialog();
            if (jumpPage == 1) jumpToCommitHomeWork();
            else if (jumpPage == 2) jumpToSelfStudyRoom();
            else {
                jumpTo();
            }
        });
    }

    @Override
    public void onOssUploadFail(String reason) {
        runOnUiThread(() -> {
            // The warning is sent before the finishing check; the local pictures are kept and the
            // exit continues as on success.
            MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.UploadHomeWork, "截图上传失败！" + reason, 0);
            if (isFinishing()) return;
            hideLoadingDialog();
            if (jumpPage == 1) jumpToCommitHomeWork();
            else if(jumpPage == 2) jumpToSelfStudyRoom();
            else {
                jumpTo();
            }
        });
    }


    @Override
    public void onCreateVideoSuccess(CeateVideoBean ceateVideoBean) {
        // Stored only; the exit decision reads it later through isEmptyCreateVideoBean.
        this.ceateVideoBean = ceateVideoBean;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.container_all) {
            // Full-screen mode only: a tap anywhere on the container brings the bars back.
            if (mScreenController instanceof LiveFullScreenController) {
                runOnUiThread(() -> mScreenController.visBarView());
            }
        } else if (id == R.id.exit_btn) {
            // Same steps as onBackPressed: user-initiated exit with the EXIT reason and no items.
            LogUtil.i("course_interact", "直播间点击退出按钮");
            teacherClassoverInfo = "";
            isTeacherInitiativeOver = false;

            mPresenter.setReJoinRoomStatus(true);
            mPresenter.setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_EXIT.getReasonDesc(), new ArrayList<String>());
            showExitLiveDialog();
        } else if (id == R.id.restart_btn) {
            // The restart reason dialog records the chosen items as a REJOIN leave reason before
            // rejoinRoom re-enters the room.
            LogUtil.i("course_interact", "直播间点击重启按钮");
            hideLoading();

            DialogEntity dialogEntity = new DialogEntity();
            dialogEntity.setTitle(getString(R.string.restart_class_title));
            dialogEntity.setReasonTips(getString(R.string.restart_class_reason_tips));
            dialogEntity.setLeftBtn(getString(R.string.cancel));
            dialogEntity.setRightBtn(getString(R.string.restart_fix));
            dialogEntity.setItems(ReasonItem.genRestartReasonItems(this));
            ReasonDialogFragment.newInstance(dialogEntity, new ReasonDialogFragment.DialogListener<List<ReasonItem>>() {
                @Override
                public void onPositiveClick(List<ReasonItem> data) {
                    LogPoint.Room.INSTANCE.addLogPoint("restart_class", data);
                    mPresenter.setReJoinRoomStatus(true);
                    mPresenter.setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_REJOIN.getReasonDesc(), data);
                    rejoinRoom();

                }

                @Override
                public void onNegativeClick() {

                }


            }).show(getSupportFragmentManager(), "reasonDialog");
        } else if (id == R.id.help_btn) {
            LogUtil.i("course_interact", "直播间点击在线求助按钮");
            // The first help request in this session needs the parent check; passing it clears
            // isFirstClickHelp, so later requests fetch the help config directly.
            if(isFirstClickHelp){
                StatisticManager.Companion.getInstance().trackClassRoomTooltipShow(mPresenter.getCourseInfoId(), mPresenter.getCourseTableId(), getString(R.string.child_lock_dialog));
                ChildLockDialog childLockDialog = new ChildLockDialog(this, new ChildLockDialog.ParentPassListener() {
                    @Override
                    public void pass(ChildLockDialog dialog) {
                        isFirstClickHelp = false;
                        mPresenter.getHelpConfig();
                        dialog.dismiss();

                    }

                    @Override
                    public void failed(ChildLockDialog dialog) {

                    }

                    @Override
                    public void dismiss() {

                    }
                });
                childLockDialog.show();
            }else mPresenter.getHelpConfig();
        } else if (id == R.id.help_continue_btn) {
            // Reopens help and reports 302 for teacher-started help. help_text is shown here only
            // for layout 1.
            LogUtil.i("course_interact", "直播间点击继续咨询客服按钮");
            showOnlineHelpDialog();
            helpContinueBtn.setVisibility(View.GONE);
            if(isShowScreenChose == 1)findViewById(R.id.help_text).setVisibility(View.VISIBLE);
            if(isTeacherClickHelp) mPresenter.uploadLiveFaultReport(reportId, FAULT_REPORT_HELP_DIALOG_RE_SHOW);
        }
    }

}
