/*
 * Shows the user's course list as a CMS home-page card: a horizontal snapping list of courses, or
 * a stub with select, history and refresh actions when there is nothing to show. On the first bind
 * the course list comes from the first "courseCard" custom field of the CMS module; later binds,
 * timer ticks, a class-over callback and stub refresh taps all fetch course info and server time
 * together over the network instead. updateCourseCardData turns each course into a prepare, join
 * or homework state from millisecond timestamps, hands the list to CourseViewPagerAdapter, and
 * schedules one delayed refresh for the nearest moment a state would change. refreshDisposable
 * holds that pending timer, and each newly scheduled timer disposes the previous one. Taps on list
 * items go to CourseManager, the homework upload screen, an H5 page or a screen-choice dialog, and
 * this class receives the join-room callbacks itself.
 */
package com.i61.draw.cms.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.hjq.toast.ToastUtils
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.util.CmsUtil
import com.i61.draw.common.application.Server
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.coursetable.CourseStateDoHomework
import com.i61.draw.common.course.coursetable.CourseStateJoinCourse
import com.i61.draw.common.course.coursetable.CourseStatePrepare
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity
import com.i61.draw.common.course.listener.JoinCourseListener
import com.i61.draw.common.entity.LongResponse
import com.i61.draw.common.entity.cms.CmsCourseCardData
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.CourseService
import com.i61.draw.common.ui.dialog.MessageDialog
import com.i61.draw.common.util.FloatWidgetUtil
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.draw.common.widget.CustomViewStub
import com.i61.draw.common.widget.dialog.ScreenChooseDialog
import com.i61.draw.course.CourseViewPagerAdapter
import com.i61.draw.live.R
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.PrepareCourse
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.exception.HttpReqFailException
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.BaseResponse
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The lifecycle is kept only to be passed on to CourseViewPagerAdapter.setData with each new
 * course list.
 */
class DelegateAdapterCourseCard(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long, private var lifecycle: Lifecycle?) : CmsBaseAdapter(context, layoutHelper, adapterId), CustomViewStub.OnViewStubListener, View.OnClickListener, JoinCourseListener {

    private var recyclerView: RecyclerView? = null
    private var viewStub: CustomViewStub? = null

    /**
     * Set to true the first time getItemCount finds no valid CMS content, so the zero-height
     * callbacks fire once; the shown code never resets it.
     */
    var isCallBack = false
    private var courseAdapter: CourseViewPagerAdapter? = null
    /**
     * Counts taps on the refresh hint; every third tap shows the frequent-refresh dialog instead
     * of refreshing straight away.
     */
    private var refreshCount = 0

    companion object {
        //首页选择课程
        const val COURSE_SELECTION = "courseSelection"
        //历史课程
        const val HISTORY_CURRICULUM = "historyCurriculum"
    }

    /**
     * The one pending delayed refresh; updateCourseCardData disposes it before scheduling a new
     * one.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Builds a date from the device's current year plus monthDay, parsed as midnight local time,
     * and measures it against serviceTime. Example: monthDay "05-10" with serviceTime at 14:00 on
     * May 9 gives +10 h, so the tomorrow prefix; at 14:00 on May 10 it gives -14 h, so the today
     * prefix; at 14:00 on May 11 it gives -38 h, so the full weekday, monthDay and beginTime text.
     */
    private fun calCourseDateTime(courseData: CourseInfoResponse.UserCourseInfo, serviceTime: Long): String {
        //计算时间
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        var dateTimeStr = ""
        try {
            val serverTime = Calendar.getInstance().get(Calendar.YEAR).toString() + "-" + courseData.monthDay
            val dateTime = dateFormat.parse(serverTime).time
            val time = dateTime - serviceTime
            // The window is strictly under 24 hours in either direction; a positive gap means the
            // course date lies after serviceTime.
            dateTimeStr = if (abs(time) < TimeUnit.DAYS.toMillis(1)) {
                val isTomorrow = time > 0
                "${if (isTomorrow) "明天 " else "今天 "}${courseData.beginTime}"
            } else {
                "${courseData.weekDay} ${courseData.monthDay} ${courseData.beginTime}"
            }
        } catch (e: ParseException) {
            // A monthDay that cannot be parsed leaves the result as an empty string rather than
            // failing the update.
            e.printStackTrace()
        }
        return dateTimeStr
    }

    /**
     * 完成预习
     */
    private fun finishPrepare(roomUserScheduleId: Long) {

        // The request result is ignored: all three callbacks are empty, and the local insert below
        // runs right after subscribing, without waiting for the server.
        NetWorkManager.getHttpInstance()
                .create(CourseService::class.java)
                .finishPrepare(roomUserScheduleId, DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(object : CommonSubscribe<BaseResponse>() {
                    override fun onSuccess(data: BaseResponse?) {

                    }

                    override fun onComplete() {
                    }

                    override fun onFailed(code: Int, msg: String?) {
                    }

                })

        //插入数据库
        try {
            // Records the prepared course locally under the user's uid and the schedule id
            // converted to Int; any exception here is printed and dropped.
            GreenDaoOrmDataBase.getInstance().insert(PrepareCourse(UserInfoManager.getInstance().userInfo.uid,
                    roomUserScheduleId.toInt()))
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    private fun getCourseInfo(): Flowable<CourseInfoResponse> {
        // With no logged-in user, no request is sent and the returned Flowable fails, so the zip
        // in sendRefreshCourseEvent ends in onFailed.
        UserInfoManager.getInstance().userInfo ?: return Flowable.error(HttpReqFailException(-1, "当前用户为空"))
        return NetWorkManager.getHttpInstance()
                .create(CourseService::class.java)
                .getCourseInfo(
                        DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
    }

    private fun getSystemTime(): Flowable<LongResponse> {
        return NetWorkManager.getHttpInstance()
                .create(CourseService::class.java)
                .getCurrentTime(DeviceIdUtil.getDeviceId())
                .compose(CommonRxRequestUtil.getCommonRequest())
    }

    private fun sendRefreshCourseEvent() {
        val courseInfo = getCourseInfo() //获取课程的信息
        val systemTime = getSystemTime() //获取系统的时间

        // zip emits only after both requests succeed; either failure fails the whole refresh. The
        // server time is stored on the response and in ServerTimeChecker, while
        // updateCourseCardData reads its clock from the first course's serviceTimestamp.
        Flowable.zip(courseInfo, systemTime,
                BiFunction<CourseInfoResponse, LongResponse, CourseInfoResponse> { courseInfoResponse, longResponse ->
                    courseInfoResponse.serviceTime = longResponse.data
                    ServerTimeChecker.init(longResponse.data)
                    courseInfoResponse
                }).compose(CommonRxRequestUtil.getCommonRequest()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CommonSubscribe<CourseInfoResponse>() {
                    override fun onSuccess(data: CourseInfoResponse) {
                        // A response without data leaves the current list and any pending timer
                        // untouched.
                        data.data?.let {
                            updateCourseCardData(it.userCourseInfoVoList)
                        }
                    }

                    override fun onFailed(code: Int, msg: String) {
                        // A failure only shows a toast; no retry timer is scheduled from here.
                        ToastUtils.show("课程信息获取失败，请重试")
                    }

                    override fun onComplete() {}
                })
    }

    /**
     * The clock for every comparison below is the first course's serviceTimestamp; an empty list
     * gives 0, shows the stub and schedules nothing.
     */
    private fun updateCourseCardData(userCourseInfos: List<CourseInfoResponse.UserCourseInfo>) {
        // 数据整理
        val serverTime = userCourseInfos.firstOrNull()?.serviceTimestamp ?: 0L
        // no course: the stub's card (去选课, 历史课程) in place of the list
        viewStub?.visibility = if (userCourseInfos.isEmpty()) View.VISIBLE else View.GONE
        // Defaults of 10 minutes before start and 30 minutes after end. A course with a positive
        // roomLimitTimeBefore/After overrides them for that course alone.
        for (courseData in userCourseInfos) {
            courseData.courseDateTime = calCourseDateTime(courseData, serverTime)
            // livePlatform 3 is always shown as Prepare, skipping the time-window checks.
            if (courseData.livePlatform == 3) {
                courseData.courseState = CourseStatePrepare()
                continue
            }
            // The overrides are assigned straight into millisecond limits, so a positive
            // roomLimitTimeBefore/After is taken as milliseconds.
            var beforeLimitTime = TimeUnit.MINUTES.toMillis(10)
            var afterLimitTime = TimeUnit.MINUTES.toMillis(30)
            if (courseData.roomLimitTimeBefore > 0) {
                beforeLimitTime = courseData.roomLimitTimeBefore
            }
            if (courseData.roomLimitTimeAfter > 0) {
                afterLimitTime = courseData.roomLimitTimeAfter
            }
            val beginTime = courseData.beginTimestamp
            val endTime = courseData.endTimestamp
            // Example with begin 19:00 and end 19:50: at 18:45 the 15 min gap exceeds 10 min, so
            // Prepare; at 18:55 it is Join; at 19:20 afterCourseEnd is negative, so Join; at 20:10
            // it is 20 min, within 30, so Join; at 20:30 it is 40 min, so DoHomework.
            val beforeCourseBegin = beginTime - serverTime
            val afterCourseEnd = serverTime - endTime
            if (beforeCourseBegin > beforeLimitTime) { //距离上课超过可提前进入的时间
                courseData.courseState = CourseStatePrepare()
            } else if (beforeCourseBegin > 0) {
                courseData.courseState = CourseStateJoinCourse()
            } else if (afterCourseEnd < 0) {  //课程正在上课
                courseData.courseState = CourseStateJoinCourse()
            } else if (afterCourseEnd <= afterLimitTime) { //课程刚下课，仍在可进入的时间内
                courseData.courseState = CourseStateJoinCourse()
            } else {
                courseData.courseState = CourseStateDoHomework()
            }
        }
        // The adapter gets the first CMS content, or null when the content list is null or empty.
        courseAdapter?.setServiceTime(serverTime)
        courseAdapter?.setData(cmsContents?.takeIf {
            it.isNotEmpty()
        }?.get(0),userCourseInfos,lifecycle)

        //筛选最短的时间
        var fastTimeGap = Long.MAX_VALUE
        // Finds the nearest future moment at which a course's state would change. Homework courses
        // add nothing. The prepare-to-join edge uses a fixed 10 minutes, not the per-course
        // override. Example: server 18:00, begin 19:00, regroupDuration 20 gives 50 and 40
        // minutes, so the timer fires in 40 minutes.
        for (courseData in userCourseInfos) {
            if (courseData.courseState is CourseStatePrepare) {   //预习状态
                val fastJoinCourseTimesTem = (courseData.beginTimestamp - serverTime) - TimeUnit.MINUTES.toMillis(10)
                val regroupStartTime = courseData.beginTimestamp - serverTime - TimeUnit.MINUTES.toMillis(courseData.regroupDuration.toLong())
                if (fastJoinCourseTimesTem > 0) fastTimeGap = Math.min(fastJoinCourseTimesTem, fastTimeGap)
                if (regroupStartTime > 0) fastTimeGap = Math.min(regroupStartTime, fastTimeGap)
            } else if (courseData.courseState is CourseStateJoinCourse) {
                val fastJoinCourseTimestamp = courseData.beginTimestamp - serverTime //到上课的时间
                if (fastJoinCourseTimestamp > 0) {
                    fastTimeGap = Math.min(fastJoinCourseTimestamp, fastTimeGap)
                } else {
                    // Past the start, the next edge is 30 minutes after the end, using the fixed
                    // default, not roomLimitTimeAfter.
                    val fastJoinCourseTimesTem = courseData.endTimestamp + TimeUnit.MINUTES.toMillis(30) - serverTime //下课后30分钟内
                    if (fastJoinCourseTimesTem > 0) {
                        fastTimeGap = Math.min(fastJoinCourseTimesTem, fastTimeGap)
                    }
                }
            }
        }
        // With no candidate, no new timer is made and an existing one is not disposed here.
        if (fastTimeGap != Long.MAX_VALUE) {
            if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
                refreshDisposable?.dispose()
                refreshDisposable = null
            }
            // Emits once after fastTimeGap ms and never completes; the tick runs on the main
            // thread.
            refreshDisposable = Flowable.create({ e: FlowableEmitter<Boolean> ->
                e.onNext(true)
            }, BackpressureStrategy.LATEST).delay(fastTimeGap, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The refresh leads back into updateCourseCardData, which schedules the next tick,
                // so the card keeps re-evaluating states while courses remain ahead.
                sendRefreshCourseEvent()
            }
        }
    }

    /**
     * One item when the CMS contents list is valid, otherwise zero. On the first empty call, every
     * registered height callback is told this card has height 0.
     */
    override fun getItemCount(): Int {
        var count = 0
        if (CmsUtil.isValidList(cmsContents)) {
            count = 1
        }else {
            if (!isCallBack) {
                isCallBack = true
                for (entry in CmsUtil.onNewHeightCallBackMap.entries) {
                    val key = entry.key
                    val value = entry.value
                    value.getHeightCallBack(this, 0)
                }
            }
        }
        return count
    }

    override fun onJoinRoomSuccess() {
    }

    override fun onLateForClass() {

    }

    /**
     * Refreshes so the course that just ended moves on to its post-class state.
     */
    override fun onClassOver() {
        ToastUtils.show("已经下课了，快去完成作品吧！")
        sendRefreshCourseEvent()
    }

    override fun onJoinRoomFail(failMsg: String) {
        ToastUtils.show(failMsg)
    }

    override fun onTokenExpire() {

    }

    /**
     * The exposure event carries the no-course label when customFields is non-null and the failure
     * label when it is null, matching onClick.
     */
    override fun onInflate(stub: CustomViewStub?, inflatedView: View?) {
        viewStub?.findViewById<View>(R.id.tv_home_page_course_history)?.apply {
           setOnClickListener (this@DelegateAdapterCourseCard)
        }
        viewStub?.findViewById<View>(R.id.tv_home_page_course_select)?.apply {
            setOnClickListener (this@DelegateAdapterCourseCard)
        }

        StatisticManager.getInstance()?.trackEvent("main_my_class_list_exposure","class_list_type",cmsModule?.customFields?.let {
            "无课程"
        }?:"接口失败")

    }

    @SuppressLint("SetTextI18n")
    override fun onVisibility(stub: CustomViewStub?, visibility: Int) {
        // Only a change to visible restyles the stub; hiding it changes nothing.
        if (visibility!=View.VISIBLE) return
        val tvSelect = viewStub?.findViewById<TextView>(R.id.tv_home_page_course_select)
        val hintView = viewStub?.findViewById<TextView>(R.id.tv_home_page_course_hint)

        // Null customFields is treated as a failed load: the select button is hidden and the hint
        // becomes a red, tappable refresh control with an icon on its left.
        if (cmsModule?.customFields == null) { //接口失败的文案
            tvSelect?.visibility = View.GONE
            hintView?.text = "点击刷新课程列表"
            hintView?.setTextColor(context.resources.getColor(com.i61.cms.R.color.color_e41e3c))
            hintView?.setOnClickListener (this)
            val drawableWidth = context.resources.getDimension(com.i61.cms.R.dimen.sp_12).toInt()
            val drawableRight = ContextCompat.getDrawable(context, R.drawable.home_icon_refresh)
            // setCompoundDrawables draws using the drawable's own bounds, so they must be set,
            // here a square of sp_12.
            drawableRight?.setBounds(0, 0, drawableWidth, drawableWidth)
            hintView?.setCompoundDrawables(drawableRight, null, null, null)

        }else {
            // Clears the listener and icon so that a stub that earlier showed the failure state no
            // longer triggers refreshes.
            tvSelect?.visibility = View.VISIBLE
            hintView?.text = "去看看其他课程吧"
            hintView?.setTextColor(context.resources.getColor(com.i61.cms.R.color.color_999999))
            hintView?.setOnClickListener (null)
            hintView?.setCompoundDrawables(null, null, null, null)
        }
    }


    /**
     * Each bind looks up the views again and creates a fresh CourseViewPagerAdapter, so the list
     * stays empty until updateCourseCardData runs below.
     */
    override fun viewBindData(holder: CmsBaseAdapter.VH, position: Int) {
        recyclerView = holder.itemView.findViewById(R.id.rv_home_page_course_list)
        viewStub = holder.itemView.findViewById(R.id.vb_home_page_course_stub)
        viewStub?.setOnViewStubListener(this@DelegateAdapterCourseCard)
        // LinearSnapHelper.attachToRecyclerView throws if a fling listener is already set, which
        // happens when the same RecyclerView is bound again.
        recyclerView?.onFlingListener = null
        val mPagerSnapHelper = LinearSnapHelper()
        mPagerSnapHelper.attachToRecyclerView(recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.itemAnimator = null
        courseAdapter = CourseViewPagerAdapter(context)
        recyclerView?.adapter = courseAdapter
        courseAdapter?.setViewPagerClickListener(object : CourseViewPagerAdapter.ViewPagerClickListener {

            override fun onJoinRoom(userCourseInfo: CourseInfoResponse.UserCourseInfo) {
                LogUtil.i("course_interact", "data:$userCourseInfo")

                // Requires the adapter's context to be a FragmentActivity; any other non-null
                // context makes this cast throw.
                CourseManager.getInstance().joinRoom(this@DelegateAdapterCourseCard.context as FragmentActivity?, userCourseInfo, this@DelegateAdapterCourseCard)
            }

            // url is only logged; the page address put in the intent data comes from
            // FloatWidgetUtil.
            override fun onDoHomeWork(url: String, data: CourseInfoResponse.UserCourseInfo) {
                LogUtil.i("course_interact", "url:$url;data:$data")
                val intentData = CourseIntentData()
                val floatIconUrl = FloatWidgetUtil.getFloatIconUrl(data)
                intentData.courseDetailUrl = floatIconUrl
                intentData.roomUserScheduleId = data.roomUserScheduleId.toLong()
                intentData.courseInfoId = data.courseInfoId
                intentData.courseName = data.courseName

                val intent: Intent =
                        CourseHomeWorkUploadActivity.getWorkIntent(this@DelegateAdapterCourseCard.context,
                                data.roomUserScheduleId.toLong(), data.courseInfoId, data.courseName, data.userTableCourseScheduleId)
                // Opens the homework screen with upload set to false, plus the course data and the
                // source-page label.
                intent.putExtra("intent_is_upload", false)
                intent.putExtra("intent_course_data", intentData)
                intent.putExtra("before_page","首页作品提交入口")
                this@DelegateAdapterCourseCard.context.startActivity(intent)

            }

            override fun onPrepare(url: String, data: CourseInfoResponse.UserCourseInfo) {
                LogUtil.i("course_interact", "url:$url;data:$data")
                // Marks the preparation as done on the server and locally before the page opens.
                finishPrepare(data.roomUserScheduleId.toLong())
                // When https is disabled in the app config, every "https:" in the url becomes
                // "http:".
                val realUrl = if (MyApplicationLike.instance.isDisableHttpsConfig)
                    url.replace("https:".toRegex(), "http:")
                else
                    url
                launchNormalH5Page(this@DelegateAdapterCourseCard.context, realUrl, "课程详情")
            }

            // type 1 opens the preview through the course adapter after the dialog is confirmed;
            // any other type joins the room.
            override fun onScreenChoose(userCourseInfo: CourseInfoResponse.UserCourseInfo, type: Int) {
                LogUtil.i("course_interact", "userCourseInfo:$userCourseInfo;type:$type")
                val mScreenChooseDialog = ScreenChooseDialog(this@DelegateAdapterCourseCard.context)
                mScreenChooseDialog.setOnDialogClickCallBack { selectType ->
                    if (type == 1) {
                        //如果是预览
                        courseAdapter?.skip2Preview(userCourseInfo)
                    } else {
                        CourseManager.getInstance().joinRoom(this@DelegateAdapterCourseCard.context as FragmentActivity?, userCourseInfo, this@DelegateAdapterCourseCard)
                    }
                }
                mScreenChooseDialog.show()
            }
        })

        // For each "courseCard" field only its first value is used. It is serialized to JSON and
        // parsed back to turn the untyped value into CmsCourseCardData. The embedded list is used
        // only on the first bind; later binds fetch fresh data instead.
        cmsModule?.customFields?.forEach {
            if ("courseCard" == it.fieldName) {
                val value = it.value
                value?.apply {
                    if (this.size <= 0) {
                        return@apply
                    }
                    val any = this[0] ?: return@apply  //只取数据的第一个
                    val bean = GsonUtil.toObject(GsonUtil.toJson(any), CmsCourseCardData::class.java)
                    val userCourseInfoVoList = bean.userCourseInfoVoList
                    if (isFirstRefresh) {
                        updateCourseCardData(userCourseInfoVoList)
                        isFirstRefresh = false
                    } else {
                        sendRefreshCourseEvent()
                    }
                }
            }
        }
    }

    /**
     * For each height callback, the measurement is posted so it runs after layout, giving the item
     * height plus top and bottom margins. The cast expects the VirtualLayoutManager layout params.
     */
    override fun onBindViewHolder(holder: CmsBaseAdapter.VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (!CmsUtil.onNewHeightCallBackMap.isEmpty()) {
            for (entry in CmsUtil.onNewHeightCallBackMap.entries) {
                val key = entry.key
                val value = entry.value
                holder.itemView?.apply {
                    post {
                        val lp = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                        value.getHeightCallBack(this@DelegateAdapterCourseCard,  holder.itemView.height + lp.topMargin + lp.bottomMargin)
                    }
                }
            }
        }
    }

    /**
     * Returns the layout resource this card inflates.
     */
    override fun getItemId(): Int {
        return R.layout.home_page_course_layout
    }

    /**
     * Only the first bind with course card data uses the CMS-provided list without a network call.
     */
    private var isFirstRefresh = true
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_home_page_course_select -> {
                // Only an empty event is posted on the shared bus key; the navigation is handled
                // by its subscribers.
                LiveEventBus.get<String>(COURSE_SELECTION).post("")
                val map = HashMap<String, String>(1)
                map["class_list_type"] = if (cmsModule?.customFields == null) "接口失败" else "无课程"
                map["class_btn_type"] = "去选课"
                StatisticManager.getInstance()?.trackEvent("main_my_class_list_click", map)

            }
            R.id.tv_home_page_course_history -> {
                LiveEventBus.get<String>(HISTORY_CURRICULUM).post("")
                val map = HashMap<String, String>(1)
                map["class_list_type"] = if (cmsModule?.customFields == null) "接口失败" else "无课程"
                map["class_btn_type"] = "历史课程"
                StatisticManager.getInstance()?.trackEvent("main_my_class_list_click", map)

            }
            R.id.tv_home_page_course_hint->{
                // Example: taps 1 and 2 refresh directly; tap 3 shows the dialog, where cancel
                // refreshes and confirm opens the customer service page; taps 4 and 5 refresh; tap
                // 6 shows the dialog again.
                refreshCount++
                if (refreshCount%3==0){
                    MessageDialog(context).setMessage("系统检测到你正在频繁刷新，是否需要联系老师帮助解决").setConfirm("去联系").setCancel("不用了").setListener(object : MessageDialog.OnListener{
                        override fun onCancel(dialog: Dialog) {
                            sendRefreshCourseEvent()
                            StatisticManager.getInstance()?.trackEvent("main_refresh_click","refresh_btn_type","不用了")
                        }

                        override fun onConfirm(dialog: Dialog) {
                            launchNormalH5Page(this@DelegateAdapterCourseCard.context,Server.CUSTOMER_SERVICE,"客服与反馈")
                            StatisticManager.getInstance()?.trackEvent("main_refresh_click","refresh_btn_type","去联系")
                        }

                    }).show()
                    StatisticManager.getInstance()?.trackEvent("main_refresh_exposure")
                }else {
                    sendRefreshCourseEvent()
                }
                // The click event is tracked on every tap, while the exposure event above fires
                // only on the taps that show the dialog.
                val map = HashMap<String, String>(1)
                map["class_list_type"] = if (cmsModule?.customFields == null) "接口失败" else "无课程"
                map["class_btn_type"] = "刷新"
                StatisticManager.getInstance()?.trackEvent("main_my_class_list_click", map)

            }
        }

    }

}
