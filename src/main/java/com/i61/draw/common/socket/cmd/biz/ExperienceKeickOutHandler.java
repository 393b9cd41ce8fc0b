/*
 * Handles command 10012 (EXPERIENCE_KEICK_OUT_USER) by publishing a kick-out event that carries
 * that code.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ExperienceKeickOutHandler extends AbstractCommandHandler<Object>{

    public ExperienceKeickOutHandler(){
        super(CommandTypeEnum.EXPERIENCE_KEICK_OUT_USER.getType(), "ExperienceKeickOutHandler");
    }
    private void syncRoomState(){
        mLiveEventPublisher.onExperienceKickOutRoom(CommandTypeEnum.EXPERIENCE_KEICK_OUT_USER.getType());
    }
    @Override
    public void handle(Object data) {
        // The payload is typed Object and never read, so any data shape, including null, triggers
        // the kick-out.
        syncRoomState();
    }
}
