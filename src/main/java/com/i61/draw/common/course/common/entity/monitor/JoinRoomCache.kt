/*
 * Holds a room's code and id together with the timestamp taken when they were stored.
 */
package com.i61.draw.common.course.common.entity.monitor

data class JoinRoomCache(
    var roomCode: String?,// 课程roomCode
    var roomId: String?, //课程roomId
    var currentTime: Long // 当时时间戳
)
