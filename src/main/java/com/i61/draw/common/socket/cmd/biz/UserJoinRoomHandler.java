/*
 * Handles the room-user-join command by forwarding the joining user's UsersBean to the publisher's
 * onUserJoined callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.UserInfoData;

/**
 * 用户进入教室
 */
public class UserJoinRoomHandler extends AbstractCommandHandler<UserInfoData.UsersBean> {

    public UserJoinRoomHandler() {
        super(CommandTypeEnum.ROOM_USER_JOIN.getType(), "JoinRoomHandler");
    }

    /**
     * The bean is passed through as decoded, with no null check, so null handling falls to the
     * callback.
     */
    private void syncRoomState(UserInfoData.UsersBean data) {
        mLiveEventPublisher.onUserJoined(data);
    }


    @Override
    public void handle(UserInfoData.UsersBean data) {
        syncRoomState(data);
    }
}
