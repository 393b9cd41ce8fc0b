/*
 * Handles command 10003 (ROOM_CLASS_TIME_OUT) by publishing a class-over event; the string payload
 * is ignored.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ClassOverHandler extends AbstractCommandHandler<String> {

    public ClassOverHandler() {
        super(CommandTypeEnum.ROOM_CLASS_TIME_OUT.getType(), "ClassOverHandler");
    }

    private void syncRoomState() {
        // Passes the fixed first argument 1 together with this handler's own code, 10003, as the
        // second argument.
        mLiveEventPublisher.overClass(1,CommandTypeEnum.ROOM_CLASS_TIME_OUT.getType());
    }

    @Override
    public void handle(String data) {
        syncRoomState();
    }
}
