/*
 * Base for log strategies; OneLog.strategy calls initLogStrategy with the client tag before
 * handing the strategy back.
 */
package com.i61.dlaliyunoss

import com.aliyun.sls.android.producer.LogProducerResult

abstract class AbstractStrategy : RequestBuilder<LogProducerResult>() {

    open fun initLogStrategy(clientTag: String) {
    }

    open fun updateStrategyConfig() {
    }
}
