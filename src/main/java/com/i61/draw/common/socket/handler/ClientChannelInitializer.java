/*
 * Builds the handler chain for each new class-socket channel. Every ServerMessageHandler it
 * creates shares the one callback given at construction. Netty runs inbound handlers in the order
 * they are added and outbound handlers in the reverse order, so the order of the addLast calls
 * decides the wire format.
 */
package com.i61.draw.common.socket.handler;

import com.i61.draw.common.socket.callback.DefaultCallback;
import com.i61.draw.common.socket.codec.CmdDataEncoder;
import com.i61.draw.common.socket.entity.message.MessageProto;

import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;

/**
 * Pipeline of the class socket: each frame is a varint32 length followed by one
 * {@link MessageProto.Message}. Outbound {@code CmdData} becomes a Message in {@link CmdDataEncoder};
 * inbound Messages go to {@link ServerMessageHandler}.
 */
public class ClientChannelInitializer extends ChannelInitializer<SocketChannel> {

    private final DefaultCallback callback;

    public ClientChannelInitializer(DefaultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void initChannel(SocketChannel ch) {
        ChannelPipeline pipeline = ch.pipeline();
        // Inbound bytes are cut into frames by their varint32 length and then parsed as Message;
        // the three outbound handlers are skipped on the way in.
        pipeline.addLast(new ProtobufVarint32FrameDecoder());
        pipeline.addLast(new ProtobufDecoder(MessageProto.Message.getDefaultInstance()));
        pipeline.addLast(new ProtobufVarint32LengthFieldPrepender());
        pipeline.addLast(new ProtobufEncoder());
        // Outbound writes pass this first, because outbound runs in reverse. CmdData becomes a
        // Message here, ProtobufEncoder then serializes it and the prepender adds its length.
        // Placed before ProtobufEncoder, a CmdData would reach the serializer unconverted.
        pipeline.addLast(new CmdDataEncoder());
        // A new handler for each channel, so per-channel state does not carry over across
        // reconnects.
        pipeline.addLast(new ServerMessageHandler(callback));
    }
}
