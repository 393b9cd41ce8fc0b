/*
 * Report object describing a socket connection attempt: an error code and message, the reason for
 * connecting, first-connect flags, the current connection state, and retry and total attempt
 * counts. @Keep marks it to be left in place by the Android build's shrinker. The class only
 * stores what callers set, and nothing keeps the counters or flags consistent with one another.
 */
package com.i61.draw.common.socket.entity;

import androidx.annotation.Keep;

@Keep
public class SocketResp {

    /**
     * All three codes are negative, and a new instance's errorCode is 0, which matches none of
     * them.
     */
    public static final int ERROR_CODE_CONNECT_FAILED = -1001; //连接失败
    public static final int ERROR_CODE_LOGIN_FAILED = -1002; //登录失败
    public static final int ERROR_CODE_CONNECT_EXCEPTION = -1003; //连接失败异常



    // 错误码
    private int errorCode;
    // 错误信息
    private String errorMsg;

    /************** 基础参数 ******************/
    // 连接原因
    private String socketConnectReason;
    // socket是否是重连的第一次connect
    private boolean isFirstConnect;
    // socket第一次连接的状态
    private boolean firstConnectState;
    // socket当前连接的状态
    private boolean socketConnectState;
    // socket重连次数
    private int socketConnectRetryCount;
    // socket总共连接的次数(包括最开始的第一次connect)
    private int socketConnectTotalCount;

    public SocketResp() {
    }

    /**
     * Arguments are taken in field order. Retry count and total count are stored independently, so
     * the total is not derived from the retries.
     */
    public SocketResp(int errorCode, String errorMsg, String socketConnectReason, boolean isFirstConnect, boolean firstConnectState, boolean socketConnectState, int socketConnectRetryCount, int socketConnectTotalCount) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.socketConnectReason = socketConnectReason;
        this.isFirstConnect = isFirstConnect;
        this.firstConnectState = firstConnectState;
        this.socketConnectState = socketConnectState;
        this.socketConnectRetryCount = socketConnectRetryCount;
        this.socketConnectTotalCount = socketConnectTotalCount;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getSocketConnectReason() {
        return socketConnectReason;
    }

    public int getSocketConnectRetryCount() {
        return socketConnectRetryCount;
    }

    public int getSocketConnectTotalCount() {
        return socketConnectTotalCount;
    }

    /**
     * True only when socketConnectTotalCount is exactly 1. The default of 0 gives false, and so
     * does 2 or more.
     */
    public boolean isConnectOnce() {
        return socketConnectTotalCount == 1;
    }

    public boolean isFirstConnect() {
        return isFirstConnect;
    }

    public boolean isFirstConnectState() {
        return firstConnectState;
    }

    public boolean isSocketConnectState() {
        return socketConnectState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The boolean field isFirstConnect is read through isFirstConnect() and written through
     * setFirstConnect; it is separate from firstConnectState.
     */
    public void setFirstConnect(boolean firstConnect) {
        isFirstConnect = firstConnect;
    }

    public void setFirstConnectState(boolean firstConnectState) {
        this.firstConnectState = firstConnectState;
    }

    public void setSocketConnectReason(String socketConnectReason) {
        this.socketConnectReason = socketConnectReason;
    }

    public void setSocketConnectRetryCount(int socketConnectRetryCount) {
        this.socketConnectRetryCount = socketConnectRetryCount;
    }

    public void setSocketConnectState(boolean socketConnectState) {
        this.socketConnectState = socketConnectState;
    }

    /**
     * This is the value isConnectOnce reads.
     */
    public void setSocketConnectTotalCount(int socketConnectTotalCount) {
        this.socketConnectTotalCount = socketConnectTotalCount;
    }
}
