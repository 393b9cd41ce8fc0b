/*
 * Data holder pairing a student id with a header URL string.
 */
package com.i61.draw.common.socket.entity.biz

data class StudentInfo(
        var studentId:String = "",
        var studentHeaderUrl:String = ""
)
