/*
 * Handles command 10001 (ROOM_SCREEN_CHANGE) by forwarding the decoded list of integers,
 * unchanged, to the publisher's switchBlackboard.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

import java.util.List;

public class BlackBoardSwitchHandler extends AbstractCommandHandler<List<Integer>> {

    public BlackBoardSwitchHandler() {
        super(CommandTypeEnum.ROOM_SCREEN_CHANGE.getType(), "BlackBoardSwitchHandler");
    }

    /**
     * Nothing is filtered here: an empty list reaches the publisher just as a full one does.
     */
    private void syncRoomState(List<Integer> data) {
        mLiveEventPublisher.switchBlackboard(data);
    }

    @Override
    public void handle(List<Integer> data) {
        syncRoomState(data);
    }
}
