/*
 * Wraps one SocketClient behind a lazily created shared instance and forwards connect, reconnect,
 * address and callback calls to it. Outgoing commands pass through a small queue so that only one
 * is in flight at a time. sendMessage enqueues a command, loopQueue sends the head and clears the
 * send flag, and the client's send-success or send-error callback sets the flag again and sends
 * the next one. The internal callback also relays login results and errors to EventPublisher, and
 * passes reconnect attempt counts to the listener.
 */
package com.i61.draw.common.socket;

import com.i61.draw.common.socket.callback.DefaultCallback;
import com.i61.draw.common.socket.callback.ISocketCallback;
import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.entity.LoginRequest;
import com.i61.draw.common.socket.entity.SocketInfo;
import com.i61.module.log.DLLog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class SocketManager {
    private static SocketManager mInstance;
    private LoginRequest mLoginRequest;
    private SocketReconnectedListener socketReconnectedListener;

    /**
     * Receives each reconnect attempt count from onReconnecting; isFirstConnect stays true until
     * reconnect() has been called once.
     */
    public interface SocketReconnectedListener {
        void onSocketReconnectedListener(int count, boolean isFirstConnect);
    }

    /**
     * Commands waiting for the previous one to finish; sendMessage keeps this at no more than four
     * entries.
     */
    private Queue<CmdData> messagQueues = new LinkedList<>();
    /**
     * Cleared when a command is handed to the client and set again only by onMessageSendSuccess or
     * onMessageSendError, so later commands wait in the queue until one of those arrives.
     */
    private volatile boolean isCanSendCmd = true;
    private boolean isFirstConnect = true;


    /**
     * Sends at most one command per call, and only when nothing is in flight; with an empty queue
     * the flag stays true, so the next sendMessage sends at once.
     */
    private synchronized void loopQueue() {

        if (isCanSendCmd) {
            CmdData cmdData = messagQueues.poll();
            if (cmdData == null) {
                return;
            }
            // Clearing the flag before the client call means a completion callback that fires
            // during that call is not overwritten afterwards.
            isCanSendCmd = false;
            mClient.sendMessage(cmdData);
        }
    }


    private SocketClient mClient;

    /**
     * mCallback is an instance field initializer, so it is already built when this constructor
     * runs, even though it is declared further down.
     */
    private SocketManager() {
        mClient = new SocketClient();
        addCallBack(mCallback);
    }

    public static SocketManager getInstance() {
        if (mInstance == null) {
            synchronized (SocketManager.class) {
                if (mInstance == null) {
                    mInstance = new SocketManager();
                }
            }
        }
        return mInstance;
    }

    public void addCallBack(ISocketCallback callBack) {
        mClient.addCallback(callBack);
    }

    public void breakRetry() {
        DLLog.i("SocketTag", null);
        if (mClient != null) {
            mClient.breakRetry();
        }
    }

    /**
     * Stores the request so reconnect can reuse it, then drops any current connection before
     * starting a new one; the token is masked in the log.
     */
    public void connect(LoginRequest request, String ip) {
        if (request != null) {
            DLLog.i("SocketTag", "mClient:" + mClient + ";roomId:" + request.getRoomId() + ";uid:" + request.getUid() + ";account:" +
                    request.getAccount() + ";token:***");
        } else {
            DLLog.w("SocketTag", "mClient:" + mClient + ";loginRequest is null");
        }
        this.mLoginRequest = request;
        if (mClient == null) {
            return;
        }
        mClient.disconnect();
        mClient.start(request, ip);
        DLLog.i("SocketTag", "connect()");

    }

    public void disconnect() {
        DLLog.i("SocketTag", null);
        if (mClient != null)
            mClient.disconnect();
    }

    public String getHost() {
        return mClient.getTargetHost();
    }

    public String getPort() {
        return mClient.getPort();
    }

    public boolean isDisConnected() {
        if (mClient != null) {
            return mClient.isDisConnected();
        }
        return false;
    }

    /**
     * Reuses the request from the last connect; from now on, every onReconnecting report passes
     * isFirstConnect as false.
     */
    public void reconnect(String ip) {
        DLLog.i("SocketTag", "isFirstConnect:" + isFirstConnect);
        isFirstConnect = false;
        disconnect();
        mClient.start(mLoginRequest, ip);
    }

    public void release() {
        DLLog.i("SocketTag", null);
        if (mClient != null) {
            socketReconnectedListener = null;
            mClient.stop();
        }
    }

    public void removeCallBack(ISocketCallback callBack) {
        mClient.removeCallback(callBack);
    }

    public void resetTryCount() {
        mClient.resetTryCount();
    }

    /**
     * With four commands already queued the new one is dropped without notice: sizes 0 to 3
     * accept, size 4 returns at once.
     */
    public synchronized void sendMessage(int cmd, int type, String data) {
        DLLog.i("SocketTag", "cmd:" + cmd + ";type:" + type + ";data:" + data + ";queuesSize:" + messagQueues.size() + ";isCanSendCmd:" + isCanSendCmd);
        if (messagQueues.size() > 3) {
            return;
        }
        CmdData cmdData = new CmdData(cmd, type, data);
        messagQueues.offer(cmdData);
        if (!isCanSendCmd) {
            return;
        }
        loopQueue();
    }

    public void setSocketReconnectedListener(SocketReconnectedListener socketReconnectedListener) {
        this.socketReconnectedListener = socketReconnectedListener;
    }

    public void setTargetAddress(ArrayList<SocketInfo> socketInfos) {
        if (socketInfos != null) {
            DLLog.i("SocketTag", "socketInfos:" + socketInfos);
        } else {
            DLLog.e("SocketTag", "socketInfos is null");
        }
        mClient.setTargetAddress(socketInfos);
    }

    /**
     * These overrides do not call super, so DefaultCallback's child callbacks are not notified of
     * these events from here.
     */
    private ISocketCallback mCallback = new DefaultCallback() {

        @Override
        public void onError(String eventName, int ecode, String data) {
            DLLog.e("SocketTag", "name:" + eventName + ";ecode:" + ecode + ";desc:" + data);
            // An ecode of -2 marks the client as DISCONNECT before the error is published.
            if (ecode == -2 && mClient != null) {
                mClient.setStatus(SocketClient.Status.DISCONNECT);
            }
            //主动退出不抛错误
            if (!mClient.isActiveExit()) {
                EventPublisher.getInstance().onError(ecode, data);
            }
        }

        @Override
        public void onLoginFailed(int ecode) {
            DLLog.e("SocketTag", "ecode:" + ecode);
            EventPublisher.getInstance().onSocketLogin(false, "");
        }

        @Override
        public void onLoginSuccess(String msg) {
            DLLog.i("SocketTag", "ip:" + msg);
            EventPublisher.getInstance().onSocketLogin(true, msg);
        }

        @Override
        public void onMessageSendError(CmdData data, int ecode) {
            if (data != null)
                DLLog.e("SocketTag", "cmdData:" + data.toString() + ";ecode:" + ecode);
            else
                DLLog.e("SocketTag", "cmdData is null;ecode:" + ecode);
            // A failure still releases the flag, so the failed command is not retried and the next
            // queued one goes out.
            isCanSendCmd = true;
            loopQueue();
        }

        @Override
        public void onMessageSendSuccess(CmdData data) {
            if (data != null)
                DLLog.i("SocketTag", "cmdData:" + data.toString());
            else
                DLLog.e("SocketTag", "cmdData is null");
            isCanSendCmd = true;
            loopQueue();
        }

        @Override
        public void onReconnected() {
            DLLog.w("SocketTag", null);
        }

        @Override
        public void onReconnecting(int tryCount) {

            DLLog.i("SocketTag", "retryCount:" + tryCount);
            if (socketReconnectedListener != null) {
                socketReconnectedListener.onSocketReconnectedListener(tryCount, isFirstConnect);
            }
        }


    };
}
