/*
 * Groups live events for one room id; reqSource defaults to 1, the other fields to null.
 */
package com.i61.draw.common.course.common.entity

data class LiveRoomDataStatistics(
    var reqSource: Int =1 ,
    var roomId: Int? = null,
    var events: List<LiveEvents>? = null
)
