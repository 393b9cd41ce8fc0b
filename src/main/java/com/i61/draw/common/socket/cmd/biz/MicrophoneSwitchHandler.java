/*
 * Handles the microphone-mute command by decoding the raw socket string into a MicroPhoneCommand
 * itself. It then forwards that command, together with the command's type code, to the publisher's
 * mute callback.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.log.DLLog;

public class MicrophoneSwitchHandler extends AbstractCommandHandler<MicroPhoneCommand> {

    public MicrophoneSwitchHandler() {
        super(CommandTypeEnum.ROOM_MICROPHONE_MUTE.getType(), "MicrophoneSwitchHandler");
    }

    private void syncRoomState(MicroPhoneCommand data) {
        mLiveEventPublisher.microphoneMute(data, CommandTypeEnum.ROOM_MICROPHONE_MUTE.getType());
    }

    /**
     * 将原始 JSON 字符串单独解析为 MicroPhoneCommand
     */
    @Override
    public void handleRaw(String data) {
        // The undecoded payload is logged before decoding, so it shows up in the log even if
        // decoding fails.
        DLLog.i("SocketTag", "handleRaw(),data:" + data);
        // Decoding here with JsonUtil bypasses the base class's generic payload handling for this
        // command.
        handle(JsonUtil.decode(data, MicroPhoneCommand.class));
    }

    @Override
    public void handle(MicroPhoneCommand data) {
        syncRoomState(data);
    }
}
