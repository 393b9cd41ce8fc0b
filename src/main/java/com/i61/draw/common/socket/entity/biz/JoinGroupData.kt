package com.i61.draw.common.socket.entity.biz

/**
 * 加入分组 data
 */
data class JoinGroupData(
    var groupId: String = "", //分组id
    var studentInfos: ArrayList<StudentInfo>? = null
)
