/*
 * Handles the forced class-over command by notifying the publisher. The string payload is ignored,
 * and only the command's own type code is passed on.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 上课中要求关闭(挂断)房间通知
 */

public class RoomForceClassOverHandler extends AbstractCommandHandler<String> {

    public RoomForceClassOverHandler() {
        super(CommandTypeEnum.ROOM_FORCE_CLASS_OVER.getType(), "RoomForceClassOverHandler");
    }

    @Override
    public void handle(String data) {
        mLiveEventPublisher.onRoomForceClassOver(CommandTypeEnum.ROOM_FORCE_CLASS_OVER.getType());
    }
}
