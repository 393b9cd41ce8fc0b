package com.i61.draw.common.socket.callback;

import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.entity.SocketResp;
import com.i61.draw.common.socket.entity.message.MessageProto;

import kotlin.Pair;

/**
 * socket回调接口
 */

public interface ISocketCallback {
    /**
     * 连接错误
     */
    void onConnectFailed(SocketResp SocketResp);

    /**
     * 连接成功
     */
    void onConnected(SocketResp SocketResp);

    /**
     * 延迟的连接失败
     */
    void onConnectFailedDelay(Pair<Integer, String> pair);

    /**
     * 错误信息
     */
    void onError(String name, int ecode, String desc);

    /**
     * 登录错误
     */
    void onLoginFailed(int ecode);

    /**
     * 登录成功
     */
    void onLoginSuccess(String msg);

    /**
     * 消息接受
     */
    void onMessageReceived(MessageProto.Message msg);

    /**
     * 发送消息错误
     */
    void onMessageSendError(CmdData data, int ecode);

    /**
     * 发送消息成功
     */
    void onMessageSendSuccess(CmdData data);

    /**
     * 开始重连
     */
    void onReStartConnect(int tryCount);


    /**
     * 重连成功
     */
    void onReconnected();

    /**
     * 正在重连
     */
    void onReconnecting(int tryCount);


}
