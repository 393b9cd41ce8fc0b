/*
 * Serves as the base for requests that hold a strategy and the pending log payload; subclasses
 * supply report.
 */
package com.i61.dlonelog

abstract class RequestBuilder<R> : Method<R> {
    /**
     * It must be set through setAbstractStrategy first, since reading an unset lateinit throws.
     */
    private lateinit var abstractStrategy: AbstractStrategy

    protected var needUpLoadLog: Any? = null

    fun setAbstractStrategy(abstractStrategy: AbstractStrategy) {
        this.abstractStrategy = abstractStrategy
    }

    internal fun setNeedUploadLog(log:Any?){
        this.needUpLoadLog = log
    }

}
