/*
 * Serves as the entry point: init stores the Context and debug flag in shared statics, build makes
 * a client bound to a tag, and strategy passes that tag into a strategy before returning it.
 */
package com.i61.dlonelog

import android.content.Context
import com.i61.dlonelog.utils.OLog
import com.i61.dlonelog.utils.OneLogUtils

class OneLog private constructor(val clientTag: String) {

    /**
     * 调用策略
     */
    fun <T : AbstractStrategy> strategy(strategy: T): T {
        // The strategy receives this client's tag before the caller gets it back.
        strategy.initLogStrategy(clientTag)
        return strategy
    }


    companion object{
        fun init(context: Context,isDebug :Boolean){
            OneLogUtils.context = context
            OLog.isDebug = isDebug
        }

        fun build(clientTag:String): OneLog {
            return OneLog(clientTag)
        }
    }
}
