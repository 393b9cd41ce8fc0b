/*
 * Wraps a list of LogBean records as a Runnable, and running it only writes the current thread
 * name to the debug log.
 */
package com.i61.draw.common.course.common.monitor

import android.util.Log
import com.i61.module.base.database.entity.LogBean

class LogTask
/**
 * 初始化log
 *
 * @param logs
 */(
    logs: List<LogBean>
) : Runnable {

    init {
        Log.d("LogTask init", "")
    }

    /**
     * log list
     */
    var logs: List<LogBean>? = logs

    override fun run() {
        Log.d("LogTask run", Thread.currentThread().name)
    }

}
