/*
 * Handles the big-class join-group-success command by forwarding its decoded JoinGroupData to the
 * inherited live event publisher, registered under that command's type code.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.JoinGroupData;

/**
 * 大班课加入教室成功
 */
public class JoinGroupSuccessHandler extends AbstractCommandHandler<JoinGroupData> {

    public JoinGroupSuccessHandler() {
        super(CommandTypeEnum.BIGLIVE_JOIN_GROUP_SUCCESS.getType(), "JoinGroupSuccessHandler");
    }

    @Override
    public void handle(JoinGroupData data) {
        // A null payload is dropped silently, so the publisher's join-group callback is reached
        // only with a non-null JoinGroupData.
        if (data != null) {
            mLiveEventPublisher.onJoinGroupSuccess(data);
        }
    }
}
