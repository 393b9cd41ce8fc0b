/*
 * Common report entry point; each strategy picks its own result type, which may be null.
 */
package com.i61.dlaliyunoss

interface Method<R> {
    fun report(any: Any): R?
}
