/*
 * Base for log strategies whose reports return LogProducerResult, with empty init and
 * config-refresh hooks to override.
 */
package com.i61.dlonelog

import com.aliyun.sls.android.producer.LogProducerResult

abstract class AbstractStrategy : RequestBuilder<LogProducerResult>() {
    /**
     * 初始化
     */
    open fun initLogStrategy(clientTag: String) {}
    /**
     * 更新配置项
     */
    open fun updateStrategyConfig() {}
}
