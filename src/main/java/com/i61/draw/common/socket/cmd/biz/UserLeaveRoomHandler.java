/*
 * Handles the room-user-leave command by forwarding the departing user's UsersBean to the
 * publisher's onUserOffline callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.UserInfoData;

/**
 * 用户离开教室
 */

public class UserLeaveRoomHandler extends AbstractCommandHandler<UserInfoData.UsersBean> {

    public UserLeaveRoomHandler() {
        super(CommandTypeEnum.ROOM_USER_LEAVE.getType(), "UserLeaveRoomHandler");
    }

    /**
     * The payload is passed on without a null check or copy, so the callback receives exactly what
     * the base class decoded.
     */
    private void syncRoomState(UserInfoData.UsersBean data) {
        mLiveEventPublisher.onUserOffline(data);
    }

    @Override
    public void handle(UserInfoData.UsersBean data) {
        syncRoomState(data);
    }
}
