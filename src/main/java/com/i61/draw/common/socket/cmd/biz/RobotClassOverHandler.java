/*
 * Handles the robot-room class-over command by calling the publisher's robotClassOver callback;
 * the string payload is ignored entirely.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 上课中要求关闭(挂断)房间通知 -- 机器人房间
 */

public class RobotClassOverHandler extends AbstractCommandHandler<String> {

    public RobotClassOverHandler() {
        super(CommandTypeEnum.ROBOT_CLASS_OVER.getType(), "RobotClassOverHandler");
    }

    @Override
    public void handle(String data) {
        mLiveEventPublisher.robotClassOver();
    }
}
