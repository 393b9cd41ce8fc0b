/*
 * Handles the room ping command by forwarding its PingData payload unchanged to the publisher's
 * ping callback, with no null check and no state kept.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.PingData;

/**
 * ping 状态
 */
public class PingHandler extends AbstractCommandHandler<PingData> {

    public PingHandler() {
        super(CommandTypeEnum.ROOM_PING.getType(), "PingHandler");
    }

    private void syncRoomState(PingData data) {
        mLiveEventPublisher.ping(data);
    }

    @Override
    public void handle(PingData data) {
        syncRoomState(data);
    }
}
