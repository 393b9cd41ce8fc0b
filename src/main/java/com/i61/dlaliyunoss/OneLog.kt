/*
 * Holds a client tag and passes it to each strategy it is given. The static init stores the
 * context and debug flag in OneLogUtils and OLog.
 */
package com.i61.dlaliyunoss

import android.content.Context
import com.i61.dlaliyunoss.utils.OLog
import com.i61.dlaliyunoss.utils.OneLogUtils

class OneLog private constructor(val clientTag: String) {
    companion object {
        fun build(clientTag: String): OneLog {
            return OneLog(clientTag)
        }

        /**
         * @param context 上下文
         * @param isDebug debug 模式
         */
        fun init(context: Context, isDebug: Boolean) {
            OneLogUtils.context = context
            OLog.isDebug = isDebug
        }


    }

    /**
     * Initializes the strategy with this instance's tag, then returns the same object so callers
     * keep its concrete type.
     */
    fun <T : AbstractStrategy> strategy(strategy: T): T {
        strategy.initLogStrategy(clientTag)
        return strategy
    }

}
