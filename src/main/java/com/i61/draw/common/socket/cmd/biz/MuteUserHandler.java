/*
 * Handles the mute-user command by forwarding its payload, decoded as
 * ChangeTeacherLiveConfirmData, to the publisher's onMuteUser callback without checking or
 * altering it.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveConfirmData;

public class MuteUserHandler extends AbstractCommandHandler<ChangeTeacherLiveConfirmData> {

    public MuteUserHandler() {
        super(CommandTypeEnum.MUTE_USER.getType(), "MuteUserHandler");
    }

    private void syncRoomState(ChangeTeacherLiveConfirmData data) {
        mLiveEventPublisher.onMuteUser(data);
    }

    @Override
    public void handle(ChangeTeacherLiveConfirmData data) {
        syncRoomState(data);
    }
}
