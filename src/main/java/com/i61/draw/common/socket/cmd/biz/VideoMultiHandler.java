/*
 * Handles the CONFIG_VIDEO_MULTI command: handle passes each VideoConfigData unchanged to
 * mLiveEventPublisher.onConfigMultiConfigVideo and keeps no state of its own.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.VideoConfigData;

public class VideoMultiHandler extends AbstractCommandHandler<VideoConfigData> {

    public VideoMultiHandler() {
        super(CommandTypeEnum.CONFIG_VIDEO_MULTI.getType(), "VideoMultiConfigHandler");
    }

    private void syncRoomState(VideoConfigData multiConfigVideoData) {
        // No validation happens here, so a null payload reaches the publisher as null.
        mLiveEventPublisher.onConfigMultiConfigVideo(multiConfigVideoData);
    }

    @Override
    public void handle(VideoConfigData videoConfigData) {
        syncRoomState(videoConfigData);
    }
}
