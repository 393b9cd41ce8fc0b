/*
 * Collects a listener and Aliyun settings inside a DSL block, then build hands both to a new
 * AliyunLog from Strategies.
 */
package com.i61.dlonelog

import com.i61.dlonelog.interface_.OneLogListener
import com.i61.dlonelog.strategy.Strategies
import com.i61.dlonelog.strategy.aliyunLog.AliyunLog
import com.i61.dlonelog.strategy.config.AliyunConfig

@CompressMaker
class CreateConfigBuilder {

    var oneLogListener: OneLogListener? = null

    /**
     * 阿里云配置
     */

    var aliyunConfig: AliyunConfig = AliyunConfig("", "", "", "","")


    /**
     * Each call gets an AliyunLog from Strategies and applies the current config and listener; the
     * listener may still be null.
     */
    fun build(): AliyunLog {
        val aliyunLog = Strategies.aliyunLog().also {
            it.setAliyunConfig(aliyunConfig)
            it.setInitCompleteListener(oneLogListener)
        }
        return aliyunLog
    }

}
