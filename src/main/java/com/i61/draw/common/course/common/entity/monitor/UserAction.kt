/*
 * Carries an action and seq, both defaulting to empty strings, under the USER_ACTION event.
 */
package com.i61.draw.common.course.common.entity.monitor

import com.i61.module.base.monitor.sdk.AliyunLogSdkTypeEnum

data class UserAction(
        var action: String? = "",
        var seq: String? = ""
) : BaseCourseProperty(AliyunLogSdkTypeEnum.USER_ACTION.event)
