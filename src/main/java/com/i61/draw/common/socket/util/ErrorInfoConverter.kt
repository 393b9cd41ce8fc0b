/*
 * Maps a socket exception to a pair of error code and message taken from SocketErrorType, by
 * matching on the exception text. Every path returns some code, because a default type covers
 * missing input and unmatched messages.
 */
package com.i61.draw.common.socket.util

import android.text.TextUtils
import com.i61.draw.common.socket.logEnum.SocketErrorType

/**
 * socket的错误信息转换器，将异常转为自定义错误码
 */
object ErrorInfoConverter {
    /**
     * 获取异常对应的socket错误信息
     *
     * @param cause 异常
     * @return 错误信息
     */
    fun getSocketRespByCause(cause: Throwable?): Pair<Int, String> {
        // The CONNECT_0 code and message are the fallback, and they are returned unchanged when
        // there is no cause or no message.
        val errorTypeDef = SocketErrorType.SOCKET_ERROR_CONNECT_0
        var errorCodeDef: Int = errorTypeDef.errorCode
        var errorMsgDef: String = errorTypeDef.errorMsg

        if (cause == null) {
            return Pair(errorCodeDef, errorMsgDef)
        }

        val causeMessage: String? = cause.message
        // The explicit null test lets the compiler treat causeMessage as non-null below, and an
        // empty message also falls back to the default pair.
        if (causeMessage == null || TextUtils.isEmpty(causeMessage)) {
            return Pair(errorCodeDef, errorMsgDef)
        }

        // Candidate messages are tested in order from CONNECT_1 to CONNECT_6, the first substring
        // match wins, and case is significant. For example, a message holding both the CONNECT_2
        // and CONNECT_5 texts yields CONNECT_2, so reordering these branches changes the result
        // for such messages.
        if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_1.errorMsg,
                false
            )
        ) {
            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_1
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_2.errorMsg,
                false
            )
        ) {

            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_2
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_3.errorMsg,
                false
            )
        ) {

            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_3
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_4.errorMsg,
                false
            )
        ) {

            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_4
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_5.errorMsg,
                false
            )
        ) {

            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_5
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else if (causeMessage.contains(
                SocketErrorType.SOCKET_ERROR_CONNECT_6.errorMsg,
                false
            )
        ) {

            val errorType = SocketErrorType.SOCKET_ERROR_CONNECT_6
            errorCodeDef = errorType.errorCode
            errorMsgDef = errorType.errorMsg
        } else {
            //未匹配时保留默认错误码，携带原始异常信息
            errorMsgDef = causeMessage
        }
        return Pair(errorCodeDef, errorMsgDef)
    }
}
