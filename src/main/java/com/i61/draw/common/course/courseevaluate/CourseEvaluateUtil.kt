/*
 * Holds the survey data and room schedule id for the evaluation screen in static companion state,
 * and records in the GreenDAO table which user has already been shown that screen. Callers set
 * both values, call isHadShowCourseEvaluate, and then call jumpToEvaluateV2Activity. That method
 * launches CourseEvaluateActivity and at once inserts the (uid, schedule id) record and clears the
 * state. Visitor users and a zero schedule id count as already shown and never open the screen.
 */
package com.i61.draw.common.course.courseevaluate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.EvaluatedCourse
import com.i61.module.base.database.entity.EvaluatedCourseDao
import com.i61.module.base.user.UserInfoManager

class CourseEvaluateUtil {

    companion object {
        private var courseEvaluateSurveyV2Data: CourseEvaluateSurveyV2Response.Data? = null
        private var roomUserScheduleId: Long = 0


        fun setCourseEvaluateSurveyV2Data(courseEvaluateSurveyV2Data: CourseEvaluateSurveyV2Response.Data) {
            CourseEvaluateUtil.courseEvaluateSurveyV2Data = courseEvaluateSurveyV2Data
        }

        fun clearEvaluateData() {
            roomUserScheduleId = 0
            courseEvaluateSurveyV2Data = null
        }

        fun setRoomUserScheduleId(roomUserScheduleId: Long) {
            CourseEvaluateUtil.roomUserScheduleId = roomUserScheduleId
        }

        fun jumpToEvaluateV2Activity(context: Context) {
            if (UserInfoManager.getInstance().isVisitorUser) {
                return
            }
            // A value of 0 means no schedule is set. clearEvaluateData resets the id to 0, so
            // after a launch any further call returns here until a new id is set.
            if (roomUserScheduleId == 0L) {
                return
            }
            try {
                // Missing survey data skips the launch without any message. Calling toInt on the
                // id keeps only its low 32 bits.
                if (courseEvaluateSurveyV2Data != null) {
                    val intent = Intent(context, CourseEvaluateActivity::class.java)
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    val bundle = Bundle()
                    bundle.putInt("roomUserScheduleId", roomUserScheduleId.toInt())
                    bundle.putBoolean("finish_live", true)
                    bundle.putSerializable("question_data", courseEvaluateSurveyV2Data)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                    // The record is written as soon as the screen starts, not when it is
                    // submitted. If the insert throws, the state is not cleared.
                    insertCourseEvaluate()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        /**
         * 保存 已评论 的数据到评论表，下次不再显示评论的页面
         */
        private fun insertCourseEvaluate() {
            if (UserInfoManager.getInstance().isVisitorUser) {
                return
            }
            if (roomUserScheduleId == 0L) {
                return
            }
            try {
                GreenDaoOrmDataBase.getInstance().insert(EvaluatedCourse(UserInfoManager.getInstance().userInfo.uid, roomUserScheduleId.toInt()))
                clearEvaluateData()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


        fun isHadShowCourseEvaluate(): Boolean {
            if (UserInfoManager.getInstance().isVisitorUser) {
                return true
            }
            if (roomUserScheduleId == 0L) {
                return true
            }
            try {
                val last = GreenDaoOrmDataBase.getInstance().daoSession.queryBuilder(EvaluatedCourse::class.java)
                        .where(EvaluatedCourseDao.Properties.Uid.eq(UserInfoManager.getInstance().userInfo.uid), EvaluatedCourseDao.Properties.RoomUserScheduleId.eq(roomUserScheduleId))
                // A match also clears the state, so a following jump call does nothing.
                if (last.count() > 0) {
                    clearEvaluateData()
                    return true
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()

            }
            // A query failure is treated as already shown, so the screen is not offered.
            return true
        }
    }
}
