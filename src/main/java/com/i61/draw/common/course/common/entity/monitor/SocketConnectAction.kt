/*
 * Holds the same socket connection fields plus action and seq, but is tagged with the USER_ACTION
 * event instead of SOCKET_CONNECT.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

/**
 * The last four fields have no defaults and must be given on construction; the other fields fall
 * back to empty strings, or -1 for the retry count.
 */
data class SocketConnectAction(

        var action: String? = "",

        var seq: String? = "",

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
) : BaseCourseProperty(AliyunLogSdkTypeEnum.USER_ACTION.event) {

}
