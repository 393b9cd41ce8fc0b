/*
 * Base ISocketCallback that relays every event except the delayed connect failure to a list of
 * child callbacks, in the order they were added. Subclasses override only the events they need,
 * and an override that skips super stops the relay for that event.
 */
package com.i61.draw.common.socket.callback;

import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.entity.SocketResp;
import com.i61.draw.common.socket.entity.message.MessageProto;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * 默认callback，子Callback处理。
 */

public abstract class DefaultCallback implements ISocketCallback {

    /**
     * 子callback
     */
    private List<ISocketCallback> childCallBacks = new ArrayList<>();

    /**
     * 添加子callback
     */
    public void addChidCallback(ISocketCallback childCallBack) {
        // Duplicates and null are accepted: a callback added twice is called twice per event, and
        // a null entry throws when an event is relayed.
        childCallBacks.add(childCallBack);
    }

    @Override
    public void onConnectFailed(SocketResp SocketResp) {

        // Plain iteration over an ArrayList, so a child that adds or removes children from inside
        // this loop can make the iterator throw ConcurrentModificationException.
        for (ISocketCallback callback : childCallBacks) {
            callback.onConnectFailed(SocketResp);
        }
    }

    @Override
    public void onConnected(SocketResp SocketResp) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onConnected(SocketResp);
        }
    }

    /**
     * Not relayed, so children never receive this event through this class.
     */
    @Override
    public void onConnectFailedDelay(Pair<Integer, String> closeData) {


    }

    @Override
    public void onError(String name, int ecode, String desc) {

        for (ISocketCallback callback : childCallBacks) {
            callback.onError(name, ecode, desc);
        }

    }

    @Override
    public void onLoginFailed(int ecode) {

        for (ISocketCallback callback : childCallBacks) {
            callback.onLoginFailed(ecode);
        }
    }

    @Override
    public void onLoginSuccess(String ip) {

        for (ISocketCallback callback : childCallBacks) {
            callback.onLoginSuccess(ip);
        }

    }

    @Override
    public void onMessageReceived(MessageProto.Message msg) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onMessageReceived(msg);
        }
    }

    @Override
    public void onMessageSendError(CmdData data, int ecode) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onMessageSendError(data, ecode);
        }
    }

    @Override
    public void onMessageSendSuccess(CmdData data) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onMessageSendSuccess(data);
        }
    }

    @Override
    public void onReStartConnect(int tryCount) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onReStartConnect(tryCount);
        }

    }

    @Override
    public void onReconnected() {
        for (ISocketCallback callback : childCallBacks) {
            callback.onReconnected();
        }

    }

    @Override
    public void onReconnecting(int tryCount) {
        for (ISocketCallback callback : childCallBacks) {
            callback.onReconnecting(tryCount);
        }
    }

    /**
     * 移除子callback
     */
    public void removeChildCallBack(ISocketCallback childCallBack) {
        if (childCallBack == null) {
            return;
        }
        // Removes only the first matching entry, so a callback added twice stays registered once.
        childCallBacks.remove(childCallBack);
    }
}
