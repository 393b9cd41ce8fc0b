/*
 * Handles TLS certificate errors for two WebView engines: the platform android.webkit engine and
 * the X5 engine. Each engine has its own overload of handleOnReceivedSslError, and both follow the
 * same steps: show a long toast, log a message chosen from the error's primary code through log,
 * then cancel the handler so the load does not go on. log puts the engine name in front of each
 * message, chosen by its isX5 flag. justCustomer is a separate test that checks a URL for two
 * fixed substrings.
 */
package com.just.agentweb.util

import android.content.Context
import android.net.http.SslError
import com.i61.module.log.LogUtil
import com.sensorsdata.analytics.android.sdk.util.ToastUtil
import com.tencent.smtt.export.external.interfaces.SslErrorHandler

object SslHelper {

    @JvmStatic
    fun handleOnReceivedSslError(context: Context?, sslErrorHandler: android.webkit.SslErrorHandler?, positiveCallback: Runnable?, negativeCallBack: Runnable?, error: SslError) {

        // A null context returns before the toast, the logging and the cancel, so the handler is
        // not touched in that case.
        if (context == null) return

        ToastUtil.showLong(
            context,
            "当前网络环境或链接有异常，建议使用手机管家查杀一下再次重试"
        )

        val primaryError = error.primaryError
        val sslErrorMsg = error.url
        // Only the primary error code picks the message, and the URL is added to every message.
        // Any code other than the five platform constants listed below falls through to the
        // generic English message.
        when (primaryError) {

            SslError.SSL_UNTRUSTED -> {
                log(false, "证书不受信任, url: $sslErrorMsg")
            }

            SslError.SSL_EXPIRED -> {
                log(false, "证书过期, url: $sslErrorMsg")
            }

            SslError.SSL_IDMISMATCH -> {
                log(false, "域名不匹配, url: $sslErrorMsg")
            }

            SslError.SSL_DATE_INVALID -> {
                log(false, "证书日期无效, url: $sslErrorMsg")
            }

            SslError.SSL_NOTYETVALID -> {
                log(false, "证书未生效, url: $sslErrorMsg")
            }

            else -> {
                log(false, "Unknown SSL error, url: $sslErrorMsg")
            }
        }
        // The safe call skips the cancel when no handler is passed. With a handler, every error
        // code ends in a cancel, whichever message was logged.
        sslErrorHandler?.cancel()
    }

    @JvmStatic
    fun log(isX5: Boolean, msg: String) {
        // Every message is written under the tag "SSL Error". For example, log(true, "x") logs "x"
        // after the X5 label, and log(false, "x") logs it after the Chrome label.
        LogUtil.error("SSL Error", if (isX5) "内核X5, $msg" else "内核Chrome, $msg")
    }

    @JvmStatic
    fun justCustomer(url: String?): Boolean {
        // Null and empty URLs never match. A match needs either substring anywhere in the URL, so
        // the substring counts even when it sits in a query string or after some other host.
        if (url.isNullOrEmpty()) return false
        if (url.contains("sobot.com/chat")) {
            return true
        }
        if (url.contains("live-h5/#/customerService")) {
            return true
        }
        return false
    }

    /**
     * Same flow as the platform overload, but it takes the X5 handler and error types. The primary
     * error is matched on raw integers instead of platform constants, and every message is logged
     * with isX5 set to true.
     */
    @JvmStatic
    fun handleOnReceivedSslError(context: Context?, sslErrorHandler: SslErrorHandler?, positiveCallback: Runnable?, negativeCallBack: Runnable?, error: com.tencent.smtt.export.external.interfaces.SslError) {
        if (context == null) return

        ToastUtil.showLong(
            context,
            "当前网络环境或链接有异常，建议使用手机管家查杀一下再次重试"
        )

        val primaryError = error.primaryError
        val sslErrorMsg = error.url
        // X5 kernel error codes
        when (primaryError) {

            //证书日期无效
            7 -> {
                log(true, "证书的日期无效。即证书的生效日期或过期日期存在问题, url: $sslErrorMsg")
            }

            //证书过期
            4 -> {
                log(true, "证书已过期。即 SSL 证书的有效期已经结束, url: $sslErrorMsg")
            }


            // 证书尚未生效
            5 -> {
                log(true, "证书尚未生效。即 SSL 证书的有效期开始时间晚于当前时间, url: $sslErrorMsg")
            }

            //  域名不匹配
            6 -> {
                log(true, "证书的主机名与访问的 URL 的主机名不匹配。 url: $sslErrorMsg")
            }

            //不受信任
            3 -> {
                log(true, "证书未被信任的证书颁发机构（CA）签发。通常是由于证书未在受信任的 CA 列表中, url: $sslErrorMsg")
            }
            // 证书无效
            2 -> {
                log(true, "证书无效或格式不正确。可能是由于服务器证书已损坏或不符合标准导致的错误, url: $sslErrorMsg")
            }

            // 握手失败
            1 -> {
                log(true, "表示 SSL 握手或证书验证过程中发生了一些问题，通常是证书链无效等问题, url: $sslErrorMsg")
            }

            else -> {
                log(true, "Unknown SSL error, url: $sslErrorMsg")
            }
        }
        sslErrorHandler?.cancel()
    }

}
