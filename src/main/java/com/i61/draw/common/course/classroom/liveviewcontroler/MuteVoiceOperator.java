/*
 * Applies mute and unmute requests to the local student's audio and the teacher's audio, and
 * ignores every other uid. Each batch entry point feeds users into muteUser, which sends the local
 * user to muteLocal and the teacher to a view refresh plus muteRemoteUser. Those in turn look up
 * the RTC stream id in the PingData uid map and ask LiveManager to mute it. setPingData,
 * setLocalUserId and the teacher uid in rtcInfo must be set before calls can match users or reach
 * LiveManager. While the room is in a private chat with another student, unmute requests for the
 * local user or the teacher are held back.
 */
package com.i61.draw.common.course.classroom.liveviewcontroler;

import android.text.TextUtils;

import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean;
import com.i61.draw.common.live.LiveManager;
import com.i61.draw.common.socket.entity.biz.MicrophoneStateData;
import com.i61.draw.common.socket.entity.biz.PingData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;
import com.i61.draw.common.socket.entity.message.MessageProto;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.base.util.ServerTimeChecker;
import com.i61.statistics.SocketStatistic;

import java.util.ArrayList;
import java.util.List;

public class MuteVoiceOperator implements IMuteVoiceOperator {

    private LiveManager liveManager;
    private LivePersonView mLiveStudentView;
    private LivePersonView mLiveTeacherView;
    /**
     * Latest room snapshot: its uid map turns a business uid into the RTC stream id, and its var
     * dto carries the private-chat flag and partner uid.
     */
    private PingData mPingData;
    /**
     * Stays 0 until setLocalUserId is called, and every incoming uid is compared against it.
     */
    private int localUserId;
    /**
     * Held by reference, so setTeacherUid writes into the caller's RtcInfo object as well.
     */
    private final JoinLiveResultBean.DataBean.RtcInfo rtcInfo;
    private long roomId;

    public MuteVoiceOperator(LiveManager liveManager,
                             LivePersonView studentView, LivePersonView teacherView,
                             JoinLiveResultBean.DataBean.RtcInfo rtcInfo) {
        this.liveManager = liveManager;
        this.mLiveStudentView = studentView;
        this.mLiveTeacherView = teacherView;
        this.rtcInfo = rtcInfo;

    }

    /**
     * Only mutes, never unmutes. The local user goes through muteLocal, so the student view
     * updates, but the teacher goes straight to muteRemoteUser, so the teacher view is left as it
     * was.
     */
    @Override
    public synchronized void muteAllUsers(List<UserInfoData.UsersBean> users, String reason) {
        if (null == users || users.isEmpty()) {
            return;
        }

        for (UserInfoData.UsersBean userInfoBean : users) {
            if (null == userInfoBean) {
                continue;
            }
            if (userInfoBean.getUid() == localUserId) {
                //本地音频
                muteLocal(true, reason);
            }

            if (userInfoBean.getUid() == rtcInfo.getTeacherUid()) {
                //老师音频
                muteRemoteUser(userInfoBean.getUid(), true, reason);
            }
        }
    }

    /**
     * Returns false when no ping data is set; otherwise it returns LiveManager's result for the
     * stream id mapped from uid. The third argument is always false here.
     */
    @Override
    public boolean muteRemoteUser(int uid, boolean mute, String reason) {
        if (mPingData == null) return false;
        String s = mPingData.getUidMap().get(uid);
        return liveManager.muteRemoteAudioStream(s, mute,false);

    }

    /**
     * Uids that are neither local nor teacher return true without any effect. Example: with
     * private chat on toward uid 7 and local uid 5, an unmute of the teacher returns true early,
     * so the teacher view and stream stay as they were.
     */
    @Override
    public synchronized boolean muteUser(int uid, boolean mute, String reason) {

        if(uid == localUserId){
            //本地音频
            return muteLocal(mute, reason);
        }
        else if(uid == rtcInfo.getTeacherUid())
        {
            //老师音频
            if (!mute && mPingData.getVarDto().isPrivateChat() && mPingData.getVarDto().getPrivateChatUid() != localUserId) {
                return true;
            }

            if (mLiveTeacherView != null)
                mLiveTeacherView.isMuteVoice(mute);

            // 指令触发或同步房间时只刷新老师视图，不改动远端音频
            if (!TextUtils.isEmpty(reason) && (reason.equals("\u6307\u4ee4-10002-\u89e6\u53d1") || reason.equals("\u540c\u6b65\u623f\u95f4"))) {
                return true;
            }
            return muteRemoteUser(uid, mute, reason);
        }

        return true;
    }

    /**
     * 本地学生静音/取消静音，私聊其他学生时保持静音。
     */
    private boolean muteLocal(boolean mute, String fromWheres) {
        // Without ping data the private-chat rule is skipped; the view still updates and the
        // null check below reports failure.
        if (!mute && mPingData != null && mPingData.getVarDto().isPrivateChat() && mPingData.getVarDto().getPrivateChatUid() != localUserId) {
            // Example: local uid 5, private chat with uid 7, request to unmute, so both the
            // student view and the local stream end up muted.
            mute = true;
        }

        if (mLiveStudentView != null)
            mLiveStudentView.isMuteVoice(mute);

        if (mPingData == null) return false;
        // The RTC id of the local user, as mapped by the current ping data.
        String s = mPingData.getUidMap().get(localUserId);
        return liveManager.muteLocalAudioStream(s, mute,false);
    }

    /**
     * Stops at the first entry for the local user and sets mute to the inverse of its micro state.
     * Unlike its batch siblings, this method is not synchronized.
     */
    @Override
    public void synLocalMuteState(List<UserInfoData.UsersBean> users, String reason) {
        if (null == users || users.isEmpty()) {
            return;
        }

        for (UserInfoData.UsersBean userInfoBean : users) {
            if (null == userInfoBean) {
                continue;
            }
            if (userInfoBean.getUid() == localUserId) {
                muteUser(userInfoBean.getUid(), !userInfoBean.isMicroState(), reason);
                break;
            }
        }
    }

    /**
     * Each non-null entry is passed on with mute set to !microState, so microState true means
     * unmute.
     */
    @Override
    public synchronized void synUsersMuteState(List<UserInfoData.UsersBean> users, String reason) {
        if (null == users || users.isEmpty()) {
            return;
        }
        for (UserInfoData.UsersBean userInfoBean : users) {
            if (null == userInfoBean) {
                continue;
            }

            muteUser(userInfoBean.getUid(), !userInfoBean.isMicroState(), reason);

        }
    }

    /**
     * Same flow as synUsersMuteState, but the mic flag comes from MicrophoneStateData.isState().
     */
    @Override
    public void synUsersMuteStateByMicrophoneState(List<MicrophoneStateData> users, String reason) {
        if (null == users || users.isEmpty()) {
            return;
        }

        for (MicrophoneStateData microStateBean : users) {
            if (null == microStateBean) {
                continue;
            }

            muteUser(microStateBean.getUid(), !microStateBean.isState(), reason);

        }
    }

    /**
     * Returns null for null or empty input, else one entry per user flagged fromMute. Each entry's
     * state holds muteUser's result, not the requested mic state. Example: local user (mic off)
     * and teacher both flagged: the local user is muted through muteLocal and reported, and the
     * teacher gets only a view refresh, with state true.
     */
    @Override
    public synchronized List<MicrophoneStateData> synUsersMuteStateByMuteCommand(List<UserInfoData.UsersBean> users) {
        if (null == users || users.isEmpty()) {
            return null;
        }
        List<MicrophoneStateData> microStates = new ArrayList<>();
        List<MuteStateData> muteStates = new ArrayList<>();
        for (UserInfoData.UsersBean userInfoBean : users) {
            if (null == userInfoBean) {
                continue;
            }
            if (!userInfoBean.isFromMute()) {
                continue;
            }
            // This reason makes the teacher branch stop after refreshing the view.
            boolean result = muteUser(userInfoBean.getUid(), !userInfoBean.isMicroState(), "\u6307\u4ee4-10002-\u89e6\u53d1");

            if (userInfoBean.getUid() == localUserId) {
                // 本端用户，上报统计
                MuteStateData muteStateData = new MuteStateData();
                muteStateData.setUid(userInfoBean.getUid());
                muteStateData.setState(userInfoBean.isMicroState());
                muteStateData.setExecuteResult(result);

                muteStates.add(muteStateData);
                // muteStates keeps growing across the loop, so a repeated local uid would resend
                // earlier entries. roomId is 0 unless setRoomId was called.
                SocketStatistic.trackSIOReceive(MessageProto.Message.Cmd.BIZ.getNumber(), 10002,
                        SocketStatistic.commandId, roomId + "", ServerTimeChecker.getServerTimeStamp(), rtcInfo.getTeacherUid() + "", JsonUtil.encode(muteStates));
            }

            MicrophoneStateData microStateData = new MicrophoneStateData();
            microStateData.setUid(userInfoBean.getUid());
            microStateData.setState(result);
            microStates.add(microStateData);
        }

        return microStates;
    }

    /**
     * Passing null makes later stream calls return false.
     */
    public void setPingData(PingData mPingData) {
        this.mPingData = mPingData;
    }

    /**
     * Mutates the shared rtcInfo, changing which uid muteUser and muteAllUsers treat as the
     * teacher.
     */
    public void setTeacherUid(int teacherUid, String teacherRtcUid) {
        rtcInfo.setTeacherUid(teacherUid);
        rtcInfo.setRtcTeacherUid(teacherRtcUid);
    }

    public void setLocalUserId(int localUserId) {
        this.localUserId = localUserId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
