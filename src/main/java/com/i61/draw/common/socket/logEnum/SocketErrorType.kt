/*
 * Pairs each socket disconnect cause with an integer code and its error message text.
 */
package com.i61.draw.common.socket.logEnum

/**
 * socket 断开连接原因
 */
enum class SocketErrorType(var errorCode: Int, var errorMsg: String) {
    SOCKET_ERROR_CONNECT_0(100, "unknown"),
    SOCKET_ERROR_CONNECT_1(101, "Software caused connection abort"),
    SOCKET_ERROR_CONNECT_2(102, "Connection reset by peer"),
    /**
     * Codes leave the 100 to 102 run here, so an entry's suffix does not give its code.
     */
    SOCKET_ERROR_CONNECT_3(3, "Connection timed out"),
    SOCKET_ERROR_CONNECT_4(51, "Network is unreachable"),
    SOCKET_ERROR_CONNECT_5(61, "Connection refused"),
    SOCKET_ERROR_CONNECT_6(65, "No route to host");
}
