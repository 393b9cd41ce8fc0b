/*
 * Lazily created singleton that maps each handler's integer path to that handler. Handlers are
 * registered once, in the private constructor, so adding a page means adding a registerHandler
 * call there. Push code calls getInstance() and then looks up the handler for the path it
 * received.
 */
package com.i61.draw.common.util.push.native_page;

import com.i61.draw.common.util.push.native_page.biz.Skip2DrawCoinDetailHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 推送跳转，分发
 */
public class PushNativeHandlerDispatcher {

    private static PushNativeHandlerDispatcher mPushNativeHandlerDispatcher;

    private final ConcurrentHashMap<Integer, IPushJumpHandler> commandHandlerMap = new ConcurrentHashMap<>();//<本地路径,跳转处理器>

    public static PushNativeHandlerDispatcher getInstance() {
        if (mPushNativeHandlerDispatcher == null) {
            synchronized (PushNativeHandlerDispatcher.class) {
                // Checked again inside the lock so that two threads racing on the first call build
                // only one instance.
                if (mPushNativeHandlerDispatcher == null) {
                    mPushNativeHandlerDispatcher = new PushNativeHandlerDispatcher();
                }
            }
        }
        return mPushNativeHandlerDispatcher;
    }

    private PushNativeHandlerDispatcher() {
        //注册 消息处理器
        //注册 推送跳转到画币详情
        registerHandler(new Skip2DrawCoinDetailHandler());
    }

    private void registerHandler(IPushJumpHandler handler) {
        // A handler whose path is already present replaces the earlier one.
        commandHandlerMap.put(handler.getNativePath(), handler);
    }

    public IPushJumpHandler getCommandHandler(int path) {
        // Returns null when no handler is registered for the path.
        return commandHandlerMap.get(path);
    }
}
