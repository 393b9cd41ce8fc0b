/*
 * Creates strategy instances for DLCompress.strategy; nothing is cached.
 */
package com.i61.library.dlcompressor.strategy

import com.i61.library.dlcompressor.strategy.luban.Luban

object Strategies {
    /**
     * 每次返回新的 Luban 策略
     */
    fun luban(): Luban {
        return Luban()
    }
}
