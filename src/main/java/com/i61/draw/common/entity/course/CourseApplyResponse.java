/*
 * Response for a course application, nested three levels deep. DataBean holds an experience course
 * and a status; the course holds an id, a name and an action object with a preview url; the status
 * holds one flag. Each class only stores values through getters and setters, so reading the
 * preview url means walking from data to expeCourse to courseAction, and any of these may be null
 * if never set.
 */
package com.i61.draw.common.entity.course;

import com.i61.module.base.network.entity.BaseResponse;

public class CourseApplyResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private ExpeCourseBean expeCourse;
        /**
         * status and expeCourse are separate fields, so either one can be set without the other.
         */
        private StatusBean status;

        public ExpeCourseBean getExpeCourse() {
            return expeCourse;
        }

        public StatusBean getStatus() {
            return status;
        }

        public void setExpeCourse(ExpeCourseBean expeCourse) {
            this.expeCourse = expeCourse;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public static class ExpeCourseBean {
            private int courseInfoId;
            private String courseName;
            /**
             * Because the action has its own class, a missing action and a missing preview url are
             * two different cases: a null courseAction versus a null coursePreviewUrl.
             */
            private CourseActionBean courseAction;

            public int getCourseInfoId() {
                return courseInfoId;
            }

            public String getCourseName() {
                return courseName;
            }

            public CourseActionBean getCourseAction() {
                return courseAction;
            }

            public void setCourseInfoId(int courseInfoId) {
                this.courseInfoId = courseInfoId;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public void setCourseAction(CourseActionBean courseAction) {
                this.courseAction = courseAction;
            }

            public static class CourseActionBean {
                private String coursePreviewUrl;

                public String getCoursePreviewUrl() {
                    return coursePreviewUrl;
                }

                public void setCoursePreviewUrl(String coursePreviewUrl) {
                    this.coursePreviewUrl = coursePreviewUrl;
                }
            }
        }

        public static class StatusBean {
            /**
             * Reads false until set, and it is the only field in the status object.
             */
            private boolean buyExpeWithoutCourseBool;

            public boolean isBuyExpeWithoutCourseBool() {
                return buyExpeWithoutCourseBool;
            }

            public void setBuyExpeWithoutCourseBool(boolean buyExpeWithoutCourseBool) {
                this.buyExpeWithoutCourseBool = buyExpeWithoutCourseBool;
            }
        }
    }
}
