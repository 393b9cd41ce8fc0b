/*
 * Base for strategies that holds the pending log payload and an optional AbstractStrategy
 * reference.
 */
package com.i61.dlaliyunoss

abstract class RequestBuilder<R> : Method<R> {
    /**
     * Internal, so only this module can set the payload that subclasses read through
     * needUpLoadLog.
     */
    internal fun setNeedUploadLog(it: Any?) { // 需要上传的日志
        needUpLoadLog = it
    }

    protected var needUpLoadLog: Any? = null
    private var abstractStrategy: AbstractStrategy? = null
    fun setAbstractStrategy(abstractStrategy: AbstractStrategy) {
        this.abstractStrategy = abstractStrategy
    }
}
