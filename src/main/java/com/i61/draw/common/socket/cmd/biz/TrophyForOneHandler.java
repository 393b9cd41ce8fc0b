/*
 * Handles the trophy-for-one-student command by forwarding the integer payload, together with a
 * fixed second argument of 1, to the publisher's onTrophyForOne callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 奖杯发送给某个学生
 */
public class TrophyForOneHandler extends AbstractCommandHandler<Integer> {

    public TrophyForOneHandler() {
        super(CommandTypeEnum.TROPHY_FOR_STUDENT.getType(), "UserLeaveRoomHandler");
    }

    private void syncRoomState(Integer message) {
        mLiveEventPublisher.onTrophyForOne(message,1);
    }

    @Override
    public void handle(Integer message) {
        syncRoomState(message);
    }
}
