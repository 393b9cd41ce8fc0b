/*
 * Handles the kick-out command by forwarding the integer payload to the publisher's kick-out
 * callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 用户被踢出
 */

public class KickOutRoomHandler extends AbstractCommandHandler<Integer> {

    public KickOutRoomHandler() {
        super(CommandTypeEnum.KICK_OUT_ROOM.getType(), "UserLeaveRoomHandler");
    }

    private void syncRoomState(Integer data) {
        // The command's own type code goes along with the payload, so the callback receives both
        // the value and the command that produced it.
        mLiveEventPublisher.onKickOutRoom(data,CommandTypeEnum.KICK_OUT_ROOM.getType());
    }

    @Override
    public void handle(Integer data) {
        syncRoomState(data);
    }
}
