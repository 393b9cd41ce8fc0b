/*
 * Runs a lesson feedback screen where a user gives star ratings to a teacher and to a course,
 * picks labels offered for each star count, and writes optional comments. The survey content
 * arrives either in the launch intent or from `CourseEvaluatePresenter.getQuestionsV2`, whose
 * answer comes back through `onEvaluateSuccessV2` and fills the header. Each rating change looks
 * up that star count's remark and labels, reveals its section and re-checks whether submit may be
 * tapped. Every answer gathers in the shared `courseEvaluateData`, which commit sends to the
 * presenter. A successful submit then asks for follow-up info, which may open a web page before
 * the screen closes.
 */
package com.i61.draw.common.course.courseevaluate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.R
import com.i61.draw.common.course.common.entity.courseEvaluate.CourseEvaluateSurveyV2Response
import com.i61.draw.common.course.common.widgets.MyRatingBar
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.util.TimeUtils
import com.i61.module.base.util.glide.GlideUtils
import com.i61.module.base.widget.RoundImageView
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class CourseEvaluateActivity : BaseActivity<CourseEvaluatePresenter>(),
    View.OnClickListener, CourseEvaluateContract.View {

    private val TAG = "CourseEvaluateActivity"

    private var evaluateIntro: TextView? = null
    private var commit: TextView? = null

    private var teacherAvatar: RoundImageView? = null
    private var teacherName: TextView? = null
    private var teacherRatingbar: MyRatingBar? = null
    private var teacherRichLay: View? = null
    private var teacherTip: TextView? = null
    private var teacherTagview: RecyclerView? = null
    var teacherTagAdapter: EvaluateQuestionListAdapter? = null
    private var teacherAdvice: EditText? = null

    private var classPic: ImageView? = null
    private var classRatingbar: MyRatingBar? = null
    private var classRichLay: View? = null
    private var classTip: TextView? = null
    private var classTagview: RecyclerView? = null
    var classTagAdapter: EvaluateQuestionListAdapter? = null
    private var classAdvice: EditText? = null

    private var coursEvaluateDialog: CoursEvaluateDialog? = null

    /**
     * One mutable record shared by all listeners and sent whole to `commitAnswerV2`; the schedule
     * id is copied into it in `initData`.
     */
    private val courseEvaluateData = CourseEvaluateData()

    companion object {

        // Optional intent extra holding survey data loaded beforehand; when it is present,
        // `initData` skips the network fetch.
        const val QUESTION_DATA = "question_data"

        const val ROOM_USER_SCHEDULE_ID = "roomUserScheduleId"

        // Used both as the name of a boolean intent extra and as the `LiveEventBus` channel that
        // `finish` posts to.
        const val COURSE_FINISH_LIVE = "finish_live"

        fun jumpToEvaluateActivity(
            context: Context, roomUserScheduleId: Int
        ) {

            // A zero id counts as no schedule, so nothing is started and the caller gets no
            // signal.
            if (roomUserScheduleId == 0) {
                return
            }

            try {
                val intent = Intent(context, CourseEvaluateActivity::class.java)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                // NEW_TASK lets a non-activity context, such as an application context, start this
                // screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val bundle = Bundle()
                bundle.putInt(ROOM_USER_SCHEDULE_ID, roomUserScheduleId)
                intent.putExtras(bundle)
                context.startActivity(intent)

            } catch (e: Exception) {
                // Any failure from `startActivity` is only printed, never passed back to the
                // caller.
                e.printStackTrace()
            }
        }
    }

    /**
     * Every exit goes through here, both the back button and `onGuideFollowInfo`. The empty-string
     * post is only a signal, sent just when the launcher set the extra to true.
     */
    override fun finish() {
        super.finish()
        val extras = intent.extras
        if (extras != null) {
            val isFinish = extras.getBoolean(COURSE_FINISH_LIVE, false)
            if (isFinish) {
                LiveEventBus.get<String>(COURSE_FINISH_LIVE).post("")
            }
        }
    }

    /**
     * Stays null until it is filled from the intent or the presenter; while it is null, the
     * remark, label and header lookups do nothing.
     */
    var courseEvaluateSurveyV2Data: CourseEvaluateSurveyV2Response.Data? = null
    var roomUserScheduleId: Int = 0

    override fun initData() {

        intent.extras?.run {

            // `getInt` gives 0 when the key is missing, which also stops the fetch below.
            roomUserScheduleId = getInt(ROOM_USER_SCHEDULE_ID)

            if (containsKey(QUESTION_DATA)) {
                courseEvaluateSurveyV2Data =
                    getSerializable(QUESTION_DATA) as CourseEvaluateSurveyV2Response.Data
            }
        }

        courseEvaluateData.roomUserScheduleId = roomUserScheduleId

        // The presenter exists only from here on, so no other method may use `mPresenter` before
        // `initData` has run.
        mPresenter = CourseEvaluatePresenter(this)

        // Fetch only when a real id is known and no survey was passed in; the result comes back
        // through `onEvaluateSuccessV2`.
        if (roomUserScheduleId != 0 && courseEvaluateSurveyV2Data == null) {
            mPresenter.getQuestionsV2(roomUserScheduleId)
        }
    }

    override fun initListener() {
        commit?.setOnClickListener(this)

        // The callback receives the star count. Both ranges reveal the section, so any count from
        // 1 to 5 shows it, and any other value leaves its visibility as it was. For example, 2
        // stars puts the remark and labels of the entry whose `starCount` is 2 on screen.
        teacherRatingbar?.setRatingBarChangeListener {
            courseEvaluateData.teacherStarCount = it
            initTeacherRichLayData(it)

            if (it in 1..3) {
                showTeacherRichLay(true)
            } else if (it in 4..5) {
                showTeacherRichLay(true)
            }
            // Recheck after each rating, since one rated section alone is not enough to submit.
            changeCommitBtnState()
        }

        classRatingbar?.setRatingBarChangeListener {
            courseEvaluateData.courseStarCount = it
            initClassRichLayData(it)

            if (it in 1..3) {
                showClassRichLay(true)
            } else if (it in 4..5) {
                showClassRichLay(true)
            }
            changeCommitBtnState()
        }

        teacherAdvice?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                courseEvaluateData.toTeacherComment = s.toString()
                Log.d(TAG, s.toString())
                changeCommitBtnState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (s != null) {
                    // This sees the text before the edit, so the hint shows only when the text was
                    // already over 200 characters as the edit begins.
                    if (s.length > 200) {
                        ToastUtils.show("建议不超过200个字！")
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // Pasting text that makes 230 characters keeps the first 200. The `setText`
                    // call fires this watcher again with exactly 200 characters, which stops the
                    // trimming, and the cursor is moved to the end.
                    if (s.length > 200) {
                        teacherAdvice?.setText(s.subSequence(0, 200))
                        teacherAdvice?.setSelection(200)//设置光标在最后
                    }
                }

            }
        })
        classAdvice?.addTextChangedListener(object : TextWatcher {
            // Stores the comment on every change; the low-star check on commit reads this value.
            override fun afterTextChanged(s: Editable?) {
                courseEvaluateData.toCourseComment = s.toString()
                Log.d(TAG, s.toString())
                changeCommitBtnState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (s != null) {
                    if (s.length > 200) {
                        ToastUtils.show("建议不超过200个字！")
                    }
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s != null) {
                    if (s.length > 200) {
                        classAdvice?.setText(s.subSequence(0, 200))
                        classAdvice?.setSelection(200)//设置光标在最后
                    }
                }
            }
        })
    }

    /**
     * Enabled only once both sections have been revealed, that is, once both ratings fell in 1..5.
     * Comment text does not change the result, even though the text watchers call this too.
     */
    private fun changeCommitBtnState() {
        Log.d(TAG, "initListener: ")
        if (courseEvaluateData.showTeacherRichLay && courseEvaluateData.showClassRichLay) {
            abledCommitBtn()
        } else {
            disabledCommitBtn()
        }
    }

    private fun disabledCommitBtn() {
        commit?.setBackgroundResource(R.drawable.evaluate_commit_btn_gray_bg)
        commit?.isClickable = false
    }

    private fun abledCommitBtn() {
        commit?.setBackgroundResource(R.drawable.evaluate_commit_btn_bg)
        commit?.isClickable = true
    }

    /**
     * Besides showing the section, the flag records that this side has been rated;
     * `changeCommitBtnState` reads it. This code never sets it back to false.
     */
    private fun showTeacherRichLay(show: Boolean) {
        courseEvaluateData.showTeacherRichLay = show
        if (show) {
            teacherRichLay?.visibility = View.VISIBLE
        } else {
            teacherRichLay?.visibility = View.GONE
        }
    }

    private fun showClassRichLay(show: Boolean) {
        courseEvaluateData.showClassRichLay = show
        if (show) {
            classRichLay?.visibility = View.VISIBLE
        } else {
            classRichLay?.visibility = View.GONE
        }
    }

    override fun initRootView(): View {
        // ADJUST_PAN shifts the window so the focused comment box stays visible above the soft
        // keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return LayoutInflater.from(this).inflate(R.layout.activity_course_evaluate_v2, null, false)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvw_title).text = "课堂评价"
        findViewById<View>(R.id.tvw_back).setOnClickListener(this)
        evaluateIntro = findViewById(R.id.evaluate_intro)
        commit = findViewById(R.id.commit)
        teacherAvatar = findViewById(R.id.teacher_avatar)
        teacherName = findViewById(R.id.teacher_name)
        teacherRatingbar = findViewById(R.id.teacher_ratingBar)
        teacherRichLay = findViewById(R.id.teacher_rich_lay)
        teacherTip = findViewById(R.id.teacher_tip)
        teacherTagview = findViewById(R.id.teacher_tagview)
        teacherAdvice = findViewById(R.id.teacher_advice)
        classPic = findViewById(R.id.class_pic)
        classRatingbar = findViewById(R.id.class_ratingBar)
        classRichLay = findViewById(R.id.class_rich_lay)
        classTip = findViewById(R.id.class_tip)
        classTagview = findViewById(R.id.class_tagview)
        classAdvice = findViewById(R.id.class_advice)

        // Both sections stay hidden until their rating is first set.
        teacherRichLay?.visibility = View.GONE
        classRichLay?.visibility = View.GONE

        // The adapters must exist before any rating lookup calls `setNewData` on them.
        // `initEvaluateData` may find no survey yet, and in that case `onEvaluateSuccessV2` fills
        // the header later.
        initTeacherTagView()
        initClassTagView()
        initEvaluateData()
    }

    private fun initTeacherTagView() {

        teacherTagAdapter = EvaluateQuestionListAdapter(R.layout.evaluate_question_item_layout_v2)
        // Labels are laid out in a grid of three columns.
        teacherTagview?.layoutManager = GridLayoutManager(this, 3)
        teacherTagview?.adapter = teacherTagAdapter
        // This decoration overrides nothing, so it adds no offsets or drawing.
        teacherTagview?.addItemDecoration(object : RecyclerView.ItemDecoration() {})

    }

    private fun initClassTagView() {
        classTagAdapter = EvaluateQuestionListAdapter(R.layout.evaluate_question_item_layout_v2)
        classTagview?.layoutManager = GridLayoutManager(this, 3)
        classTagview?.adapter = classTagAdapter
        classTagview?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    }

    /**
     * The first entry whose `starCount` matches wins, and `return` leaves the whole function from
     * inside the inline `forEach`. With no match, the previous tip and labels stay on screen.
     */
    private fun initTeacherRichLayData(starCount: Int) {
        courseEvaluateSurveyV2Data?.apply {
            teacherStarLabelDtos?.forEach {

                if (starCount == it.starCount) {
                    teacherTip?.text = it.remark
                    teacherTagAdapter?.setNewData(it.labelDtos)
                    return
                }
            }
        }
    }

    /**
     * Same lookup for the course side, which reads `countStarLabelDtos`.
     */
    private fun initClassRichLayData(starCount: Int) {
        courseEvaluateSurveyV2Data?.apply {
            countStarLabelDtos?.forEach {
                if (starCount == it.starCount) {
                    classTip?.text = it.remark
                    classTagAdapter?.setNewData(it.labelDtos)
                    return
                }
            }
        }
    }

    /**
     * Fills the header from the survey data. It is called from `initView` for data passed in and
     * from `onEvaluateSuccessV2` for fetched data.
     */
    private fun initEvaluateData() {
        courseEvaluateSurveyV2Data?.apply {
            GlideUtils.glideImage(
                this@CourseEvaluateActivity,
                teacherAvatar, teacherHandImg,
                R.drawable.visitor_default_avatar
            )
            // Inside `apply`, `teacherName` alone means the data's field, so the label view needs
            // the qualified receiver.
            this@CourseEvaluateActivity.teacherName?.text = teacherName
            GlideUtils.glideImage3(
                this@CourseEvaluateActivity,
                classPic, courseImg,
                R.drawable.pic_dialog_fail
            )
            evaluateIntro?.apply {
                val courseTime = TimeUtils.timeStamp2Date(courseStartTime.toLong(), "yyyy-MM-dd HH:mm")
                text =
                    """请对${courseTime}， ${teacherName.toString()}老师的《${courseName.toString()}》课堂进行评价。您的反馈是我们提供更好服务的动力！"""
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvw_back -> {
                finish()
            }
            // The teacher side is checked first. If it blocks, the method returns before the
            // course labels are even read.
            R.id.commit -> {
                //老师老师评价
                val teacherSelectedTagLabel =
                    teacherTagAdapter?.getSelectedTagLabel() as MutableList<CourseEvaluateSurveyV2Response.Data.LabelDto>
                courseEvaluateData.teacherLabelAnswerDtos = teacherSelectedTagLabel


                LogUtil.debug(TAG, "teacherLabelAnswerDtos:" + courseEvaluateData.teacherLabelAnswerDtos.toString())
                LogUtil.debug(TAG, "toTeacherComment:" + courseEvaluateData.toTeacherComment.toString())


                // A teacher rating of 0 to 2 with a blank comment opens the dialog and stops. For
                // example, 2 stars with a comment of only spaces is blocked, while 3 stars with no
                // comment passes.
                if (courseEvaluateData.teacherStarCount in 0..2 && courseEvaluateData.toTeacherComment.isNullOrBlank()) {
                    showCoursEvaluateDialog()
                    return
                }
                //课程评价
                val classSelectedTagLabel =
                    classTagAdapter?.getSelectedTagLabel() as MutableList<CourseEvaluateSurveyV2Response.Data.LabelDto>
                courseEvaluateData.courseLabelAnswerDtos = classSelectedTagLabel

                LogUtil.debug(TAG, "teacherLabelAnswerDtos:" + courseEvaluateData.courseLabelAnswerDtos.toString())
                LogUtil.debug(TAG, "toCourseComment:" + courseEvaluateData.toCourseComment.toString())

                if (courseEvaluateData.courseStarCount in 0..2 && courseEvaluateData.toCourseComment.isNullOrBlank()) {
                    showCoursEvaluateDialog()
                    return
                }

                // The loading dialog stays until `onCommitAnswerResult` hides it.
                showLoadingDialog("正在提交...")
                mPresenter.commitAnswerV2(courseEvaluateData)

            }
        }
    }

    /**
     * On success the flow continues through `getGuideFollowInfo` to `onGuideFollowInfo`, which
     * closes the screen. On failure the screen stays open, so the user can submit again.
     */
    override fun onCommitAnswerResult(isSuccess: Boolean) {
        hideLoadingDialog()
        if (isSuccess) {
            ToastUtils.show("反馈已提交成功，谢谢您的参与！")
            mPresenter.getGuideFollowInfo()
        } else {
            ToastUtils.show("评价失败！")
        }
    }

    /**
     * These contract callbacks do nothing here; loading is shown with `showLoadingDialog` instead.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showMessage(message: String?) {
    }

    override fun launchActivity(intent: Intent?) {
    }


    override fun killMyself() {
    }

    override fun onEvaluateSuccessV2(data: CourseEvaluateSurveyV2Response?) {

        // A null response or null data leaves the survey null, so the header stays as it was.
        courseEvaluateSurveyV2Data = data?.data
        initEvaluateData()
    }

    /**
     * The screen closes whether or not a URL came back; a non-empty URL is opened first.
     */
    override fun onGuideFollowInfo(jumpUrl: String?) {

        if (!TextUtils.isEmpty(jumpUrl)) {
            launchNormalH5Page(this, jumpUrl, null)
        }
        finish()
    }

    /**
     * The dialog is built on first use and the same one is reused after that.
     */
    private fun showCoursEvaluateDialog() {
        if (coursEvaluateDialog == null) {
            coursEvaluateDialog = CoursEvaluateDialog(this)
        }
        coursEvaluateDialog?.show()
    }

    @Keep
    data class CourseEvaluateData(
        var roomUserScheduleId: Int = 0,
        var showTeacherRichLay: Boolean = false,
        var teacherStarCount: Int = 0,
        var teacherLabelAnswerDtos: MutableList<CourseEvaluateSurveyV2Response.Data.LabelDto> = mutableListOf(),
        var toTeacherComment: String? = null,
        var showClassRichLay: Boolean = false,
        var courseStarCount: Int = 0,
        var courseLabelAnswerDtos: MutableList<CourseEvaluateSurveyV2Response.Data.LabelDto> = mutableListOf(),
        var toCourseComment: String? = null
    )


}
