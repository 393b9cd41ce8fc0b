/*
 * Handles command 6 (CONFIG_BLACKBOARD_STREAM), whose payload decodes to a string-to-Boolean map,
 * and publishes only its bigBlackboardStream entry.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

import java.util.LinkedHashMap;

public class BlackBoardStreamConfigHandler extends AbstractCommandHandler<LinkedHashMap<String,Boolean>> {

    public BlackBoardStreamConfigHandler() {
        super(CommandTypeEnum.CONFIG_BLACKBOARD_STREAM.getType(), "BlackBoardStreamConfigHandler");
    }

    private void syncRoomState(LinkedHashMap<String,Boolean> data) {
        // The Boolean is passed as it is, so a map without the bigBlackboardStream key publishes
        // null, since get() returns null for an absent key.
        mLiveEventPublisher.onConfigBlackboardStream(data.get("bigBlackboardStream"));
    }

    @Override
    public void handle(LinkedHashMap<String,Boolean> data) {
        syncRoomState(data);
    }
}
