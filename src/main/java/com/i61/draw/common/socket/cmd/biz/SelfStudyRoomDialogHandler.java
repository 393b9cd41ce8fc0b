/*
 * Handles the self-study-room dialog command by forwarding its SelfStudyRoomDialogData payload
 * unchanged to the publisher's onSelfStudyRoomDialog callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.SelfStudyRoomDialogData;

/**
 * 自习课弹窗提示信息
 */

public class SelfStudyRoomDialogHandler extends AbstractCommandHandler<SelfStudyRoomDialogData> {

    public SelfStudyRoomDialogHandler() {
        super(CommandTypeEnum.SELF_STUDY_ROOM_DIALOG.getType(), "SelfStudyRoomDialogHandler");
    }

    /**
     * No null check is made, so the callback must accept whatever payload the base class decoded.
     */
    private void syncRoomState(SelfStudyRoomDialogData data) {
        mLiveEventPublisher.onSelfStudyRoomDialog(data);
    }

    @Override
    public void handle(SelfStudyRoomDialogData data) {
        syncRoomState(data);
    }
}
