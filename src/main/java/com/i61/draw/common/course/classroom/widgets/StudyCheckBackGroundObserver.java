/*
 * Reports the app going to the background or returning to the foreground in a live self-study
 * session. On ON_STOP it turns off local video and mutes local audio and video on the attached
 * player, if one is set. It then sends a STUDENT_CHECK_BACKGROUND socket message with type 1. On
 * every ON_START after the first, it restores media, asks the socket to reconnect if it has
 * dropped, and sends the same message with type 0.
 */
package com.i61.draw.common.course.classroom.widgets;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.i61.draw.common.course.classroom.liveviewcontroler.SelfStudyLivePlayer;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.CheckBackGroundData;
import com.i61.draw.common.socket.entity.biz.SocketReq;
import com.i61.draw.common.socket.logEnum.ConnectReasonEnum;
import com.i61.module.base.util.app.GsonUtil;
import com.i61.module.log.LogUtil;

public class StudyCheckBackGroundObserver implements LifecycleObserver {

    public final String TAG="StudyCheckBackGroundObserver";

    private int uid;

    private SelfStudyLivePlayer mLivePlayer;

    /**
     * The first ON_START is swallowed. This includes the catch-up event androidx delivers when the
     * observer is added to an already-started lifecycle. Only later starts count as returns from
     * the background.
     */
    private boolean firstForeground=true;

    public StudyCheckBackGroundObserver(int uid) {
        this.uid = uid;
    }

    // 监听应用进入后台事件
    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    void onBackground() {
        // The player may not be attached yet. A null player skips the media changes, but the
        // background report is still sent.
        if(mLivePlayer!=null){
            mLivePlayer.enableLocalVideo(false);
            mLivePlayer.muteLocalVideoStream(true);
            mLivePlayer.muteLocalAudioStream(true);

        }


        SocketReq<CheckBackGroundData> socketReq = new SocketReq<>();
        socketReq.setType(CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType());
        CheckBackGroundData checkBackGroundData = new CheckBackGroundData();
        checkBackGroundData.setType(1);//0--前端，1--后台
        checkBackGroundData.setUid(uid);
        socketReq.setData(checkBackGroundData);
        String jsonMsg = GsonUtil.toJson(socketReq);


        LogUtil.i(TAG, "jsonMsg:" + jsonMsg);

        // The command type goes out twice: inside the JSON body and as a separate argument to
        // sendMessage.
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType(), jsonMsg);
    }
    // 监听应用进入前台事件
    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    void onForeground() {
        if(firstForeground){
            firstForeground=false;
            return;
        }

        if(mLivePlayer!=null){
            mLivePlayer.enableLocalVideo(true);
            mLivePlayer.muteLocalVideoStream(false);
            mLivePlayer.muteLocalAudioStream(false);

        }

        // The reconnect request is made before the foreground report is built and sent. It only
        // happens when the manager says the socket is disconnected.
        if (SocketManager.getInstance().isDisConnected()) {//添加判断socket当前是否连接后再决定重连
            SocketManager.getInstance().reconnect(ConnectReasonEnum.REASON_DISCONNECT_ON_BACKGROUND_AUTO_RETRY.getReason());
            LogUtil.i("course_interact", "onForeground(), " +
                    "部分机型置后台时间长，socket被系统杀掉,发起重连");
        }

        // This mirrors onBackground and differs only in the data type, 0 instead of 1.
        SocketReq<CheckBackGroundData> socketReq = new SocketReq<>();
        socketReq.setType(CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType());
        CheckBackGroundData checkBackGroundData = new CheckBackGroundData();
        checkBackGroundData.setType(0);//0--前端，1--后台
        checkBackGroundData.setUid(uid);
        socketReq.setData(checkBackGroundData);
        String jsonMsg = GsonUtil.toJson(socketReq);

        LogUtil.i(TAG, "jsonMsg:" + jsonMsg);

        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.STUDENT_CHECK_BACKGROUND.getType(), jsonMsg);
    }

    /**
     * Replacing the player affects only later lifecycle events. Passing null detaches it, so the
     * media calls are skipped from then on.
     */
    public void setLivePlayer(SelfStudyLivePlayer livePlayer) {
        this.mLivePlayer = livePlayer;
    }
}
