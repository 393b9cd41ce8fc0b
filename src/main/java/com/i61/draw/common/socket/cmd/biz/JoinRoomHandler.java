/*
 * Handles the room-join command by passing its PingData payload straight to the publisher's
 * join-room-success callback, with no null check or transformation along the way.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.PingData;

/**
 * 加入教室成功
 */
public class JoinRoomHandler extends AbstractCommandHandler<PingData> {

    public JoinRoomHandler() {
        super(CommandTypeEnum.ROOM_JOIN.getType(), "JoinRoomHandler");
    }

    private void syncRoomState(PingData data) {
        mLiveEventPublisher.onJoinRoomSuccess(data);
    }

    @Override
    public void handle(PingData data) {
        syncRoomState(data);
    }
}
