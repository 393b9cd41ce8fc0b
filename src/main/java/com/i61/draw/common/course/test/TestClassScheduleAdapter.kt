/*
 * Binds a list of course records into course item views, showing name, date, teacher, cover image
 * and a state label, plus two buttons whose roles depend on the course state and the server time.
 * The framework calls convert for each row, which passes non-null items to convertCourse. That
 * method decides which buttons to show and wires their clicks. Preview, join and review clicks are
 * sent to a CourseItemClickListener, set either through the property or through
 * courseItemClickListener(). If no listener is set, those clicks do nothing. skip2Preview builds
 * the preview URL for both the left and right buttons.
 */
package com.i61.draw.common.course.test

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.R
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager
import com.i61.draw.common.course.common.entity.CourseInfoResponse.CardGameInfo
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.ServerTimeChecker

import java.util.concurrent.TimeUnit

internal class TestClassScheduleAdapter(data: MutableList<UserCourseInfo>?) : BaseMultiItemQuickAdapter<UserCourseInfo, BaseViewHolder>(data) {
    companion object {
        var TYPE_COURSE = 1
        var TYPE_GAME = 2
    }

    init {
        // Only the course item type is given a layout, so every item must report TYPE_COURSE as
        // its type.
        addItemType(TYPE_COURSE, R.layout.test__course_item_layout)
    }

    var courseItemClickListener: CourseItemClickListener? = null

    interface CourseItemClickListener {
        //预习
        fun onPrepare(url: String?, data: UserCourseInfo?)
        //课程评价
        fun onCourseReview(url: String?, data: UserCourseInfo?)
        fun onJoinRoom(data: UserCourseInfo?)
        //小游戏
        fun onGame(data: CardGameInfo?)
    }

    /**
     * Called for every bind of a recycled holder, so each view it may change is first reset to a
     * default.
     */
    private fun convertCourse(baseViewHolder: BaseViewHolder, userCourseInfo: UserCourseInfo) {
        baseViewHolder.setText(R.id.course_name, userCourseInfo.courseName)
        baseViewHolder.setText(R.id.date, userCourseInfo.courseDateTime)
        baseViewHolder.setText(R.id.teacher_name, "${userCourseInfo.teacherName}老师")
        baseViewHolder.setVisible(R.id.teacher_name, true)
        baseViewHolder.setText(R.id.op_right, userCourseInfo.courseState.stateName)

        val poster = baseViewHolder.getView<ImageView>(R.id.poster)
        val context = poster.context
        Glide.with(context).asBitmap()
                .load(userCourseInfo.courseCoverImg)
                .into(poster)

        val opLeft = baseViewHolder.getView<View>(R.id.op_left)
        // Starts hidden on every bind so a recycled row never keeps a button from an earlier item.
        opLeft.visibility = View.INVISIBLE
        var state = userCourseInfo.courseState
        // The state and time are read once at bind time. The click handlers below use these
        // captured values, not the values at the moment of the click.
        var currentTime = ServerTimeChecker.getServerTimeStamp()

        // Hide the teacher name while the regroup window has not yet been reached
        if ((2 == userCourseInfo.curriculumType
                        || 1 == userCourseInfo.curriculumType)
                && state.getState() == 4
                && userCourseInfo.beginTimestamp - currentTime > TimeUnit.MINUTES.toMillis(userCourseInfo.regroupDuration.toLong())) {
            // Hidden here; the name is set visible again at the start of each bind.
            baseViewHolder.setVisible(R.id.teacher_name, false)
        }

        // Offers preview only for state 1 courses that have not yet begun.
        if (state.getState() == 1 && userCourseInfo.beginTimestamp > currentTime) {
            opLeft.visibility = View.VISIBLE
            baseViewHolder.setText(R.id.op_left, "预习")
            opLeft.setOnClickListener {
                skip2Preview(userCourseInfo)
            }
        }
        // Once the course has ended, the left button becomes course evaluation and goes straight
        // to CourseManager without using the listener.
        if (userCourseInfo.endTimestamp < currentTime) {
            opLeft.visibility = View.VISIBLE
            baseViewHolder.setText(R.id.op_left, "课程评价")
            opLeft.setOnClickListener {
                CourseManager.getInstance().jumpToEvaluate(context, userCourseInfo.roomUserScheduleId)
            }
        }

        baseViewHolder.getView<View>(R.id.op_right).setOnClickListener {
            // State 4 opens preview, 1 joins the room and 5 opens the review page. Any other state
            // makes the right button do nothing.
            when (state.getState()) {
                4 -> {
                    skip2Preview(userCourseInfo)
                }
                1 -> {
                    // Courseware handling is disabled before the listener is told to join the
                    // room.
                    CourseWareManager.getInstance().disable();
                    if (courseItemClickListener != null) {
                        courseItemClickListener!!.onJoinRoom(userCourseInfo)
                    }
                }
                5 -> { //课程评价
                    // Without a logged-in user there is no token to send, so the click is ignored.
                    val userInfo = UserInfoManager.getInstance().userInfo ?: return@setOnClickListener
                    val accessToken = userInfo.accessToken
                    if (courseItemClickListener != null) {
                        // Builds something like
                        // reviewUrl?token=T&courseInfoId=C&deviceId=D&roomUserScheduleId=R.
                        courseItemClickListener!!.onCourseReview(userCourseInfo.courseAction.courseReviewUrl + "?token=" + accessToken + "&courseInfoId=" +
                                userCourseInfo.courseInfoId
                                + "&deviceId=" + DeviceIdUtil.getDeviceId() + "&roomUserScheduleId=" + userCourseInfo.roomUserScheduleId, userCourseInfo)
                    }
                }
            }
        }

    }

    fun courseItemClickListener(courseItemClickListener: CourseItemClickListener) {
        this.courseItemClickListener = courseItemClickListener
    }

    /**
     * A null item leaves the holder as it was.
     */
    override fun convert(baseViewHolder: BaseViewHolder, userCourseInfo: UserCourseInfo?) {
        userCourseInfo?.let {
            convertCourse(baseViewHolder, it)
        }
    }


    fun skip2Preview(userCourseInfo: UserCourseInfo) {
        if (courseItemClickListener != null) {
            // Unlike the review URL, the preview URL carries only token, courseInfoId and
            // deviceId.
            courseItemClickListener!!.onPrepare(userCourseInfo.courseAction.coursePreviewUrl + "?token=" + UserInfoManager.getInstance().userInfo.accessToken + "&courseInfoId=" +
                    userCourseInfo.courseInfoId
                    + "&deviceId=" + DeviceIdUtil.getDeviceId(), userCourseInfo)
        }
    }
}
