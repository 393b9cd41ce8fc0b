/*
 * Carries the list of UserCourseInfo entries shown on a course card.
 */
package com.i61.draw.common.entity.cms;

import com.i61.draw.common.course.common.entity.CourseInfoResponse;

import java.util.List;

public class CmsCourseCardData {
    /**
     * Package-private, and null until it is set.
     */
    List<CourseInfoResponse.UserCourseInfo>  userCourseInfoVoList;

    public List<CourseInfoResponse.UserCourseInfo> getUserCourseInfoVoList() {
        return userCourseInfoVoList;
    }

    public void setUserCourseInfoVoList(List<CourseInfoResponse.UserCourseInfo> userCourseInfoVoList) {
        this.userCourseInfoVoList = userCourseInfoVoList;
    }
}
