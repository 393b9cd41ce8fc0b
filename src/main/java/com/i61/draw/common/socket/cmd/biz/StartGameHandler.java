/*
 * Handles the game business command by forwarding its GameOperationBean to the publisher's
 * start-game callback. It is keyed by a GameTypeEnum code rather than a CommandTypeEnum one.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.GameTypeEnum;
import com.i61.draw.common.socket.entity.biz.GameOperationBean;

/**
 * 游戏开始
 */

public class StartGameHandler extends AbstractCommandHandler<GameOperationBean> {

    public StartGameHandler() {
        super(GameTypeEnum.GAME_BIZ.getType(), "StartGameHandler");
    }

    @Override
    public void handle(GameOperationBean data) {
        mLiveEventPublisher.onStartGame(data);
    }
}
