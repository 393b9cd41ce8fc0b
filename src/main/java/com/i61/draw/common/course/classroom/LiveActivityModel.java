/*
 * Keeps one cached snapshot of the live room (mTempPingData) in step with socket commands and RTC
 * engine callbacks, and passes each change on to the presenter. The constructor subscribes
 * mSocketHandler to EventPublisher. It registers LiveRtcEngineEventHandler with the LiveManager
 * chosen by the room's RTC type, and opens a Flowable whose emitter carries remote video size
 * changes to the main thread. Socket handlers that touch membership, the share list or courseware
 * edit the snapshot, often under a class-level lock, then call onRefreshLiveRoom with one of four
 * reason codes; syncLiveRoomData replaces the snapshot wholesale. The remaining methods wrap HTTP
 * service calls, and onDestroy undoes both registrations and clears the presenter.
 */
package com.i61.draw.common.course.classroom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.i61.draw.common.course.CourseManager;
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.LongResponse;
import com.i61.draw.common.course.common.entity.SpaceConfigResponse;
import com.i61.draw.common.course.common.entity.functionswitch.FunctionSwitchResponse;
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.course.common.entity.live.LeaveRoomResultBean;
import com.i61.draw.common.course.common.entity.live.VideoDisplayData;
import com.i61.draw.common.course.common.entity.monitor.JoinRoom;
import com.i61.draw.common.course.common.monitor.LogPoint;
import com.i61.draw.common.course.common.monitor.Message;
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils;
import com.i61.draw.common.course.common.monitor.sdk.JoinErrorTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.LiveTypeEnum;
import com.i61.draw.common.course.common.monitor.sdk.StatusEnum;
import com.i61.draw.common.course.common.network.CommonSubscribe;
import com.i61.draw.common.course.common.service.FunctionSwitchService;
import com.i61.draw.common.course.common.service.LiveService;
import com.i61.draw.common.course.common.statistics.LiveDataStatisticsManager;
import com.i61.draw.common.course.common.utils.VideoConfigUtil;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.live.LiveSdk;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
import com.i61.draw.common.live.eventhandler.LiveEvenHandlerDefault;
import com.i61.draw.common.live.utlis.Constants;
import com.i61.draw.common.socket.EventHandler;
import com.i61.draw.common.socket.EventPublisher;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.cmd.biz.MicroPhoneCommand;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveConfirmData;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;
import com.i61.draw.common.socket.entity.biz.ChatMessage;
import com.i61.draw.common.socket.entity.biz.ClassingRestInfo;
import com.i61.draw.common.socket.entity.biz.ClosePrivateChatData;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;
import com.i61.draw.common.socket.entity.biz.JoinBigLiveRoomData;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;
import com.i61.draw.common.socket.entity.biz.LiveChartsData;
import com.i61.draw.common.socket.entity.biz.MicrophoneStateData;
import com.i61.draw.common.socket.entity.biz.MultiPlayerData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;
import com.i61.draw.common.socket.entity.biz.UploadStatsResponse;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.draw.common.socket.entity.biz.VideoConfigData;
import com.i61.module.base.monitor.MonitorErrorCode;
import com.i61.module.base.monitor.MonitorUtil;
import com.i61.module.base.mvp.BaseModel;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;
import com.i61.module.base.user.UserInfoManager;
import com.i61.module.base.util.CommonRxRequestUtil;
import com.i61.module.base.util.DeviceIdUtil;
import com.i61.module.base.util.MmkvUtil;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.base.util.app.NetworkUtil;
import com.i61.module.base.util.device.DeviceInfoUtil;
import com.i61.module.log.LogUtil;
import com.i61.statistics.SocketStatistic;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * @description: 直播间数据层
 */
public class LiveActivityModel<P extends LiveActivityContract.Presenter> extends BaseModel<P> implements LiveActivityContract.Model {

    /**
     * Reason codes passed as the second argument of onRefreshLiveRoom. PERSON_UP_DOWN covers joins
     * and leaves as well as share-list and all-mode changes, PERSON_VOICE_ON_OFF covers socket
     * mute commands, PPT_WARE_OPERATION covers courseware updates, and REFRESH_LIVE_ROOM covers
     * full syncs and quitting courseware.
     */
    public static final int PERSON_UP_DOWN  =1;// 人员进入、离开教室
    public static final int PERSON_VOICE_ON_OFF  =2;// 说话人员变化
    public static final int PPT_WARE_OPERATION  =3;// PPT课件操作
    public static final int REFRESH_LIVE_ROOM  =4;// 刷新直播间

    private static final String TAG = "LiveActivityModel";
    /**
     * The reference is final, but onChangeCCTeacherLive rewrites its teacher and share fields in
     * place. Every later teacher or share-uid comparison in this class therefore sees the new
     * teacher.
     */
    private final JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    /**
     * Cast to int wherever it is passed to MonitorUtil.uploadWarn.
     */
    private long roomUserScheduleId ;
    /**
     * Used to round-trip courseware control maps into VideoDisplayData and to serialise the stats
     * response sent over the socket.
     */
    private Gson gson = new Gson();
    /**
     * 存储用户数据
     */
    private PingData mTempPingData = new PingData();
    // 接收视频流大小事件
    private FlowableEmitter<LiveEvenHandler.RemoteVideoStats> videoSizeEmitter;
    /**
     * Holds the last reported width and height per remote RTC uid. onRemoteVideoStats uses it to
     * emit only on a size change; entries are added or overwritten and never removed here.
     */
    private LinkedHashMap<String, LiveEvenHandler.RemoteVideoStats> userMap = new LinkedHashMap<>();
    /**
     * Latest engine stats from onRtcStats. While it is still null, getLiveClassData reports null
     * speeds and "0" for CPU and delay.
     */
    private LiveEvenHandler.RtcStats rtcStats;
    /**
     * Last error code seen by onLocalVideoStateChanged. Starting at -1 means the first callback
     * always passes the duplicate check, whether its error is 0 or not.
     */
    private int cameraFlag = -1;
    /**
     * Both qualities are recorded only for the local uid "0" in onNetworkQuality and are read only
     * when the stats upload text is built.
     */
    private int mTxQuality;// 上行网络质量
    private int mRxQuality;// 下行网络质量
    private int mSentFrameRate;// 上行视频帧率
    /**
     * Obtained from LiveSdk by the room's RTC type and may be null, in which case no RTC event
     * handler is registered.
     */
    private LiveManager liveManager;
    private LiveRtcEngineEventHandler liveRtcEngineEventHandler;

    /**
     * Socket command handler subscribed in the constructor. Most callbacks just forward to the
     * presenter. Those that change membership, the share list or courseware first update
     * mTempPingData, so the presenter always receives the updated snapshot object.
     */
    private EventHandler mSocketHandler=new EventHandler() {
        @Override
        public void eightPersonMode(MultiPlayerData multiPlayerData) {
            // Needs a non-null VarDto in the snapshot. Turns on all mode and replaces the share
            // list with the server's list.
            if (multiPlayerData != null && multiPlayerData.getShareUid() != null) {
                PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
                varDtoBean.setAllMode(true);
                List<Integer> shareUid = varDtoBean.getShareUid();
                if (shareUid == null) {
                    shareUid = new ArrayList<>();
                }
                // Clear plus addAll keeps the existing list instance that the snapshot already
                // references. For example, an existing list [3, 7] and an incoming [7, 9] becomes
                // [7, 9].
                shareUid.clear();
                shareUid.addAll(multiPlayerData.getShareUid());
                varDtoBean.setShareUid(shareUid);
                mPresenter.onRefreshLiveRoom(mTempPingData, PERSON_UP_DOWN);
            }
        }

        @Override
        public void microphoneMute(MicroPhoneCommand command, int cmd) {
            // Every cached user first has fromMute reset to false. Users named in the command then
            // get fromMute true and the commanded microphone state. Example: with users 1 and 2
            // and a command of [{uid 2, state false}], user 1 ends with fromMute false and an
            // unchanged microState, and user 2 ends with fromMute true and microState false.
            if (command != null && command.getData() != null && !command.getData().isEmpty()) {
                // The command id is kept in a static field on SocketStatistic, so the last command
                // received wins.
                SocketStatistic.commandId = command.getId();
                List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
                if (users != null) {
                    for (UserInfoData.UsersBean user : users) {
                        user.setFromMute(false);
                        for (MicrophoneStateData stateData : command.getData()) {
                            if (user.getUid() == stateData.getUid()) {
                                user.setFromMute(true);
                                user.setMicroState(stateData.isState());
                                // If the command lists a uid twice, only the first entry is
                                // applied.
                                break;
                            }
                        }
                    }
                }
                Message message = LogPoint.INSTANCE.obtainMessage();
                message.put("cmd", cmd);
                message.put("data", command.getData());
                LogPoint.Voice.addLog("socketCmd", "收到socket静音消息时上传", message);
                // The refresh and the log happen even when the cached user list is null.
                mPresenter.onRefreshLiveRoom(mTempPingData, PERSON_VOICE_ON_OFF);
            }
        }

        @Override
        public void onGetCurrentRoomData(PingData event) {
            syncLiveRoomData(event);

        }

        @Override
        public void onJoinRoomSuccess(PingData pingData) {
            // The snapshot is replaced before the presenter is told about the join, so its
            // callback sees the new data. Audio muting then runs over the same pingData.
            syncLiveRoomData(pingData);
            mPresenter.onJoinRoomSuccess(pingData);
            dealJoinRoomAudio(pingData);
        }

        @Override
        public void onUserJoined(UserInfoData.UsersBean uid) {
            // Locks on the class object, which is shared by every instance. syncLiveRoomData and
            // addShareUser lock the instance instead.
            synchronized (LiveActivityModel.class) {
                // The mute decision is made before the membership update and uses the presenter's
                // CC-room flag.
                dealUserJoinedAudio(uid);
                boolean isExist = false;
                List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
                if (users == null) {
                    users = new ArrayList<>();
                }
                // Matches by uid only. A repeated join adds no second entry but can still trigger
                // a refresh below.
                for (UserInfoData.UsersBean usersBean : users) {
                    if (usersBean.getUid() == uid.getUid()) {
                        isExist = true;
                    }
                }
                if (!isExist) {
                    users.add(uid);
                }
                // Needed when the list was freshly created above, so the snapshot holds it.
                mTempPingData.setUsers(users);
                PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
                List<Integer> shareUid = varDtoBean.getShareUid();
                // A refresh happens only when the newcomer is on screen: the local user, the
                // teacher, anyone in all mode, or a uid on the share list. Example: all mode off,
                // share list [5], uid 8 joins; uid 8 is added to users with no refresh.
                if (uid.getUid() == mPresenter.getLocalUid() ||
                        uid.getUid() == rtcInfo.getTeacherUid() ||
                        varDtoBean.isAllMode() ||
                        (shareUid != null && shareUid.contains(uid.getUid()))) {
                    // In all mode, each joiner is appended to the share list once, so the
                    // presenter renders them too.
                    if (varDtoBean.isAllMode()) {// 全黑板模式
                        if (shareUid == null) {
                            shareUid = new ArrayList<>();
                        }
                        if (!shareUid.contains(uid.getUid())) {
                            shareUid.add(uid.getUid());
                        }
                        varDtoBean.setShareUid(shareUid);
                    }
                    mPresenter.onRefreshLiveRoom(mTempPingData, PERSON_UP_DOWN);
                    // The teacher-join callback comes after the refresh, so the teacher is already
                    // in the snapshot.
                    if (uid.getUid() == rtcInfo.getTeacherUid()) {
                        mPresenter.onTeacherJoinRoom();
                    }
                }
            }
        }

        @Override
        public void onUserReconnect(Integer uid, int connectType) {
            mPresenter.onUserReConnect(uid,connectType);
        }

        @Override
        public void startPrivateChat(int privateChatUid) {
            // A missing snapshot or VarDto drops the command without notifying the presenter.
            if(mTempPingData == null || mTempPingData.getVarDto()==null){
                return;
            }
            mTempPingData.getVarDto().setPrivateChat(true);
            mTempPingData.getVarDto().setPrivateChatUid(privateChatUid);

            mPresenter.onStartPrivateChat(mTempPingData);
        }

        @Override
        public void stopPrivateChat(ClosePrivateChatData privateChatData) {
            // A missing snapshot, VarDto or payload drops the command without notifying the
            // presenter.
            if(mTempPingData == null || mTempPingData.getVarDto() ==null || privateChatData == null){
                return;
            }
            // The flag is cleared, but privateChatUid is set to the uid from the close payload and
            // the payload is attached, so the presenter can tell whose chat ended.
            mTempPingData.getVarDto().setPrivateChat(false);
            mTempPingData.getVarDto().setPrivateChatUid(privateChatData.getPrivateChatUid());
            mTempPingData.getVarDto().setData(privateChatData);

            mPresenter.onStopPrivateChat(mTempPingData);
        }

        @Override
        public void switchBlackboard(List<Integer> uids) {
            // Needs a non-null VarDto. A null uids list empties the share list. All mode is always
            // switched off. addShareUser then appends the blackboard pseudo-user when the
            // blackboard share uid is on the new list.
            synchronized (LiveActivityModel.class) {
                LogUtil.i(TAG, "mTempPingData--" + mTempPingData);
                PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
                List<Integer> shareUid = varDtoBean.getShareUid();
                if (shareUid == null) {
                    shareUid = new ArrayList<>();
                }
                if (uids == null) {
                    shareUid.clear();
                } else {
                    shareUid.clear();
                    shareUid.addAll(uids);
                }
                varDtoBean.setShareUid(shareUid);
                varDtoBean.setAllMode(false);
                addShareUser(mTempPingData);
                LogUtil.i(TAG, "mTempPingData--" + mTempPingData);
                LogPoint.INSTANCE.obtainMessage().put("uids", uids);
                mPresenter.onRefreshLiveRoom(mTempPingData, PERSON_UP_DOWN);
            }
        }

        @Override
        public void onJumpToSelfStudyRoom(String roomId) {
            super.onJumpToSelfStudyRoom(roomId);
            // Empty room ids are ignored, and the presenter is not told.
            if (!TextUtils.isEmpty(roomId)){
                mPresenter.onJumpToSelfStudyRoom(roomId);
            }
        }

        @Override
        public void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialogData) {
            super.onSelfStudyRoomDialog(selfStudyRoomDialogData);
            // Null payloads are ignored.
            if (selfStudyRoomDialogData != null){
                mPresenter.onSelfStudyRoomDialog(selfStudyRoomDialogData);
            }
        }

        @Override
        public void onJoinBigLiveRoom(JoinBigLiveRoomData bigLiveRoomData) {
            mPresenter.onJoinBigLiveRoomSuccess(bigLiveRoomData);
        }

        @Override
        public void onLoginSocketResult(boolean isSuccess, long uid) {
            super.onLoginSocketResult(isSuccess, uid);
        }

        @Override
        public void onJoinGroupSuccess(JoinGroupData joinGroupData) {
            super.onJoinGroupSuccess(joinGroupData);
            // Null payloads are ignored.
            if (joinGroupData != null){
                mPresenter.onJoinGroupSuccess(joinGroupData);
            }
        }

        @Override
        public void onLiveChartsMsg(LiveChartsData liveChartsData) {
            super.onLiveChartsMsg(liveChartsData);
            // Null payloads are ignored.
            if (liveChartsData != null){
                mPresenter.onLiveChartsMsg(liveChartsData);
            }
        }

        @Override
        public void onLiveTopSystemMsg(String massage) {
            super.onLiveTopSystemMsg(massage);
            // Empty messages are ignored.
            if (!TextUtils.isEmpty(massage)){
                mPresenter.onLiveTopSystemMsg(massage);
            }
        }

        @Override
        public void onRemindUseReflexMirror() {
            super.onRemindUseReflexMirror();
            mPresenter.onRemindUseReflexMirror();
        }

        @Override
        public void onRoomForceClassOver(int status) {
            mPresenter.onRoomForceClassOver(status);
        }

        @Override
        public void onSwitchRtcType(Integer type) {
            super.onSwitchRtcType(type);
            mPresenter.onSwitchRtcType(type);
        }

        @Override
        public void onUserOffline(UserInfoData.UsersBean uid) {
            // Removes only the first cached entry with the uid. The break is required because
            // removing from the list inside a for-each and then continuing the loop throws
            // ConcurrentModificationException.
            synchronized (LiveActivityModel.class) {
                List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
                if (users != null && users.size() > 0) {
                    for (UserInfoData.UsersBean user : users) {
                        if (user.getUid() == uid.getUid()) {
                            users.remove(user);
                            break;
                        }
                    }
                }
                // Only the teacher leaving triggers a refresh. Other departures change the cache
                // silently until the next refresh.
                if (uid.getUid() == rtcInfo.getTeacherUid()) {
                    mPresenter.onRefreshLiveRoom(mTempPingData, PERSON_UP_DOWN);
                }
            }
        }

        @Override
        public void onOperateCourseWare(OperateCourseWareData courseWareData) {
            // Stores the new courseware status. operateVideo may then add the blackboard share uid
            // and pseudo-user for a type 4 video that is not found locally, and only after that is
            // the presenter refreshed.
            synchronized (LiveActivityModel.class) {
                LogUtil.debug(TAG, "onOperateCourseWare: ");
                PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
                if(varDtoBean == null || courseWareData == null){
                    return;
                }
                varDtoBean.setCoursewareStatusDto(courseWareData);
                operateVideo(courseWareData,mTempPingData);
                mPresenter.onRefreshLiveRoom(mTempPingData, PPT_WARE_OPERATION);
            }
        }

        @Override
        public void onOperatePPT(HashMap pptData) {
            // Converts a PPT command into type 1 courseware data. Only pageIndex, animationIndex,
            // timeOffset, playing and url are copied, which is the same shape syncLiveRoomData
            // builds from a synced PPT status.
            synchronized (LiveActivityModel.class) {
                LogUtil.debug(TAG, "onOperatePPT: ");
                PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
                // A missing VarDto or map drops the command with no refresh.
                if (varDtoBean != null && pptData != null) {
                    HashMap controlData = new HashMap();
                    controlData.put("pageIndex", pptData.get("pageIndex"));
                    controlData.put("animationIndex", pptData.get("animationIndex"));
                    controlData.put("timeOffset", pptData.get("timeOffset"));
                    controlData.put("playing", pptData.get("playing"));

                    OperateCourseWareData courseWareData = new OperateCourseWareData();
                    courseWareData.setUrl((String) pptData.get("url"));
                    courseWareData.setType(1);
                    courseWareData.setControlData(controlData);

                    varDtoBean.setCoursewareStatusDto(courseWareData);
                    mPresenter.onRefreshLiveRoom(mTempPingData, PPT_WARE_OPERATION);
                }
            }
        }

        @Override
        public void onQuitPPT() {
            PingData.VarDtoBean varDtoBean = mTempPingData.getVarDto();
            if (varDtoBean == null) {
                return;
            }
            // For type 4 the blackboard share uid is taken off the share list only when the video
            // is not found, which reverses what operateVideo added. The cached user list keeps the
            // blackboard entry. A missing courseware status takes the else branch.
            if (varDtoBean.getCoursewareStatusDto() != null && varDtoBean.getCoursewareStatusDto().getType() == 4) {
                HashMap controlData = varDtoBean.getCoursewareStatusDto().getControlData();
                // When the control data is null or does not parse, the method returns before
                // clearing the status, so no refresh is sent.
                if (controlData == null) return;
                // Serialising the raw map and parsing it back maps it into the typed
                // VideoDisplayData.
                VideoDisplayData videoDisplayData =gson.fromJson(gson.toJson(controlData),VideoDisplayData.class);
                if (videoDisplayData == null) return;
                if (CourseWareManager.isExistVideo(videoDisplayData)) {
                    varDtoBean.setCoursewareStatusDto(null);
                } else {// 黑板移除
                    List<Integer> shareUid = varDtoBean.getShareUid();
                    if (shareUid != null && shareUid.contains(rtcInfo.getShareUid())) {
                        shareUid.remove(Integer.valueOf(rtcInfo.getShareUid()));
                    }
                    varDtoBean.setCoursewareStatusDto(null);
                }
            }else {
                varDtoBean.setCoursewareStatusDto(null);
            }
            // Every path that reaches here has cleared the courseware status.
            mPresenter.onRefreshLiveRoom(mTempPingData, REFRESH_LIVE_ROOM);
        }

        @Override
        public void onTrophyForOne(Integer uid, int trophyCount) {// 奖杯
            // Big rooms keep no per-user counts, so only the local user is notified, with a count
            // of 0.
            if(mPresenter.isBigLive()){
                if (mPresenter.getLocalUid() == uid) {
                    mPresenter.onReceiveTrophy(0,true);
                }
            }else {
                // In small rooms each cached user with the uid has its count raised by one. The
                // local user is told the new total; for example, a count of 2 becomes 3 and
                // onReceiveTrophy(3, true) is called. There is no break, so duplicate entries are
                // each incremented.
                List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
                if (users == null) return;
                for (UserInfoData.UsersBean user : users) {
                    if (user.getUid() == uid) {
                        user.setTrophyCount(user.getTrophyCount() + 1);
                        if (mPresenter.getLocalUid() == uid) {
                            mPresenter.onReceiveTrophy(user.getTrophyCount(),true);
                        }
                    }
                }
            }

        }

        @Override
        public void onTrophyForAll() {
            // Big rooms report 0 for the local user. Small rooms raise every cached user's count
            // by one and report the local user's new total.
            if(mPresenter.isBigLive()){
                mPresenter.onReceiveTrophy(0,true);
            }else{
                List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
                if (users == null) return;
                for (UserInfoData.UsersBean user : users) {
                    user.setTrophyCount(user.getTrophyCount() + 1);
                    if (mPresenter.getLocalUid() == user.getUid()) {
                        mPresenter.onReceiveTrophy(user.getTrophyCount(),true);
                    }
                }
            }

        }

        @Override
        public void onStartGame(GameOperationBean gameOperationBean) {
            // Null-checked because the presenter is cleared in onDestroy.
            if (mPresenter != null) {
                mPresenter.onStartGame(gameOperationBean);
            }
        }

        @Override
        public void onReceiveWhiteBoardMessage(String  data) {
            mPresenter.onReceiveWhiteBoardMessage(data);
        }

        @Override
        public void onChatMessage(List<ChatMessage> chatMessages) {
            mPresenter.onChatMessage(chatMessages);
        }

        @Override
        public void onChatMessageClear() {
            mPresenter.onChatMessageClear();
        }

        @Override
        public void onChatForbid(int costTime) {
            mPresenter.onChatForbid(costTime);
        }

        @Override
        public void onChatAllow(int selfStudyStatus) {
            mPresenter.onChatAllow(selfStudyStatus);
        }

        @Override
        public void onKickOutRoom(Integer roomId, int selfStudyStatus) {
            // A kick-out is shown as class-over type 1 with a fixed message, passing
            // selfStudyStatus as the third argument.
            mPresenter.onClassOver(1, "您被请离房间", selfStudyStatus);
        }

        @Override
        public void onTokenExpired() {
            mPresenter.onTokenExpired();
        }


        @Override
        public void robotClassOver() {
            mPresenter.onRobotClassOver();
        }

        @Override
        public void onError(int code, String msg) {
            // Only the code reaches the presenter; the message text is dropped.
            mPresenter.onError(code);
        }

        @Override
        public void onClassingRest(ArrayList<ClassingRestInfo> classingRestList) {
            mPresenter.onClassingRest(classingRestList);
        }

        @Override
        public void onChangeCCTeacherLive(ChangeTeacherLiveData data) {
            // The teacher and share identities in rtcInfo are replaced before the presenter is
            // notified. Later checks in onUserJoined, onUserOffline, onUserMuteAudio and onQuitPPT
            // then compare against the new teacher. The presenter is notified even when data is
            // null.
            if (data != null && data.getTargetUserDto() != null) {
                rtcInfo.setTeacherUid(data.getTargetUserDto().getUid());
                rtcInfo.setRtcTeacherUid(data.getTargetUserDto().getRtcUid());
                rtcInfo.setRtcShareUid(data.getTargetUserDto().getRtcShareUid());
                rtcInfo.setShareUid(data.getTargetUserDto().getShareUid());
            }
            mPresenter.onChangeCCTeacherLive(data);
        }

        @Override
        public void onMuteUser(ChangeTeacherLiveConfirmData data) {
            // Mutes both the audio and the video of the given RTC uid; empty uids are ignored.
            if (data != null && !TextUtils.isEmpty(data.getRtcUid())) {
                liveManager.muteRemoteAudioStream(data.getRtcUid(),true, Boolean.FALSE);
                liveManager.muteRemoteVideoStream(data.getRtcUid(), true);
            }
        }

        @Override
        public void onUnMuteUser(ChangeTeacherLiveConfirmData data) {
            // Reverses onMuteUser for the given RTC uid; empty uids are ignored.
            if (data != null && !TextUtils.isEmpty(data.getRtcUid())) {
                liveManager.muteRemoteAudioStream(data.getRtcUid(), false, Boolean.FALSE);
                liveManager.muteRemoteVideoStream(data.getRtcUid(), false);
            }
        }

        @Override
        public void overClass(int type, int uid) {
            // Type 1 is a normal end of class and type 2 means another device entered. Other types
            // produce no presenter call.
            if (type == 1) {
                mPresenter.onClassOver(type, "已经下课了哦",uid);
            } else if (type == 2) {
                mPresenter.onClassOver(type, "您的账号在其他设备进入教室，如不是您本人操作，请注意账号安全。",uid);
            }
        }

        @Override
        public void onScreenshotsCameraCapture() {
            mPresenter.onScreenshotsCameraCapture();
        }

        @Override
        public void onScreenshotsCameraPic() {
            mPresenter.onScreenshotsCameraPic();
        }

        @Override
        public void onConfigBlackboardStream(boolean mute) {
            if (mPresenter != null) {
                mPresenter.onConfigBigBlackBoardStream(mute);
            }
        }

        @Override
        public void onExperienceKickOutRoom(int liveRoomIdentity) {
            // An experience-room kick-out becomes class-over type 4, with the room identity passed
            // as the third argument.
            mPresenter.onClassOver(4, "哦，貌似出现了些小问题", liveRoomIdentity);
        }

        @Override
        public void onSocketLogin(boolean isSuccess, String errMsg) {
            mPresenter.onSocketLogin(isSuccess, errMsg);
        }

        @Override
        public void onShowBuyDialog() {
            // Asks the presenter to fetch the course package for its own schedule id, passing 2 as
            // the second argument.
            mPresenter.getCoursePackage(mPresenter.getRoomUserScheduleId(),2);
        }

        @Override
        public void onOpenOnlineHelp(long userScheduleId, String orderId) {
            mPresenter.onOpenOnlineHelp(userScheduleId, orderId);
        }

        @Override
        public void onConfigVideo(VideoConfigData videoConfigData) {
            // The frame rate is found by comparing each FRAME_RATE value with the requested
            // number. If none matches, frameRate stays null and is passed on as null.
            LiveVideoEncoderConfiguration.FRAME_RATE frameRate = null;
            for (LiveVideoEncoderConfiguration.FRAME_RATE mFrameRate : LiveVideoEncoderConfiguration.FRAME_RATE.values()) {
                if (mFrameRate.getValue() == videoConfigData.getVideoFrameRate()) {
                    frameRate = mFrameRate;
                    break;
                }
            }
            LiveVideoEncoderConfiguration configuration = null;
            // Sizes 1 to 5 pick a fixed landscape resolution. Any other size leaves configuration
            // null, and the presenter still receives that null. The bitrate argument is -(b - 1):
            // a bitrate of 1 gives 0 and 3 gives -2.
            switch (videoConfigData.getCgSize()) {
                case 1://宽高比为 4:3，分辨率为 160 × 120
                    configuration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_160x120,
                            frameRate, -(videoConfigData.getVideoBitrate() - 1),
                            LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
                    break;
                case 2://宽高比为 4:3，分辨率为 240 × 180
                    configuration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_240x180,
                            frameRate, -(videoConfigData.getVideoBitrate() - 1),
                            LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
                    break;
                case 3://宽高比为 4:3，分辨率为 320 × 240
                    configuration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_320x240,
                            frameRate, -(videoConfigData.getVideoBitrate() - 1),
                            LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
                    break;
                case 4://宽高比为 4:3，分辨率为 480 ×360
                    configuration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_480x360,
                            frameRate, -(videoConfigData.getVideoBitrate() - 1),
                            LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
                    break;
                case 5://宽高比为 4:3，分辨率为 640×480
                    configuration = new LiveVideoEncoderConfiguration(LiveVideoEncoderConfiguration.VD_640x480,
                            frameRate, -(videoConfigData.getVideoBitrate() - 1),
                            LiveVideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_LANDSCAPE);
                    break;
            }
            if (mPresenter != null) {
                mPresenter.onConfigBlackBoard(configuration);
            }
        }

        @Override
        public void onConfigMultiConfigVideo(VideoConfigData videoConfigData) {
            // Unlike onConfigVideo, the small-stream configuration is built by VideoConfigUtil
            // from the same three fields.
            if (mPresenter != null) {
                mPresenter.onConfigSmallStream(VideoConfigUtil.createConfiguration(videoConfigData.getCgSize(),
                        videoConfigData.getVideoFrameRate(),videoConfigData.getVideoBitrate()));
            }
        }

        @Override
        public void requestUploadStats() {
            // Answers the server's stats request with a new random id, the response type and the
            // current time. getLiveClassData returns null when building the data throws, so the
            // data field can be null.
            UploadStatsResponse response=new UploadStatsResponse();
            response.setId(String.valueOf(UUID.randomUUID()));
            response.setType(CommandTypeEnum.SEND_STATE_RESPONSE.getType());
            response.setTimestamp(System.currentTimeMillis());
            response.setData(getLiveClassData());
            SocketManager.getInstance().sendMessage(2, CommandTypeEnum.SEND_STATE_RESPONSE.getType(),
                    gson.toJson(response));
        }
    };

    @SuppressLint("CheckResult")
    public LiveActivityModel(P presenter, long roomUserScheduleId, JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        // The presenter is set before subscribing, because socket callbacks may arrive as soon as
        // the handler is registered.
        mPresenter = presenter;
        this.roomUserScheduleId = roomUserScheduleId;
        this.rtcInfo = rtcInfo;
        EventPublisher.getInstance().subscribe(mSocketHandler);
        // Picks the RTC implementation from the join result. The RTC event handler is registered
        // only when one exists.
        liveManager = LiveSdk.getLiveManager(rtcInfo.getRtcType());
        if (liveManager != null) {
            liveRtcEngineEventHandler = new LiveRtcEngineEventHandler();
            liveManager.registerEventHandler(liveRtcEngineEventHandler);
        }
        // create only captures the emitter into videoSizeEmitter so the RTC callbacks can push
        // into it. LATEST keeps just the newest stats if delivery falls behind. observeOn hands
        // each item to the presenter on the main thread.
        Flowable.create((FlowableOnSubscribe<LiveEvenHandler.RemoteVideoStats>) e -> videoSizeEmitter = e, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.single()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(remoteVideoStats -> {
                    // Uses the constructor argument, not mPresenter, so clearing mPresenter in
                    // onDestroy does not change this path.
                    if (presenter != null) {
                        presenter.onGetVideoState(remoteVideoStats);
                    }
                });
    }

    /**
     * Receives RTC engine callbacks. It records network, frame-rate and engine stats for the stats
     * upload, reports join and connection outcomes to monitoring and saved join status, and
     * forwards video size, volume, mute and camera events to the presenter.
     */
    class LiveRtcEngineEventHandler extends LiveEvenHandlerDefault {

        @Override
        public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
            // Unlike onRemoteVideoStats, this emits the first frame's size without checking or
            // updating userMap.
            super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
            LiveEvenHandler.RemoteVideoStats remoteVideoStats = new LiveEvenHandler.RemoteVideoStats();
            remoteVideoStats.uid = uid;
            remoteVideoStats.width = width;
            remoteVideoStats.height = height;
            videoSizeEmitter.onNext(remoteVideoStats);
        }

        @Override
        public void onSetAudioStreamStateResult(final String uid, final boolean mute, final Boolean isPlayVideo,
                                                final int result) {
            super.onSetAudioStreamStateResult(uid, mute, isPlayVideo, result);
            // Logs the result of each remote audio mute or unmute call; cmd is always empty here.
            com.i61.draw.common.course.common.monitor.Message message = LogPoint.INSTANCE.obtainMessage();
            message.put("uid", uid);
            message.put("mute", mute);
            message.put("isPlayVideo", isPlayVideo);
            message.put("cmd", "");
            message.put("exeResult", result);
            LogPoint.Voice.addLog("methodExecute", "学生自己的音频流状态以及第三方结果", message);
        }

        @Override
        public void onError(final int code, final Exception e) {
            super.onError(code, e);
            MmkvUtil.INSTANCE.saveJoinRoomStatus(false);
            String errMsg = "";
            String errType = "";
            if (code == Constants.ErrorEnum.ERR_CAMERA_NOT_AUTHORIZED.getErrorCode()) {
                mPresenter.onLocalVideoFailure();
                errMsg = Constants.ErrorEnum.ERR_CAMERA_NOT_AUTHORIZED.getErrorMsg();
                errType = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_PERMISSION.getCode();
            } else if (code == Constants.ErrorEnum.ERR_START_RECORDING.getErrorCode()) {
                errMsg = Constants.ErrorEnum.ERR_START_RECORDING.getErrorMsg();
                errType = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_PERMISSION.getCode();
            } else if (code == Constants.ErrorEnum.ERR_SET_ROLE.getErrorCode()) {
                errMsg = Constants.ErrorEnum.ERR_SET_ROLE.getErrorMsg();
                errType = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_PERMISSION.getCode();
                if (UserInfoManager.getInstance().getUserInfo() != null) {
                    UserInfoManager.getInstance().getUserInfo().getUid();
                }
            } else if (code == Constants.ErrorEnum.ERR_JOIN_CHANNEL.getErrorCode()) {
                errMsg = Constants.ErrorEnum.ERR_JOIN_CHANNEL.getErrorMsg();
                errType = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_JOINCHANNEL_FAIL.getCode();
                MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.JoinChannel, errMsg, (int) roomUserScheduleId);
            } else {
                if (e != null) {
                    errMsg = e.getMessage();
                } else {
                    errMsg = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_JOINCHANNEL_FAIL.getDesc();
                }
                errType = JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_JOINCHANNEL_FAIL.getCode();
            }
            CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoom(String.valueOf(mPresenter.getRoomId()),
                            mPresenter.isBigLive() ? LiveTypeEnum.LIVE_BIG.getCode() : LiveTypeEnum.LIVE_SMALL.getCode(),
                            StatusEnum.STATUS_FAIL.getCode(), errMsg,
                            errType, String.valueOf(code), mPresenter.getCourseTypeInt()),
                    mPresenter.getRoomCode());
            LogUtil.i(TAG, "加入agora失败:msg:" + errMsg + ",type:" + errType + ",err:" + code);
            // A warning is shown only when some message text was found.
            if (mPresenter != null && !TextUtils.isEmpty(errMsg)) {
                mPresenter.showWarning(errMsg);
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            MmkvUtil.INSTANCE.saveJoinRoomStatus(false);
            MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.AgoraLost, "声网掉线onConnectionLost", (int) roomUserScheduleId);
        }


        @Override
        public void onRejoinChannelSuccess(final String channel, final String uid, final int elapsed) {
            super.onRejoinChannelSuccess(channel, uid, elapsed);
        }

        @Override
        public void onTokenPrivilegeWillExpire(final String token) {
            super.onTokenPrivilegeWillExpire(token);

        }


        @Override
        public void onRequestToken() {
            super.onRequestToken();
            com.i61.draw.common.course.common.monitor.Message message = LogPoint.INSTANCE.obtainMessage();
            message.put("msg", "直播声网sdk异常 声网Token无效");
            LogPoint.LeaveRoomAction.addLog("invalid_agora_token", "", message);
        }

        @Override
        public void onAudioVolumeIndication(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // Empty or null speaker lists are dropped before they reach the presenter.
            if (speakers == null || speakers.size() == 0) return;
            mPresenter.onAudioVolume(speakers);
        }

        @Override
        public void onRtcStats(LiveEvenHandler.RtcStats stats) {
            super.onRtcStats(stats);
            if (stats == null) return;
            // Kept for getLiveClassData; only the total CPU usage is forwarded.
            rtcStats = stats;
            if (mPresenter != null) {
                mPresenter.onCpuTotalUsage(stats.cpuTotalUsage);
            }
        }

        @Override
        public void onRemoteAudioStats(LiveEvenHandler.RemoteAudioStats stats) {
            super.onRemoteAudioStats(stats);
        }

        @Override
        public void onLocalVideoStats(final LiveEvenHandler.LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
            if (stats == null) return;
            // Only the sent frame rate is kept, for the stats upload.
            mSentFrameRate = stats.sentFrameRate;
        }

        @Override
        public void onFirstRemoteAudioFrame(final String uid, final int elapsed) {
            // Delegates to the outer method, which may mute a CC teacher's audio.
            com.i61.draw.common.course.classroom.LiveActivityModel.this.dealFirstRemoteAudioFrame(uid);
        }

        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            LogUtil.i(TAG, "加入agora成功:" + channel + ":" + uid + ":" + elapsed);
            // Persists a successful join before reporting start-up success with no error type and
            // code "0", and only then notifies the presenter.
            MmkvUtil.INSTANCE.saveJoinRoomStatus(true);
            CourseMonitorUtils.Companion.rePortStartUpLog(new JoinRoom(String.valueOf(mPresenter.getRoomId()),
                            mPresenter.isBigLive() ? LiveTypeEnum.LIVE_BIG.getCode() : LiveTypeEnum.LIVE_SMALL.getCode(),
                            StatusEnum.STATUS_SUCCESS.getCode(), null,
                            JoinErrorTypeEnum.DL_JOIN_ERROR_TYPE_NONE.getCode(), "0", mPresenter.getCourseTypeInt()),
                    mPresenter.getRoomCode());
            if (mPresenter != null) {
                mPresenter.onJoinChannelSuccess();
            }
        }

        @Override
        public void onUserMuteAudio(String uid, boolean muted) {
            // Only the teacher's RTC uid triggers a callback; other users' mute changes are
            // ignored.
            if (rtcInfo.getRtcTeacherUid().equals(uid)) {
                mPresenter.onTeacherMuteAudio(muted);
            }
        }

        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            // Repeated callbacks with the same error code are ignored. The sequence 0, 0, 5
            // produces one success and then one failure.
            if (cameraFlag == error) {
                return;
            }
            cameraFlag = error;
            if (error == 0) {
                mPresenter.onLocalVideoSuccess();
            } else {
                mPresenter.onLocalVideoFailure();
                mPresenter.showWarning(Constants.ErrorEnum.ERR_CAMERA_NOT_AUTHORIZED.getErrorMsg());
            }
        }

        @Override
        public void onRemoteAudioTransportStats(String uid, int delay, int lost, int rxKBitRate) {
            super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        }

        @Override
        public void onRemoteVideoTransportStats(String uid, int delay, int lost, int rxKBitRate) {
            super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
        }

        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            // Only states 1 and 5 upload a warning and clear the saved join status; other states
            // are passed to the parent handler only.
            if (state == 1 || state == 5) {
                MonitorUtil.getInstance().uploadWarn(MonitorErrorCode.AgoraLost, "声网掉线onConnectionStateChanged"
                        + ":state:" + state + "/reason:" + reason, (int) roomUserScheduleId);
                MmkvUtil.INSTANCE.saveJoinRoomStatus(false);
            }
        }

        @Override
        public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
            super.onNetworkQuality(uid, txQuality, rxQuality);
            // Only the local uid "0" is recorded. Only the downlink quality is forwarded.
            if ("0".equals(uid)) {
                mTxQuality = txQuality;
                mRxQuality = rxQuality;
                if (mPresenter != null) {
                    mPresenter.onNetworkQuality(rxQuality);
                }
            }
        }

        @Override
        public void onRemoteVideoStateFailed(String uid) {
            super.onRemoteVideoStateFailed(uid);
            // Records event 4 when the uid is empty or equals the teacher uid as text.
            if (TextUtils.isEmpty(uid) || (!TextUtils.isEmpty(uid) && uid.equals(rtcInfo.getTeacherUid() + ""))) {
                LiveDataStatisticsManager.getInstance().addEvent(4);
            }
        }

        @Override
        public void onRemoteVideoStateTimeOut() {
            super.onRemoteVideoStateTimeOut();
            // Records event 3 for a remote video timeout.
            LiveDataStatisticsManager.getInstance().addEvent(3);
        }

        @Override
        public void onLocalVideoStateTimeOut() {
            super.onLocalVideoStateTimeOut();
            // Records event 5 for a local video timeout.
            LiveDataStatisticsManager.getInstance().addEvent(5);
        }

        @Override
        public void onLocalVideoStateChangedFailed() {
            // Records event 6 and does not call the parent handler.
            LiveDataStatisticsManager.getInstance().addEvent(6);
        }

        @Override
        public void onRemoteVideoStats(LiveEvenHandler.RemoteVideoStats remoteVideoStats) {
            super.onRemoteVideoStats(remoteVideoStats);
            if (remoteVideoStats == null) return;
            LiveEvenHandler.RemoteVideoStats remoteVideoStats1 = userMap.get(remoteVideoStats.uid);
            // Emits only when the uid is new or its size changed. Repeated 320x240 reports give
            // one emission, and a later 640x480 report gives a second.
            if (remoteVideoStats1 == null || remoteVideoStats1.width != remoteVideoStats.width ||
                    remoteVideoStats1.height != remoteVideoStats.height) {
                userMap.put(remoteVideoStats.uid, remoteVideoStats);
                videoSizeEmitter.onNext(remoteVideoStats);
            }
        }
    }

    /**
     * 分享列表包含共享黑板时，将其加入用户集合
     */
    private synchronized PingData addShareUser(PingData pingData) {
        // Adds the blackboard pseudo-user when the share list contains rtcInfo's share uid and the
        // user list lacks it. The new entry takes the share RTC uid with its microphone on. The
        // same object is returned. If the share uid is not listed, a null user list stays null.
        // Example: share [5, S], users [5] becomes users [5, S].
        LogUtil.debug(TAG, "addShareUser: data = " + pingData);
        if (pingData == null || pingData.getVarDto() == null) return pingData;
        List<Integer> shareUid = pingData.getVarDto().getShareUid();
        List<UserInfoData.UsersBean> users = pingData.getUsers();
        if (shareUid != null && shareUid.contains(rtcInfo.getShareUid())) {
            if (users == null) {
                users = new ArrayList<>();
            }
            for (UserInfoData.UsersBean user : users) {// 已经存在直接返回
                if (user.getUid() == rtcInfo.getShareUid()) {
                    return pingData;
                }
            }
            UserInfoData.UsersBean usersBean = new UserInfoData.UsersBean();
            usersBean.setUid(rtcInfo.getShareUid());
            usersBean.setRtcUid(rtcInfo.getRtcShareUid());
            usersBean.setMicroState(true);
            users.add(usersBean);
            pingData.setUsers(users);
        }
        return pingData;
    }

    /**
     * 处理首次收到音频流
     *
     * @param uid rtcUid
     */
    private void dealFirstRemoteAudioFrame(String uid) {
        // Takes the part after the first underscore when there is one, so "x_5123" gives 5123.
        // Integer.parseInt throws if the result is not numeric.
        int userId = Integer.parseInt(uid.contains("_") ? uid.split("_")[1] : uid);
        // Audio from uids 5000 to 6000 inclusive is muted unless the presenter reports a CC room.
        if (userId >= 5000 && userId <= 6000) {
            if (!mPresenter.isCcRoomFlag()) {
                LogUtil.i("course_interact", "老师上课中，cc老师进入直播间，rtcUid：" + uid);
                liveManager.muteRemoteAudioStream(uid, true, Boolean.FALSE);
            }
        }
    }

    /**
     * 处理加入直播间音频流
     */
    private void dealJoinRoomAudio(PingData pingData) {
        // Only mutes, never unmutes. In a CC room, everyone except the local user and the teacher
        // is muted. Otherwise users with role 9 or changeStatus 1 are muted. The CC flag is read
        // from the synced data here, while dealUserJoinedAudio asks the presenter.
        if (pingData == null) return;
        if (pingData.getUsers() != null && pingData.getUsers().size() > 0) {
            for (UserInfoData.UsersBean user : pingData.getUsers()) {
                boolean isMute = false;
                if (pingData.getVarDto() != null && pingData.getVarDto().isCcRoomFlag()) {
                    isMute = user.getUid() != mPresenter.getLocalUid() && user.getUid() != rtcInfo.getTeacherUid();
                } else {
                    isMute = user.getRole() == 9 || user.getChangeStatus() == 1;
                }
                if (isMute) {
                    liveManager.muteRemoteAudioStream(user.getRtcUid(), true, Boolean.FALSE);
                }
            }
        }
    }


    /**
     * 处理用户加入房间音频流
     */
    private void dealUserJoinedAudio(UserInfoData.UsersBean user) {
        // Uses the same rule as dealJoinRoomAudio, but the CC flag comes from the presenter. A
        // null user does nothing.
        if (user == null) return;
        boolean isMute = false;
        if (mPresenter.isCcRoomFlag()) {
            isMute = user.getUid() != mPresenter.getLocalUid() && user.getUid() != rtcInfo.getTeacherUid();
        } else {
            isMute = user.getRole() == 9 || user.getChangeStatus() == 1;
        }
        if (isMute) {
            liveManager.muteRemoteAudioStream(user.getRtcUid(), true, Boolean.FALSE);
        }
    }

    /**
     * 上报直播间运行数据
     */
    private UploadStatsResponse.DataBean getLiveClassData() {
        // With no snapshot or VarDto, an empty DataBean is returned. Any exception, including a
        // null cached user list reaching the loop, is caught and gives null.
        try {
            UploadStatsResponse.DataBean dataBean = new UploadStatsResponse.DataBean();
            if (mTempPingData != null && mTempPingData.getVarDto() != null) {
                UploadStatsResponse.NetStatus netStatus = new UploadStatsResponse.NetStatus();
                UploadStatsResponse.VideoStatus videoStatus = new UploadStatsResponse.VideoStatus();
                UploadStatsResponse.AudioStatus audioStatus = new UploadStatsResponse.AudioStatus();
                UploadStatsResponse.RoomStatusInfo roomStatusInfo = new UploadStatsResponse.RoomStatusInfo();
                ArrayList<Integer> users = new ArrayList<>();
                ArrayList<Integer> mute = new ArrayList<>();
                ArrayList<Integer> notMute = new ArrayList<>();
                for (UserInfoData.UsersBean user : mTempPingData.getUsers()) {//用户
                    users.add(user.getUid());
                    // Users with the microphone on go to notMute and the rest go to mute; every
                    // cached uid is also listed in users.
                    if (user.isMicroState()) {//上麦
                        notMute.add(user.getUid());
                    } else {
                        mute.add(user.getUid());
                    }
                }
                netStatus.setNetType(NetworkUtil.getNetworkType().getDesc());
                // Builds readable text from the last qualities stored by onNetworkQuality.
                netStatus.setNetQuality("上行质量：" + NetworkUtil.getAgoraQualityAsec(mTxQuality) + " 下行质量：" + NetworkUtil.getAgoraQualityAsec(mRxQuality));
                // Always reported as -1.
                videoStatus.setCgSize(-1);
                videoStatus.setSentFrameRate(mSentFrameRate);
                // Speeds and CPU come from the last onRtcStats callback.
                videoStatus.setDownSpeed(rtcStats == null ? null : rtcStats.rxVideoKBitRate + "kbps");
                videoStatus.setUpSpeed(rtcStats == null ? null : rtcStats.txVideoKBitRate + "kbps");
                audioStatus.setDownSpeed(rtcStats == null ? null : rtcStats.rxAudioKBitRate + "kbps");
                audioStatus.setUpSpeed(rtcStats == null ? null : rtcStats.txAudioKBitRate + "kbps");
                roomStatusInfo.setUsers(users);
                roomStatusInfo.setAllMode(mTempPingData.getVarDto().isAllMode());
                roomStatusInfo.setShareUid(mTempPingData.getVarDto().getShareUid());
                roomStatusInfo.setMute(mute);
                roomStatusInfo.setNotMute(notMute);
                int nowVolume = 0;
                // Reads the voice-call stream volume; it stays 0 if no AudioManager is returned.
                AudioManager audioManager = (AudioManager) CourseManager.getInstance().getApplication().getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    nowVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                }
                dataBean.setUserId(mPresenter.getLocalUid());
                dataBean.setLogTime(System.currentTimeMillis());
                HashMap<String, String> deviceInfo = new HashMap<>();
                deviceInfo.put("brand", android.os.Build.BRAND);//设备牌子名称
                deviceInfo.put("model", android.os.Build.MODEL);//设备型号
                deviceInfo.put("version", android.os.Build.VERSION.RELEASE);//android版本号
                deviceInfo.put("totalCPU", rtcStats == null ? "0" : rtcStats.cpuTotalUsage + "");//CPU使用率
                deviceInfo.put("delay", rtcStats == null ? "0" : rtcStats.lastmileDelay + "");//延时
                deviceInfo.put("volume", nowVolume + "");//音量

                dataBean.setDeviceInfo(deviceInfo);
                dataBean.setRoomStatusInfo(roomStatusInfo);
                dataBean.setNetStatus(netStatus);
                dataBean.setVideoStatus(videoStatus);
                dataBean.setAudioStatus(audioStatus);
            }
            return dataBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * 处理课件操作
     */
    private void operateVideo(OperateCourseWareData courseWareData, PingData pingData) {
        // Acts only on type 4 courseware. If CourseWareManager does not find the video, the
        // blackboard share uid is added to the share list once and the pseudo-user is inserted.
        // onQuitPPT reverses only the share-list part. Needs a non-null VarDto on pingData.
        LogUtil.debug(TAG, "operateVideo: ");
        if (courseWareData == null) return;
        if (courseWareData.getType()==4) {
            HashMap controlData = courseWareData.getControlData();
            if (controlData == null) return;
            VideoDisplayData videoDisplayData = gson.fromJson(gson.toJson(controlData), VideoDisplayData.class);
            if (videoDisplayData == null) return;
            // A found video leaves the share list untouched.
            if(!CourseWareManager.isExistVideo(videoDisplayData)){
                List<Integer> shareUid = pingData.getVarDto().getShareUid();
                if(shareUid == null){
                    shareUid = new ArrayList<>();
                }
                if (!shareUid.contains(rtcInfo.getShareUid())) {
                    shareUid.add(rtcInfo.getShareUid());
                }
                pingData.getVarDto().setShareUid(shareUid);
                addShareUser(pingData);
            }
        }
    }

    /**
     * 直播间数据同步
     *
     * @param pingData 直播间同步数据
     */
    private synchronized void syncLiveRoomData(PingData pingData) {
        // Replaces the whole snapshot. A null input only shows a warning and keeps the previous
        // snapshot.
        LogUtil.debug(TAG, "syncLiveRoomData: data =" + pingData);
        if (pingData == null) {
            mPresenter.showWarning("直播间数据同步初始化失败：" + null);
            return;
        }

        PingData.VarDtoBean varDtoBean = pingData.getVarDto();
        if (varDtoBean != null) {
            PingData.VarDtoBean.PowerPointStatusDtoBean powerPointStatusDto = pingData.getVarDto().getPowerPointStatusDto();
            // A synced PPT status with a URL becomes type 1 courseware data. The PPT field is then
            // cleared, so the conversion happens once and the presenter reads only the courseware
            // field.
            if (powerPointStatusDto != null && !TextUtils.isEmpty(pingData.getVarDto().getPowerPointStatusDto().getUrl())) {// PPT状态转为课件状态
                OperateCourseWareData courseWareData = new OperateCourseWareData();
                HashMap controlData = new HashMap();
                controlData.put("pageIndex",powerPointStatusDto.getPageIndex());
                controlData.put("animationIndex",powerPointStatusDto.getAnimationIndex());
                controlData.put("timeOffset",powerPointStatusDto.getTimeOffset());
                controlData.put("playing",powerPointStatusDto.isPlaying());
                courseWareData.setId(powerPointStatusDto.getId());
                courseWareData.setType(1);
                courseWareData.setUrl(powerPointStatusDto.getUrl());
                courseWareData.setControlData(controlData);
                pingData.getVarDto().setCoursewareStatusDto(courseWareData);
                pingData.getVarDto().setPowerPointStatusDto(null);
            }
        }
        // Runs after the conversion. Type 1 data is ignored by operateVideo, so only synced type 4
        // videos add the blackboard.
        operateVideo(pingData.getVarDto().getCoursewareStatusDto(), pingData);
        // The stored snapshot is the same object that was passed in, after the blackboard
        // pseudo-user is added when needed.
        mTempPingData = addShareUser(pingData);
        mPresenter.onRefreshLiveRoom(mTempPingData, REFRESH_LIVE_ROOM);
        List<UserInfoData.UsersBean> users = mTempPingData.getUsers();
        if (users == null) return;
        for (UserInfoData.UsersBean usersBean : users) {
            // Re-reports the local user's trophy count with false as the second argument, unlike
            // the true used for newly awarded trophies.
            if (mPresenter.getLocalUid() == usersBean.getUid()) {
                mPresenter.onReceiveTrophy(usersBean.getTrophyCount(),false);
            }
        }
    }

    @Override
    public Flowable<LongResponse> getSystemTime(String dayStartTime) {
        // Each request method builds the service through BaseModel.createService and applies the
        // shared request transformer. Nothing runs until the caller subscribes.
        return BaseModel.createService(LiveService.class)
                .getCurrentTime(dayStartTime)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<HelpConfigResponse> getHelpConfig(String param,String roomType,String reportPlan) {
        return BaseModel.createService(LiveService.class)
                .getHelpConfig(param,roomType,reportPlan)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void leaveChannel(String param) {
        // Subscribes at once. Success, failure and completion are all ignored, so leaving gives
        // the caller no result.
        BaseModel.createService(LiveService.class)
                .leaveLiveRoom(param, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(new CommonSubscribe<LeaveRoomResultBean>() {
                    @Override
                    public void onSuccess(LeaveRoomResultBean result) {

                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public Flowable<BaseResponse> uploadLiveFaultReport(long roomUserScheduleId, int cmd) {
        // The report id is the schedule id parameter, status is cmd, and appType and systemType
        // are fixed at 1. The app version and network type are read at call time, and the map is
        // sent as a JSON body.
        Map<String, Object> map=new HashMap<>();
        map.put("reportId",roomUserScheduleId);
        map.put("status",cmd);
        map.put("appType",1);
        map.put("systemType",1);
        map.put("appVersionCode",DeviceInfoUtil.getAppVersionCode()+"");
        map.put("network",NetworkUtil.getNetworkType().getDesc());
        return BaseModel.createService(LiveService.class)
                .uploadLiveFaultReport(GsonUtil.createJsonRequestBody(map))
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CeateVideoBean> getCreateVideo(String coursewareId) {
        return BaseModel.createService(LiveService.class)
                .getCreateVideo(coursewareId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<CoursePackageResponse> getCoursePackage(long scheduleId) {
        return BaseModel.createService(LiveService.class)
                .getCoursePackage(scheduleId)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<FunctionSwitchResponse> getFunctionSwitch( String key ) {
        // Sends the device id with the fixed values "1" and "android" next to the key.
        return BaseModel.createService(FunctionSwitchService.class)
                .getFunctionSwitch( key ,  DeviceIdUtil.getDeviceId() , "1" ,  "android" )
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<SpaceConfigResponse> getSpaceConfig(String param) {
        return BaseModel.createService(LiveService.class)
                .getCourseSpaceUrl(param)
                .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public Flowable<RefreshTokenResponse> refreshToken(String grantType, String appId, String refreshToken, String checkBody) {
        return BaseModel.createService(LiveService.class)
            .refreshToken(grantType, appId, refreshToken, checkBody)
            .compose(CommonRxRequestUtil.getCommonRequest());
    }

    @Override
    public void onDestroy() {
        // Unregisters the RTC handler and unsubscribes from socket events before clearing the
        // presenter. Handlers that null-check mPresenter then become no-ops.
        if (liveManager != null) {
            liveManager.unRegisterEventHandler(liveRtcEngineEventHandler);
        }
        EventPublisher.getInstance().unSubscribe(mSocketHandler);
        mPresenter = null;
    }
}
