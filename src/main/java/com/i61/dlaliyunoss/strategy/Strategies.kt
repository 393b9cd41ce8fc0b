/*
 * Factory that returns a new AliyunLog strategy on every call.
 */
package com.i61.dlaliyunoss.strategy

import com.i61.dlaliyunoss.strategy.aliyunLog.AliyunLog

object Strategies {
    fun aliyunLog(): AliyunLog {
        return AliyunLog()
    }
}
