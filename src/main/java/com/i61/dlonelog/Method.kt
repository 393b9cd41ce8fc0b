/*
 * Declares the single report call a log strategy answers with an optional result of type R.
 */
package com.i61.dlonelog

interface Method<R> {

    /**
     * 上报
     */
    fun report(log: Any): R?

}
