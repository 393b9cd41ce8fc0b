/*
 * Declares the live-classroom MVP contract as three nested interfaces. View receives screen-side
 * callbacks for chat, trophies, rest breaks, stream settings, class-over and help dialogs. Model
 * exposes network requests as RxJava Flowable streams and also has a void channel leave. Presenter
 * accepts socket, RTC and UI events and answers state queries such as room id and local uid. Many
 * Presenter methods share a name and parameter list with a View callback, so they can be forwarded
 * unchanged, while others differ in shape, as noted on each.
 */
package com.i61.draw.common.course.classroom;

import com.i61.draw.common.course.common.CPU;
import com.i61.draw.common.course.common.entity.CeateVideoBean;
import com.i61.draw.common.course.common.entity.CoursePackageResponse;
import com.i61.draw.common.course.common.entity.HelpConfigResponse;
import com.i61.draw.common.course.common.entity.LongResponse;
import com.i61.draw.common.course.common.entity.SpaceConfigResponse;
import com.i61.draw.common.course.common.entity.functionswitch.FunctionSwitchResponse;
import com.i61.draw.common.live.entity.LiveVideoEncoderConfiguration;
import com.i61.draw.common.live.eventhandler.LiveEvenHandler;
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
import com.i61.module.base.mvp.BaseView;
import com.i61.module.base.mvp.IModel;
import com.i61.module.base.mvp.IPresenter;
import com.i61.module.base.network.entity.BaseResponse;
import com.i61.module.base.network.entity.RefreshTokenResponse;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

public interface LiveActivityContract {
    /**
     * Every method here returns void, so data reaches the screen only by being pushed in through
     * these calls.
     */
    interface View extends BaseView {
        //获取课程所需的接口，异常时的弹窗
        void showWarning(String errMsg);

        //加入房间时，保存信息
        void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData data);

        void onChatMessageClear();

        //socket消息

        void onRefreshLiveRoom(PingData pingData, int emptyMessage);

        void onLoginSocketFail();

        void onJoinGroupSuccess(JoinGroupData joinGroupData);

        //显示奖杯

        void onShowTrophy(String trophyName, int trophyId, boolean isShow);

        //文字聊天
        void onChatMessage(List<ChatMessage> messages);

        // 进入课中休息
        void onClassingRest(ArrayList<ClassingRestInfo> message);

        void onLiveTopSystemMsg(String msg);
        //课件与游戏
        void setWhiteBoardMsg(String whiteBoardJson);

        // 设置黑板流的参数
        void setBlackBoardStreamConfiguration(LiveVideoEncoderConfiguration videoEncoderConfiguration);

        //设置大黑板流
        void setBigBlackBoardStream(int type);

        // 设置小流的参数
        void setSmallStreamConfiguration(LiveVideoEncoderConfiguration videoEncoderConfiguration);

        void onError(int errorCode);

        /**
         * Takes the same speaker list type as Presenter.onAudioVolume, so volume reports can pass
         * through without conversion.
         */
        void onAudioVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers);

        /**
         * Model.getCoursePackage does not take switchUseParas, so the value given to
         * Presenter.getCoursePackage has to be kept by the presenter and handed back here with the
         * response.
         */
        void getCoursePackageSuccess(CoursePackageResponse bean,int switchUseParas);

        void onJoinChannelSuccess();
        //结束课程时使用
        void onClassOver(int type, String msg);

        void showSmallView(boolean b, OperateCourseWareData operateCourseWareData, PingData pingData);

        void onChangeCCTeacherLive(ChangeTeacherLiveData msg);

        void onRemindUseReflexMirror();

        /**
         * Has no parameters, whereas Presenter.onRoomForceClassOver takes an rType, so that type
         * is not passed to the view through this method.
         */
        void onRoomForceClassOver();

        void updateCcRoomFlag(boolean ccRoomFlag);

        void onGetCurrentVideoState(LiveEvenHandler.RemoteVideoStats remoteVideoStats);
        void onTeacherJoinRoom();
        void onStopPrivateChat(PingData pingData);
        void onStartPrivateChat(PingData pingData);
        void onStartGame(GameOperationBean gameOperationBean);
        /**
         * The view separates all-member and single-member chat bans, while Presenter has only
         * onChatForbid(int) and onChatAllow(int), so the presenter has to choose between the all
         * and single variants.
         */
        void onChatAllForbid();
        void onTeacherMuteAudio(boolean muted);
        void onChatSingleForbid(int muteId);
        void onChatAllAllow();
        void onChatSingleAllow(int allowId);
        //学习空间的链接
        void onGetCourseSpaceUrl(String spaceUrl);
        /**
         * Its arguments line up by position with Presenter.onOpenOnlineHelp(long, String).
         */
        void openOnlineHelpDialog(long userScheduleId, String scheduleId);
        //提交图片
        void uploadCameraScreenShot(String path);
        void onCaptureCameraScreenShotBig(boolean showBigPic);

        void onSwitchRtcType(Integer type);
        void onRobotClassOver();

        void getCoursePackageFailed();

        void onCreateVideoSuccess(CeateVideoBean ceateVideoBean);

        void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialogData);

        void onLiveChartsMsg(LiveChartsData liveChartsData);

        void onNetworkQuality(int quality);

        /**
         * Receives a CPU object, while the presenter gets a raw double through onCpuTotalUsage, so
         * this is not a straight pass-through.
         */
        void onCpuState(CPU mCPU);

        void onLocalVideoFailure();

        void onLocalVideoSuccess();

        void onJumpToSelfStudyRoom(String trialSpaceUrl );

        /**
         * Paired with getHelpConfigFail and receives only the inner DataBean, not the whole
         * HelpConfigResponse.
         */
        void getHelpConfigSuccess(HelpConfigResponse.DataBean help_config);

        void   getHelpConfigFail();
    }


    /**
     * Every request except leaveChannel returns a Flowable for the caller to subscribe to;
     * leaveChannel returns nothing, so its outcome is not reported through this interface.
     */
    interface Model extends IModel {

        Flowable<CeateVideoBean> getCreateVideo(String channelName);

        Flowable<CoursePackageResponse> getCoursePackage(long roomId);

        Flowable<LongResponse> getSystemTime(String token);

        Flowable<SpaceConfigResponse> getSpaceConfig(String token);

        Flowable<FunctionSwitchResponse> getFunctionSwitch(String token);
        /**
         * Parameters line up by position with Presenter.uploadLiveFaultReport, even though their
         * names differ.
         */
        Flowable<BaseResponse> uploadLiveFaultReport(long videoCDN, int localNetworkScore);

        /**
         * Presenter.getHelpConfig takes no arguments, so the presenter must supply the token,
         * course type and tab id itself; its getCourseTypeInt returns a String, matching
         * courseType here.
         */
        Flowable<HelpConfigResponse> getHelpConfig(String token, String courseType, String tab_id);

        Flowable<RefreshTokenResponse> refreshToken(String token, String refreshToken, String accessToken, String channelName);

        void leaveChannel(String channelName);
    }


    interface Presenter extends IPresenter {
        void onError(int i);

        void onJoinRoomSuccess(PingData pingData);

        void onTokenExpired();

        void onSocketLogin(boolean b, String message);

        void getCoursePackage(long userScheduleId, int switchUseParas);

        void onStartGame(GameOperationBean bean);

        void onConfigBlackBoard(LiveVideoEncoderConfiguration blackboardEncoderConfig);

        void onConfigSmallStream(LiveVideoEncoderConfiguration smallStreamEncoderConfig);

        void onJoinChannelSuccess();

        /**
         * Carries an extra source argument that View.onClassOver does not take.
         */
        void onClassOver(int type,String tips, int source);

        void getSpaceUrl(String code);

        void uploadLiveFaultReport(long currentTimeMillis, int levelInt);

        void onOpenOnlineHelp(long roomUserScheduleId, String roomCode);

        void getHelpConfig();

        boolean isSelfStudy();

        void onChangeCCTeacherLive(ChangeTeacherLiveData msg);
        void onAudioVolume(ArrayList<LiveEvenHandler.AudioVolumeInfo> speakers);
        long getRoomUserScheduleId();
        String getRoomCode();
        boolean isBigLive();
        boolean isCcRoomFlag();
        int  getLocalUid();

        void onSwitchRtcType(Integer type);

        void onRobotClassOver();
        void onRemindUseReflexMirror();
        void onRoomForceClassOver( int rType);
        void onUserReConnect(int type, int userId);

        /**
         * View.onShowTrophy also needs a trophy name, which is not among these arguments.
         */
        void onReceiveTrophy(int trophyId, boolean isShow);
        void onChatMessage(List<ChatMessage> messages);

        void onChatMessageClear();

        // 进入课中休息
        void onClassingRest(ArrayList<ClassingRestInfo> message);
        void onLiveTopSystemMsg(String msg);

        /**
         * Takes a boolean here, while View.setBigBlackBoardStream takes an int type.
         */
        void onConfigBigBlackBoardStream(boolean isOpen);

        void onTeacherJoinRoom();
        void onStopPrivateChat(PingData pingData);
        void onStartPrivateChat(PingData pingData);
        void getCreateVideo(String name);

        void onTeacherMuteAudio(boolean b);

        void onChatForbid(int muteId);

        void onChatAllow(int allowId);

        void onJumpToSelfStudyRoom(String trialSpaceUrl );

        long getRoomId();
        String getCourseTypeInt();
        /**
         * Takes the same encoder configuration type as onConfigSmallStream and
         * View.setSmallStreamConfiguration.
         */
        void initEngine(LiveVideoEncoderConfiguration mSmallStreamEncoderConfig);
        void onGetVideoState(LiveEvenHandler.RemoteVideoStats remoteVideoStats);

        void showMsg(String s);

        void showWarning(String errMsg);

        void onJoinBigLiveRoomSuccess(JoinBigLiveRoomData data);

        void onJoinGroupSuccess(JoinGroupData joinGroupData);

        void onRefreshLiveRoom(PingData pingData, int emptyMessage);

        void onSelfStudyRoomDialog(SelfStudyRoomDialogData selfStudyRoomDialogData);

        void onLiveChartsMsg(LiveChartsData data);

        void onNetworkQuality(int quality);

        void onCpuTotalUsage(double mCPU);

        /**
         * Both take no arguments; on the view side a file path arrives through
         * uploadCameraScreenShot and a flag through onCaptureCameraScreenShotBig.
         */
        void onScreenshotsCameraPic();
        void onScreenshotsCameraCapture();

        void onLocalVideoFailure();
        void onLocalVideoSuccess();
        void onReceiveWhiteBoardMessage(String msg);
    }

}
