/*
 * Handles the video-board configuration command by forwarding its VideoConfigData payload
 * unchanged to the publisher's onConfigVideo callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.VideoConfigData;

/**
 * 配置视频白板
 */

public class VideoConfigHandler extends AbstractCommandHandler<VideoConfigData> {

    public VideoConfigHandler() {
        super(CommandTypeEnum.CONFIG_VIDEO_BOARD.getType(), "VideoConfigHandler");
    }

    /**
     * No validation happens here; an absent or partial configuration reaches the callback exactly
     * as decoded.
     */
    private void syncRoomState(VideoConfigData data) {
        mLiveEventPublisher.onConfigVideo(data);
    }

    @Override
    public void handle(VideoConfigData data) {
        syncRoomState(data);
    }
}
