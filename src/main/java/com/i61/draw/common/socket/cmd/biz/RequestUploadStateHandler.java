/*
 * Handles the request-upload-state command by asking the publisher to upload statistics. The
 * string payload is never read, so every such command triggers the same request.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;

/**
 * 请求统计数据
 */

public class RequestUploadStateHandler extends AbstractCommandHandler<String> {

    public RequestUploadStateHandler() {
        super(CommandTypeEnum.REQUEST_UPLOAD_STATE.getType(), "RequestUploadStateHandler");
    }

    private void syncRoomState() {
        mLiveEventPublisher.requestUploadStats();
    }

    @Override
    public void handle(String data) {
        syncRoomState();
    }
}
