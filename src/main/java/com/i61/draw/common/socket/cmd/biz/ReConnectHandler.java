/*
 * Handles the user-reconnect command by forwarding the integer payload to the publisher's
 * reconnect callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 用户重连
 */

public class ReConnectHandler extends AbstractCommandHandler<Integer> {

    public ReConnectHandler() {
        super(CommandTypeEnum.USER_RECONNECT.getType(), "UserReConnect");
    }

    private void syncRoomState(Integer data) {
        // The command type code is passed along with the payload so the callback can tell which
        // command triggered it.
        mLiveEventPublisher.onUserReconnect(data,CommandTypeEnum.USER_RECONNECT.getType());
    }

    @Override
    public void handle(Integer data) {
        syncRoomState(data);
    }
}
