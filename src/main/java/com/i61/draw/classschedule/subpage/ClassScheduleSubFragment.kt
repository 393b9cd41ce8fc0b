/*
 * Shows one type of the user's course schedule as a paged list with pull-to-refresh and load-more,
 * and handles the actions on each course card. The type is read from the arguments and passed to
 * the presenter with a page number. The presenter answers through refreshUserCourse for page 1,
 * loadMoreCourse for later pages, or getCourseFail. getCourseFail turns the shared empty view into
 * a retry prompt, and getNorEmpty turns it back. A delayed refresh, created from the delay the
 * presenter returns, reloads page 1 until the page pauses.
 */
package com.i61.draw.classschedule.subpage

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.classroom.widgets.dialog.JoinRoomTimeOutDialog
import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity
import com.i61.draw.common.course.listener.JoinCourseListener
import com.i61.draw.common.util.FloatWidgetUtil
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.ContentContainerView
import com.i61.draw.live.R
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.user.UserInfoManager
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smartrefresh.layout.api.RefreshLayout

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Acts as the view for the presenter and as the click listener for the adapter's course cards, so
 * card actions come back to the on… methods below.
 */
class ClassScheduleSubFragment : BaseFragment<ClassScheduleSubPresenter>(),
    ClassScheduleSubContract.View,
    ClassScheduleAdapter.CourseItemClickListener {
    private val TAG = "ClassScheduleSubFragment"

    var mClassScheduleAdapter: ClassScheduleAdapter? = null
    /**
     * Read from the arguments in initData and sent with every course request, so each instance
     * lists only its own type.
     */
    var courseType: Int = 0
    private var courseListData: List<MultiItemEntity> = ArrayList()
    /**
     * Holds the last page requested; onLoadMore builds on it, and every refresh path sets it back
     * to 1.
     */
    var curPageNum: Int = 1
    private lateinit var courseContainerView: ContentContainerView<MultiItemEntity, BaseViewHolder, ClassScheduleAdapter>
    private lateinit var noDataView: TextView
    private lateinit var gotoRecomend: TextView
    private var curCourse: CourseInfoResponse.UserCourseInfo? = null
    private var timeOutDialog: JoinRoomTimeOutDialog? = null
    /**
     * Holds the single pending timer that reloads the schedule; it is replaced in
     * refreshUserCourse and disposed in onPagePause.
     */
    private var mRefreshDisposable: Disposable? = null

    companion object {
        const val CLASS_SCHEDULE_TYPE = "type"
        /**
         * Puts the type in the arguments bundle rather than a constructor, so the value is still
         * there when the fragment is recreated from its arguments.
         */
        fun newInstance(type: Int): ClassScheduleSubFragment {
            val fragment = ClassScheduleSubFragment()
            val bundle = Bundle()
            bundle.putInt(CLASS_SCHEDULE_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Inflates the empty view against the recycler view without attaching it, and keeps its title
     * and button so that getNorEmpty and getCourseFail can change them later.
     */
    private fun getEmptyDataView(): View {
        val view = layoutInflater.inflate(
            R.layout.layout_empty_course_view,
            courseContainerView.mContentRecyclerView,
            false
        )
        noDataView = view.findViewById(R.id.tv_empty_title)
        // The same user check picks the title, the button label and the button's target, so all
        // three always match each other.
        if(!UserInfoManager.getInstance().checkIsNewRegistrationOrUnSubExperience()) {
            noDataView.text = "暂无课程，快去选课吧！"
        } else {
            noDataView.text = "暂无课程噢"
        }
        // The empty listener replaces any retry click set by getCourseFail.
        noDataView.setOnClickListener { v -> }
        gotoRecomend = view.findViewById(R.id.tv_go_recomend)
        gotoRecomend.visibility = View.VISIBLE
        if(!UserInfoManager.getInstance().checkIsNewRegistrationOrUnSubExperience()) {
            gotoRecomend.text = "我要选课"
        } else {
            gotoRecomend.text = "欣赏优秀作品"
        }
        // Posts the tab_select event with 1 or the gallery event; the code that receives these
        // events decides where the user goes.
        gotoRecomend.setOnClickListener { v ->
            if(!UserInfoManager.getInstance().checkIsNewRegistrationOrUnSubExperience()) {
                LiveEventBus.get<Int>("tab_select").post(1)
            } else {
                LiveEventBus.get<String>("HLLCourseLive/StudyCenter/selectGalary").post("")
            }

        }
        return view
    }

    /**
     * With no presenter the request is skipped, but curPageNum is still set to the page.
     */
    private fun loadCourse(page: Int) {
        if (mPresenter != null) {
            mPresenter.getCourseInfo(page, courseType)
        }
        curPageNum = page
    }

    override fun getCourseFail() {
        courseContainerView.loadFail()
        ToastUtils.show("课程信息获取失败，请重试")
        gotoRecomend.visibility = View.GONE

        // 描述文字
        val s = StringBuilder("暂无课程，").append("点击刷新课程列表").toString()
        val ss = SpannableStringBuilder(s)
        // 限定 “点击刷新课程列表” 的色值
        val colorSpan = ForegroundColorSpan(
            Color.parseColor("#FF3A97FC")
        )
        ss.setSpan(colorSpan, 5, s.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        noDataView.text = ss
        // Makes the empty title a retry button; refreshView on the container starts a refresh, and
        // onRefresh then loads page 1.
        noDataView.setOnClickListener { v ->
            courseContainerView.refreshView()
        }
    }

    /**
     * Resets the empty view to its normal text after a successful load, undoing getCourseFail. If
     * the lateinit views have not been inflated yet, the access throws, and the catch logs the
     * error.
     */
    fun getNorEmpty() {
        try {
            gotoRecomend.visibility = View.VISIBLE
            if(!UserInfoManager.getInstance().checkIsNewRegistrationOrUnSubExperience()) {
                noDataView.text = "暂无课程，快去选课吧！"
            } else {
                noDataView.text = "暂无课程噢"
            }
            noDataView.setOnClickListener { v -> }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error(TAG, "getNorEmpty:" + e.message)
        }
    }

    override fun hideLoading() {
        BaseViewHelper.hideLoading(this)
        hideLoadingDialog()
    }

    override fun initData() {
        // Falls back to type 0 when the fragment was created without arguments.
        courseType = arguments?.getInt(CLASS_SCHEDULE_TYPE) ?: 0
        mPresenter = ClassScheduleSubPresenter(this.lifecycleActivity, this)
        loadCourse(1)
    }

    /**
     * Lets onResume skip the first resume, so only a return to this fragment reloads page 1.
     */
    private var isFirst = true

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
        } else {
            loadCourse(1)
        }
    }


    override fun initRootView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return LayoutInflater.from(lifecycleActivity)
            .inflate(R.layout.class_schedule_sub_frament, null)
    }

    override fun initView() {
        // The adapter starts with the empty courseListData; rows are filled later through
        // courseContainerView.refreshData and loadMoreData.
        mClassScheduleAdapter =
            this@ClassScheduleSubFragment.courseListData?.let { ClassScheduleAdapter(it) }!!
        mClassScheduleAdapter!!.courseItemClickListener(this)
        courseContainerView = mRootView.findViewById(R.id.courseContainerView)
        courseContainerView.mEmptyType = 3
        val layoutManager =
            LinearLayoutManager(lifecycleActivity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        courseContainerView?.layoutManager(layoutManager)
        // The empty view must be built after courseContainerView is found, because
        // getEmptyDataView inflates into its recycler view.
        mClassScheduleAdapter?.setEmptyView(getEmptyDataView())
        courseContainerView?.adapter(mClassScheduleAdapter)
        courseContainerView?.let {
            it.onContentRefreshListener = (object : ContentContainerView.OnContentRefreshListener {
                // The targetPage argument is ignored; the next page is worked out from curPageNum.
                // For example, after pages 1 and 2 it requests 3.
                override fun onLoadMore(refreshLayout: RefreshLayout, targetPage: Int) {
                    curPageNum++
                    loadCourse(curPageNum)
                }

                override fun onRefresh(refreshLayout: RefreshLayout, targetPage: Int) {
                    loadCourse(1)
                }

                override fun onNetworkErrorRefresh(
                    refreshLayout: RefreshLayout,
                    targetPage: Int
                ) {
                    // Only logs; a network-error refresh does not request any page.
                    LogUtil.error(TAG, "onNetworkErrorRefresh: targetPage =$targetPage")
                }
            })
        }
    }

    override fun onCourseReview(url: String?, data: CourseInfoResponse.UserCourseInfo?) {
        LogUtil.i("course_interact", "url:$url;data:$data")
        CourseManager.getInstance()
            .jumpToCourseReview(lifecycleActivity, data)
    }

    override fun onDoHomeWork(url: String?, data: CourseInfoResponse.UserCourseInfo?) {
        LogUtil.i("course_interact", "url:$url;data:$data")
        val intentData = CourseIntentData()
        intentData.courseDetailUrl = FloatWidgetUtil.getFloatIconUrl(data)
        // Each field falls back to 0 or null when data is null, so the intent can always be built.
        intentData.roomUserScheduleId = if (data != null) data!!.roomUserScheduleId.toLong() else 0
        intentData.courseInfoId = if (data != null) data!!.courseInfoId else 0
        intentData.courseName = if (data != null) data!!.courseName else null
        val intent = CourseHomeWorkUploadActivity.getWorkIntent(
            context, if (data != null) data!!.roomUserScheduleId.toLong() else 0,
            if (data != null) data!!.courseInfoId else 0,
            if (data != null) data!!.courseName else null
        )
        intent.putExtra(
            "intent_is_upload",
            if (data != null && data!!.courseRecord != null) data!!.courseRecord!!.homeworkStatus == 2 else false
        )
        intent.putExtra("intent_course_data", intentData)
        intent.putExtra("before_page", "学习中心上课")
        startActivity(intent)
    }

    override fun onGame(data: CourseInfoResponse.CardGameInfo?) {}

    override fun onJoinRoom(data: CourseInfoResponse.UserCourseInfo?) {
        LogUtil.i("course_interact", "data:" + (if (data != null) data.toString() else null))
        // Keeps the card being joined so it is still available after the join callbacks return.
        curCourse = data
        CourseManager.getInstance().joinRoom(lifecycleActivity, data, object : JoinCourseListener {
            override fun onTokenExpire() {}

            override fun onClassOver() {
                ToastUtils.show("已经下课了，快去做作品吧！")
                if (mPresenter != null) {
                    showLoadingDialog("正在刷新课表...")
                    // Reloads through the presenter after the class has ended, with page 0 and a
                    // loading dialog; hideLoading closes that dialog.
                    mPresenter.getCourseInfo(0, courseType)
                }
            }

            override fun onJoinRoomSuccess() {}
            override fun onJoinRoomFail(errorMsg: String) {
                ToastUtils.show(errorMsg)
            }

            override fun onLateForClass() {
                // Makes sure only one late dialog is shown at a time; tapping the card again while
                // the dialog is open does nothing.
                if (timeOutDialog != null && timeOutDialog!!.isShowing) {
                    return
                }
                timeOutDialog =
                    if (lifecycleActivity != null) JoinRoomTimeOutDialog(
                        lifecycleActivity
                    ) else null
                // Clears the reference on dismiss, so the next late callback creates a new dialog.
                timeOutDialog?.setOnDismissListener { timeOutDialog = null }
                timeOutDialog?.show()
            }
        })
    }

    override fun onPrepare(url: String?, data: CourseInfoResponse.UserCourseInfo?) {
        LogUtil.i("course_interact", "url:$url;data:$data")
        // Tells the presenter that preparation is done for this schedule id before the course
        // detail page opens.
        mPresenter.finishPrepare(data!!.roomUserScheduleId.toLong())
        launchNormalH5Page(
            requireActivity(),
            url,
            "课程详情"
        )
    }

    override fun showMessage(message: String?) {
        BaseViewHelper.showMessage(this, message)
    }

    override fun launchActivity(intent: Intent?) {
        BaseViewHelper.launchActivity(this, intent)
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun showLoading() {
        BaseViewHelper.showLoading(this)
    }

    /**
     * Handles the page-1 result: a null list leaves the screen as it is, and a non-null list
     * replaces the rows.
     */
    override fun refreshUserCourse(
        courseInfos: List<CourseInfoResponse.UserCourseInfo>?,
        refreshDelayTime: Long
    ) {
        if (courseInfos != null) {
            getNorEmpty()
            courseContainerView?.refreshData(courseInfos)
            // Long.MAX_VALUE means no automatic refresh is wanted. Any other value schedules page
            // 1 to reload after that many milliseconds. For example, 60000 reloads one minute
            // later.
            if (refreshDelayTime != Long.MAX_VALUE) {
                if (mRefreshDisposable != null) {
                    // Disposing the old timer first keeps at most one reload pending when results
                    // come in quickly.
                    mRefreshDisposable!!.dispose()
                }
                // The Flowable emits one value, waits refreshDelayTime on a background scheduler,
                // and then runs loadCourse on the main thread, because loadCourse leads to view
                // updates.
                mRefreshDisposable = Flowable.create<Boolean>({ emitter -> emitter.onNext(true) }, BackpressureStrategy.LATEST)
                    .delay(refreshDelayTime, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        loadCourse(1)
                    }
            }
        }
    }

    override fun onPagePause() {
        super.onPagePause()
        // Stops the pending reload while the page is hidden; onPageResume loads page 1 again when
        // it comes back.
        if (mRefreshDisposable != null) {
            mRefreshDisposable!!.dispose()
        }
    }

    /**
     * Adds a later page after the current rows; a null list adds nothing.
     */
    override fun loadMoreCourse(courseInfos: List<CourseInfoResponse.UserCourseInfo>?) {
        if (courseInfos != null) {
            getNorEmpty()
            courseContainerView?.loadMoreData(courseInfos)
        }
    }

    override fun onPageResume() {
        super.onPageResume()
        loadCourse(1)
    }

}
