/*
 * Handles the screenshot-begin command by triggering the publisher's camera-capture callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

import java.util.List;

public class SingleScreenShotHandler extends AbstractCommandHandler<List<String>> {

    public SingleScreenShotHandler() {
        super(CommandTypeEnum.SCREEN_SHOT_BEGIN.getType(), "screenShotBegin");
    }

    @Override
    public void handle(List<String> data) {
        // The list's contents are never read; only a non-null list triggers capture, so an empty
        // list still starts one.
        if (data != null) {
            mLiveEventPublisher.onScreenshotsCameraCapture();
        }
    }

}
