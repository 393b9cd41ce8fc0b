/*
 * Records a live event's type, trigger count and trigger time, each defaulting to null.
 */
package com.i61.draw.common.course.common.entity

data class LiveEvents(
    /**
     * 事件类型
     */
    var eventType: Int? = null,
    /**
     * 出发的次数
     */
    var triggerNum: Int? = null,
    /**
     * 事件触发的时间
     */
    var triggerTime: Long? = null
)
