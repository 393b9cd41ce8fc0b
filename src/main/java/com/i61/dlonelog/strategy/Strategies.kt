/*
 * Factory object whose only method builds a new AliyunLog on every call.
 */
package com.i61.dlonelog.strategy

import com.i61.dlonelog.strategy.aliyunLog.AliyunLog

object Strategies {
    fun aliyunLog(): AliyunLog {
        return AliyunLog()
    }
}
