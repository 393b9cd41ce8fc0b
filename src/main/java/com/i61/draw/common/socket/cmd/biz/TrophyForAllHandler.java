/*
 * Handles the trophy-for-all command by calling the publisher's onTrophyForAll callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 奖杯全部发送
 */
public class TrophyForAllHandler extends AbstractCommandHandler<String> {

    public TrophyForAllHandler() {
        super(CommandTypeEnum.TROPHY_FOR_ALL.getType(), "UserLeaveRoomHandler");
    }

    /**
     * The string payload is accepted but never read, so every such command produces the same
     * callback.
     */
    private void syncRoomState(String data) {
        mLiveEventPublisher.onTrophyForAll();
    }

    @Override
    public void handle(String data) {
        syncRoomState(data);
    }
}
