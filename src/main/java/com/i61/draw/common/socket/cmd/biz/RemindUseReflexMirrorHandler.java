/*
 * Handles the reflector-reminder command by triggering the publisher's reminder callback; the
 * string payload is ignored. The handler is registered with the enum's own description as its
 * name.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class RemindUseReflexMirrorHandler extends AbstractCommandHandler<String> {

    public RemindUseReflexMirrorHandler() {
        super(CommandTypeEnum.NOTIFY_USE_REFLECTOR_MESSAGE.getType(), CommandTypeEnum.NOTIFY_USE_REFLECTOR_MESSAGE.getDesc());
    }


    @Override
    public void handle(String data) {
        mLiveEventPublisher.onRemindUseReflexMirror();
    }
}
