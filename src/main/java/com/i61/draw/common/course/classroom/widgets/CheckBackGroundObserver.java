/*
 * Reports the app's background and foreground moves to the classroom socket as a lifecycle
 * observer. ON_STOP sends a STUDENT_CHECK_BACKGROUND message with type 1. Every ON_START after the
 * first sends type 0 and then a GET_ROOM_STATE request. For the live business type it also pauses
 * and restores local video and audio on the player given through setLivePlayer, and asks the
 * socket to reconnect if it dropped while in the background. Other business types only send the
 * messages.
 */
package com.i61.draw.common.course.classroom.widgets;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.alibaba.fastjson.JSON;
import com.i61.draw.common.course.classroom.liveviewcontroler.CourseLivePlayer;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.CheckBackGroundData;
import com.i61.draw.common.socket.entity.biz.SocketReq;
import com.i61.draw.common.socket.logEnum.ConnectReasonEnum;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class CheckBackGroundObserver implements LifecycleObserver {
    public final String TAG = "CheckBackGroundObserver";
    /**
     * Sent as uid in the background or foreground payload and as senderUid in the room-state
     * request.
     */
    private int uid;
    private int bizType;
    /**
     * May be null; the media steps are then skipped, but the socket messages are still sent.
     */
    private CourseLivePlayer mLivePlayer;
    /**
     * 第一次进入前台后都会触发onStart方法，
     * 但第一次进入时明确知道客户端已经在前台的，所以需要自己屏蔽掉
     * 后续才需要真的执行里面的检测方法。所以设置一个标记变量【firstForeground】
     **/
    private boolean firstForeground = true;

    public static final int BIZ_TYPE_LIVE = 1;
    public static final int BIZ_TYPE_BIG_LIVE = 2;

    public CheckBackGroundObserver(int uid, int bizType) {
        this.uid = uid;
        this.bizType = bizType;
    }

    public void setLivePlayer(CourseLivePlayer livePlayer) {
        this.mLivePlayer = livePlayer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onBackground() {
        // Only BIZ_TYPE_LIVE touches the player; BIZ_TYPE_BIG_LIVE and any other value go straight
        // to the message.
        if (bizType == BIZ_TYPE_LIVE) {
            if (mLivePlayer != null) {
                // Stops camera capture and mutes both outgoing streams while the app is in the
                // background.
                mLivePlayer.enableLocalVideo(false);
                mLivePlayer.muteLocalVideoStream(true);
                mLivePlayer.muteLocalAudioStream(true);
            }
        }
        SocketReq socketReq = new SocketReq<>();
        socketReq.setType(CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType());
        CheckBackGroundData checkBackGroundData = new CheckBackGroundData();
        // 1: 进入后台
        checkBackGroundData.setType(1);
        checkBackGroundData.setUid(uid);
        socketReq.setData(checkBackGroundData);
        String jsonMsg = GsonUtil.toJson(socketReq);
        LogUtil.i(TAG, "jsonMsg:" + jsonMsg);
        // The command type is passed both as the routing argument and inside the Gson-serialized
        // body.
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType(), jsonMsg);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onForeground() {
        if (firstForeground) {
            firstForeground = false;
            return;
        }
        //【1】 恢复本地音视频，检测socket连接状态
        if (bizType == BIZ_TYPE_LIVE) {
            if (mLivePlayer != null) {
                mLivePlayer.enableLocalVideo(true);
                mLivePlayer.muteLocalVideoStream(false);
                // Video is unmuted directly, but audio goes through the player's sync call, so its
                // outgoing state is left to the player.
                mLivePlayer.syncLocalAudioState();
            }
            // The reconnect is requested before the foreground message below is sent.
            if (SocketManager.getInstance().isDisConnected()) {
                SocketManager.getInstance().reconnect(ConnectReasonEnum.REASON_DISCONNECT_ON_BACKGROUND_AUTO_RETRY.getReason());
                LogUtil.i("course_interact", "onForeground(), 部分机型置后台时间长，socket被系统杀掉,发起重连");
            }
        }
        //【2】通知回到前台
        SocketReq socketReq = new SocketReq<>();
        socketReq.setType(CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType());
        CheckBackGroundData checkBackGroundData = new CheckBackGroundData();
        // 0: 回到前台
        checkBackGroundData.setType(0);
        checkBackGroundData.setUid(uid);
        socketReq.setData(checkBackGroundData);
        String jsonMsg = GsonUtil.toJson(socketReq);
        LogUtil.i(TAG, "jsonMsg:" + jsonMsg);
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType(), jsonMsg);

        //【3】获取状态
        Map map = new HashMap<>();
        map.put("id", UUID.randomUUID().toString());
        map.put("type", CommandTypeEnum.GET_ROOM_STATE.getType());
        map.put("senderUid", uid);
        map.put("timestamp", System.currentTimeMillis());
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.GET_ROOM_STATE.getType(),
                JSON.toJSONString(map));
    }
}
