/*
 * Handles the quit-PPT command by calling the publisher's onQuitPPT callback; the string payload
 * is received but never read.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 退出PPT
 */

public class QuitPPTHandler extends AbstractCommandHandler<String> {

    public QuitPPTHandler() {
        super(CommandTypeEnum.QUIT_PPT.getType(), "QuitPPTHandler");
    }

    private void syncRoomState() {
        mLiveEventPublisher.onQuitPPT();
    }

    @Override
    public void handle(String data) {
        syncRoomState();
    }
}
