/*
 * Wraps a UserHomework payload made of a description, a title field spelled popWinTtile, and a
 * CourseAttendedResponse.DataBean.
 */
package com.i61.draw.common.entity;

import com.i61.draw.common.entity.course.CourseAttendedResponse;
import com.i61.module.base.network.entity.BaseResponse;

public class UserHomeworkPopWinResponse extends BaseResponse {

    private UserHomework data;

    public UserHomework getData() {
        return data;
    }

    public void setData(UserHomework data) {
        this.data = data;
    }

    public static class UserHomework {

        private String desc;
        /**
         * The field is private, so getPopWinTtile and setPopWinTtile, which share its spelling,
         * are the only way to reach it; renaming it means renaming all three together.
         */
        private String popWinTtile;
        /**
         * Reuses the data type from CourseAttendedResponse; null until set.
         */
        private CourseAttendedResponse.DataBean userCourseInfoVo;

        public String getDesc() {
            return desc;
        }

        public String getPopWinTtile() {
            return popWinTtile;
        }

        public CourseAttendedResponse.DataBean getUserCourseInfoVo() {
            return userCourseInfoVo;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPopWinTtile(String popWinTtile) {
            this.popWinTtile = popWinTtile;
        }

        public void setUserCourseInfoVo(CourseAttendedResponse.DataBean userCourseInfoVo) {
            this.userCourseInfoVo = userCourseInfoVo;
        }
    }
}
