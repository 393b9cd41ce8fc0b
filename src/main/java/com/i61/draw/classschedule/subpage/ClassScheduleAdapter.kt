/*
 * Binds course cards in a multi-type list: convert sends each course item to convertCourse, which
 * fills the text and cover image. It then decides which of the left button, right button and
 * evaluate view appear, and what they do, from the course state number and from server time
 * compared with the begin and end timestamps. Clicks build URLs carrying the current user's access
 * token, course ids and device id, and pass them to courseItemClickListener, which must be set for
 * clicks to lead anywhere. Each bind reports a show event listing the visible buttons.
 */
package com.i61.draw.classschedule.subpage

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager
import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.coursetable.CourseState
import com.i61.draw.live.R
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CalendarUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.ListCompareUtil
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import java.util.concurrent.TimeUnit

/**
 * Adapter for the course list; only course entries get a registered layout in the constructor.
 */
class ClassScheduleAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type keys passed to addItemType; an item's type must match one of these to get a
     * layout.
     */
    companion object {
        var TYPE_COURSE = 1
        var TYPE_GAME = 2
    }


    /**
     * Receives every navigation request from the cards; while null, clicks still run their
     * tracking calls but open nothing.
     */
    var courseItemClickListener: CourseItemClickListener? = null

    /**
     * Registers only TYPE_COURSE, so this adapter inflates only the course card layout.
     */
    constructor(data: List<MultiItemEntity>?) : super(data) {
        addItemType(TYPE_COURSE, R.layout.study_center_course_item_layout);
    }


    /**
     * Only UserCourseInfo items are filled in; other entity types are left as inflated.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {

        if (item is CourseInfoResponse.UserCourseInfo) {
            convertCourse(helper, item)
        }
    }

    /**
     * Sends a click event whose button_name is the label passed in, so callers pass the text shown
     * at click time, for example the current op_right label.
     */
    private fun clickEvent(course: CourseInfoResponse.UserCourseInfo, course_state: String) {
        val map = HashMap<String, String>()
        map["course_type"] = course.courseType
        map["course_name"] = course.courseName
        map["attend_class_time"] = CalendarUtil.timeStamp2Date(
            course.beginTimestamp,
            "yyyy-MM-dd HH:mm"
        )
        map["teacher_id"] = "" + course.teacherId
        map["show_page"] = "学习中心"
        map["button_name"] = course_state
        StatisticManager.getInstance()!!.trackEvent("learncards_click",map)
    }

    /**
     * Holders are recycled, so every view whose state can change is reset or set again here before
     * the conditional blocks below.
     */
    private fun convertCourse(helper: BaseViewHolder, course: CourseInfoResponse.UserCourseInfo) {

        helper.setText(R.id.course_name, course.courseName)
        helper.setText(R.id.date, course.courseDateTime)
        helper.setText(R.id.teacher_name, course.teacherName + "老师")
        helper.setVisible(R.id.teacher_name, true)
        var poster = helper.getView<ImageView>(R.id.poster)

        Glide.with(poster.context)
            .asBitmap()
            .load(course.courseCoverImg)
            .into(poster)
        ///设置默认不可见
        val view_evaluate = helper.getView<View>(R.id.view_evaluate)
        // Both optional controls start hidden so a recycled card never keeps buttons from an
        // earlier course; the checks below reveal them.
        view_evaluate.visibility = View.INVISIBLE
        val op_left = helper.getView<TextView>(R.id.op_left)
        op_left.visibility = View.INVISIBLE
        val op_right = helper.getView<TextView>(R.id.op_right)
        op_right.text = course.courseState.stateName
        // States 4 and 5 get the outlined style with blue text; every other state gets the filled
        // style with white text.
        when (course.courseState.state) {
            4, 5 -> {
                op_right.setBackgroundResource(R.drawable.course_card_left_btn_bg)
                op_right.setTextColor(mContext.getResources().getColor(R.color.color_2A9CFF))
            }
            else -> {
                op_right.setBackgroundResource(R.drawable.bg_e41e3c_c_15)
                op_right.setTextColor(mContext.getResources().getColor(R.color.white))
            }
        }

        // 课程状态设置
        val courseState: CourseState = course.courseState
        // All time checks below compare against server time rather than the device clock.
        val serverTimeStamp: Long = ServerTimeChecker.getServerTimeStamp()
        // 课程类型为1或2、状态为4且距开课超过拉群时长时，隐藏老师名
        if (2 == course.curriculumType || 1 == course.curriculumType) {
            if (courseState.state == 4) {
                // Example: regroupDuration 30 gives 1,800,000 ms; a class two hours away
                // (7,200,000 ms) exceeds it, so the name is hidden; inside 30 minutes it stays
                // shown.
                if (course.beginTimestamp - serverTimeStamp > TimeUnit.MINUTES.toMillis(course.regroupDuration.toLong())) {
                    helper.setVisible(R.id.teacher_name, false)
                }
            }
        }

        // 未开课时显示去预习
        if (courseState.state == 1 && course.beginTimestamp > serverTimeStamp) {
            helper.setText(R.id.op_left, "去预习")
            op_left.setOnClickListener {  v->
                skip2Preview(course)
                clickEvent(course, helper.getView<TextView>(R.id.op_left).text.toString())

                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            op_left.visibility = View.VISIBLE
        }

        if (courseState.state == 1) {
            helper.setText(R.id.op_left, "去预习")
            op_left.setOnClickListener { v ->
                skip2Preview(course)
                clickEvent(course, helper.getView<TextView>(R.id.op_left).text.toString())
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            op_left.visibility = View.VISIBLE

            // A null record leaves the preview button visible; it is hidden only when the record
            // says preparation is done and the class has already begun.
            val courseRecord = course.courseRecord
            if (courseRecord != null) {
                if (courseRecord.isHasPrepareClass) {
                    if (course.beginTimestamp < serverTimeStamp) {
                        op_left.visibility = View.INVISIBLE
                    }
                }
            }
        }
        //已经完成并且没有点评,则显示评价按钮

        if (course.endTimestamp < serverTimeStamp && course.courseRecord?.isHasEvaluateClass == false) {
            view_evaluate.visibility = View.VISIBLE
            view_evaluate.setOnClickListener { v->
                CourseManager.getInstance().jumpToEvaluate(poster.context, course.roomUserScheduleId)
                clickEvent(course, "点评")
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        }


        // 已经上过的就是课程回顾
        if (courseState.state == 6 || courseState.state == 7 || courseState.state == 2 || course.endTimestamp < serverTimeStamp && courseState.state == 1) {

            helper.setText(R.id.op_left, "课程回顾")
            op_left.setOnClickListener { v ->
                skip2Review(course)
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            op_left.visibility = View.VISIBLE
        }

        // The when uses courseState captured at bind time; a state not listed, such as 3, opens
        // nothing but still sends the click event.
        op_right.setOnClickListener { v ->
            when (courseState.state) {
                1 -> {
                    // Courseware handling is disabled before asking the listener to enter the
                    // room.
                    CourseWareManager.getInstance().disable()
                    courseItemClickListener?.onJoinRoom(course)
                    LogUtil.info(BaseQuickAdapter.TAG, "点击去上课，进入课堂")
                }
                6 -> {
                    CourseWareManager.getInstance().disable()
                    courseItemClickListener?.onJoinRoom(course)
                    LogUtil.info(BaseQuickAdapter.TAG, "点击自习室，进入课堂")
                }
                7 -> {
                    CourseWareManager.getInstance().disable()
                    courseItemClickListener?.onJoinRoom(course)
                    LogUtil.info(BaseQuickAdapter.TAG, "点击连线课程顾问，进入课堂")
                }
                4 -> {
                    skip2Preview(course)
                }
                5 -> {
                    skip2Review(course)
                }
                2 -> {
                    // 课后作业
                    if (UserInfoManager.getInstance().getUserInfo() != null) {
                        val token = UserInfoManager.getInstance().getUserInfo().accessToken
                        courseItemClickListener?.onDoHomeWork(
                            "${course.courseAction.courseReviewUrl}?token=${token}&courseInfoId=${course.courseInfoId}&deviceId=${DeviceIdUtil.getDeviceId()}&roomUserScheduleId=${course.roomUserScheduleId}",
                            course
                        )
                    }
                }
            }

            // The label is read from the view at click time, so it reflects stateName as set
            // during this bind.
            clickEvent(course, helper.getView<TextView>(R.id.op_right).text.toString())

            SensorsDataAutoTrackHelper.trackViewOnClick(v)

        }

        // Show-event map with the same course fields as clickEvent, sent once per bind.
        val map = HashMap<String, Any>()
        map["course_type"] = course.courseType
        map["course_name"] = course.courseName
        map["attend_class_time"] = CalendarUtil.timeStamp2Date(
            course.beginTimestamp,
            "yyyy-MM-dd HH:mm"
        )
        map["teacher_id"] = "" + course.teacherId
        map["show_page"] = "学习中心"
        // Labels are added in the order evaluate, left, right. The evaluate entry uses a fixed
        // label instead of reading a view.
        val button_listarray = mutableListOf<String>()
        if (view_evaluate.visibility == View.VISIBLE) {
            button_listarray.add("评价")
        }

        if (op_left.visibility == View.VISIBLE) {
            button_listarray.add(op_left.text.toString())
        }

        // This method never hides op_right, so its label is listed on every bind. Example: a
        // state-1 course before it begins, with no evaluate view, logs "去预习," followed by its
        // stateName.
        if (op_right.visibility == View.VISIBLE) {
            button_listarray.add(op_right.text.toString())
        }

        map["button_name"] = ListCompareUtil.listToString(button_listarray, ",")
        StatisticManager.getInstance()!!.trackEvent("learncards_show",map)
    }


    /**
     * Preview URL carries token, courseInfoId and deviceId but no roomUserScheduleId; without user
     * info no callback is made.
     */
    private fun skip2Preview(course: CourseInfoResponse.UserCourseInfo) {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            courseItemClickListener?.onPrepare(
                "${course.courseAction.coursePreviewUrl}?" +
                        "token=${UserInfoManager.getInstance().getUserInfo().accessToken}" +
                        "&courseInfoId=${course.courseInfoId}&" +
                        "deviceId=${DeviceIdUtil.getDeviceId()}", course
            )
        }
    }

    /**
     * Review URL adds roomUserScheduleId after the same token, courseInfoId and deviceId
     * parameters used for preview.
     */
    private fun skip2Review(course: CourseInfoResponse.UserCourseInfo) {
        if (UserInfoManager.getInstance().getUserInfo() != null) {
            val token = UserInfoManager.getInstance().getUserInfo().accessToken
            courseItemClickListener?.onCourseReview(
                "${course.courseAction.courseReviewUrl}?" +
                        "token=${token}&" +
                        "courseInfoId=${course.courseInfoId}&" +
                        "deviceId=${DeviceIdUtil.getDeviceId()}&" +
                        "roomUserScheduleId=${course.roomUserScheduleId}",
                course
            )
        }
    }

    /**
     * Callbacks through which the cards ask the host to navigate; the URL ones receive fully built
     * query strings.
     */
    interface CourseItemClickListener {
        fun onPrepare(url: String?, data: CourseInfoResponse.UserCourseInfo?)
        fun onDoHomeWork(url: String?, data: CourseInfoResponse.UserCourseInfo?)
        fun onCourseReview(url: String?, data: CourseInfoResponse.UserCourseInfo?)
        fun onGame(data: CourseInfoResponse.CardGameInfo?)
        fun onJoinRoom(data: CourseInfoResponse.UserCourseInfo?)

    }

     /**
      * Same effect as assigning the courseItemClickListener property directly.
      */
     fun courseItemClickListener(courseItemClickListener: CourseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener
    }
}
