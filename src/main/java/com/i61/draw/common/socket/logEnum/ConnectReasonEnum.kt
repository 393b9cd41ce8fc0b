/*
 * Lists the triggers that start a socket connection, such as entering the live room, auto-retry
 * after dropping, or network returning.
 */
package com.i61.draw.common.socket.logEnum

enum class ConnectReasonEnum(val reason : String) {

    REASON_RECONNECT_TIMES("多次重连失败去切换线路触发 socket 连接"),

    REASON_CONNECT_LIVE("进入直播间触发 socket 连接"),

    REASON_DISCONNECT_AUTO_RETRY("掉线导致自动重连"),

    REASON_DISCONNECT_ON_BACKGROUND_AUTO_RETRY("部分机型置后台时间长，socket被系统杀掉,发起重连"),

    REASON_RECONNECT_NET("从无网络到有网络时触发 socket 连接")
}
