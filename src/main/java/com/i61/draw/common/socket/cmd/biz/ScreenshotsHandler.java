/*
 * Handles the screenshot-confirm push by triggering the publisher's camera-picture callback; the
 * string payload is never used.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

public class ScreenshotsHandler extends AbstractCommandHandler<String> {

    public ScreenshotsHandler() {
        super(CommandTypeEnum.SCREENSHOT_MSG_CONFIRM_PUSH.getType(), "ScreenshotsHandler");
    }

    @Override
    public void handle(String data) {
        mLiveEventPublisher.onScreenshotsCameraPic();
    }
}
