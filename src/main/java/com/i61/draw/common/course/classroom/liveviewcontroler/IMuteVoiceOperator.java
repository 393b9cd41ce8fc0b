package com.i61.draw.common.course.classroom.liveviewcontroler;

import com.i61.draw.common.socket.entity.biz.MicrophoneStateData;
import com.i61.draw.common.socket.entity.biz.UserInfoData;

import java.util.List;

/**
 * Mute operations on live users; streamId names the stream the mute applies to.
 */
public interface IMuteVoiceOperator {
    /**
     * 单个用户静音操作
     *
     * @param position
     * @param isMute
     * @param streamId
     */
    boolean muteUser(int position, boolean isMute, String streamId);

    /**
     * 设置远程用户静音/取消静音
     *
     * @param uid      用户Id
     * @param isMute   是否静音
     * @param streamId
     */
    public boolean muteRemoteUser(int uid, boolean isMute, String streamId);

    /**
     * 静音全部用户
     *
     * @param usersBeanList
     * @param streamId
     */
    void muteAllUsers(List<UserInfoData.UsersBean> usersBeanList, String streamId);

    /**
     * 同步用户静音状态
     *
     * @param usersBeanList
     * @param streamId
     */
    void synUsersMuteState(List<UserInfoData.UsersBean> usersBeanList, String streamId);

    /**
     * 同步本地静音状态
     *
     * @param usersBeanList
     * @param streamId
     */
    void synLocalMuteState(List<UserInfoData.UsersBean> usersBeanList, String streamId);


    /**
     * 根据麦克风状态同步用户静音状态
     *
     * @param microphoneStateDataList
     * @param streamId
     */
    void synUsersMuteStateByMicrophoneState(List<MicrophoneStateData> microphoneStateDataList, String streamId);

    /**
     * 根据静音指令同步用户静音状态
     *
     * @param usersBeanList
     */
    List<MicrophoneStateData> synUsersMuteStateByMuteCommand(List<UserInfoData.UsersBean> usersBeanList);
}
