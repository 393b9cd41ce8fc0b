/*
 * Handles the WHITE_BOARD command: each WhiteBoardMsgResponse is serialized to a JSON string with
 * Gson, and that string is passed to mLiveEventPublisher.onReceiveWhiteBoardMessage.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.google.gson.Gson;
import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.WhiteBoardMsgResponse;

public class WhiteBoardMessageHandler extends AbstractCommandHandler<WhiteBoardMsgResponse> {

    public WhiteBoardMessageHandler() {
        super(CommandTypeEnum.WHITE_BOARD.getType(), "WhiteBoardMessageHandler");
    }

    private void syncRoomState(WhiteBoardMsgResponse data) {
        // A fresh Gson is built for each message, and a null payload serializes to the text null.
        Gson gson = new Gson();
        mLiveEventPublisher.onReceiveWhiteBoardMessage(gson.toJson(data));
    }

    @Override
    public void handle(WhiteBoardMsgResponse data) {
        syncRoomState(data);
    }
}
