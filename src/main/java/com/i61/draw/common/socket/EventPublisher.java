/*
 * Fans socket events out to subscribed EventHandler objects through a single instance obtained
 * from getInstance. Code that receives an event calls the matching method on that instance. Each
 * override then loops over the subscriber list and calls the same method on every handler, with
 * the same arguments, in subscription order. subscribe and unSubscribe maintain that list, which
 * is the only state besides the instance itself. All callbacks declared in EventHandler are
 * overridden here, and nine of them first call the empty super default. Since the publisher is
 * itself an EventHandler, it can be passed wherever a handler is expected.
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
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 继承自EventHandler用于将接收到的消息推送到订阅者
 */
public class EventPublisher extends EventHandler {

    /**
     * Private, so only getInstance assigns it; once non-null, the same object is returned on every
     * later call.
     */
    private static EventPublisher mInstance = null;

    /**
     * Private constructor, so getInstance is the only source of an instance and all subscribers
     * share one list.
     */
    private EventPublisher() {
    }

    public static EventPublisher getInstance() {
        // The outer null check skips the lock once the instance exists. The inner check, made
        // under the lock, stops two threads that both saw null from each constructing an instance.
        if (mInstance == null) {
            synchronized (EventPublisher.class) {
                if (mInstance == null) {
                    mInstance = new EventPublisher();
                }
            }
        }

        return mInstance;
    }

    /**
     * Copy-on-write list. Each dispatch loop iterates a snapshot, so subscribe or unSubscribe
     * during a dispatch, including a handler unsubscribing itself from inside a callback, does
     * not disturb the loop.
     */
    protected List<EventHandler> list = new CopyOnWriteArrayList<>();

    /**
     * Adds the handler only if no equal one (by equals) is already listed, so subscribing twice
     * still delivers each event once. Handlers run in the order they were first added.
     */
    public void subscribe(EventHandler handler) {
        if (!list.contains(handler)) {
            list.add(handler);
        }
    }

    /**
     * Removes the handler if present and does nothing otherwise. remove drops the first element
     * equal to the handler.
     */
    public void unSubscribe(EventHandler handler) {
        if (list.contains(handler)) {
            list.remove(handler);
        }
    }

    @Override
    public void onJoinRoomSuccess(PingData pingData) {
        // Walks the list snapshot in subscription order. If a handler throws, the exception leaves
        // this method and the handlers after it miss the event.
        for (EventHandler handler : list) {
            handler.onJoinRoomSuccess(pingData);
        }
    }

    @Override
    public void ping(PingData pingData) {
        // Every handler gets the same PingData reference, so a change made by one is seen by those
        // after it.
        for (EventHandler handler : list) {
            handler.ping(pingData);
        }
    }

    @Override
    public void onGetCurrentRoomData(PingData pingData) {
        for (EventHandler handler : list) {
            handler.onGetCurrentRoomData(pingData);
        }
    }

    @Override
    public void clientResponse(String msg) {
        // With no subscribers the loop runs zero times and the message is dropped without error.
        for (EventHandler handler : list) {
            handler.clientResponse(msg);
        }
    }

    @Override
    public void onTrophyForOne(Integer userId, int score) {
        // userId is forwarded still boxed, so null passes through and only a handler that unboxes
        // it would fail.
        for (EventHandler handler : list) {
            handler.onTrophyForOne(userId, score);
        }
    }

    @Override
    public void onTrophyForAll() {
        for (EventHandler handler : list) {
            handler.onTrophyForAll();
        }
    }

    @Override
    public void onLiveTopSystemMsg(String msg) {
        for (EventHandler handler : list) {
            handler.onLiveTopSystemMsg(msg);
        }
    }

    @Override
    public void onSwitchRtcType(Integer type) {
        // The super call runs EventHandler's empty default, so only the loop has an effect. The
        // Integer, named type here and state in EventHandler, is passed on unchanged.
        super.onSwitchRtcType(type);
        for (EventHandler handler : list) {
            handler.onSwitchRtcType(type);
        }
    }

    @Override
    public void onReceiveWhiteBoardMessage(String msg) {
        for (EventHandler handler : list) {
            handler.onReceiveWhiteBoardMessage(msg);
        }
    }

    @Override
    public void onKickOutRoom(Integer code, int action) {
        for (EventHandler handler : list) {
            handler.onKickOutRoom(code, action);
        }
    }

    @Override
    public void onExperienceKickOutRoom(int type) {
        // The int named type here is the one EventHandler names userId, and it is forwarded
        // unchanged.
        for (EventHandler handler : list) {
            handler.onExperienceKickOutRoom(type);
        }
    }

    @Override
    public void onLoginSocketResult(boolean status, long code) {
        // super runs the empty default before the loop, as in onSwitchRtcType.
        super.onLoginSocketResult(status, code);
        for (EventHandler handler : list) {
            handler.onLoginSocketResult(status, code);
        }
    }

    @Override
    public void onChangeCCTeacherLive(ChangeTeacherLiveData changeTeacherLiveData) {
        for (EventHandler handler : list) {
            handler.onChangeCCTeacherLive(changeTeacherLiveData);
        }
    }

    @Override
    public void onRoomForceClassOver(int timeSeconds) {
        for (EventHandler handler : list) {
            handler.onRoomForceClassOver(timeSeconds);
        }
    }

    @Override
    public void onQuitPPT() {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onQuitPPT();
        }
    }

    @Override
    public void onOperatePPT(HashMap data) {
        // The raw HashMap goes to each handler as one shared object, so entries a handler adds or
        // removes are visible to the handlers after it.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onOperatePPT(data);
        }
    }

    @Override
    public void onOperateCourseWare(OperateCourseWareData operateCourseWareData) {
        for (EventHandler handler : list) {
            handler.onOperateCourseWare(operateCourseWareData);
        }
    }

    @Override
    public void switchBlackboard(List<Integer> users) {
        for (EventHandler eventHandlerProxy : list) {
            // The users list is likewise one shared object across all handlers, not a copy per
            // handler.
            eventHandlerProxy.switchBlackboard(users);
        }
    }

    @Override
    public void onOpenOnlineHelp(long time, String teacherTel) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onOpenOnlineHelp(time, teacherTel);
        }
    }

    @Override
    public void onClassingRest(ArrayList<ClassingRestInfo> data) {
        // Each handler receives the same ArrayList instance, in subscription order.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onClassingRest(data);
        }
    }

    @Override
    public void onConfigVideo(VideoConfigData configData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onConfigVideo(configData);
        }
    }

    @Override
    public void onWebClientDisconnected() {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onWebClientDisconnected();
        }
    }

    @Override
    public void onSelfStudyRoomDialog(SelfStudyRoomDialogData dialogData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onSelfStudyRoomDialog(dialogData);
        }
    }

    @Override
    public void onChatForbid(int studentId) {
        // The super call runs the empty default, then each subscriber gets the same student id.
        super.onChatForbid(studentId);
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onChatForbid(studentId);
        }
    }

    @Override
    public void onChatAllow(int studentId) {
        // Mirrors onChatForbid, including the super call before the loop.
        super.onChatAllow(studentId);
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onChatAllow(studentId);
        }
    }

    @Override
    public void onMuteUser(ChangeTeacherLiveConfirmData data) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onMuteUser(data);
        }
    }

    @Override
    public void onUnMuteUser(ChangeTeacherLiveConfirmData data) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onUnMuteUser(data);
        }
    }

    @Override
    public void onUserReconnect(Integer userId, int roleId) {
        // roleId here is the value EventHandler calls status, forwarded as is.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onUserReconnect(userId, roleId);
        }
    }

    @Override
    public void onUserJoined(UserInfoData.UsersBean usersBean) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onUserJoined(usersBean);
        }
    }

    @Override
    public void onUserOffline(UserInfoData.UsersBean usersBean) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onUserOffline(usersBean);
        }
    }

    @Override
    public void onTokenExpired() {
        // super runs the empty default, then every subscriber is told the token expired, with no
        // data attached.
        super.onTokenExpired();
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onTokenExpired();
        }
    }

    @Override
    public void startPrivateChat(int receiverId) {
        // receiverId here is the int EventHandler names userId, passed through unchanged.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.startPrivateChat(receiverId);
        }
    }

    @Override
    public void stopPrivateChat(ClosePrivateChatData privateChatData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.stopPrivateChat(privateChatData);
        }
    }

    @Override
    public void onChatMessage(List<ChatMessage> chatMessageList) {
        // super runs first, then the whole list goes to each handler in one call. A handler that
        // edits the list changes what later handlers receive.
        super.onChatMessage(chatMessageList);
        for (EventHandler handler : list) {
            handler.onChatMessage(chatMessageList);
        }
    }

    @Override
    public void onChatMessageClear() {
        super.onChatMessageClear();
        for (EventHandler handler : list) {
            handler.onChatMessageClear();
        }
    }

    @Override
    public void onStartGame(GameOperationBean gameCommand) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onStartGame(gameCommand);
        }
    }

    @Override
    public void overClass(int overClassType, int timeSeconds) {

        // overClassType is passed as received. No check ties it to the OVER_CLASS constants, so
        // handlers must cope with any int.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.overClass(overClassType, timeSeconds);
        }
    }

    @Override
    public void robotClassOver() {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.robotClassOver();
        }
    }

    @Override
    public void onSocketLogin(boolean status, String userInfo) {
        // status here is EventHandler's success flag, and userInfo is forwarded as a string
        // without parsing.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onSocketLogin(status, userInfo);
        }
    }

    @Override
    public void onLiveChartsMsg(LiveChartsData liveChartsData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onLiveChartsMsg(liveChartsData);
        }

    }

    @Override
    public void microphoneMute(MicroPhoneCommand microPhoneCommand, int type) {
        for (EventHandler eventHandlerProxy : list) {
            // The command object and the type int both reach each handler unchanged.
            eventHandlerProxy.microphoneMute(microPhoneCommand, type);
        }
    }

    @Override
    public void eightPersonMode(MultiPlayerData eightPersonsModelData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.eightPersonMode(eightPersonsModelData);
        }
    }

    @Override
    public void onRemindUseReflexMirror() {
        // super runs the empty default before the subscribers are notified.
        super.onRemindUseReflexMirror();
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onRemindUseReflexMirror();
        }
    }

    @Override
    public void onConfigBlackboardStream(boolean isScreenPush) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onConfigBlackboardStream(isScreenPush);
        }
    }
    @Override
    public void onScreenshotsCameraCapture() {
        // Same fan-out as the other no-argument events: with no subscribers, nothing happens.
        for (EventHandler handler : list) {
            handler.onScreenshotsCameraCapture();
        }
    }
    @Override
    public void onScreenshotsCameraPic() {
        for (EventHandler handler : list) {
            handler.onScreenshotsCameraPic();
        }
    }

    @Override
    public void requestUploadStats() {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.requestUploadStats();
        }
    }

    @Override
    public void onError(int code, String msg) {
        // Errors are forwarded like any other event. The loop does not catch, so a handler that
        // throws here stops delivery to the rest.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onError(code, msg);
        }
    }

    @Override
    public void onConfigMultiConfigVideo(VideoConfigData config) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onConfigMultiConfigVideo(config);
        }
    }

    @Override
    public void onJoinGroupSuccess(JoinGroupData joinGroupData) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onJoinGroupSuccess(joinGroupData);
        }
    }

    @Override
    public void onJumpToSelfStudyRoom(String url) {
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onJumpToSelfStudyRoom(url);
        }
    }
    @Override
    public void onJoinBigLiveRoom(JoinBigLiveRoomData data) {
        // super runs the empty default first, then the same JoinBigLiveRoomData reaches each
        // handler in order.
        super.onJoinBigLiveRoom(data);
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onJoinBigLiveRoom(data);
        }
    }

    @Override
    public void onShowBuyDialog() {
        // Like every other override here, this only loops over the snapshot and returns nothing.
        for (EventHandler eventHandlerProxy : list) {
            eventHandlerProxy.onShowBuyDialog();
        }
    }
}
