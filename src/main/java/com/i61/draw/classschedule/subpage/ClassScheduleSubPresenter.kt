/*
 * Presenter for a class schedule sub page that loads pages of the user's courses and reports
 * finished preparation. getCourseInfo fetches through CourseManager. It hands page 1 to the view
 * together with a refresh delay computed by findRefreshDelayTime from the server time and each
 * course's state, and hands later pages to loadMoreCourse. finishPrepare sends its request through
 * the model created in init and records the course locally. refreshDelayTime is the only state
 * shared between calls.
 */
package com.i61.draw.classschedule.subpage

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.coursetable.CourseStateJoinCourse
import com.i61.draw.common.course.coursetable.CourseStatePrepare
import com.i61.draw.common.course.listener.CourseInfoCallback
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.util.Lang
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.PrepareCourse
import com.i61.module.base.mvp.BasePresenter
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import java.util.concurrent.TimeUnit

class ClassScheduleSubPresenter(context: FragmentActivity?, rootView: ClassScheduleSubContract.View?)
    : BasePresenter<ClassScheduleSubContract.Model, ClassScheduleSubContract.View>(rootView),
        ClassScheduleSubContract.Presenter {

    @JvmField
    val TAG = "ClassScheduleSubPresenter"

    companion object {
        val CLASS_SCHEDULE_ALL_COURSE = 0//全部课程
        val CLASS_SCHEDULE_LAST_WEEK_COURSE = 1//上周课程
    }


    /**
     * Milliseconds until the next refresh; Long.MAX_VALUE means none is due. It is reset on every
     * fetch and set only when page 1 succeeds.
     */
    var refreshDelayTime = Long.MAX_VALUE

    init {
        mModel = ClassScheduleSubModel()
    }

    var mContext: Context? = context

    /**
     * Returns the smaller of the prepare delay and the classing delay, each Long.MAX_VALUE until a
     * course in that state supplies one; when Lang.count gives 0, nothing is read and
     * Long.MAX_VALUE is returned.
     */
    internal fun findRefreshDelayTime(userCourseInfos: List<CourseInfoResponse.UserCourseInfo>?): Long {
        val size = Lang.count(userCourseInfos)
        var refreshDelayTimeInPrepare = Long.MAX_VALUE
        var refreshDelayTimeInClassing = Long.MAX_VALUE
        if (size > 0) {
            val serverTimeStamp = ServerTimeChecker.getServerTimeStamp()
            // Because of the MAX_VALUE checks, a later course in the same state is looked at only
            // while that state has no delay yet. A prepare course whose two points have both
            // passed therefore leaves the next one to be tried.
            userCourseInfos?.forEach { userCourseInfo ->
                if (userCourseInfo.courseState is CourseStatePrepare &&
                        refreshDelayTimeInPrepare == Long.MAX_VALUE) {
                    // Takes the earlier of 10 minutes before start and regroupDuration minutes
                    // before start. Example: start is 60 min away, regroupDuration 15 gives
                    // min(50, 45) = 45 min. A point that has passed does not count.
                    refreshDelayTimeInPrepare = minOf( //预习房间刷新时间
                            (userCourseInfo.beginTimestamp - serverTimeStamp - TimeUnit.MINUTES.toMillis(10)).takeIf { it > 0 } ?: Long.MAX_VALUE, //距下节课开始前10分钟
                            ((userCourseInfo.beginTimestamp - serverTimeStamp) -
                                    TimeUnit.MINUTES.toMillis(userCourseInfo.regroupDuration.toLong())).takeIf { it > 0 } ?: Long.MAX_VALUE) //分组前
                }
                if (userCourseInfo.courseState is CourseStateJoinCourse &&
                        refreshDelayTimeInClassing == Long.MAX_VALUE) {
                    // Counts to 30 minutes after the course ends. Example: a course that ended 20
                    // minutes ago gives 10 minutes. Unlike the prepare branch, a passed point is
                    // not replaced by MAX_VALUE.
                    refreshDelayTimeInClassing = userCourseInfo.endTimestamp +
                            TimeUnit.MINUTES.toMillis(30) - serverTimeStamp//下课后30分钟刷新房间时间
                }
            }
        }
        // Example: a prepare delay of 45 minutes and a classing delay of 10 minutes return 10
        // minutes in milliseconds.
        return minOf(refreshDelayTimeInPrepare, refreshDelayTimeInClassing)
    }

    override fun getCourseInfo(pageNum: Int, timeOption: Int) {
        // Cleared first so that a failed fetch or a later page does not keep the delay from an
        // earlier page 1.
        refreshDelayTime = Long.MAX_VALUE
        CourseManager.getInstance().fetchCourseInfosByTime(pageNum, 10,
                object : CourseInfoCallback {
                    override fun onFailed(codeCode: Int, errorMsg: String?) {
                        StatisticManager.getInstance()!!.trackRefrestEvent("refresh_click", "\u4e0a\u8bfe\u9875"
                                , false, codeCode.toString() + ":" + errorMsg)
                        mView?.let {
                            it.getCourseFail()
                        }
                        LogUtil.error(TAG, "getCourseInfo onFailed,code :" + codeCode + ", msg: " + errorMsg)
                        mView?.hideLoading()
                    }

                    override fun onSuccess(courses: List<CourseInfoResponse.UserCourseInfo>?) {
                        if (pageNum == 1) {
                            // Only page 1 sets the delay, since it is the page the view refreshes
                            // with it.
                            refreshDelayTime = findRefreshDelayTime(courses)
                        }
                        StatisticManager.getInstance()!!.trackRefrestEvent("refresh_click", "\u4e0a\u8bfe\u9875"
                                , true, "")
                        if (pageNum == 1) {
                            mView?.let {
                                it.refreshUserCourse(courses, refreshDelayTime)
                            }
                        } else {
                            mView?.let {
                                it.loadMoreCourse(courses)
                            }
                        }
                        mView?.hideLoading()
                    }
                }, timeOption)
    }

    override fun finishPrepare(roomUserScheduleId: Long) {
        val flowable = mModel!!.finishPrepare(roomUserScheduleId)
        // The request's result is not used; the local record below is written right after
        // subscribing, without waiting for the response.
        flowable!!.subscribe(object : CommonSubscribe<BaseResponse>() {
            override fun onSuccess(data: BaseResponse?) {
            }

            override fun onComplete() {
            }

            override fun onFailed(code: Int, msg: String) {
            }
        })
        // Any exception while reading the user id or inserting the PrepareCourse row is caught and
        // printed, so the call still returns normally.
        try {
            GreenDaoOrmDataBase.getInstance().insert(PrepareCourse(UserInfoManager.getInstance().userInfo.uid,
                    roomUserScheduleId.toInt()))
        }catch (ex: java.lang.Exception){
            ex.printStackTrace();
        }
    }
}
