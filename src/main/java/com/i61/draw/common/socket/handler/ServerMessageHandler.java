/*
 * Netty inbound handler that turns decoded protobuf messages and channel lifecycle events into
 * ISocketCallback calls and command-handler dispatch. channelRead0 first hands BIZ messages to the
 * callback on the calling I/O thread. It then posts every message with a command to the main
 * looper. There, LOGIN sub-commands drive login, class-end and token-expiry events, while BIZ and
 * GAME messages go to the handlers that CommandHandlerDispatcher holds for their subCmd.
 * Disconnects and exceptions are reported through the same callback given at construction.
 */
package com.i61.draw.common.socket.handler;

import static com.i61.draw.common.socket.util.Constants.CONNECT_DISCONNECT;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.i61.draw.common.socket.EventPublisher;
import com.i61.draw.common.socket.callback.ISocketCallback;
import com.i61.draw.common.socket.cmd.CommandHandlerDispatcher;
import com.i61.draw.common.socket.cmd.ICommandHandler;
import com.i61.draw.common.socket.entity.message.MessageProto;
import com.i61.draw.common.socket.util.ErrorInfoConverter;
import com.i61.draw.common.socket.util.LogSioTag;
import com.i61.module.log.DLLog;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import java.util.List;

import kotlin.Pair;

public class ServerMessageHandler extends SimpleChannelInboundHandler<MessageProto.Message> {
    private ISocketCallback mCallback;
    /**
     * Bound to the main looper at construction, so posted work runs on the UI thread whichever
     * thread created this handler.
     */
    private Handler uiHandler;

    public ServerMessageHandler(ISocketCallback callback) {
        this.mCallback = callback;
        uiHandler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        DLLog.i(LogSioTag.SIO,"ctx:"+ctx);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        // A closed channel is reported as an error with CONNECT_DISCONNECT (-2), after Netty's own
        // inactive handling has run.
        mCallback.onError("disconnect",CONNECT_DISCONNECT,"disconnect");
        DLLog.e(LogSioTag.SIO,"ctx:"+ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // super passes the exception on down the pipeline; the cause is then mapped to a code and
        // message pair and handed to the delayed connect-failure callback.
        super.exceptionCaught(ctx, cause);
        Pair<Integer,String> result= ErrorInfoConverter.INSTANCE.getSocketRespByCause(cause);
        mCallback.onConnectFailedDelay(result);
        DLLog.e(LogSioTag.SIO, "ctx:" + ctx + ";cause:" + cause);
    }
    /**
     * Runs each handler registered for this subCmd under modelType (0 from BIZ, 1 from GAME) on
     * the raw data string. A handler's exception is only logged and the loop goes on, so one
     * failing handler does not stop the rest. A null or empty list only logs.
     */
    void  handleMessage(MessageProto.Message msg, int modelType){
        int key=msg.getSubCmd();
        List<ICommandHandler<?>> handlerList= CommandHandlerDispatcher.getInstance().getCommandHandler(key,modelType);
        if (handlerList!=null&& !handlerList.isEmpty()) {
            for (ICommandHandler<?> iCommandHandler : handlerList) {
                try {
                    iCommandHandler.handleRaw(msg.getData());
                } catch (Exception e) {
                    DLLog.e(LogSioTag.SIO,"e:"+e);
                }
            }
        }else {
            DLLog.e(LogSioTag.SIO,"handlerList is empty");
        }

    }
    @Override
    public void handlerAdded(ChannelHandlerContext ctx) throws Exception {
        super.handlerAdded(ctx);
        DLLog.i(LogSioTag.SIO,"ctx:"+ctx);
    }

    @Override
    public void handlerRemoved(ChannelHandlerContext ctx) throws Exception {
        super.handlerRemoved(ctx);
        DLLog.i(LogSioTag.SIO,"ctx:"+ctx);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, MessageProto.Message msg) throws Exception {
        DLLog.i(LogSioTag.SIO,"ctx:"+ctx+";msg:"+msg);
        MessageProto.Message.Cmd cmd = msg.getCmd();
        // Messages with no command are dropped before any callback or dispatch.
        if (cmd == null) {
            DLLog.e(LogSioTag.SIO,"cmd is null;"+"ctx:"+ctx);
            return;
        }

        // BIZ messages reach the callback here, off the main thread, and are also dispatched to
        // BIZ command handlers in the posted block below, so both see the same message.
        if (cmd.getNumber() == MessageProto.Message.Cmd.BIZ.getNumber()) {
            DLLog.i(LogSioTag.SIO,"ctx:----------"+ctx+";msg:"+msg);
            mCallback.onMessageReceived(msg);
        }
        // 回调切到主线程处理
        uiHandler.post(()->{
            switch (cmd) {
                case LOGIN:
                    // subCmd 1 passes the data to onLoginSuccess, 2 reports failure code 99, 3
                    // publishes overClass(2, 3), and 4 raises token expiry; any other LOGIN subCmd
                    // is ignored.
                    if (msg.getSubCmd() == 1) {
                        String data=msg.getData();
                        mCallback.onLoginSuccess(data);
                    } else if (msg.getSubCmd() == 2) {
                        mCallback.onLoginFailed(99);
                    }else if (msg.getSubCmd() == 3) {
                        EventPublisher.getInstance().overClass(2,msg.getSubCmd());
                    }else if (msg.getSubCmd() == 4) {
                        EventPublisher.getInstance().onTokenExpired();
                    }
                    break;
                case BIZ:
                    handleMessage(msg,0);
                    break;

                case GAME:
                    handleMessage(msg,1);
                    break;

                // Any other Cmd value is ignored once it reaches the main thread.
                default:
                    break;
            }
        });
    }
}
