/*
 * Keeps one Netty TCP client connection to a server chosen from a list of hosts, logs in over it,
 * and sends commands on it in order. start() queues connect() on a single-thread executor, and
 * that thread stays blocked until the channel closes. tryConnect() makes up to three attempts and
 * moves to the next host after each failure, and doConnect() opens the channel and writes the
 * login command. The inner callback switches to AUTH when the login succeeds and then starts a
 * ping every ten seconds. sendMessage() and disconnect() both run on a second single-thread
 * executor, so a close always follows the sends queued before it.
 */
package com.i61.draw.common.socket;

import android.os.Handler;
import android.util.Log;

import com.i61.draw.common.socket.callback.DefaultCallback;
import com.i61.draw.common.socket.callback.ISocketCallback;
import com.i61.draw.common.socket.entity.CmdData;
import com.i61.draw.common.socket.entity.LoginRequest;
import com.i61.draw.common.socket.entity.SocketInfo;
import com.i61.draw.common.socket.entity.SocketResp;
import com.i61.draw.common.socket.handler.ClientChannelInitializer;
import com.i61.draw.common.socket.logEnum.ConnectReasonEnum;
import com.i61.draw.common.socket.util.ErrorInfoConverter;
import com.i61.draw.common.socket.util.JsonUtil;
import com.i61.module.log.DLLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Pair;

/**
 * @Description: 和服务端TCP连接 收发消息
 */
public class SocketClient {

    /**
     * Serves two limits: the attempts inside one tryConnect() loop, and the ceiling on
     * socketConnectRetryCount across start() calls.
     */
    private static final int MAX_TRY_CONNECT_COUNT = 3;
    /**
     * Ten seconds in milliseconds, applied as the Netty connect timeout in
     * buildConnectionOptions().
     */
    private static final long sSOCKET_TIMEOUT = TimeUnit.SECONDS.toMillis(10);


    private Channel channel;
    private SocketInfo curSocketInfo;
    private final Bootstrap bootstrap;
    private final EventLoopGroup workerGroup;
    private ChannelFuture channelFuture;
    /**
     * When set by breakRetry() or stop(), it ends the tryConnect() loop before its next attempt;
     * start() clears it again.
     */
    private boolean isBreakRetry = false;
    private boolean isActiveExit = false;

    // PING间隔 ms
    private final int mPingTime = 1000 * 10;

    /**
     * Created with no Looper argument, so it posts mPingRun to the looper of the thread that
     * constructed the client.
     */
    private Handler mPingHandler = new Handler();
    /**
     * Sends the ping command CmdData(1, 0, "") and reschedules itself after mPingTime. It stops
     * rescheduling once status leaves AUTH, for example after disconnect().
     */
    private Runnable mPingRun = new Runnable() {
        @Override
        public void run() {
            if (status != Status.AUTH) {
                mPingHandler.removeCallbacks(mPingRun);
                return;
            }

            Log.e("DefaultCallback", "sendMessage:ping");
            sendMessage(new CmdData(1, 0, ""));
            mPingHandler.postDelayed(mPingRun, mPingTime);
        }
    };

    /**
     * The reason given by the last start() call, carried into every SocketResp reported for
     * connect success or failure.
     */
    private String socketConnectReason = ConnectReasonEnum.REASON_CONNECT_LIVE.getReason();
    /**
     * Retries counted across start() calls, capped at MAX_TRY_CONNECT_COUNT. Reports give it as
     * count minus one, floored at zero, so a count of 2 is reported as 1.
     */
    private int socketConnectRetryCount = 0;
    private int socketConnectTotalCount = 0;
    /**
     * 记录每个RoomId 调用connect的次数
     */
    private HashMap<Long, Integer> roomIdMap = new HashMap<>();
    private Long currentRoomId;
    /**
     * Set after a tryConnect() run gives up. Later loops are then skipped until setTargetAddress()
     * clears it.
     */
    private boolean isSocketUnableConnect;
    /**
     * 记录登录开始的时间
     */
    private long startLoginSocketTimestamp;
    private ArrayList<SocketInfo> socketInfos = new ArrayList<>();
    private int curSocketHostIndex = 0;

    /**
     * Guards doConnect(). statusCondition is signalled after the login command is written, which
     * wakes any SendMsgTask waiting in checkStatusActive().
     */
    private final Lock lock = new ReentrantLock();
    private final Condition statusCondition = lock.newCondition();

    /**
     * 消息队列
     */
    private final ScheduledExecutorService senderExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Runs connect(). Because connect() blocks on the channel's close future, a second queued task
     * only starts after the current channel closes.
     */
    private final ScheduledExecutorService socketExector = Executors.newSingleThreadScheduledExecutor();
    private Status status;

    /**
     * Handles the channel events passed to ClientChannelInitializer, and forwards them to the
     * child callbacks added through addCallback().
     */
    private DefaultCallback callback = new DefaultCallback() {
        @Override
        public void onConnectFailedDelay(Pair<Integer, String> pair) {
            if (pair == null) {
                return;
            }
            // The fourth argument is true only when this room has been started exactly once. It is
            // routed to onConnectFailed on this same callback object.
            SocketResp heartResp = new SocketResp(pair.getFirst(), pair.getSecond(), socketConnectReason, Integer.valueOf(1).equals(roomIdMap.get(currentRoomId)), false, false, socketConnectRetryCount > 0 ? socketConnectRetryCount - 1 : 0, socketConnectTotalCount);
            if (SocketClient.this.callback != null) {
                SocketClient.this.callback.onConnectFailed(heartResp);
            }
        }

        @Override
        public void onLoginFailed(int err) {
            super.onLoginFailed(err);
            // A timestamp of zero means no login is pending. Resetting it afterwards makes only
            // the first result of a login attempt reach notifyLoginSocketResult.
            if (startLoginSocketTimestamp != 0) {
                notifyLoginSocketResult(false, System.currentTimeMillis() - startLoginSocketTimestamp);
                startLoginSocketTimestamp = 0;
            }
        }

        @Override
        public void onLoginSuccess(String msg) {
            // AUTH has to be set before posting the ping, because mPingRun quits at once in any
            // other state. Removing the ping first keeps a second login from running two ping
            // loops.
            status = Status.AUTH;
            mPingHandler.removeCallbacks(mPingRun);
            mPingHandler.postDelayed(mPingRun, mPingTime);

            super.onLoginSuccess(msg);
            if (startLoginSocketTimestamp != 0) {
                notifyLoginSocketResult(true, System.currentTimeMillis() - startLoginSocketTimestamp);
                startLoginSocketTimestamp = 0;
            }
        }

    };

    /**
     * Builds the bootstrap once. Every later connect reuses the same event loop group, handler and
     * options.
     */
    public SocketClient() {
        workerGroup = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(workerGroup).channel(NioSocketChannel.class).handler(new ClientChannelInitializer(callback));
        buildConnectionOptions(bootstrap);
        this.status = Status.INIT;
        disconnectTimeStamp = new LinkedList<>();
    }

    private void buildConnectionOptions(Bootstrap bootstrap) {
        bootstrap.option(ChannelOption.TCP_NODELAY, true);
        bootstrap.option(ChannelOption.SO_REUSEADDR, true);
        bootstrap.option(ChannelOption.SO_KEEPALIVE, true);
        bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, (int) sSOCKET_TIMEOUT);
    }

    /**
     * Returns at once when no hosts are set. Otherwise it holds the socketExector thread until the
     * channel closes, and then marks the client DISCONNECT.
     */
    private void connect(LoginRequest loginRequest) throws Exception {
        DLLog.i("SocketTag", "socketInfos:" + socketInfos + ";" + "socketInfos.size:" + socketInfos.size() + ";isBreakRetry:" + isBreakRetry);
        if (socketInfos == null || socketInfos.size() == 0) {
            return;
        }
        tryConnect(loginRequest);
        try {
            channel.closeFuture().sync();
            status = Status.DISCONNECT;
            DLLog.i("SocketTag", "[SocketClient] socket client disconnect");
        } catch (Exception e) {
            DLLog.e("SocketTag", "e:" + e);
        } finally {
            status = Status.DISCONNECT;
        }
    }

    private void connectFailed(int code, String msg) {
        // Reports a failed connection with the code and message taken from ErrorInfoConverter, the
        // room-first flag, and the two false flags.
        SocketResp heartResp = new SocketResp(code, msg, socketConnectReason, Integer.valueOf(1).equals(roomIdMap.get(currentRoomId)), false, false, socketConnectRetryCount > 0 ? socketConnectRetryCount - 1 : 0, socketConnectTotalCount);
        if (callback != null) {
            callback.onConnectFailed(heartResp);
        }
    }

    private void connectSuccess() {
        // Reports a successful connection with code 0, both flags true, and the same retry and
        // total counts.
        SocketResp heartResp = new SocketResp(0, "", socketConnectReason, Integer.valueOf(1).equals(roomIdMap.get(currentRoomId)), true, true, socketConnectRetryCount > 0 ? socketConnectRetryCount - 1 : 0, socketConnectTotalCount);
        if (callback != null) {
            callback.onConnected(heartResp);
        }
    }

    /**
     * Runs under the lock. If the client is already logged in (AUTH), it skips without connecting
     * again. sync() waits for the TCP connect, and the login request is JSON-encoded into command
     * 0 and written synchronously. The start time is recorded so that the login callbacks can
     * measure how long login took.
     */
    private void doConnect(LoginRequest loginRequest) throws Exception {
        if (loginRequest != null) {
            DLLog.i("SocketTag", "loginRequest:" + loginRequest.toString() + ";status:" + status);
        } else {
            DLLog.e("SocketTag", "loginRequest is null status:" + status);
        }
        lock.lock();
        try {
            if (status == Status.AUTH) {
                DLLog.i("SocketTag", "[SocketClient] start socket client skip, client already running");
                return;
            }
            status = Status.CONNECTING;
            channelFuture = bootstrap.connect(curSocketInfo.getHost(), curSocketInfo.getPort()).sync();

            if (!channelFuture.isSuccess()) {
                DLLog.e("SocketTag", "socket client can not connect to server  host:" + curSocketInfo.getHost() + ", port:" + curSocketInfo.getPort());
                throw new RuntimeException("can not connect to server");
            }
            connectSuccess();
            channel = channelFuture.channel();
            status = Status.CONNECTED;
            // 登录
            CmdData authData = new CmdData(0, 0, JsonUtil.encode(loginRequest));
            startLoginSocketTimestamp = System.currentTimeMillis();
            channel.writeAndFlush(authData).sync();

            statusCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    public void addCallback(ISocketCallback iSocketCallback) {
        callback.addChidCallback(iSocketCallback);
    }

    /**
     * Stops further connect attempts and closes the channel, but leaves isActiveExit false, unlike
     * stop().
     */
    public void breakRetry() {
        DLLog.e("SocketTag", null);
        isBreakRetry = true;
        disconnect();
    }

    public void disconnect() {
        DLLog.e("SocketTag", "disconnect()");

        // Keeps only the three most recent disconnect times; start() reads the newest one.
        disconnectTimeStamp.add(System.currentTimeMillis());
        if (disconnectTimeStamp.size() > 3) {
            disconnectTimeStamp.remove(0);
        }

        status = Status.DISCONNECT;
        // The close is queued on the sender thread, so messages submitted earlier are still
        // written first.
        if (channel != null) {
            // Closed on the sender thread, after the sends already handed to it (such as the 103 before leaving).
            senderExecutor.execute(channel::close);
        }
        mPingHandler.removeCallbacks(mPingRun);
    }

    public String getPort() {
        String port = "";
        if (curSocketInfo != null) {
            port = String.valueOf(curSocketInfo.getPort());
        }
        return port;
    }

    public String getTargetHost() {
        String host = "";
        if (curSocketInfo != null) {
            host = curSocketInfo.getHost();
        }
        return host;
    }

    public boolean isActiveExit() {
        return isActiveExit;
    }

    /**
     * Answers false for every state except DISCONNECT, including INIT and ERROR.
     */
    public boolean isDisConnected() {
        if (status != null) {
            return status == Status.DISCONNECT;
        }
        return false;
    }

    public void removeCallback(ISocketCallback iSocketCallback) {
        callback.removeChildCallBack(iSocketCallback);
    }

    public void resetTryCount() {
        socketConnectRetryCount = 0;
        socketConnectTotalCount = 0;
    }

    /**
     * A null command is logged but still queued. Because senderExecutor has a single thread,
     * commands go out in the order they were submitted.
     */
    public void sendMessage(CmdData data) {
        if (data != null) {
            DLLog.i("SocketTag", data.toString());
        } else {
            DLLog.e("SocketTag", "data is null");
        }
        senderExecutor.submit(new SendMsgTask(data));
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Copies the hosts into the client's own list and restarts from the first one. A null or empty
     * list leaves curSocketInfo at its previous value.
     */
    public void setTargetAddress(ArrayList<SocketInfo> socketInfos) {
        this.isSocketUnableConnect = false;
        curSocketHostIndex = 0;
        this.socketInfos.clear();
        if (socketInfos != null && socketInfos.size() > 0) {
            this.socketInfos.addAll(socketInfos);
            curSocketInfo = socketInfos.get(curSocketHostIndex);
        }
    }

    /**
     * Times of the most recent disconnect() calls, at most three.
     */
    private LinkedList<Long> disconnectTimeStamp;

    /**
     * Updates the retry counters before deciding whether to connect. A call while CONNECTING only
     * updates the counters.
     */
    public void start(LoginRequest loginRequest, String connectReason) {

        if (loginRequest != null) {
            currentRoomId = loginRequest.getRoomId();
            DLLog.i("SocketTag", "loginRequest:" + loginRequest.toString() + ";status:" + status);
        } else {
            DLLog.e("SocketTag", "loginRequest is null;status:" + status);
        }
        this.socketConnectReason = connectReason;

        handleConnectTimesByRoomId(loginRequest);

        // Resets the retry count once it has hit the cap, or once more than 30 s have passed since
        // the last disconnect. Example: a count of 1 with the last disconnect 40 s ago resets to
        // 0, and the next line raises it to 1 again.
        if (!disconnectTimeStamp.isEmpty() && socketConnectRetryCount > 0 &&
                (socketConnectRetryCount >= MAX_TRY_CONNECT_COUNT || System.currentTimeMillis() - disconnectTimeStamp.getLast() > TimeUnit.SECONDS.toMillis(30))) {
            socketConnectRetryCount = 0;
            disconnectTimeStamp.clear();
        }

        // After the first start, each later call raises the retry count and announces the retry.
        // Example: starting from 2 with a recent disconnect, the count becomes 3, and the queued
        // task then skips connect().
        if (socketConnectTotalCount > 0 && socketConnectRetryCount < MAX_TRY_CONNECT_COUNT) {
            callback.onReStartConnect(++socketConnectRetryCount);
        }
        socketConnectTotalCount++;

        if (status == Status.CONNECTING) {
            return;
        }
        isBreakRetry = false;
        isActiveExit = false;
        socketExector.submit(() -> {
            try {
                if (socketConnectRetryCount < MAX_TRY_CONNECT_COUNT) {
                    connect(loginRequest);
                }
            } catch (Exception e) {
                DLLog.e("SocketTag", "[SocketClient] socket client start error:" + e);
            }
        });
    }

    /**
     * Counts start() calls per room id, so room 5 goes 1, then 2. Null requests and room id 0 are
     * not counted.
     */
    private void handleConnectTimesByRoomId(LoginRequest request) {
        if (roomIdMap == null || request == null || request.getRoomId() == 0) {
            return;
        }
        if (roomIdMap.get(request.getRoomId()) == null) {
            roomIdMap.put(request.getRoomId(), 1);
        } else {
            roomIdMap.put(request.getRoomId(), roomIdMap.get(request.getRoomId()) + 1);
        }
    }

    /**
     * Same as breakRetry(), but also marks the exit as intended, which isActiveExit() reports.
     */
    public void stop() {
        DLLog.e("SocketTag", null);
        isBreakRetry = true;
        isActiveExit = true;
        disconnect();
    }

    private void notifyLoginSocketResult(boolean isOk, long time) {
        EventPublisher.getInstance().onLoginSocketResult(isOk, time);
    }


    /**
     * Makes up to three connect attempts and waits 2 s after each failure. If every attempt fails,
     * it sets ERROR and isSocketUnableConnect, reports the last exception's code and message, and
     * rethrows that exception. If the loop never runs, the same failure path runs but nothing is
     * thrown.
     */
    private void tryConnect(LoginRequest loginRequest) throws Exception {
        Exception exception = null;
        DLLog.i("SocketTag", "isSocketUnableConnect:" + isSocketUnableConnect + ";isBreakRetry:" + isBreakRetry);
        int countConnect = 0;
        while (countConnect < MAX_TRY_CONNECT_COUNT && !isBreakRetry && !isSocketUnableConnect) {
            // An existing connection ends the loop without a new attempt and without reporting a
            // failure.
            if (status == Status.CONNECTED) {
                // 是否已经建立链接
                return;
            }
            try {
                doConnect(loginRequest);
                DLLog.i("SocketTag", "[SocketClient] socket client connect server success.");
                return;
            } catch (Exception e) {
                DLLog.e("SocketTag", "e:" + e);
                exception = e;
                countConnect++;
                // Rotates to the next host after a failure: with hosts [A, B] and A set
                // initially, the first failure picks B and the second A again.
                curSocketInfo = socketInfos.get(++curSocketHostIndex % socketInfos.size());
                callback.onReconnecting(countConnect);

                if (socketConnectRetryCount == MAX_TRY_CONNECT_COUNT) {
                    break;
                }
                try {
                    Thread.sleep(2 * 1000);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                    DLLog.e("SocketTag", "e:" + e1);
                }
            }
        }

        DLLog.e("SocketTag", "socket client can not connect to server");

        status = Status.ERROR;
        isSocketUnableConnect = true;
        Pair<Integer, String> pair = ErrorInfoConverter.INSTANCE.getSocketRespByCause(exception);
        connectFailed(pair.getFirst(), pair.getSecond());
        callback.onError(getClass().getSimpleName(), -1, "socket client can not connect to server");

        if (exception != null) {
            throw exception;
        }
    }

    private class SendMsgTask implements Callable<ChannelFuture> {

        private CmdData data;

        public SendMsgTask(CmdData data) {
            this.data = data;
        }

        /**
         * Returns true at once when logged in. Otherwise it waits under the lock until doConnect()
         * signals, and returns false if interrupted.
         */
        private boolean checkStatusActive() {
            if (status == Status.AUTH) {
                return true;
            }
            lock.lock();
            try {
                if (status == Status.AUTH) {
                    return false;
                }
                try {
                    statusCondition.await();
                } catch (InterruptedException e) {
                    return false;
                }
                return true;
            } finally {
                lock.unlock();
            }
        }

        /**
         * The returned future completes later; the listener reports the outcome to the callbacks
         * with code 0 on error.
         */
        @Override
        public ChannelFuture call() throws Exception {
            // Writes to the current channel; a missing or inactive channel reports a send error.
            if (channel == null || !channel.isActive()) {
                callback.onMessageSendError(data, 0);
                return null;
            }
            ChannelFuture f = channel.writeAndFlush(data);
            f.addListener(future -> {
                if (future.isSuccess()) {
                    callback.onMessageSendSuccess(data);
                } else {
                    callback.onMessageSendError(data, 0);
                }
            });
            return f;
        }
    }

    /**
     * Lifecycle states set by doConnect(), connect(), tryConnect(), disconnect() and the login
     * callback. Only AUTH lets pings run.
     */
    public enum Status {
        /** 初始化 */ INIT,
        /** 正在连接 */ CONNECTING,
        /** 已连接 */ CONNECTED,
        /** 已登录 */ AUTH,
        /** 已断开连接 */ DISCONNECT,
        /** 错误 */ ERROR;
    }
}
