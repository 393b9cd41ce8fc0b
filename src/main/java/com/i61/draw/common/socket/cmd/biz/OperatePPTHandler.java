/*
 * Handles the operate-PPT command by passing the untyped HashMap payload, as decoded, to the
 * publisher's onOperatePPT callback; keys and values are not inspected here.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

import java.util.HashMap;

/**
 * 操作PPT
 */

public class OperatePPTHandler extends AbstractCommandHandler<HashMap> {

    public OperatePPTHandler() {
        super(CommandTypeEnum.OPERATE_PPT.getType(), "OperatePPTHandler");
    }

    private void syncRoomState(HashMap data) {
        mLiveEventPublisher.onOperatePPT(data);
    }

    @Override
    public void handle(HashMap data) {
        syncRoomState(data);
    }
}
