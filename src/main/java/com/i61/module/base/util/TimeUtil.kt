/*
 * Checks whether a time lies in the past by no more than 72 hours.
 */
package com.i61.module.base.util

import android.annotation.SuppressLint
import java.text.ParseException
import java.text.SimpleDateFormat

object TimeUtil {

    /**
     * 不允许过了上课时间72小时补评
     */
    @SuppressLint("SimpleDateFormat")
    @Throws(ParseException::class)
    fun judgmentDate72(tableTime: Long): Boolean {
        //获取当前时间
        val current = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Formatting then parsing cuts both times to whole seconds, e.g. 10:00:00.900 and
        // 10:00:01.100 give a 1000 ms difference.
        val exitDate = format.parse(format.format(tableTime)) //课程结束时间
        val nowDate = format.parse(format.format(current))
        // 时间差,单位ms
        val diff: Long = nowDate.time - exitDate.time //和现在的时间差
        // A time still in the future is rejected.
        if (diff < 0) {
            return false
        }
        // 时间差,单位:h
        val diffHours = diff * 1.0 / (60 * 60 * 1000) //时间差 除 一小时的长度(毫秒) = 小时数
        // The bound is inclusive: 259200000 ms is exactly 72.0 h and passes, while one second more
        // fails.
        return diffHours <= 72
    }
}
