/*
 * Drives a live classroom screen: it unpacks the room, user, socket, RTC and server-config extras
 * from the launch Bundle, then connects the socket, joins the RTC channel and relays socket and
 * engine callbacks to the view. The expected order is construct, initEngine, then connect(role). A
 * successful socket room join, small or big class, then triggers joinChannel. onJoinChannelSuccess
 * replays any room refresh and game events that arrived before the channel was joined. Flags such
 * as isJoinChannelSuccess, joinChannelActionDone, isExecuteLeaveChannel and canReconnect make the
 * join and leave steps run once and stop automatic reconnects after leaving, while CPU and network
 * samples, the leave reason, screenshots, token refresh and model requests are handled alongside.
 */
package com.i61.draw.common.course.classroom;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.course.classroom.fragments.InterceptRequestStrategys.WareResourceCacheSettings;
import com.i61.draw.common.course.common.CPU;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.LongResponse;
import com.i61.draw.common.course.common.entity.ReasonItem;
import com.i61.draw.common.course.common.entity.SpaceConfigResponse;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse;
import com.i61.draw.common.course.common.entity.live.LogCourseInfo;
import com.i61.draw.common.course.common.entity.live.RefreshLiveRoomData;
import com.i61.draw.common.course.common.entity.monitor.UserAction;
import com.i61.draw.common.course.common.helper.CourseInfoStore;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils;
import com.i61.draw.common.course.common.monitor.sdk.LeaveRoomReasonType;
import com.i61.draw.common.course.common.monitor.sdk.UserActionType;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.statistics.LiveDataStatisticsManager;
import com.i61.draw.common.course.common.utils.VideoConfigUtil;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.JoinChannelParamsAgora;
import com.i61.draw.common.live.entity.JoinChannelParamsTrtc;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.LoginRequest;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;
import com.i61.draw.common.socket.entity.biz.ChatMessage;
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.JoinBigLiveRoomData;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.OverClassRequest;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;
import com.i61.draw.common.socket.entity.biz.SocketReq;
import com.i61.draw.common.socket.logEnum.ConnectReasonEnum;
import com.i61.module.base.database.GreenDaoOrmDataBase;
import com.i61.module.base.database.entity.LiveCreateVideo;
import com.i61.module.base.database.entity.LiveCreateVideoDao;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.monitor.entity.Ip;
import com.i61.module.base.mvp.BasePresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;
import com.i61.module.base.user.UserInfoCfg;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.user.entity.UserInfoData;
import com.i61.module.base.util.CacheFileManager;
import com.i61.module.base.util.DateUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.FileUtils;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.base.util.RxLifecycleUtils;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.module.base.util.SharedPreferencesUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.StatisticManager;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the live room. The model is built with a reference to it, and most socket or
 * engine callbacks here end in a single mView call, sometimes after logging or updating local
 * state.
 */
public class LiveActivityPresenter extends BasePresenter<LiveActivityContract.Model, LiveActivityContract.View>
        implements LiveActivityContract.Presenter {
    private final String TAG = "LiveActivityPresenter";
    /**
     * Bundle keys read by parseJsonData. The caller must put the matching Serializable or
     * primitive value under each key before the presenter is constructed.
     */
    public static final String USER_BEAN = "userBean";
    public static final String ROOM_BEAN = "roomBean";
    public static final String SOCKET_BEAN = "socketBean";
    public static final String CONFIG_BEAN = "configBean";
    public static final String RTC_INFO = "rtcInfo";
    public static final String IS_BIG_LIVE = "isBigLive";
    public static final String ROOM_COURSE_TYPE = "room_course_type";
    public static final String STUDY_ROOM_RESOURCE_VO = "studyRoomResourceVo";
    public static final String BIG_LIVE_ROOM_RESOURCE_VO = "bigLiveRoomResourceVo";
    public static final String IS_SELF_STUDY = "isSelfStudy";
    public static final String ROOM_USER_SCHEDULE_ID = "RoomUserScheduleId";
    public static final String IS_ENABLE_STUDY_ROOM = "is_enable_study_room";
    public static final String COURSE_TABLE_ID = "course_table_id";
    public static final String COURSE_INFO_ID = "course_info_id";
    public static final String TEACHER_USER_ID = "teacher_user_id";
    public static final String COURSE_TYPE = "course_type";
    //PPt延迟展示时间
    public static int CONFIG_PPT_DELAY_TIME = 1000;

    public static final int MAX_RETRY_CONNECT_COUNT = 3;
    public static final String SP_KEY_NETWORK_POOR = "sp_key_network_poor_showed";
    public static final String SP_KEY_CPU_POOR = "sp_key_cpu_poor_showed";
    public static final String SP_KEY_CPU_BAD = "sp_key_cpu_bad_showed";

    /**
     * Preference key for the cloud agent switch. The constructor reads it once, with false as the
     * default, and passes it to the engine for the current rtcType.
     */
    private static String Agora_Cloud_Agent_Switch_Key = "agora_cloud_agent_switch_key";
    /**
     * Taken from userBean in the constructor. It is sent in every socket LoginRequest and compared
     * with the reconnecting uid in onUserReConnect.
     */
    public int localUid;//登录uid
    private long roomId;
    private String roomCode;
    private String account;
    private String agoraAccessToken;
    /**
     * Stored by connect and reused by joinChannel from the socket join callbacks, so connect must
     * run before those callbacks arrive.
     */
    private int role;//用户在房间/频道默认的角色。
    /**
     * Set only from the blackboard_video_pull_profile entry: 0 when bigBlackboardStream is true,
     * otherwise 1.
     */
    private int videoType;  //0 表示大流，1 表示小流
    /**
     * Latest PPT courseware state taken from join and refresh ping data. It is passed to
     * showSmallView and stays null until some ping supplies it.
     */
    private OperateCourseWareData pptCourseWareData;
    private long teacherUserId;
    private long courseInfoId;
    private long courseTableId;
    private String courseType;
    private Gson gson = new Gson();
    /**
     * Key/value server config list from the Bundle. Each value is itself a JSON string that
     * parseJsonData decodes according to its key.
     */
    private ArrayList<LiveRoomConfigResponse.DataBean> configBean;
    private LiveVideoEncoderConfiguration defaultHighConfiguration;
    private LiveVideoEncoderConfiguration configLowConfiguration;
    /**
     * Beans unpacked from the Bundle. The constructor and many callbacks dereference them without
     * null checks, so the launch Bundle has to supply them.
     */
    private JoinLiveResultBean.DataBean.UserBean userBean;
    private JoinLiveResultBean.DataBean.RoomBean roomBean;
    private JoinLiveResultBean.DataBean.SocketServerBean socketBean;
    private JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    private SocketManager mSocketManager;
    /**
     * Null until initEngine runs. joinChannel checks for null, but leaveChannel and the capture
     * methods call it directly.
     */
    private LiveManager liveManager;
    private Bundle bundle;
    private boolean isBigLive;//是否大班课
    private boolean isSelfStudy;//是否自习室
    private boolean isEnableStudyRoom;//是否开通了自习室功能
    /**
     * 0 when the Bundle lacks it. It is narrowed to int when sent with IP and warning uploads.
     */
    private long roomUserScheduleId;
    /**
     * Empty string when the Bundle has no room course type.
     */
    private String courseTypeInt;

    /**
     * Defaults to 20 and is replaced by dynamic_data_upload_interval when the config list contains
     * that key.
     */
    private int liveInfoUploadPeriod = 20;
    /**
     * Cleared for good by leaveChannel. onError only reconnects the socket while this is true and
     * the activity is visible.
     */
    private boolean canReconnect = true;//是否支持重连
    /**
     * Guards leaveChannel so the socket release and the engine leave happen at most once per
     * presenter.
     */
    private boolean isExecuteLeaveChannel;
    private boolean isRobot;//是否是机器人上课

    /**
     * Only stores the flag. It has no effect on the join, leave or class-over logic in this class.
     */
    public void setRobotLive(boolean isRobot) {
        this.isRobot = isRobot;
    }


//======连接监控部分开始======

    /**
     * 分析连接丢包率，信号强度得出的信号值
     */
    private float networkQualityNum;
    /**
     * Sum of samples counted by onNetworkQuality, where 0 and values above 6 are added as 7.
     * getNetworkAve divides it by networkQualityNum.
     */
    private float networkQualitySum;

    /**
     * 根据CPU使用率得出的CPU良好值
     */
    private double cpuNum;
    /**
     * Sum of raw usage fractions from onCpuTotalUsage. Together with cpuNum it gives getCpuAve as
     * a rounded-up percentage.
     */
    private double cpuSum;
//======连接监控部分结束======

    public LiveActivityPresenter(LiveActivityContract.View view, Bundle bundle) {
        // The order of steps matters here. parseJsonData fills roomBean, userBean, socketBean and
        // rtcInfo, which later lines dereference, and the model must exist before getSystemTime
        // uses it at the end.
        super(view);
        this.bundle = bundle;
        parseJsonData();

        LogPoint.INSTANCE.registerData(roomBean.getRoomId());
        // The model receives this presenter, the schedule id and the same rtcInfo reference whose
        // fields onChangeCCTeacherLive later changes.
        mModel = new LiveActivityModel<>(this, roomUserScheduleId, rtcInfo);
        mSocketManager = SocketManager.getInstance();
        // Candidate socket addresses must be set before connect starts the login.
        mSocketManager.setTargetAddress(socketBean.getSocketInfos());

        // Identity values are copied out of the beans here for socket logins, engine joins and
        // logs.
        roomCode = roomBean.getRoomCode();
        localUid = userBean.getUid();
        agoraAccessToken = userBean.getAgoraAccessToken();
        roomId = roomBean.getRoomId();
        account = userBean.getAccount();

        // Created before any socket callback can arrive, because onRefreshLiveRoom and onStartGame
        // write into it until the RTC channel is joined.
        cacheRefreshLiveRoomData = new RefreshLiveRoomData();

        //打印开始
        LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomCode);
        // Reports the enter-room action, tagged with the room sequence from the course info store,
        // or with an empty tag when the store has no entry for this room code.
        CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(UserActionType.USER_ACTION_ENTER_ROOM.getReasonDesc(),
                logCourseInfo == null ? "" : logCourseInfo.getRoomSeq()), roomCode);

        //初始化云端代理是否打开
        LiveSdk.getLiveManager(rtcInfo.getRtcType()).openCloudAgent(SharedPreferencesUtil.getInstance().getBoolean(Agora_Cloud_Agent_Switch_Key, false));

        // Fetches server time so ServerTimeChecker can be set for the is_start_class value in
        // joinChannel. The request is asynchronous and does not block construction.
        getSystemTime(); //获取服务器时间
    }

    /**
     * Returns the running value kept by onCpuTotalUsage. It moves halfway toward each new sample
     * rather than weighting all samples equally.
     */
    public double getAvgCPU() {
        return avgCPU;
    }

    private double avgCPU;

    /**
     * Extra leave-reason details paired with leaveType. They are set through setLeaveType and read
     * back with getInfoList.
     */
    private ArrayList<String> infoList;//离开房间的原因infolist

    private String leaveType;//离开房间的原因类型

    /**
     * Set by the activity through setVisActivity. onError only reconnects the socket while it is
     * true.
     */
    private boolean isVisActivity;//当前activity是否可见

    public LiveVideoEncoderConfiguration getDefaultHighConfiguration() {
        return defaultHighConfiguration;
    }

    public LiveVideoEncoderConfiguration getConfigLowConfiguration() {
        return configLowConfiguration;
    }

    public String getLeaveType() {
        return leaveType;
    }

    public long getTeacherUserId() {
        return teacherUserId;
    }

    public void setDefaultHighConfiguration(LiveVideoEncoderConfiguration defaultHighConfiguration) {
        this.defaultHighConfiguration = defaultHighConfiguration;
    }

    public void setConfigLowConfiguration(LiveVideoEncoderConfiguration configLowConfiguration) {
        this.configLowConfiguration = configLowConfiguration;
    }

    /**
     * Replaces both the type and its details, so the last recorded reason wins. For example,
     * onClassOver after an onError -1 overwrites the host-disable reason.
     */
    public void setLeaveType(String leaveType, ArrayList<String> info) {
        this.leaveType = leaveType;
        this.infoList = info;
    }

    /**
     * Keeps only the selected reasons. A null or empty list gives null details, while a non-empty
     * list with nothing selected gives an empty list. For example, three items with only the
     * second selected yield a one-element list.
     */
    public void setLeaveType(String leaveType, List<ReasonItem> reasonItemList) {
        ArrayList<String> leaveTypeList = null;
        if (reasonItemList != null && reasonItemList.size() > 0) {
            leaveTypeList = new ArrayList<>();
            for (ReasonItem reasonItem : reasonItemList) {
                if (reasonItem.isSelected()) {
                    leaveTypeList.add(reasonItem.getReason());
                }
            }
        }
        setLeaveType(leaveType, leaveTypeList);
    }

    /**
     * Reports a small view only when CourseWareManager has the current course cached. Otherwise it
     * returns false whatever isShowSmallView holds.
     */
    public boolean getIsShowSmallView() {
        if (isLoadedCourseWare(getCourseInfoId())) {
            return isShowSmallView;
        }
        return false;
    }

    public JoinLiveResultBean.DataBean.RtcInfo getRtcInfo() {
        return rtcInfo;
    }

    public long getCourseInfoId() {
        return courseInfoId;
    }

    @Override
    public long getRoomUserScheduleId() {
        return roomUserScheduleId;
    }

    public long getCourseTableId() {
        return courseTableId;
    }


    public void setVisActivity(boolean visActivity) {
        isVisActivity = visActivity;
    }

    @Override
    public String getRoomCode() {
        return roomCode;
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public int getLocalUid() {
        return localUid;
    }

    @Override
    public String getCourseTypeInt() {
        return courseTypeInt;
    }

    @Override
    public boolean isBigLive() {
        return isBigLive;
    }

    @Override
    public boolean isSelfStudy() {
        return isSelfStudy;
    }

    public JoinLiveResultBean.DataBean.RoomBean getRoomBean() {
        return roomBean;
    }

    public JoinLiveResultBean.DataBean.SocketServerBean getSocketBean() {
        return socketBean;
    }

    public JoinLiveResultBean.DataBean.UserBean getUserBean() {
        return userBean;
    }

    public OperateCourseWareData getPptCourseWareData() {
        return pptCourseWareData;
    }


    public ArrayList<String> getInfoList() {
        return infoList;
    }

    /**
     * Marks the store entry for this room as an active rejoin. Nothing happens when the store has
     * no entry for the room code.
     */
    public void setReJoinRoomStatus(boolean isActiveRejoin) {
        LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
        if (logCourseInfo != null) {
            logCourseInfo.setActiveRejoin(isActiveRejoin);
        }
    }

    /**
     * Same lookup as setReJoinRoomStatus, but it sets the auto-rejoin mark instead.
     */
    public void setReStartJoinRoomStatus(boolean isAutoRejoin) {
        LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
        if (logCourseInfo != null) {
            logCourseInfo.setAutoRejoin(isAutoRejoin);
        }
    }


    /**
     * 从bundle中解析房间、用户、socket、rtc信息以及推流等配置参数
     */
    private void parseJsonData() {
        // Missing primitive extras fall back to 0 or false, and the room course type falls back to
        // an empty string. Missing Serializable extras, and the course type read without a
        // default, stay null.
        try {
            roomBean = (JoinLiveResultBean.DataBean.RoomBean) bundle.getSerializable(ROOM_BEAN);
            userBean = (JoinLiveResultBean.DataBean.UserBean) bundle.getSerializable(USER_BEAN);
            socketBean = (JoinLiveResultBean.DataBean.SocketServerBean) bundle.getSerializable(SOCKET_BEAN);
            rtcInfo = (JoinLiveResultBean.DataBean.RtcInfo) bundle.getSerializable(RTC_INFO);
            configBean = (ArrayList<LiveRoomConfigResponse.DataBean>) bundle.getSerializable(CONFIG_BEAN);
            roomUserScheduleId = bundle.getLong(ROOM_USER_SCHEDULE_ID, 0);

            courseTypeInt = bundle.getString(ROOM_COURSE_TYPE, "");
            courseInfoId = bundle.getLong(COURSE_INFO_ID);
            courseTableId = bundle.getLong(COURSE_TABLE_ID);
            teacherUserId = bundle.getLong(TEACHER_USER_ID);

            isBigLive = bundle.getBoolean(IS_BIG_LIVE, false);
            isSelfStudy = bundle.getBoolean(IS_SELF_STUDY, false);

            isEnableStudyRoom = bundle.getBoolean(IS_ENABLE_STUDY_ROOM, false);
            courseType = bundle.getString(COURSE_TYPE);

            JoinLiveResultBean.DataBean.BigLiveRoomResourceVo bigLiveRoomResourceVo =
                    (JoinLiveResultBean.DataBean.BigLiveRoomResourceVo) bundle.getSerializable(BIG_LIVE_ROOM_RESOURCE_VO);
            // isGroupFlag is set only when the big-live resource extra is present. joinChannel
            // later reports it as is_grouping for big classes.
            if (bigLiveRoomResourceVo != null) {
                isGroupFlag = bigLiveRoomResourceVo.isGroupFlag();
            }
            // Each entry's value is parsed by key. Keys not matched below are ignored, and a
            // repeated key overwrites the result of the earlier one.
            if (null != configBean) {
                //config_bean这里设置视频推流相关参数
                for (LiveRoomConfigResponse.DataBean CBeanItem : configBean) {
                    // The main push profile reads the cgSize, videoFrameRate and videoBitrate ints
                    // to build the high encoder configuration.
                    if (CBeanItem.getKey().equals("video_push_profile")) {
                        //设置视频推流配置
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        defaultHighConfiguration = VideoConfigUtil.createConfiguration(jsonObj.get("cgSize").getAsInt(), jsonObj.get("videoFrameRate").getAsInt(), jsonObj.get("videoBitrate").getAsInt());
                    } else if (CBeanItem.getKey().equals("blackboard_video_pull_profile")) {
                        //perference黑板流
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        // true maps to 0 and false to 1, the same mapping
                        // onConfigBigBlackBoardStream sends to the view.
                        boolean bigBlackboardStream = jsonObj.get("bigBlackboardStream").getAsBoolean();
                        videoType = bigBlackboardStream == true ? 0 : 1;
                    } else if (CBeanItem.getKey().equals("small_video_push_profile")) {
                        //设置视频小流推流配置
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        configLowConfiguration = VideoConfigUtil.createConfiguration(jsonObj.get("cgSize").getAsInt(), jsonObj.get("videoFrameRate").getAsInt(), jsonObj.get("videoBitrate").getAsInt());
                    } else if (CBeanItem.getKey().equals("course_resource_cache_client_config")) {
                        // Writes static cache settings shared by every presenter instance. The URL
                        // pattern list is cleared before the new list is added, so the server list
                        // replaces the old one instead of extending it.
                        String configJsonData = CBeanItem.getValue();
                        Gson gson = new Gson();
                        JsonObject jsonObject = gson.fromJson(configJsonData, JsonObject.class);
                        //PPT资源缓存
                        WareResourceCacheSettings.isEnablePPTCache = jsonObject.get("enablePPTCache").getAsBoolean();
                        JsonElement jsonElement = jsonObject.get("androidPPTCacheUrlRegex").getAsJsonArray();
                        if (jsonElement != null) {
                            WareResourceCacheSettings.androidPPTResourcePatternList.clear();
                            // Gson fills the raw List type with the strings of the JSON array.
                            List<String> data = gson.fromJson(jsonElement.toString(), List.class);
                            WareResourceCacheSettings.androidPPTResourcePatternList.addAll(data);
                        }
                    } else if (CBeanItem.getKey().equals("game_course_resource_cache_client_config")) {
                        String configJsonData = CBeanItem.getValue();
                        Gson gson = new Gson();
                        JsonObject jsonObject = gson.fromJson(configJsonData, JsonObject.class);
                        //游戏资源缓存
                        WareResourceCacheSettings.isEnableGameCache = jsonObject.get("enableGameCache").getAsBoolean();
                        // Game URL patterns, and then slicingComponents, follow the same
                        // clear-then-add rule as the PPT list above.
                        JsonElement jsonElement = jsonObject.get("androidGameCacheUrlRegex").getAsJsonArray();
                        if (jsonElement != null) {
                            WareResourceCacheSettings.androidGameResourcePatternList.clear();
                            ArrayList<String> data = gson.fromJson(jsonElement.toString(), ArrayList.class);
                            WareResourceCacheSettings.androidGameResourcePatternList.addAll(data);
                        }
                        jsonElement = jsonObject.get("slicingComponents").getAsJsonArray();
                        if (jsonElement != null) {
                            WareResourceCacheSettings.slicingComponents.clear();
                            List<String> data = gson.fromJson(jsonElement.toString(), List.class);
                            WareResourceCacheSettings.slicingComponents.addAll(data);
                        }
                    } else if (CBeanItem.getKey().equals("openPptDelayMs")) {
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        // Overwrites the static PPT delay, 1000 ms by default, for every later
                        // reader.
                        CONFIG_PPT_DELAY_TIME = jsonObj.get("openPptDelayMs").getAsInt();
                    } else if (CBeanItem.getKey().equals("useWebviewCache")) {
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        // The webviewCache boolean is stored in a static CourseWareManager flag,
                        // so it also outlives this presenter.
                        CourseWareManager.CONFIG_ENABLE_WEB_RESET = jsonObj.get("webviewCache").getAsBoolean();
                    } else if (CBeanItem.getKey().equals("dynamic_data_upload_interval")) {
                        String configJsonData = CBeanItem.getValue();
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObj = jsonParser.parse(configJsonData).getAsJsonObject();
                        // The upload interval is read from a field of the same name inside the
                        // JSON value.
                        liveInfoUploadPeriod = jsonObj.get("dynamic_data_upload_interval").getAsInt();
                    }
                }
            }
            //后台参数配置丢失时使用默认参数
            if (null == configLowConfiguration) {
                // Fallbacks used when the server sent no small or main push profile: 160x120 at 10
                // fps and 640x480 at 15 fps, both fixed landscape with the bitrate argument -1.
                configLowConfiguration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_160x120, LiveVideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_10, -1, LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
            }
            if (null == defaultHighConfiguration) {
                defaultHighConfiguration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_640x480, LiveVideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, -1, LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
            }

        } catch (Exception e) {
            // A parse failure is only printed. Fields read before it keep their values, and the
            // later steps, including the fallbacks above, do not run.
            e.printStackTrace();
        }
    }

    @Override
    public void initEngine(LiveVideoEncoderConfiguration configuration) {
        // Picks the engine that matches rtcType and stores it in liveManager. joinChannel,
        // leaveChannel and both capture methods use it, so this must run first.
        liveManager = LiveSdk.getLiveManager(rtcInfo.getRtcType());
        liveManager.setVideoEncoderConfiguration(configuration);
        if (null != configuration) {
            LogUtil.i("course_interact", "initEngine(), lowConfig:" + configuration.toString());
        }
    }

    @Override
    public void onRemindUseReflexMirror() {
        if (null != mView) {
            mView.onRemindUseReflexMirror();
        }
    }


    public void breakRetry() {
        LogUtil.i("course_interact", "breakRetry()");
        if (mSocketManager != null) {
            mSocketManager.breakRetry();
        }
    }

    /**
     * Remembers the role for joinChannel and starts the socket login. When no user info is stored,
     * nothing is sent and no connect report is made.
     */
    public void connect(int role) {
        this.role = role;
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            long reportTime = System.currentTimeMillis();
            LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomBean.getRoomCode());
            if (logCourseInfo != null) {
                // The socket sequence is the room sequence, then _socket_, then the current
                // millisecond time, so each connect gets a distinct tag for the reports that
                // follow.
                logCourseInfo.setSocketSeq(logCourseInfo.getRoomSeq() + "_socket_" + reportTime);

            }
            CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(UserActionType.USER_ACTION_CONNECT.getReasonDesc(),
                    logCourseInfo == null ? "" : logCourseInfo.getSocketSeq()), roomCode);
            // The login carries roomId, account, localUid, the current access token and the app
            // version code.
            mSocketManager.connect(new LoginRequest(roomId, account, localUid, UserInfoManager.getInstance().getUserInfo().getAccessToken(),
                    DeviceInfoUtil.getAppVersionCode()), ConnectReasonEnum.REASON_CONNECT_LIVE.getReason());

            LogUtil.i("course_interact", "进入直播间触发 socket 连接,role:" + role);
        }

    }


    @Override
    public void onStartPrivateChat(PingData pingData) {
        if (pingData != null) {
            LogUtil.i("course_interact", "onStartPrivateChat(),pingData:" + pingData.toString());
        }
        // The view is called even when pingData is null. Only the log line is skipped in that
        // case.
        mView.onStartPrivateChat(pingData);
    }

    @Override
    public void onStopPrivateChat(PingData pingData) {
        if (pingData != null) {
            LogUtil.i("course_interact", "onStopPrivateChat(), pingData:" + pingData.toString());
        }
        mView.onStopPrivateChat(pingData);
    }

    @Override
    public void onTeacherMuteAudio(boolean isLocalAudioMuted) {
        mView.onTeacherMuteAudio(isLocalAudioMuted);
    }

    @Override
    public void onOpenOnlineHelp(long roomUserScheduleId, String schoolId) {
        mView.openOnlineHelpDialog(roomUserScheduleId, schoolId);
    }

    @Override
    public void onSwitchRtcType(Integer rtcType) {
        mView.onSwitchRtcType(rtcType);
        LogUtil.i("LiveActivityPresenter", "onSwitchRtcType(),收到消息10017--rtcType--" + rtcType);
    }

    @Override
    public void onCpuTotalUsage(double nCpuUsage) {
        // avgCPU takes the sample directly while it is 0; otherwise it becomes the mean of the old
        // value and the sample. For example, 0.4 then 0.8 gives 0.4 and then 0.6. This update runs
        // even with no view attached.
        avgCPU = 0 == avgCPU ? nCpuUsage : (avgCPU + nCpuUsage) / 2;
        if (null != mView) {
            // Sum and count grow only while a view exists, so getCpuAve covers only samples taken
            // with a view.
            cpuSum += nCpuUsage;
            cpuNum++;
            CPU cpuState = CPU.good;
            // A sample above 0.9 is graded bad and also adds statistics event 8. Above 0.6 it is
            // poor, else good, so exactly 0.9 counts as poor and exactly 0.6 as good.
            if (nCpuUsage > 0.9) {
                cpuState = CPU.bad;
                LiveDataStatisticsManager.getInstance().addEvent(8);
                LogUtil.info("course_interact", "CPU过高：" + nCpuUsage);
            } else if (nCpuUsage > 0.6) {
                cpuState = CPU.poor;
            }
            mView.onCpuState(cpuState);
        }
    }

    @Override
    public void onNetworkQuality(int quality) {
        // Only while a view exists, each sample is counted and summed, with 0 or anything above 6
        // summed as 7. The raw quality, not the mapped value, goes to the view.
        if (null != mView) {
            networkQualityNum++;
            if (0 == quality || quality > 6) {
                //0或超出范围的值按7（网络不稳定）计算
                networkQualitySum += 7;
            } else {
                networkQualitySum += quality;
            }
            mView.onNetworkQuality(quality);
            if (quality == 6 || quality == 5) {
                //用户网络不流畅时，添加次事件
                LiveDataStatisticsManager.getInstance().addEvent(7);
            }
        }
    }

    /**
     * Rounded-up mean quality. For example, samples 1, 0 and 2 sum to 1+7+2=10 over 3, giving
     * ceil(3.33)=4. With no samples the result is 7.
     */
    public int getNetworkAve() {
        return 0 == networkQualityNum ? 7 : (int) Math.ceil(networkQualitySum / networkQualityNum);
    }

    /**
     * Mean usage as a rounded-up whole percentage. For example, 0.35 and 0.5 average 0.425, giving
     * 43. With no samples the result is 0.
     */
    public int getCpuAve() {
        return 0 == cpuNum ? 0 : (int) Math.ceil(cpuSum / cpuNum * 100);
    }

    /**
     * Sdk连接成功方法
     */
    @Override
    public void onJoinChannelSuccess() {
        // Set at once on the callback thread, so events arriving after this go straight to the
        // view instead of the cache, even before the main-thread block below runs.
        isJoinChannelSuccess = true;
        LogUtil.i("course_interact", "onJoinChannelSuccess()," + "roomId:" + roomId + ";account:" + account + ";localUid:" + localUid);
        LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomCode);
        CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(UserActionType.USER_ACTION_ENTER_ROOM_SUCCESS.getReasonDesc(),
                logCourseInfo == null ? "" : logCourseInfo.getRoomSeq()), roomCode);
        // Moves to the main thread, bound to the view lifecycle, to notify the view and replay
        // cached state. A small class replays the cached room refresh and then the games; a big
        // class replays only the games.
        Flowable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(integer -> {
                    if (null != mView) {
                        mView.onJoinChannelSuccess();
                    }
                    if (!isBigLive) {
                        initSmallClassLiveRoomState();
                    } else {
                        synCacheGameData();
                    }
                });
    }

    /**
     * Holds the last room refresh received before the channel join, where only the newest ping and
     * type survive. It also holds every game start received before the join.
     */
    private RefreshLiveRoomData cacheRefreshLiveRoomData;
    private boolean isJoinChannelSuccess;

    /**
     * The replay goes through onRefreshLiveRoom, which returns early when no ping was cached.
     * Because isJoinChannelSuccess is now true, the replayed ping reaches the view.
     */
    private void initSmallClassLiveRoomState() {
        onRefreshLiveRoom(cacheRefreshLiveRoomData.getPingData(), cacheRefreshLiveRoomData.getType());
        synCacheGameData();
    }

    /**
     * Replays the queued games in the order the cache returns them, each through onStartGame,
     * which now forwards to the view.
     */
    private void synCacheGameData() {
        if (cacheRefreshLiveRoomData.getGameOperationBeans() != null && cacheRefreshLiveRoomData.getGameOperationBeans().size() > 0) {
            for (GameOperationBean gameOperationBean : cacheRefreshLiveRoomData.getGameOperationBeans()) {
                onStartGame(gameOperationBean);
            }
        }
    }

    @Override
    public void onStartGame(GameOperationBean gameOperationBean) {
        if (gameOperationBean != null) {
            LogUtil.i("course_interact", "onStartGame(),data:" + gameOperationBean.toString());
        }
        // Game starts received before the channel join are queued in the cache and replayed by
        // synCacheGameData.
        if (isJoinChannelSuccess) {
            mView.onStartGame(gameOperationBean);
        } else {
            cacheRefreshLiveRoomData.addGameOperationBean(gameOperationBean);
        }
    }


    /**
     * Outside a self-study room, every call sends the enter-classroom statistics. The engine join
     * runs only on the first call, and the flag is set before the engine check, so a first call
     * without an engine shows a warning and later calls do not join.
     */
    public void joinChannel(int role) {
        if (!isSelfStudy) {
            HashMap<String, Object> objectHashMap = new HashMap<>();
            objectHashMap.put("course_id", courseInfoId);
            objectHashMap.put("class_id", courseTableId);
            objectHashMap.put("course_name", roomBean.getClassName());
            objectHashMap.put("live_id", roomBean.getRoomId());
            objectHashMap.put("teacher_id", teacherUserId);
            objectHashMap.put("teacher_name", roomBean.getTeacherName());
            objectHashMap.put("course_type", courseType);
            // is_start_class compares the ServerTimeChecker time with the class start and end
            // times.
            objectHashMap.put("is_start_class", DateUtil.isBetweenTime(ServerTimeChecker.getServerTimeStamp(), roomBean.getClassStartTime(), roomBean.getClassEndTime()));
            objectHashMap.put("is_selfsudyroom", isEnableStudyRoom ? "是" : "否");
            if (isBigLive) {
                objectHashMap.put("is_grouping", isGroupFlag ? "是" : "否");
            }
            // Full screen is reported as yes only when the saved isShowScreenChose value is 2; the
            // default is 1.
            objectHashMap.put("is_full_screen", SharedPreferencesUtil.getInstance().getInt("isShowScreenChose", 1) == 2 ? "是" : "否");
            StatisticManager.Companion.getInstance().trackEnterClassRoom(objectHashMap);
        }
        if (joinChannelActionDone) {
            return;
        }
        joinChannelActionDone = true;
        LogUtil.i("course_interact", "joinChannel()," + "role:" + role);
        if (null != liveManager) {
            liveManager.setClientRole(role);
            int value = -1;
            // rtcType 1 and 2 choose the parameter object for the matching engine. Any other type
            // skips the join, and the log then shows -1.
            switch (rtcInfo.getRtcType()) {
                case 1: // Agora
                    value = liveManager.joinChannel(new JoinChannelParamsAgora(rtcInfo.getRtcUserSign(), roomCode, "", localUid + "", isBigLive));
                    break;
                case 2: // TRTC
                    value = liveManager.joinChannel(new JoinChannelParamsTrtc(rtcInfo.getRtcAppId(), rtcInfo.getRtcUid(), roomCode, role, rtcInfo.getRtcUserSign(), isBigLive));

                    break;
            }
            LogUtil.i("course_interact", "joinChannel()," + "rtcType:" + rtcInfo.getRtcType() + ";setClientRole-joinChannel:" + value + ";roomCode:" + roomCode + ";localUid:" + localUid);

        } else {
            LogUtil.error("course_interact", "直播引擎初始化失败,liveManager == null");
            showWarning("直播引擎初始化失败，请退出应用重试");
        }
    }

    /**
     * socket 登录结果回调
     *
     * @param isLogin
     * @param ip
     */
    @Override
    public void onSocketLogin(boolean isLogin, String ip) {
        // The IP is reported for both outcomes. A successful login also uploads a login-success
        // monitor entry; a failed one tells the view.
        LogUtil.i("course_interact", "isLogin:" + isLogin + ";ip:" + ip);
        uploadSocketIp(ip);
        if (isLogin) {
            uploadSocketLoginSuccess();
        } else {
            mView.onLoginSocketFail();
        }
    }

    @Override
    public void onError(int error) {
        LogUtil.i("course_interact", "onError(), errorCode:" + error);
        //断线以后重新连接
        if (mSocketManager != null && error == -2) {
            LogCourseInfo logCourseInfo = CourseInfoStore.Companion.getInstance().getCourseInfoByRoomCode(roomCode);
            CourseMonitorUtils.Companion.rePortStartUpLog(new UserAction(UserActionType.USER_ACTION_DISCONNECT.getReasonDesc(),
                    logCourseInfo == null ? "" : logCourseInfo.getSocketSeq()), roomCode);
            if (isVisActivity && canReconnect) {
                //重连
                mSocketManager.reconnect(ConnectReasonEnum.REASON_DISCONNECT_AUTO_RETRY.getReason());
                LogUtil.i("course_interact", "掉线导致自动重连,errorCode=" + error);
            }
        } else {
            // -1 is logged as every node failing. It records the host-disable leave reason with
            // empty details before the view sees the error.
            if (error == -1) {
                setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_HOST_DISABLE.getReasonDesc(), new ArrayList<String>());
                LogUtil.i("course_interact", "所有节点连接失败,errorCode=" + error);
            }
            mView.onError(error);
        }

    }


    @Override
    public void onClassOver(int type, String endHint, int userId) {
        LogUtil.i("course_interact", "onClassOver(), type:" + type + ";hint:" + endHint);
        UserInfoCfg.roomId = roomId + "";
        switch (type) {
            case 1:
                //主动下课
                //发送下课指令到服务端
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        emitter.onNext("This msg from work thread :" + Thread.currentThread().getName());
                    }
                }).observeOn(Schedulers.io()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        //在订阅的回调
                        OverClassRequest request = new OverClassRequest();
                        // Each over-class request gets a fresh random id and the current time, and
                        // its data is an empty string.
                        request.setId(String.valueOf(UUID.randomUUID()));
                        request.setType(CommandTypeEnum.ROOM_OVER_CLASS.getType());
                        request.setTimestamp(System.currentTimeMillis());
                        request.setData("");
                        //发送下课指令
                        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.ROOM_OVER_CLASS.getType(), gson.toJson(request));

                        leaveChannel();
                    }
                });
                break;
            case 2: //助教下课
            case 3: //多端登录，被挤下线；
            case 4://教务强制下课
                leaveChannel();
                break;
        }

        ArrayList<String> leaveTypeList = new ArrayList<>();
        leaveTypeList.add(userId + "");
        setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_CMD.getReasonDesc(), leaveTypeList);
        mView.onClassOver(type, endHint);
    }

    @Override
    public void onRobotClassOver() {
        LogUtil.i("course_interact", "onRobotClassOver()");
        mView.onRobotClassOver();
    }

    @Override
    public void onRoomForceClassOver(int operatorId) {
        // Unlike onClassOver, the view is told first, then the leave reason is set with the
        // operator id, and then the channel is left.
        LogUtil.i("course_interact", "onRoomForceClassOver()");
        mView.onRoomForceClassOver();
        ArrayList<String> leaveTypeList = new ArrayList<>();
        leaveTypeList.add(operatorId + "");
        setLeaveType(LeaveRoomReasonType.LEAVE_ROOM_REASON_CMD.getReasonDesc(), leaveTypeList);
        leaveChannel();
    }

    @Override
    public void onTokenExpired() {
        // Does nothing without stored user info. Otherwise it refreshes the tokens on an io
        // thread, saves the new tokens and their expiry in doOnNext, and then re-sends the socket
        // login. A failure is ignored.
        UserInfoData userInfo = UserInfoManager.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }
        String uid = String.valueOf(userInfo.getUid());
        String refreshToken = userInfo.getRefreshToken();
        // This local variable shadows the field, so the re-login below uses the account from
        // stored user info rather than the one from userBean.
        String account = userInfo.getAccount();
        String deviceId = DeviceIdUtil.getDeviceId();
        Flowable<RefreshTokenResponse> observable = mModel.refreshToken(uid, refreshToken, deviceId, account);
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView)).doOnNext(refreshTokenResponse -> {
            RefreshTokenResponse.DataBean dataBean = refreshTokenResponse.getData();

            UserInfoData userInfoData = UserInfoManager.getInstance().getUserInfo();
            userInfoData.setRefreshToken(dataBean.getRefreshToken());
            userInfoData.setRefreshTokenExpire(dataBean.getRefreshTokenExpire());
            userInfoData.setAccessToken(dataBean.getAccessToken());
            userInfoData.setAccessTokenExpire(dataBean.getAccessTokenExpire());

            UserInfoManager.getInstance().saveOrUpdateUserInfo(userInfoData);

        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).subscribe(new CommonSubscribe<RefreshTokenResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(RefreshTokenResponse data) {
                // Type 0 with command 0 carries the encoded LoginRequest. The token is read again
                // from UserInfoManager, which doOnNext has just updated.
                mSocketManager.sendMessage(0, 0, JsonUtil.encode(new LoginRequest(roomId, account, localUid, UserInfoManager.getInstance().getUserInfo().getAccessToken(),
                        DeviceInfoUtil.getAppVersionCode())));
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }


    @Override
    public void onConfigSmallStream(LiveVideoEncoderConfiguration configuration) {
        if (configuration != null) {
            LogUtil.i("course_interact", "onConfigSmallStream(), configuration:" + configuration.toString());
        }
        this.mView.setSmallStreamConfiguration(configuration);
    }

    @Override
    public void onConfigBlackBoard(LiveVideoEncoderConfiguration configuration) {
        if (configuration != null) {
            LogUtil.i("course_interact", "onConfigBlackBoard(), configuration:" + configuration.toString());

        }
        this.mView.setBlackBoardStreamConfiguration(configuration);
    }

    @Override
    public void onConfigBigBlackBoardStream(boolean enableBigStream) {
        LogUtil.i("course_interact", "onConfigBigBlackBoardStream(), enableBigStream:" + enableBigStream);
        // true becomes 0 and false becomes 1 for the view, matching the videoType mapping in
        // parseJsonData.
        this.mView.setBigBlackBoardStream(enableBigStream ? 0 : 1);
    }

    @Override
    public void onLiveChartsMsg(LiveChartsData liveChartsData) {
        // Null chart data is dropped without reaching the view.
        if (liveChartsData != null) {
            mView.onLiveChartsMsg(liveChartsData);
        }
    }

    @Override
    public void onLiveTopSystemMsg(String msg) {
        // Null or empty text is dropped without reaching the view.
        if (!TextUtils.isEmpty(msg)) {
            mView.onLiveTopSystemMsg(msg);
        }
    }

    @Override
    public void onReceiveWhiteBoardMessage(String message) {
        LogUtil.i("course_interact", "onReceiveWhiteBoardMessage, msg:" + message);

        this.mView.setWhiteBoardMsg(message);
    }

    @Override
    public void onReceiveTrophy(int trophyCount, boolean isShowAnim) {
        LogUtil.i("course_interact", "count:" + trophyCount + ";showAnim:" + isShowAnim);

        // The view always gets the same fixed text, together with the count and the animation flag
        // from the callback.
        this.mView.onShowTrophy("你表现很棒哦！获得了一个奖杯！！", trophyCount, isShowAnim);
    }

    @Override
    public void onChatForbid(int isAll) {

        LogUtil.i("course_interact", "onChatForbid(), uid:" + isAll);

        // 0 forbids everyone. Any other value goes to the view as a single user's id, which the
        // log labels uid.
        if (isAll == 0) {
            this.mView.onChatAllForbid();

        } else {
            this.mView.onChatSingleForbid(isAll);
        }

    }


    @Override
    public void onChatAllow(int isAll) {
        LogUtil.i("course_interact", "onChatAllow(), uid:" + isAll);

        // Same rule as onChatForbid: 0 allows everyone, and any other value is one user's id.
        if (isAll == 0) {
            this.mView.onChatAllAllow();
        } else {
            this.mView.onChatSingleAllow(isAll);
        }
    }

    @Override
    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData data) {
        if (data != null) {
            this.mView.onSelfStudyRoomDialog(data);
        }
    }

    @Override
    public void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData joinBigLiveRoomData) {
        if (joinBigLiveRoomData != null) {
            LogUtil.i("course_interact", "onJoinBigLiveRoomSuccess(), joinBigLiveRoomData:" + joinBigLiveRoomData.toString());
        }
        this.mView.onJoinBigLiveRoomSuccess(joinBigLiveRoomData);
        joinChannel(role);
    }

    @Override
    public void onJoinGroupSuccess(JoinGroupData joinGroupData) {
        if (joinGroupData != null) {
            this.mView.onJoinGroupSuccess(joinGroupData);
        }
    }

    @Override
    public void onJoinRoomSuccess(PingData pingData) {
        // A null ping returns before joinChannel, so this callback starts no RTC join.
        if (pingData == null) {
            LogUtil.i("course_interact", "onJoinRoomSuccess(),进入房间失败，PingData == null");
            return;
        }
        if (pingData.getVarDto() != null) {
            // The cc room flag is updated and pushed to the view only when the ping carries its
            // variable part.
            ccRoomFlag = pingData.getVarDto().isCcRoomFlag();
            mView.updateCcRoomFlag(pingData.getVarDto().isCcRoomFlag());
            LogUtil.i(TAG, "是否切换cc直播间状态：" + pingData.getVarDto().isCcRoomFlag());
        }
        LogUtil.i("course_interact", "onJoinRoomSuccess(),PingData:" + pingData.toString());
        // The join starts before the courseware state is read. joinChannel's guard keeps repeated
        // join callbacks from joining the engine again.
        joinChannel(role);
        // Reset first, so only the share-list branch below can turn the small view on. In private
        // chat, nothing below runs.
        isShowSmallView = false;
        if (pingData.getVarDto() != null && !pingData.getVarDto().isPrivateChat()) {
            if (pingData.getVarDto().getCoursewareStatusDto() != null) {
                // A type 1 courseware status becomes the PPT data and marks the PPT view as
                // showing. Any other type keeps the separate PPT status as the PPT data.
                if (pingData.getVarDto().getCoursewareStatusDto().getType() == 1) {
                    pptCourseWareData = pingData.getVarDto().getCoursewareStatusDto();
                    isShowPPTView = true;
                } else {
                    pptCourseWareData = pingData.getVarDto().getPptCoursewareStatusDto();
                }
            } else if (pingData.getVarDto().getShareUid() != null && pingData.getVarDto().getShareUid().size() > 0
                    && !pingData.getVarDto().getShareUid().contains(userBean.getUid())
                    && !pingData.getVarDto().getShareUid().contains(1)
                    && pingData.getVarDto().getPptCoursewareStatusDto() != null) {
                // Reached with no courseware status when someone is on stage, the share list holds
                // neither this user nor uid 1, and PPT status exists. For example, [2001] for user
                // 3001 qualifies, but [1, 2001] does not.
                pptCourseWareData = pingData.getVarDto().getPptCoursewareStatusDto();
                isShowSmallView = true;
                mView.showSmallView(getIsShowSmallView(), pptCourseWareData, pingData);
            }
        }
    }

    @Override
    public void onRefreshLiveRoom(PingData pingData, int type) {

        // Null pings are ignored before the uid mapping, the caching and the small-view update.
        if (pingData == null) {
            LogUtil.i("course_interact", "onRefreshLiveRoom()，PingData == null");
            return;
        }

        LogUtil.i("course_interact", "onRefreshLiveRoom(), data:" + pingData.toString() + ";type:" + type);

        // The uid map is filled before the ping is forwarded or cached, so the view or the later
        // replay sees the mapping.
        pingData = mapLocalUidAndSdkUid(pingData);

        // Before the channel join, the new ping and type replace any cached pair, so only the
        // latest refresh is replayed.
        if (isJoinChannelSuccess) {
            mView.onRefreshLiveRoom(pingData, type);
        } else {
            cacheRefreshLiveRoomData.setPingData(pingData);
            cacheRefreshLiveRoomData.setType(type);
        }

        // Type 1, a stage change, shows the small view only if the share list holds others but
        // neither this user nor uid 1, and a PPT is showing. This runs, and calls showSmallView,
        // even while caching.
        if (type == 1) {
            isShowSmallView = false;
            if (pingData.getVarDto() != null && pingData.getVarDto().getShareUid() != null) {
                //上台人员uid既不包含自己的uid，也不包含1时才显示小窗
                if (pingData.getVarDto().getShareUid().size() > 0 &&
                        !pingData.getVarDto().getShareUid().contains(userBean.getUid()) &&
                        !pingData.getVarDto().getShareUid().contains(1)) {
                    if (null != pptCourseWareData && isShowPPTView) {
                        isShowSmallView = true;
                    }
                }
            }
            LogUtil.i("course_interact", "指令10001，上台下台操作");
            mView.showSmallView(getIsShowSmallView(), pptCourseWareData, pingData);
        }

        // Type 3, a courseware change: a type 1 status replaces the PPT data and marks the PPT as
        // shown. Any other type clears the mark but keeps the previous PPT data, and the small
        // view closes.
        if (type == 3) {
            if (pingData.getVarDto() != null && pingData.getVarDto().getCoursewareStatusDto() != null) {
                if (pingData.getVarDto().getCoursewareStatusDto().getType() == 1) {
                    pptCourseWareData = pingData.getVarDto().getCoursewareStatusDto();
                }
                isShowSmallView = false;
                isShowPPTView = pingData.getVarDto().getCoursewareStatusDto().getType() == 1;
                mView.showSmallView(getIsShowSmallView(), pptCourseWareData, pingData);
            }
            LogUtil.i("course_interact", "指令30007，操作课件");
        }
    }

    private PingData mapLocalUidAndSdkUid(PingData pingData) {
        // Adds each user's socket uid to RTC uid pair into the ping's own uidMap and returns the
        // same object. A repeated uid keeps its last RTC uid.
        for (com.i61.draw.common.socket.entity.biz.UserInfoData.UsersBean usersBean : pingData.getUsers()) {
            pingData.getUidMap().put(usersBean.getUid(), usersBean.getRtcUid());
        }
        return pingData;
    }

    @Override
    public void onChangeCCTeacherLive(ChangeTeacherLiveData data) {
        // Copies the target user's teacher and share uids into rtcInfo only when the data and
        // target are present.
        if (data != null && data.getTargetUserDto() != null) {
            rtcInfo.setTeacherUid(data.getTargetUserDto().getUid());
            rtcInfo.setRtcTeacherUid(data.getTargetUserDto().getRtcUid());
            rtcInfo.setRtcShareUid(data.getTargetUserDto().getRtcShareUid());
            rtcInfo.setShareUid(data.getTargetUserDto().getShareUid());
        }
        // The cc flag is set and the view is told even when data is null.
        ccRoomFlag = true;
        mView.onChangeCCTeacherLive(data);
    }


    /**
     * Whether the stage share list calls for a small courseware view. It is read only through
     * getIsShowSmallView.
     */
    private boolean isShowSmallView;
    /**
     * True after a type 1 courseware status. It gates the small view on stage changes in
     * onRefreshLiveRoom.
     */
    private boolean isShowPPTView;
    /**
     * Set from join ping data and forced to true by a cc teacher switch.
     */
    private boolean ccRoomFlag;

    @Override
    public boolean isCcRoomFlag() {
        return ccRoomFlag;
    }


    @Override
    public void onGetVideoState(LiveEvenHandler.RemoteVideoStats stats) {
        if (stats != null) {
            LogUtil.i("course_interact", "onGetVideoState(), stats:" + stats.toString());
        }
        mView.onGetCurrentVideoState(stats);
    }

    @Override
    public void onLocalVideoFailure() {
        LogUtil.i("course_interact", "onLocalVideoFailure()");
        mView.onLocalVideoFailure();
    }

    @Override
    public void onUserReConnect(int uid, int elapsed) {
        LogUtil.i("course_interact", "onUserReConnect(), user:" + uid + ";localUid:" + localUid);
        // Only the local user's reconnect counts. It is handled as class-over type 3, which leaves
        // the channel, and elapsed fills the userId slot, so it becomes the leave detail.
        if (uid == localUid) {
            onClassOver(3, "网络出现异常，等待重新进入房间", elapsed);
        }
    }

    public void leaveChannel() {
        // Runs only once per presenter. It also clears canReconnect so a later -2 error does not
        // reconnect, then releases the socket and leaves the engine.
        if (isExecuteLeaveChannel) {
            return;
        }
        isExecuteLeaveChannel = true;
        canReconnect = false;
        LogUtil.i("course_interact", "leaveChannel(), roomCode:" + roomCode);
        if (mSocketManager != null) {
            mSocketManager.release();
        }
        liveManager.leaveChannel();

    }

    @Override
    public void onDestroy() {
        LogUtil.i("course_interact", "onDestroy()");
        // Leaves locally first, then asks the model to leave the room by id, and only then lets
        // the base class tear down.
        leaveChannel();
        mModel.leaveChannel(String.valueOf(roomId));
        super.onDestroy();
    }

    @Override
    public void onTeacherJoinRoom() {
        if (null != mView) {
            mView.onTeacherJoinRoom();
        }
    }

    @Override
    public void onScreenshotsCameraPic() {
        // Captures the camera frame into this room's picture path with no completion callback.
        // isExistsCapturePic and deletLocalCapturePic use the same path.
        String capturePath = CacheFileManager.getInstance().getLivePicDirPath(roomCode);
        LogUtil.i("course_interact", "onScreenshotsCameraPic path: "+capturePath);
        liveManager.captureVideoPic(capturePath, null);
    }


    @Override
    public void onScreenshotsCameraCapture() { //截屏截图走的时capture
        // The snapshot path is separate from the picture path used by onScreenshotsCameraPic. The
        // view is told false before the delayed capture starts.
        String capturePath = CacheFileManager.getInstance().getLiveSnapshotPicDirPath(roomCode);
        LogUtil.i("course_interact", "onScreenshotsCameraCapture path: "+capturePath);
        if (null != mView) {
            mView.onCaptureCameraScreenShotBig(false);
        }
        // Waits 3000 ms on an io timer, then captures on the single scheduler.
        Observable.just("").delay(3000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                liveManager.captureVideoPic(capturePath, new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean succ) throws Exception {
                                // The view gets true whether or not the capture worked. Only a
                                // successful capture sends the confirmation and asks for the
                                // upload.
                                if (mView != null) {
                                    mView.onCaptureCameraScreenShotBig(true);
                                }
                                if (succ) {
                                    // The body carries type SCREEN_SHOT_FINISH and the RTC uid, or
                                    // an empty string when rtcInfo is null, while the socket
                                    // command sent is SCREEN_SHOT_CONFIRM.
                                    SocketReq request = new SocketReq();
                                    request.setType(CommandTypeEnum.SCREEN_SHOT_FINISH.getType());
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("uid", rtcInfo != null ? rtcInfo.getRtcUid() : "");
                                    request.setData(map);
                                    //SCREEN_SHOT_CONFIRM
                                    SocketManager.getInstance().sendMessage(2, CommandTypeEnum.SCREEN_SHOT_CONFIRM.getType(), GsonUtil.toJson(request));

                                    if (mView != null) {
                                        mView.uploadCameraScreenShot(capturePath);
                                    }
                                }
                            }
                        }
                );
            }
        });
    }


    /**
     * True only for a non-empty path whose file exists.
     */
    public boolean isExistsCapturePic() {
        String capturePath = CacheFileManager.getInstance().getLivePicDirPath(roomCode);
        return !TextUtils.isEmpty(capturePath) && FileUtils.isFileExists(capturePath);
    }

    public void deletLocalCapturePic() {
        String capturePath = CacheFileManager.getInstance().getLivePicDirPath(roomCode);
        if (!TextUtils.isEmpty(capturePath) && FileUtils.isFileExists(capturePath))
            FileUtils.delete(capturePath);
    }

    public void insertCreateVideo(long roomUserScheduleId) {
        LogUtil.i("course_interact", "insertCreateVideo(), roomUserScheduleId:" + roomUserScheduleId);
        // Records that the create-video prompt was shown for this user and schedule. The schedule
        // id is narrowed to int when stored.
        GreenDaoOrmDataBase.getInstance().insert(new LiveCreateVideo(localUid, (int) roomUserScheduleId));
    }

    public boolean isHadShowCreateVideo(long roomUserScheduleId) {
        // True when at least one stored row matches localUid and the given schedule id.
        return GreenDaoOrmDataBase.getInstance().getDaoSession().queryBuilder(LiveCreateVideo.class)
                .where(LiveCreateVideoDao.Properties.Uid.eq(localUid),
                        LiveCreateVideoDao.Properties.RoomUserScheduleId.eq(roomUserScheduleId)).count() > 0;
    }

    @Override
    public void onJumpToSelfStudyRoom(String roomCode) {
        mView.onJumpToSelfStudyRoom(roomCode);
    }


    @Override
    public void onLocalVideoSuccess() {
        LogUtil.i("course_interact", "onLocalVideoSuccess()");
        mView.onLocalVideoSuccess();
    }

    @Override
    public void showMsg(String msg) {
        // Unlike showWarning, this calls the view without checking that one is attached.
        LogUtil.i("course_interact", "showMsg, msg:" + msg);

        mView.showMessage(msg);
    }

    @Override
    public void showWarning(String msg) {
        LogUtil.i("course_interact", "showWarning, warning:" + msg);

        if (null != mView) {
            mView.showWarning(msg);
        }

    }


    /**
     * Set on the first joinChannel call and never cleared, so the engine is joined at most once.
     */
    private boolean joinChannelActionDone;
    /**
     * Filled only from the big-live resource extra. It stays false when that extra is absent.
     */
    private boolean isGroupFlag;

    @Override
    public void onChatMessageClear() {
        LogUtil.i("course_interact", "onChatMessageClear()");

        mView.onChatMessageClear();
    }


    /**
     * 动态刷新语音音量
     *
     * @param speakers
     */
    @Override
    public void onAudioVolume(final ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers) {
        mView.onAudioVolume(speakers);
    }

    @Override
    public void onChatMessage(List<ChatMessage> entityList) {
        if (null != entityList) {
            LogUtil.i("course_interact", "chatMessages:" + GsonUtil.toJson(entityList));
        }
        mView.onChatMessage(entityList);
    }

    @Override
    public void onClassingRest(ArrayList<ClassingRestInfo> classingRestInfos) {
        // Acknowledges the rest event with a feedback request that sets only its type, then passes
        // the list to the view.
        SocketReq request = new SocketReq();
        request.setType(CommandTypeEnum.CLASSING_EVENT_FEEDBACK.getType());
        String data = GsonUtil.toJson(request);
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.CLASSING_EVENT_FEEDBACK.getType(), data);
        mView.onClassingRest(classingRestInfos);
    }


    /**
     * 获取系统时间
     */
    public void getSystemTime() {
        // Requests server time by device id. A non-null success initialises ServerTimeChecker; a
        // failure is only logged.
        Flowable<LongResponse> observable = mModel.getSystemTime(DeviceIdUtil.getDeviceId());
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<LongResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(LongResponse data) {
                        if (data != null) {
                            LogUtil.i(TAG, "getSystemTime data: " + data.getData());
                            ServerTimeChecker.init(data.getData());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.i(TAG, "getSystemTime data fail: " + message);
                    }
                });
    }

    /**
     * 从服务器获取初始化课程信息
     */
    @Override
    public void getCoursePackage(long courseInfoId, final int showBuyType) {
        // showBuyType is passed back to the view unchanged. Null success data produces no view
        // call, while a failure tells the view.
        Flowable<CoursePackageResponse> observable = mModel.getCoursePackage(courseInfoId);
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CoursePackageResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(CoursePackageResponse data) {
                        if (data != null) {
                            mView.getCoursePackageSuccess(data, showBuyType);
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.i(TAG, "getCoursePackage data fail: " + message);
                        mView.getCoursePackageFailed();
                    }
                });
    }

    @Override
    public void getCreateVideo(String roomCode) {
        // Failures are ignored, and success data goes to the view as it was received.
        Flowable<CeateVideoBean> observable = mModel.getCreateVideo(roomCode);
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<CeateVideoBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(CeateVideoBean data) {
                        mView.onCreateVideoSuccess(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {

                    }
                });
    }

    @Override
    public void getHelpConfig() {
        // Asks for the helpPopup config with the fixed arguments shown here.
        Flowable<HelpConfigResponse> observable = mModel.getHelpConfig("1", "helpPopup", "");
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<HelpConfigResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(HelpConfigResponse data) {
                        if (data != null && data.getData() != null && data.getData().size() > 0) {
                            LogUtil.i(TAG, "getHelpConfig data: " + data.toString());
                            Gson gson = new Gson();
                            // The first entry's generic value is serialized back to JSON and
                            // parsed as a DataBean, which turns a loosely typed value into the
                            // typed bean. An empty list counts as a failure.
                            String json = gson.toJson(data.getData().get(0).getValue());
                            HelpConfigResponse.DataBean dataBean = gson.fromJson(json, HelpConfigResponse.DataBean.class);
                            mView.getHelpConfigSuccess(dataBean);
                        } else {
                            mView.getHelpConfigFail();
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.i(TAG, "getHelpConfig data fail: " + message);
                        mView.getHelpConfigFail();
                    }
                });
    }

    /**
     * 获取课程空间
     *
     * @param courseInfoId
     */
    @Override
    public void getSpaceUrl(String courseInfoId) {
        // Only a non-empty jumpUrl reaches the view. Missing data and failures leave the view
        // untouched.
        Flowable<SpaceConfigResponse> observable = mModel.getSpaceConfig(courseInfoId);
        observable.compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<SpaceConfigResponse>() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(SpaceConfigResponse data) {
                        if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getJumpUrl())) {
                            LogUtil.i(TAG, "getSpaceConfig data: " + data.getData().getJumpUrl());
                            mView.onGetCourseSpaceUrl(data.getData().getJumpUrl());
                        }
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.i(TAG, "getSpaceConfig data fail: " + message);
                    }
                });
    }

    @Override
    public void uploadLiveFaultReport(long reportId, int status) {
        // The outcome is only logged, and the view is not told.
        mModel.uploadLiveFaultReport(reportId, status)
                .compose(RxLifecycleUtils.bindToLifecycle(mView))
                .subscribe(new CommonSubscribe<BaseResponse>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSuccess(BaseResponse data) {
                        LogUtil.i(TAG, "uploadLiveFaultReport success,reportId: " + reportId + ",status:" + status);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        LogUtil.error(TAG, "uploadLiveFaultReport fail: " + message);
                    }
                });
    }



    /*
    * socket IP数据上报
    * */


    private void uploadSocketIp(String domain) {
        // Skips null or empty IPs; otherwise it uploads a one-item list.
        if (TextUtils.isEmpty(domain)) {
            return;
        }

        Ip ipData = new Ip();
        ipData.setIpType(Ip.SocketIpType);
        ipData.setIp(domain);
        // Pairs the resolved IP with the socket manager's host and with the schedule id narrowed
        // to int.
        ipData.setDomain(mSocketManager.getHost());
        ipData.setRoomUserScheduleId((int) roomUserScheduleId);
        ArrayList<Ip> listData = new ArrayList<>();
        listData.add(ipData);

        MonitorUtil.getInstance().uploadIpInfo(listData);
        LogUtil.i("course_interact", "uploadSocketIp(), ipData:" + ipData.toString());

    }


    /*
    * socket登录成功上报
    * */

    private void uploadSocketLoginSuccess() {

        //上报监控告警
        MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.SocketLoginSuccess, "socket登录成功", (int) roomUserScheduleId);

    }

    private boolean isLoadedCourseWare(long courseInfoId) {
        // Looks up the courseware cache by the course id as a string. getIsShowSmallView depends
        // on this check.
        return CourseWareManager.getInstance().isCachedCourse(String.valueOf(courseInfoId));
    }


}
