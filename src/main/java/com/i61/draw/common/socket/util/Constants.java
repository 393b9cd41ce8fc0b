/*
 * Integer error codes for socket failures; ServerMessageHandler reports channel closure with
 * CONNECT_DISCONNECT.
 */
package com.i61.draw.common.socket.util;

public class Constants {
    /**
     * 连接错误
     */
    public static final int CONNECT_ERROR = -1;
    /**
     * disconnect
     */
    public static final int CONNECT_DISCONNECT = -2;

}
