/*
 * Every callback has an empty body, and the class declares no abstract method. A subclass, even an
 * anonymous one, is needed to get an instance, and it overrides only the events it handles while
 * the rest stay no-ops. Nothing here holds state or calls another method. EventPublisher in this
 * document overrides each of these callbacks to forward it. The OVER_CLASS values 1 to 4 are plain
 * ints, and overClass receives its type as an int without checking it against them.
 */
package com.i61.draw.common.socket;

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
import com.i61.draw.common.socket.entity.biz.MultiPlayerData;
import com.i61.draw.common.socket.entity.biz.OperateCourseWareData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.draw.common.socket.entity.biz.VideoConfigData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 1.这个类提取了消息回调接口
 * 2.继承此类可以拦截消息回调
 */

public abstract class EventHandler {

    // 正常课完成
    public static final int OVER_CLASS_NORMAL = 1;
    // 重复上课
    public static final int OVER_CLASS_REPEAT = 2;
    // 刷新课中配置
    public static final int OVER_CLASS_REFRESH_CONFIG = 3;
    // 强制结束课程
    public static final int OVER_CLASS_FORCE = 4;

    /**
     * Empty default. EventPublisher passes one PingData reference to every subscriber, so
     * subscribers share the same object.
     */
    public void onJoinRoomSuccess(PingData pingData) {
    }

    public void ping(PingData pingData) {
    }

    public void onGetCurrentRoomData(PingData pingData) {
    }

    public void onTokenExpired() {
    }

    public void clientResponse(String msg) {
    }

    public void onJoinGroupSuccess(JoinGroupData joinGroupData) {

    }

    public void onUserJoined(UserInfoData.UsersBean usersBean) {

    }

    public void onUserOffline(UserInfoData.UsersBean usersBean) {

    }

    /**
     * userId is a boxed Integer while score is an int, so an override that unboxes userId throws
     * NullPointerException if null is passed in.
     */
    public void onTrophyForOne(Integer userId, int score) {

    }

    // 为所有人加奖杯数
    public void onTrophyForAll() {

    }

    public void onLiveTopSystemMsg(String msg) {

    }

    // 切换rtc
    public void onSwitchRtcType(Integer state) {

    }

    public void onReceiveWhiteBoardMessage(String msg) {

    }

    /**
     * code is a boxed Integer and action an int, so the same unboxing caution as for
     * onTrophyForOne applies to code.
     */
    public void onKickOutRoom(Integer code, int action) {

    }

    public void onExperienceKickOutRoom(int userId) {

    }

    /**
     * EventPublisher calls this default through super before its loop. It does the same for
     * onTokenExpired, onSwitchRtcType, onChatForbid, onChatAllow, onChatMessage,
     * onChatMessageClear, onRemindUseReflexMirror and onJoinBigLiveRoom. A body added to any of
     * these would run once per published event, before the subscribers.
     */
    public void onLoginSocketResult(boolean status, long code) {

    }

    public void onChangeCCTeacherLive(ChangeTeacherLiveData changeTeacherLiveData) {

    }

    public void onRoomForceClassOver(int timeSeconds) {

    }

    public void onQuitPPT() {
    }

    /**
     * Raw HashMap with no key or value types, so an override must cast what it reads. The same map
     * object reaches each subscriber in turn.
     */
    public void onOperatePPT(HashMap data) {
    }

    public void onOpenOnlineHelp(long time, String teacherTel) {

    }

    public void onClassingRest(ArrayList<ClassingRestInfo> data) {

    }

    public void onOperateCourseWare(OperateCourseWareData operateCourseWareData) {

    }

    public void switchBlackboard(List<Integer> users) {
    }

    public void onConfigVideo(VideoConfigData configData) {

    }

    public void onWebClientDisconnected() {
    }

    public void onChatForbid(int studentId) {
    }

    public void onChatAllow(int studentId) {
    }

    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData dialogData) {
    }

    public void onMuteUser(ChangeTeacherLiveConfirmData data) {

    }

    public void onUnMuteUser(ChangeTeacherLiveConfirmData data) {

    }

    /**
     * EventPublisher names the second int roleId instead of status and passes it through
     * unchanged.
     */
    public void onUserReconnect(Integer userId, int status) {

    }

    public void startPrivateChat(int userId) {
    }

    public void stopPrivateChat(ClosePrivateChatData closePrivateChatData) {
    }

    /**
     * Receives the whole message list in one call rather than one call per message.
     */
    public void onChatMessage(List<ChatMessage> chatMessageList) {

    }

    public void onChatMessageClear() {
    }

    /**
     * 开始游戏
     */
    public void onStartGame(GameOperationBean data) {
    }

    /**
     * 强制或正常结束课程
     *
     * @param overClassType 结束类型， 正常结束：1
     *                      刷新课程配置：3
     *                      强制结束课程：4
     * @param timeSeconds   结束时间
     */
    public void overClass(int overClassType, int timeSeconds) {
    }

    /**
     * Takes no arguments, unlike overClass, so no type code or time comes with it.
     */
    public void robotClassOver() {
    }

    public void onSocketLogin(boolean success, String userInfo) {
    }

    public void onLiveChartsMsg(LiveChartsData liveChartsData) {
    }

    public void microphoneMute(MicroPhoneCommand microPhoneCommand, int type) {
    }

    public void eightPersonMode(MultiPlayerData eightPersonsModelData) {
    }

    public void onRemindUseReflexMirror() {
    }

    public void onConfigBlackboardStream(boolean isScreenPush) {
    }

    public void requestUploadStats() {
    }

    public void onError(int code, String msg) {
    }

    public void onConfigMultiConfigVideo(VideoConfigData config) {
    }

    public void onJumpToSelfStudyRoom(String url) {
    }

    public void onScreenshotsCameraCapture() {
    }

    public void onScreenshotsCameraPic() {
    }

    public void onJoinBigLiveRoom(JoinBigLiveRoomData data) {
    }

    public void onShowBuyDialog() {
    }
}
