/*
 * Handles command 106 (CLIENT_WEB_EXIT) by reporting to the publisher that the web client has
 * disconnected.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ClientWebExitHandler extends AbstractCommandHandler<String>{

    public ClientWebExitHandler(){
        super(CommandTypeEnum.CLIENT_WEB_EXIT.getType(), "ClientWebExitHandler");
    }
    private void syncRoomState() {
        mLiveEventPublisher.onWebClientDisconnected();
    }
    @Override
    public void handle(String data) {
        // The string payload is never read; only the arrival of the command matters.
        syncRoomState();
    }
}
