/*
 * Holds the data for a course evaluation survey: course and teacher details plus two lists of star
 * levels, each level carrying a remark and a list of labels with an id, text and boolean flag.
 * Data and its three label types are inner, not static, classes, so each instance is tied to an
 * enclosing instance and code creating one must write response.new Data() or data.new LabelDto().
 * Each level overrides toString to print its fields as JSON-like text, and the outer toString
 * nests them through Data and List.toString.
 */
package com.i61.draw.common.course.common.entity.courseEvaluate;

import com.i61.module.base.network.entity.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class CourseEvaluateSurveyV2Response extends BaseResponse {
    /**
     * Package-private and null until set; toString then prints it as null.
     */
    Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Inner class: creating one in code needs a response instance, as in response.new Data().
     */
    public class Data implements Serializable {
        private String courseName;//课程名称
        private String courseStartTime;//课程开始时间
        private String teacherName;//老师姓名
        private String teacherHandImg;//老师头像
        private String courseImg;//课程头像
        /**
         * Both lists hold items of the same shape, starCount, remark and labelDtos, but use
         * separate types, so code handling both cannot share one parameter type.
         */
        private List<TeacherStarLabelDto> teacherStarLabelDtos;
        private List<CountStarLabelDto> countStarLabelDtos;

        public List<CountStarLabelDto> getCountStarLabelDtos() {
            return countStarLabelDtos;
        }

        public String getCourseImg() {
            return courseImg;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseStartTime() {
            return courseStartTime;
        }

        public String getTeacherHandImg() {
            return teacherHandImg;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public List<TeacherStarLabelDto> getTeacherStarLabelDtos() {
            return teacherStarLabelDtos;
        }

        public void setCountStarLabelDtos(List<CountStarLabelDto> countStarLabelDtos) {
            this.countStarLabelDtos = countStarLabelDtos;
        }

        public void setCourseImg(String courseImg) {
            this.courseImg = courseImg;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseStartTime(String courseStartTime) {
            this.courseStartTime = courseStartTime;
        }

        public void setTeacherHandImg(String teacherHandImg) {
            this.teacherHandImg = teacherHandImg;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTeacherStarLabelDtos(List<TeacherStarLabelDto> teacherStarLabelDtos) {
            this.teacherStarLabelDtos = teacherStarLabelDtos;
        }

        /**
         * Keys use double quotes but string values single quotes, with no escaping; e.g.
         * courseName Art gives "courseName":'Art', and a null name prints as 'null'. The lists
         * print through List.toString as [..., ...], using each element's own toString.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"courseName\":'" + courseName + '\'' +
                    ", \"courseStartTime\":'" + courseStartTime + '\'' +
                    ", \"teacherName\":'" + teacherName + '\'' +
                    ", \"teacherHandImg\":'" + teacherHandImg + '\'' +
                    ", \"courseImg\":'" + courseImg + '\'' +
                    ", \"teacherStarLabelDtos\":" + teacherStarLabelDtos +
                    ", \"countStarLabelDtos\":" + countStarLabelDtos +
                    '}';
        }

        /**
         * Inner class of Data, so creating one needs a Data, as in data.new TeacherStarLabelDto().
         */
        public class TeacherStarLabelDto implements Serializable{
            private int starCount;//星级
            private String remark;//星级文案
            private List<LabelDto> labelDtos;//评价label

            public List<LabelDto> getLabelDtos() {
                return labelDtos;
            }

            public String getRemark() {
                return remark;
            }

            public int getStarCount() {
                return starCount;
            }

            public void setLabelDtos(List<LabelDto> labelDtos) {
                this.labelDtos = labelDtos;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStarCount(int starCount) {
                this.starCount = starCount;
            }

            @Override
            public String toString() {
                // starCount prints as a bare number, remark in single quotes, labelDtos as a
                // bracketed list of LabelDto text.
                return "{" +
                        "\"starCount\":" + starCount +
                        ", \"remark\":'" + remark + '\'' +
                        ", \"labelDtos\":" + labelDtos +
                        '}';
            }
        }

        /**
         * Same fields and toString as TeacherStarLabelDto but a distinct type, so the two are not
         * interchangeable.
         */
        public class CountStarLabelDto implements Serializable{
            private int starCount;//星级
            private String remark;//星级文案
            private List<LabelDto> labelDtos;//评价label

            public List<LabelDto> getLabelDtos() {
                return labelDtos;
            }

            public String getRemark() {
                return remark;
            }

            public int getStarCount() {
                return starCount;
            }

            public void setLabelDtos(List<LabelDto> labelDtos) {
                this.labelDtos = labelDtos;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStarCount(int starCount) {
                this.starCount = starCount;
            }

            @Override
            public String toString() {
                return "{" +
                        "\"starCount\":" + starCount +
                        ", \"remark\":'" + remark + '\'' +
                        ", \"labelDtos\":" + labelDtos +
                        '}';
            }
        }

        /**
         * labelFlag is false until set.
         */
        public class LabelDto implements Serializable{
            private String labelId;
            private String label;
            private boolean labelFlag;

            public String getLabel() {
                return label;
            }

            public String getLabelId() {
                return labelId;
            }

            public boolean isLabelFlag() {
                return labelFlag;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLabelFlag(boolean labelFlag) {
                this.labelFlag = labelFlag;
            }

            public void setLabelId(String labelId) {
                this.labelId = labelId;
            }

            @Override
            public String toString() {
                // Example: id 7, label Good, flag true gives {"labelId":'7', "label":'Good',
                // "labelFlag":true}.
                return "{" +
                        "\"labelId\":'" + labelId + '\'' +
                        ", \"label\":'" + label + '\'' +
                        ", \"labelFlag\":" + labelFlag +
                        '}';
            }
        }
    }

    /**
     * code and msg come from BaseResponse; data prints through Data.toString, so the whole tree
     * comes out as one nested string.
     */
    @Override
    public String toString() {
        return "{" +
                "\"data\":" + data +
                ", \"code\":" + code +
                ", \"msg\":'" + msg + '\'' +
                '}';
    }
}
