/*
 * Holds one socket message a student received as a data class, built on BaseCourseProperty with
 * the STUDENT_SOCKET_RECEIVE event value.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum
import com.i61.module.base.user.UserInfoManager

/**
 * The socketRuid default is evaluated at each construction that omits it, so it reads the user at
 * that moment.
 */
data class StudentSocketReceive(

        var socketCmd: String?,

        var socketSubcmd: String?,

        var socketId: String?,

        var roomId: String?,

        var socketTimestamp: String?,

        var socketSuid: String?,

        // Receivers default to the current user's uid
        var socketRuid: List<String>? = listOf(UserInfoManager.getInstance().userInfo.uid.toString())
) : BaseCourseProperty(AliyunLogSdkTypeEnum.STUDENT_SOCKET_RECEIVE.event)
