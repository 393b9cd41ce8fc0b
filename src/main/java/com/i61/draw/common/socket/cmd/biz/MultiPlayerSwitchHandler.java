/*
 * Handles the room-mode-changed command by forwarding its MultiPlayerData payload to the
 * publisher, with no checks and no state kept.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.MultiPlayerData;

/**
 * 多人模式切换
 */
public class MultiPlayerSwitchHandler extends AbstractCommandHandler<MultiPlayerData> {

    public MultiPlayerSwitchHandler() {
        super(CommandTypeEnum.ROOM_MODE_CHANGED.getType(), "MultiPlayerSwitchHandler");
    }

    private void syncRoomState(MultiPlayerData data) {
        // The mode-change payload is routed unchanged to the publisher's eightPersonMode callback.
        mLiveEventPublisher.eightPersonMode(data);
    }

    @Override
    public void handle(MultiPlayerData data) {
        syncRoomState(data);
    }
}
