/*
 * Handles the jump-to-self-study-room command by forwarding its string payload unchanged to the
 * publisher's matching callback; the handler keeps no state and does no validation.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class JumpToSelfStudyRoomHandler extends AbstractCommandHandler<String> {

    public JumpToSelfStudyRoomHandler() {
        super(CommandTypeEnum.JUMP_TO_SELF_STUDY_ROOM.getType(), "JumpToSelfStudyRoomHandler");
    }

    private void syncRoomState(String data) {
        mLiveEventPublisher.onJumpToSelfStudyRoom(data);
    }

    @Override
    public void handle(String data) {
        syncRoomState(data);
    }
}
