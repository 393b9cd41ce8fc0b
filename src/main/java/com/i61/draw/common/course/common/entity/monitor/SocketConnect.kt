/*
 * Carries the details of one socket connection as a data class, handed to the base property class
 * under the SOCKET_CONNECT event of the log SDK enum.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * Host, port, error and error code have no defaults, so every constructor call must pass them,
 * even if only as null; the retry count defaults to -1.
 */
data class SocketConnect(

        var socketSeq: String? = "",

        //socket连接的原因
        var socketConnectReason: String? = "",

        //是否新建的连接，否：重连的连接
        var isFirstConnect: String = "",

        var firstConnectState: String = "",

        var socketConnectState: String = "",

        var socketConnectRetryCount: Int = -1,

        var socketConnectHost: String?,

        var socketConnectPort: String?,

        var socketConnectError: String?,

        var socketConnectErrorCode: String?
) : BaseCourseProperty(AliyunLogSdkTypeEnum.SOCKET_CONNECT.event) {

}
