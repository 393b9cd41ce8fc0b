/*
 * Netty outbound encoder that turns each CmdData into one wire message via
 * MessageUtil.buildMessage, using its cmd, subCmd and data and ignoring isGameDataReqSuccess.
 */
package com.i61.draw.common.socket.codec;

import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.util.MessageUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageEncoder;

import java.util.List;

/**
 * @comment 发送消息时，将需要发送的消息转换为底层可用的形式
 */
public class CmdDataEncoder extends MessageToMessageEncoder<CmdData> {

    @Override
    protected void encode(ChannelHandlerContext ctx, CmdData cmdData, List<Object> out) throws Exception {
        // Netty wraps any exception thrown here in an EncoderException.
        out.add(MessageUtil.buildMessage(cmdData.getCmd(),cmdData.getSubCmd(),cmdData.getData()));
    }


}
