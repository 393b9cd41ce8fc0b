/*
 * Returns the receiver when non-null; otherwise returns block's result, with block called on null.
 */
package com.i61.module.base.util

/**
 * 拓展函数处理空指针
 */
fun <T : Any> T?.ifNull(block: (T?) -> T): T {
    return if (this == null) block(this) else this
}
