/*
 * Handles the unmute-user command by forwarding its payload, decoded as
 * ChangeTeacherLiveConfirmData, to the publisher's onUnMuteUser callback, mirroring the mute
 * handler's path without checks.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveConfirmData;

public class UnMuteUserHandler extends AbstractCommandHandler<ChangeTeacherLiveConfirmData> {

    public UnMuteUserHandler() {
        super(CommandTypeEnum.UNMUTE_USER.getType(), "UnMuteUserHandler");
    }

    private void syncRoomState(ChangeTeacherLiveConfirmData data) {
        mLiveEventPublisher.onUnMuteUser(data);
    }

    @Override
    public void handle(ChangeTeacherLiveConfirmData data) {
        syncRoomState(data);
    }
}
