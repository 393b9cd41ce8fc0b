/*
 * Handles an RTC supplier change in two steps, always in the same order. It first sends a
 * confirmation envelope back over the socket, then tells the publisher to switch to the same
 * integer RTC type.
 */
package com.i61.draw.common.socket.cmd.biz;

import com.google.gson.Gson;
import com.i61.draw.common.socket.SocketManager;
import com.i61.draw.common.socket.cmd.AbstractCommandHandler;
import com.i61.draw.common.socket.cmd.CommandTypeEnum;
import com.i61.draw.common.socket.entity.biz.RtcConfirmData;
import com.i61.draw.common.socket.entity.biz.RtcConfirmDataWrap;

import java.util.UUID;

/**
 * 切换RTC
 */
public class SwitchRtcHandler extends AbstractCommandHandler<Integer> {
    /**
     * Created lazily on first use and reused for every later confirmation sent by this handler
     * instance.
     */
    Gson gson;

    public SwitchRtcHandler() {
        super(CommandTypeEnum.CHANGE_RTC_SUPPLIER.getType(), "SwitchRtcHandler");
    }

    private void SwitchRtcHandler(Integer data) {
        if (gson == null) {
            gson = new Gson();
        }
        // The envelope holds a fresh random UUID, the confirm command code as a string, the
        // current epoch millis and the payload as text; a null data becomes the text "null".
        RtcConfirmDataWrap rtcConfirmDataWrap = new RtcConfirmDataWrap(UUID.randomUUID().toString(), String.valueOf(CommandTypeEnum.CHANGE_RTC_SUPPLIER_CONFIRM.getType()), System.currentTimeMillis(),
                new RtcConfirmData(String.valueOf(data)));

        String message = gson.toJson(rtcConfirmDataWrap);
        // The confirmation goes out before the publisher is notified, so it has already been sent
        // even if the callback fails.
        SocketManager.getInstance().sendMessage(2, CommandTypeEnum.CHANGE_RTC_SUPPLIER_CONFIRM.getType(), message);
        mLiveEventPublisher.onSwitchRtcType(data);
    }

    @Override
    public void handle(Integer data) {
        SwitchRtcHandler(data);
    }
}
