/*
 * Homework model that extends BaseResponse itself. Every field has a default except
 * userHomeworkVo, which callers must always pass, even if only as null.
 */
package com.i61.draw.common.entity.course

import com.i61.draw.common.course.common.entity.CourseHomeResponse
import com.i61.module.base.network.entity.BaseResponse

data class SingleHomeworkInfo(
        var status:Int = 0,
        var courseName: String? = "",
        var courseInfoId: Long = 0,
        var courseReviewUrl: String? = "", //点评详情的H5地址
        var userHomeworkVo: CourseHomeResponse.DataBean?
):BaseResponse()
