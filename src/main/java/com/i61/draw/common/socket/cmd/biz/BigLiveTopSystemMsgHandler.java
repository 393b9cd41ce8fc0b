/*
 * Handles command 30033 (BIGLIVE_TOP_SYSTEM_MESSAGE) by publishing only the content string of the
 * decoded LiveSysMsgData.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.LiveSysMsgData;

//大直播系统消息提示
public class BigLiveTopSystemMsgHandler extends AbstractCommandHandler<LiveSysMsgData> {
    public BigLiveTopSystemMsgHandler() {
        super(CommandTypeEnum.BIGLIVE_TOP_SYSTEM_MESSAGE.getType(), "BigLiveTopSystemMsgHandler");
    }

    @Override
    public void handle(LiveSysMsgData liveSysMsgData) {
        // The check is needed because getContent() is called on the payload; a non-null payload
        // with null content is still published.
        if (liveSysMsgData != null) {
            mLiveEventPublisher.onLiveTopSystemMsg(liveSysMsgData.getContent());
        }
    }
}
