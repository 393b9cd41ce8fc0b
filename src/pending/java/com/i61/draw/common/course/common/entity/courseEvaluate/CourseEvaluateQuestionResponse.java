/*
 * Holds a questionnaire with the course context it belongs to: QuestionData carries user, teacher
 * and course ids and names, a class begin time and a QuestionsListData. That holder in turn keeps
 * the questionnaire id, title and an ArrayList of CourseEvaluateQuestion. Both holder classes are
 * inner, not static, so creating one in code needs a response instance, as in response.new
 * QuestionData().
 */
package com.i61.draw.common.course.common.entity.courseEvaluate;

import com.i61.module.base.network.entity.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseEvaluateQuestionResponse extends BaseResponse {

    QuestionData data;

    /**
     * The qualified name CourseEvaluateQuestionResponse.QuestionData is the same type as the
     * field.
     */
    public CourseEvaluateQuestionResponse.QuestionData getData() {
        return data;
    }

    public void setData(CourseEvaluateQuestionResponse.QuestionData data) {
        this.data = data;
    }

    public class QuestionData implements Serializable {
        int userId;//家长id
        int teacherId;//老师id
        int courseInfoId;//课程id
        String userName;//家长名
        String teacherName;//老师名
        String courseName;//课程名
        /**
         * Kept as a long, unlike the int ids beside it.
         */
        long classBeginTime;//上课时间
        /**
         * Null until set; getAppQuestionnaireRpcVO returns it as is.
         */
        QuestionsListData appQuestionnaireRpcVO;

        public int getUserId() {
            return userId;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public int getCourseInfoId() {
            return courseInfoId;
        }

        public String getUserName() {
            return userName;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getCourseName() {
            return courseName;
        }

        public long getClassBeginTime() {
            return classBeginTime;
        }

        public QuestionsListData getAppQuestionnaireRpcVO() {
            return appQuestionnaireRpcVO;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
        }

        public void setCourseInfoId(int courseInfoId) {
            this.courseInfoId = courseInfoId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setClassBeginTime(long classBeginTime) {
            this.classBeginTime = classBeginTime;
        }

        public void setAppQuestionnaireRpcVO(QuestionsListData appQuestionnaireRpcVO) {
            this.appQuestionnaireRpcVO = appQuestionnaireRpcVO;
        }

    }

    /**
     * A sibling of QuestionData inside the response, not nested in it, so its name is
     * CourseEvaluateQuestionResponse.QuestionsListData.
     */
    public class QuestionsListData implements Serializable{
        int questionnaireId;
        String title;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList.
         */
        ArrayList<CourseEvaluateQuestion> appQuestionInfoVOList;

        public ArrayList<CourseEvaluateQuestion> getAppQuestionInfoVOList() {
            return appQuestionInfoVOList;
        }

        public int getQuestionnaireId() {
            return questionnaireId;
        }

        public String getTitle() {
            return title;
        }

        public void setAppQuestionInfoVOList(ArrayList<CourseEvaluateQuestion> appQuestionInfoVOList) {
            this.appQuestionInfoVOList = appQuestionInfoVOList;
        }

        public void setQuestionnaireId(int questionnaireId) {
            this.questionnaireId = questionnaireId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
