/*
 * Handles command 8 (CURRENT_ROOM_STATE), decodes its payload as PingData and passes it to the
 * publisher's onGetCurrentRoomData.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.PingData;

public class CurrentRoomStateHandler extends AbstractCommandHandler<PingData>{

    public CurrentRoomStateHandler() {
        super(CommandTypeEnum.CURRENT_ROOM_STATE.getType(), "CurrentRoomStateHandler");
    }
    private void syncRoomState(PingData data){
        // The payload is passed on as it is; a null payload is not filtered here.
        mLiveEventPublisher.onGetCurrentRoomData(data);
    }
    @Override
    public void handle(PingData pingData) {
        syncRoomState(pingData);
    }
}
