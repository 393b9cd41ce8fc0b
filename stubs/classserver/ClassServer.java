/*
 * Stand-in for the class socket server (the live-class server that commands the clients in a room; it cannot be
 * had here). A plain netty server on a loopback port with the client's framing (varint32 length prefix +
 * MessageProto.Message): it answers LOGIN with subCmd 1 (logged in, the client's address as data), or once with 2
 * (failed), 3 (logged in elsewhere) or 4 (token expired) when told, sends nothing back for PING, records every frame the
 * clients send, and sends the BIZ/GAME commands a test or a run hands it. start() sets the system property
 * class.server.port; the API stand-in puts 127.0.0.1 and that port in the join answer's socketInfos.
 */
package classserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.i61.draw.common.socket.entity.message.MessageProto;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.group.ChannelGroup;
import io.netty.channel.group.DefaultChannelGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.util.concurrent.GlobalEventExecutor;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

public class ClassServer {

    public static final String PORT_PROPERTY = "class.server.port";

    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final ChannelGroup clients = new DefaultChannelGroup(GlobalEventExecutor.INSTANCE);
    private final List<MessageProto.Message> received = new ArrayList<>();
    private final AtomicInteger seq = new AtomicInteger(1);
    private final AtomicInteger nextLoginAnswer = new AtomicInteger(1);
    private Channel serverChannel;

    /** Starts a server on a free loopback port and publishes the port in {@value #PORT_PROPERTY}. */
    public static ClassServer start() throws InterruptedException {
        ClassServer server = new ClassServer();
        server.bind();
        System.setProperty(PORT_PROPERTY, String.valueOf(server.getPort()));
        return server;
    }

    private void bind() throws InterruptedException {
        serverChannel = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(MessageProto.Message.getDefaultInstance()))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new ClientHandler());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
    }

    public int getPort() {
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    /** Closes the port and every client connection. */
    public void stop() {
        clients.close().awaitUninterruptibly();
        serverChannel.close().awaitUninterruptibly();
        group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
    }

    /** subCmd of the answer to the next LOGIN frame (2 failed, 3 logged in elsewhere, 4 token expired); later ones get 1. */
    public void answerNextLogin(int subCmd) {
        nextLoginAnswer.set(subCmd);
    }

    /** Every frame the clients sent so far, in arrival order. */
    public List<MessageProto.Message> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The frames the clients sent that match, waiting up to timeoutMs until there are at least count of them. */
    public List<MessageProto.Message> await(Predicate<MessageProto.Message> match, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (received) {
            while (true) {
                List<MessageProto.Message> found = new ArrayList<>();
                for (MessageProto.Message message : received) {
                    if (match.test(message)) {
                        found.add(message);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (found.size() >= count || left <= 0) {
                    return found;
                }
                received.wait(left);
            }
        }
    }

    /** Sends BIZ command type to every client; payloadJson becomes the envelope's data. */
    public void sendBiz(int type, String payloadJson) {
        send(MessageProto.Message.Cmd.BIZ, type, envelope(type, payloadJson));
    }

    /** Sends GAME command type to every client; payloadJson becomes the envelope's data. */
    public void sendGame(int type, String payloadJson) {
        send(MessageProto.Message.Cmd.GAME, type, envelope(type, payloadJson));
    }

    private static String envelope(int type, String payloadJson) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("id", UUID.randomUUID().toString());
        envelope.addProperty("type", type);
        envelope.addProperty("timestamp", System.currentTimeMillis());
        envelope.add("data", payloadJson == null ? null : JsonParser.parseString(payloadJson));
        return envelope.toString();
    }

    private void send(MessageProto.Message.Cmd cmd, int subCmd, String data) {
        clients.writeAndFlush(message(MessageProto.Message.Type.NOTIFY, cmd, subCmd, data)).awaitUninterruptibly();
    }

    private MessageProto.Message message(MessageProto.Message.Type type, MessageProto.Message.Cmd cmd, int subCmd, String data) {
        return MessageProto.Message.newBuilder()
                .setVersion(0)
                .setType(type)
                .setLogId(MessageProto.Message.LogID.LIVE_SERVER)
                .setSeq(seq.getAndIncrement())
                .setCmd(cmd)
                .setSubCmd(subCmd)
                .setData(data)
                .build();
    }

    private class ClientHandler extends SimpleChannelInboundHandler<MessageProto.Message> {

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            clients.add(ctx.channel());
        }

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageProto.Message msg) {
            synchronized (received) {
                received.add(msg);
                received.notifyAll();
            }
            if (msg.getCmd() == MessageProto.Message.Cmd.LOGIN) {
                int answer = nextLoginAnswer.getAndSet(1);
                String data = answer == 1 ? ((InetSocketAddress) ctx.channel().remoteAddress()).getAddress().getHostAddress() : "";
                ctx.writeAndFlush(message(MessageProto.Message.Type.RESPONSE, MessageProto.Message.Cmd.LOGIN, answer, data));
            }
        }
    }
}
