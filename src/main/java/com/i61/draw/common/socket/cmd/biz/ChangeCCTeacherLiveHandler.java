/*
 * Handles command 10024 (CHANGE_CC_TEACHER_LIVE): the decoded ChangeTeacherLiveData passes through
 * syncRoomState to the publisher unchanged.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.ChangeTeacherLiveData;

public class ChangeCCTeacherLiveHandler extends AbstractCommandHandler<ChangeTeacherLiveData> {

    public ChangeCCTeacherLiveHandler() {
        super(CommandTypeEnum.CHANGE_CC_TEACHER_LIVE.getType(), "ChangeCCTeacherLiveHandler");
    }

    /**
     * Unlike the charts handler, this has no null check, so a null payload is still published.
     */
    private void syncRoomState(ChangeTeacherLiveData data) {
        mLiveEventPublisher.onChangeCCTeacherLive(data);
    }

    @Override
    public void handle(ChangeTeacherLiveData data) {
        syncRoomState(data);
    }
}
