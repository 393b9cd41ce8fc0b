/*
 * Handles command 107 (BIG_LIVE_JOINROOM_SUCESS) under its enum label as the handler name, and
 * forwards JoinBigLiveRoomData to the publisher.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.JoinBigLiveRoomData;

public class JoinBigLiveRoomHandler extends AbstractCommandHandler<JoinBigLiveRoomData>{

    public JoinBigLiveRoomHandler(){
        super(CommandTypeEnum.BIG_LIVE_JOINROOM_SUCESS.getType(), CommandTypeEnum.BIG_LIVE_JOINROOM_SUCESS.getDesc());
    }
    @Override
    public void handle(JoinBigLiveRoomData data) {
        // The data is forwarded without a null check, unlike in the charts handler.
        mLiveEventPublisher.onJoinBigLiveRoom(data);
    }
}
