/*
 * Collects settings in a DSL block; build then gets an AliyunLog from Strategies and passes it the
 * config and listener. OneLog.create runs the block before calling build.
 */
package com.i61.dlaliyunoss

import com.i61.dlaliyunoss.interface_.OneLogListener
import com.i61.dlaliyunoss.strategy.Strategies
import com.i61.dlaliyunoss.strategy.aliyunLog.AliyunLog
import com.i61.dlaliyunoss.strategy.config.AliyunConfig

@CompressMaker
class CreateConfigBuilder {
    /**
     * These empty-string defaults stay in place unless the DSL block assigns its own config.
     */
    var aliyunConfig: AliyunConfig = AliyunConfig("", "", "", "", "")
    var oneLogListener: OneLogListener? = null
    fun build(): AliyunLog {
        return Strategies.aliyunLog().also {
            it.setAliyunConfig(aliyunConfig)
            it.setInitCompleteListener(oneLogListener)
        }
    }
}
