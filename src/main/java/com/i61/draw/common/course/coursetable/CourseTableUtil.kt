/*
 * Loads course lists from the server, works out each course's display state and date label against
 * server time, and drives the steps that put a student into a live classroom. Joining starts in
 * joinLiveRoom, which rejects late entry and fetches the RTC supplier. initHandler then passes the
 * course through a handler chain whose onJoinRoom callback calls realJoinLiveRoom. That method
 * zips the join-room and room-config requests into one EnterClassRoomData, and gotoLiveRoom uses
 * it to pick and launch one of three classroom activities. curCourse is written by joinLiveRoom,
 * reJoinLiveRoom and jumpToHomeWork and read with !! by gotoLiveRoom, so one of them must run
 * first. The lateinit application and context fields are set only by the two-argument constructor;
 * the companion functions use no instance state.
 */
package com.i61.draw.common.course.coursetable

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.course.CourseManager
import com.i61.draw.common.course.classroom.BigLiveActivity
import com.i61.draw.common.course.classroom.LiveActivity
import com.i61.draw.common.course.classroom.SelfStudyLiveActivity
import com.i61.draw.common.course.classroom.widgets.dialog.DialogEntity
import com.i61.draw.common.course.classroom.widgets.dialog.JoinRoomTimeOutDialog
import com.i61.draw.common.course.classroom.widgets.dialog.UpgradRtcDialogFragment
import com.i61.draw.common.course.common.coursewareutil.CourseWareManager
import com.i61.draw.common.course.common.coursewareutil.download.DownloadData
import com.i61.draw.common.course.common.entity.CourseInfoListResponse
import com.i61.draw.common.course.common.entity.CourseInfoResponse
import com.i61.draw.common.course.common.entity.CourseInfoResponse.UserCourseInfo
import com.i61.draw.common.course.common.entity.TrtcApkUrl
import com.i61.draw.common.course.common.entity.TrtcNewAokUrl
import com.i61.draw.common.course.common.entity.UserCourseInfoResponse
import com.i61.draw.common.course.common.entity.live.EnterClassRoomData
import com.i61.draw.common.course.common.entity.live.JoinLiveResultBean
import com.i61.draw.common.course.common.entity.live.LiveRoomConfigResponse
import com.i61.draw.common.course.common.entity.live.LogCourseInfo
import com.i61.draw.common.course.common.entity.live.SupplySdkBean
import com.i61.draw.common.course.common.entity.monitor.JoinRoomAPI
import com.i61.draw.common.course.common.helper.CourseInfoStore
import com.i61.draw.common.course.common.monitor.sdk.CourseMonitorUtils
import com.i61.draw.common.course.common.monitor.sdk.JoinRoomErrorType
import com.i61.draw.common.course.common.network.CommonSubscribe
import com.i61.draw.common.course.common.service.CourseTableService
import com.i61.draw.common.course.common.service.FetchCourseInfoService
import com.i61.draw.common.course.common.service.LiveService
import com.i61.draw.common.course.common.statistics.LiveDataStatisticsManager
import com.i61.draw.common.course.common.utils.FloatWidgetUtil
import com.i61.draw.common.course.courseevaluate.CourseEvaluateUtil
import com.i61.draw.common.course.coursetable.joinroomhandler.CourseWareHandler
import com.i61.draw.common.course.coursetable.joinroomhandler.DeviceCheckHandler
import com.i61.draw.common.course.coursetable.joinroomhandler.DrawToolsConfirmHandler
import com.i61.draw.common.course.coursetable.joinroomhandler.Handler
import com.i61.draw.common.course.coursetable.joinroomhandler.HandlerCallback
import com.i61.draw.common.course.coursetable.joinroomhandler.PermissionHandler
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity
import com.i61.draw.common.course.listener.CourseInfoCallback
import com.i61.draw.common.course.listener.CourseTableCallback
import com.i61.draw.common.course.listener.JoinCourseListener
import com.i61.module.base.database.GreenDaoOrmDataBase
import com.i61.module.base.database.entity.PrepareCourse
import com.i61.module.base.database.entity.SkipCourseWareDownload
import com.i61.module.base.database.entity.SkipCourseWareDownloadDao
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.ClickUtil
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.GsonUtilskt
import com.i61.module.base.util.MmkvUtil
import com.i61.module.base.util.ServerTimeChecker
import com.i61.module.base.util.UiUtils
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.base.widget.dialog.LoadingDialog
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.RequestBody

class CourseTableUtil {

    /**
     * Sent as the appType field of every join-room request.
     */
    private val ANDROID_JOIN_TYPE = 1

    /**
     * Config key sent with the request for the RTC upgrade APK link; it is mutable, so a caller
     * can change which key is asked for before calling getTrtcNewApkUrl.
     */
    var APK_URL = "new_trtc_apk_url"

    /**
     * Set only by the FragmentActivity constructor; reading it on an instance made with the
     * no-argument constructor throws UninitializedPropertyAccessException.
     */
    lateinit var mApplication: Application
    /**
     * Holds the activity weakly, so this object does not keep it alive. Methods that call get()!!
     * need the activity to still exist when they run.
     */
    lateinit var contextWeakReference:WeakReference<Context>
    /**
     * At most one timeout dialog is tracked; its dismiss listener resets this to null so the next
     * late join can show a fresh one.
     */
    private var timeOutDialog: JoinRoomTimeOutDialog? = null
    /**
     * Overwritten with the server's courseInfoId each time a courseware response arrives in
     * getCourseWare or getSelfStudyCourseWare.
     */
    internal var courseInfoId: Long = 0
    /**
     * Bound to the activity in the constructor and handed to PermissionHandler when the join chain
     * is built.
     */
    var xxPermissions: XXPermissions? = null
    /**
     * Shared by showLoadingDialog and hideLoadingDialog; a new show replaces the dialog held here.
     */
    var mLoadingDialog: LoadingDialog? = null
    /**
     * Course currently being joined or opened; gotoLiveRoom reads it with !! to choose the
     * activity and fill in the teacher and course ids.
     */
    var curCourse: UserCourseInfo? = null
    /**
     * Head of the join chain, built lazily by initHandler on the first join and reused for every
     * later join on this instance.
     */
    var joinRoomHandler: Handler? = null
    /**
     * Listener from the latest initHandler call; the long-lived chain callback reads it so later
     * joins report to their own listener.
     */
    private var lastJoinCourseListener: JoinCourseListener? = null

    /**
     * Builds a fully usable instance: permissions, the application for settings intents, and a
     * weak reference to the activity for dialogs and launches.
     */
    constructor(context: FragmentActivity, application: Application) {
        xxPermissions = XXPermissions.with(context)
        mApplication = application
        contextWeakReference = WeakReference(context)
    }

    /**
     * Leaves mApplication and contextWeakReference uninitialized, so instance methods that show UI
     * or start activities cannot be used on such an instance.
     */
    constructor()

    companion object {

        internal const val TAG = "CourseTableUtil"

        // Posts a JSON body with the table id and paging values. The response is mapped on the io
        // thread, so calCourseState runs off the main thread, and the result list is delivered to
        // the callback on the main thread.
        fun fetchCourseInfos(
            courseTableId: Int,
            page: Int,
            pageSize: Int,
            courseInfoCallback: CourseInfoCallback
        ) {
            val paramJson = JsonObject().apply {
                addProperty("courseTableId", courseTableId)
                addProperty("page", page)
                addProperty("pageSize", pageSize)
            }
            NetWorkManager.getHttpInstance()
                .create(FetchCourseInfoService::class.java)
                .getCourseInfoList(createJsonRequestBody(paramJson))
                .subscribeOn(Schedulers.io())
                .map(getCourseInfoMapFunction())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(FetchCourseInfosSubscriber(courseInfoCallback))
        }

        // observeOn comes before map here, so the mapping and calCourseState run on the main
        // thread, unlike fetchCourseInfos.
        fun fetchCourseInfosByTime(page: Int, pageSize: Int, courseInfoCallback: CourseInfoCallback, timeOption:Int) {

            NetWorkManager.getHttpInstance()
                .create(FetchCourseInfoService::class.java)
                .getCourseInfo(page, pageSize, timeOption)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(getCourseInfoMapFunction())
                .subscribe(FetchCourseInfosByTimeSubscriber(courseInfoCallback))
        }

        // Asks for today's courses for this device id. TodayCourseInfoMapFunction runs on the io
        // thread and the result reaches the subscriber on the main thread.
        fun fetchCourseTable(courseTableCallback: CourseTableCallback) {
            NetWorkManager.getHttpInstance()
                .create(FetchCourseInfoService::class.java)
                .getTodayCourseInfo(DeviceIdUtil.getDeviceId())
                .subscribeOn(Schedulers.io())
                .map(getTodayCourseInfoMapFunction())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FetchCourseTableSubscriber(courseTableCallback))
        }

        // A non-empty list gets its states computed in place and the same list object is returned.
        // A null or empty list becomes a new empty list, which also keeps calCourseState from
        // reading index 0 of an empty list.
        private fun getCourseInfoMapFunction() = io.reactivex.functions.Function<CourseInfoListResponse, List<UserCourseInfo>> { courseInfoListResponse ->
            val userCourseInfos: List<UserCourseInfo> = if (courseInfoListResponse.data != null && courseInfoListResponse.data.size > 0) {
                calCourseState(courseInfoListResponse.data, false)
                courseInfoListResponse.data
            } else {
                mutableListOf()
            }
            userCourseInfos
        }

        // Returns a new mapping function object on every call.
        fun getTodayCourseInfoMapFunction(): Function<CourseInfoResponse, CourseInfoResponse> = TodayCourseInfoMapFunction()


        // Mutates each course in place, setting courseDateTime and courseState. The list must be
        // non-empty, because the first course's serviceTimestamp is taken as the current server
        // time for every course in it.
        internal fun calCourseState(userCourseInfos: List<UserCourseInfo>, isHomePage: Boolean) {
            // These are the default windows: the room opens 10 minutes before start and stays
            // joinable 30 minutes after the end. A course with a positive roomLimitTimeBefore or
            // roomLimitTimeAfter overwrites the value for that course alone.
            val serviceTime = userCourseInfos[0].serviceTimestamp
            // Seeds ServerTimeChecker with this server time; joinLiveRoom later reads the server
            // timestamp from the same checker for its late-entry check.
            ServerTimeChecker.init(serviceTime)
            userCourseInfos.forEach {
                it.courseDateTime = calCourseDateTime(it, serviceTime)
                // This branch also skips the study-room and CC overrides below, so such a course
                // stays in the prepare state whatever its flags.
                if (it.livePlatform == 3) {
                    // 直播平台为3的课程固定为预习状态
                    it.courseState = CourseStatePrepare()
                } else {
                    // The defaults are 600000 ms and 1800000 ms. A positive per-course value is
                    // used as it is, so it is assumed to be in milliseconds too.
                    var roomLimitTimeBefore = TimeUnit.MINUTES.toMillis(10L)
                    var roomLimitTimeAfter = TimeUnit.MINUTES.toMillis(30L)
                    if (it.roomLimitTimeBefore > 0) {
                        roomLimitTimeBefore = it.roomLimitTimeBefore
                    }
                    if (it.roomLimitTimeAfter > 0) {
                        roomLimitTimeAfter = it.roomLimitTimeAfter
                    }
                    val beginTime = it.beginTimestamp
                    val endTime = it.endTimestamp
                    // timeDifBegin is positive while the course has not started; timeDifEnd is
                    // positive once it has ended.
                    val timeDifBegin = beginTime - serviceTime
                    val timeDifEnd = serviceTime - endTime
                    // Trace, with the default windows: a start 20 minutes away (1200000 > 600000)
                    // gives prepare, and a start 5 minutes away gives join. A course in progress,
                    // including one whose start is exactly now (timeDifBegin 0), falls to
                    // timeDifEnd < 0 and gives join. An end 20 minutes ago gives join, and an end
                    // 40 minutes ago goes to the else branch.
                    when {
                        timeDifBegin > roomLimitTimeBefore -> {
                            it.courseState = CourseStatePrepare()
                        }

                        // The range is inclusive, so a start exactly roomLimitTimeBefore away
                        // already counts as joinable.
                        timeDifBegin in 1..roomLimitTimeBefore -> {
                            it.courseState = CourseStateJoinCourse()
                        }

                        timeDifEnd < 0 -> {
                            it.courseState = CourseStateJoinCourse()
                        }

                        // Also inclusive: exactly at the end time, or exactly roomLimitTimeAfter
                        // after it, the course is still joinable.
                        timeDifEnd in 0..roomLimitTimeAfter -> {
                            it.courseState = CourseStateJoinCourse()
                        }

                        else -> {
                            // On the home page every finished course gets the homework state.
                            // Elsewhere a course that needs homework gets homework when its record
                            // status is 0 or 5 and review for any other status. It gets no state
                            // at all (null) when the record is missing, and a course without
                            // homework gets review.
                            val baseCourseState = if (isHomePage) {
                                CourseStateDoHomework()
                            } else {
                                if (it.needCommitHomework == 1) {
                                    val courseRecord = it.courseRecord
                                    if (courseRecord != null) {
                                        if (courseRecord.homeworkStatus == 0 || courseRecord.homeworkStatus == 5) {
                                            CourseStateDoHomework()
                                        } else {
                                            CourseStateReview()
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    CourseStateReview()
                                }
                            }
                            it.courseState = baseCourseState
                        }
                    }
                    // The study-room and CC flags override whatever the time checks chose and are
                    // applied in this order, so a course with both flags ends in the CC state.
                    if (it.isStudyRoomFlag) {
                        //自习室
                        it.courseState = CourseStateSelfStudy()
                    }
                    if (it.isCcRoomFlag){
                        //cc课程
                        it.courseState = CourseStateCcRoomFlag()
                    }
                }
            }
        }

        // Parses the device's current year joined to monthDay as yyyy-MM-dd, which gives midnight
        // of the course day in the device time zone, and compares it with server time. At server
        // time 10:00, today's midnight is -10h and gives "今天", tomorrow's is +14h and gives "明天",
        // and one two days away is +38h and gets the weekday label. At exactly 00:00, tomorrow is
        // +24h and gets the weekday label, not "明天".
        private fun calCourseDateTime(
            it: UserCourseInfo,
            serviceTime: Long
        ): String? {
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            try {
                val firstDate = sdf.parse(Calendar.getInstance().get(Calendar.YEAR).toString() + "-" + it.monthDay)
                val timeDif = firstDate.time - serviceTime

                return if (abs(timeDif) >= TimeUnit.DAYS.toMillis(1)) {
                    it.weekDay + " " + it.monthDay + " " + it.beginTime
                } else {
                    if (timeDif > 0) {
                        "明天 " + it.beginTime
                    } else {
                        "今天 " + it.beginTime
                    }
                }
            } catch (e: ParseException) {
                // A monthDay that does not parse leaves the label as an empty string.
                e.printStackTrace()
                return ""
            }
        }

        // Serializes any object with Gson into a UTF-8 JSON body; a null argument becomes the JSON
        // text null.
        fun createJsonRequestBody(data: Any?): RequestBody? {
            val strEntity = Gson().toJson(data)
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)
        }


    }

    /**
     * 获取直播参配置
     */
    private fun getConfigFlowable(): Flowable<LiveRoomConfigResponse> {
        // Asks for a fixed comma-separated list of config keys, along with the same "5" value that
        // getTrtcNewApkUrl sends, the app version and the device id. Nothing is sent until
        // realJoinLiveRoom subscribes through the zip.
        return NetWorkManager.getHttpInstance()
            .create(CourseTableService::class.java)
            .getCourseConfig("video_push_profile,blackboard_video_pull_profile,small_video_push_profile,course_resource_cache_client_config,openPptDelayMs,useWebviewCache,game_course_resource_cache_client_config", "5",
                DeviceInfoUtil.getAppVersionName(), DeviceIdUtil.getDeviceId())
    }


    /**
     * courseId goes out as roomUserScheduleId, and the integer bigLiveFlag becomes a boolean: 1
     * gives true and any other value gives false.
     */
    private fun getJoinRoomFlowable(bigLiveFlag:Int,roomCode:String,courseId:Long,ccRoomFlag: Boolean, studyRoomFlag: Boolean): Flowable<JoinLiveResultBean> {

        val paramJson = JsonObject().apply {
            addProperty("appType", ANDROID_JOIN_TYPE)
            addProperty("deviceId", DeviceIdUtil.getDeviceId())
            addProperty("appVersionCode", DeviceInfoUtil.getAppVersionCode())
            addProperty("bigLiveFlag", bigLiveFlag == 1)
            addProperty("roomCode", roomCode)
            addProperty("roomUserScheduleId", courseId)
            addProperty("ccRoomFlag", ccRoomFlag)
            addProperty("studyRoomFlag", studyRoomFlag)
        }
        val strEntity = Gson().toJson(paramJson)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity)

        // Returns an unsubscribed request; it only runs when the zip in realJoinLiveRoom is
        // subscribed.
        return NetWorkManager.getHttpInstance()
            .create(LiveService::class.java)
            .joinRtcRoom(body)

    }
    /**
     * 获取trtc apk下载链接
     */
    internal fun getTrtcNewApkUrl() {
        // Takes the value of the first config entry, which is a JSON string parsed into
        // TrtcApkUrl, and shows the upgrade dialog with its newApkUrl. A missing list, entry,
        // value or URL leaves the URL empty, and a failed request also shows the dialog, with an
        // empty URL.
        NetWorkManager.getHttpInstance()
            .create(CourseTableService::class.java).getTrtcNewApkUrl("5", APK_URL,"1")
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribe(object : CommonSubscribe<TrtcNewAokUrl>() {
                override fun onSuccess(data: TrtcNewAokUrl?) {
                    val trtcConfigs = data?.data
                    var newApkUrl = ""
                    if (trtcConfigs != null && trtcConfigs.size > 0) {
                        val value = trtcConfigs[0].value
                        val trtcApkUrl = value?.let {
                            GsonUtilskt.jsonToBean(value, TrtcApkUrl::class.java)
                        }
                        if (trtcApkUrl != null){
                            trtcApkUrl.newApkUrl?.let {
                                newApkUrl = trtcApkUrl.newApkUrl
                            }
                        }
                    }
                    showUpgradDialog(newApkUrl)
                }

                override fun onFailed(code: Int, msg: String?) {
                    showUpgradDialog("")
                    LogUtil.error(
                            "course_interact",
                            "获取新的apk下载链接失败：" + msg
                    )
                }

                override fun onComplete() {

                }

            })
    }


    /**
     * 进入课堂
     */
    internal fun gotoLiveRoom(enterClassRoomData: EnterClassRoomData) {
        // All four beans are required. If any is missing, the method reports error 5 and returns
        // without launching anything; otherwise it reports success before the launch.
        try {
            if (enterClassRoomData.roomBean == null || enterClassRoomData.userBean == null
                || enterClassRoomData.socketServerBean == null || enterClassRoomData.configBean == null
            ) {
                reportJoinRoomApi(
                    false,
                    enterClassRoomData.roomBean?.roomCode ?: "",
                    JoinRoomErrorType.JOIN_ROOM_ERROR_5.errorCode,
                    JoinRoomErrorType.JOIN_ROOM_ERROR_5.errorMsg
                )

                return
            }
            reportJoinRoomApi(
                true,
                enterClassRoomData.roomBean.roomCode,
                JoinRoomErrorType.JOIN_ROOM_SUCCESS.errorCode,
                ""
            )
            LogUtil.i(
                "course_interact",
                "gotoLiveRoom(), 是否大课直播：" + ((curCourse != null) && (curCourse!!.bigLiveFlag == 1))
            )
            LogUtil.i("course_interact", "gotoLiveRoom(), 是否cc直播：" + curCourse?.isCcRoomFlag.toString())
            LogUtil.i("course_interact", "gotoLiveRoom(), 是否自习室：" + curCourse?.isStudyRoomFlag.toString())

            // Sets the statistics live id from the room before any classroom activity starts.
            LiveDataStatisticsManager.getInstance().setLiveId(enterClassRoomData.roomBean.roomId)

            //清除上一节评价数据
            CourseEvaluateUtil.clearEvaluateData()

            // curCourse must have been set by a join call beforehand. A big-live flag of 1 takes
            // priority over the study-room flag. Any exception here, including a null curCourse,
            // is only printed, so no activity opens.
            if (curCourse!!.bigLiveFlag == 1) {
                //进入大课直播
                BigLiveActivity.launch(
                    contextWeakReference.get(),
                    enterClassRoomData.roomBean,
                    enterClassRoomData.userBean,
                    enterClassRoomData.socketServerBean,
                    enterClassRoomData.rtcInfo,
                    enterClassRoomData.configBean,
                    enterClassRoomData.roomUserScheduleId,
                    curCourse!!.courseInfoId,
                    enterClassRoomData.courseTableId,
                    enterClassRoomData.courseType, curCourse!!.teacherId,
                    null,
                    enterClassRoomData.courseTypeInt,
                    enterClassRoomData.isEnableStudyRoom,
                    enterClassRoomData.bigLiveRoomResourceVo
                )
            } else {
                LogUtil.i(
                    TAG,
                    "UiUtils.getScreenWidth()：" + UiUtils.getScreenWidth() + "  ,UiUtils.getScreenHeight()：" + UiUtils.getScreenHeight()
                )
                // The study-room launch passes studyRoomResourceVo before isEnableStudyRoom, while
                // the big-live launch passes bigLiveRoomResourceVo and the plain launch passes
                // neither.
                if (curCourse!!.isStudyRoomFlag){
                    //进入自习室
                    SelfStudyLiveActivity.launch(contextWeakReference.get(), enterClassRoomData.roomBean, enterClassRoomData.userBean, enterClassRoomData.socketServerBean, enterClassRoomData.rtcInfo, enterClassRoomData.configBean, enterClassRoomData.roomUserScheduleId, curCourse!!.courseInfoId, enterClassRoomData.courseTableId, enterClassRoomData.courseType, curCourse!!.teacherId,null,enterClassRoomData.courseTypeInt,enterClassRoomData.studyRoomResourceVo,enterClassRoomData.isEnableStudyRoom)
                }else{
                    LiveActivity.launch(contextWeakReference.get(), enterClassRoomData.roomBean, enterClassRoomData.userBean, enterClassRoomData.socketServerBean, enterClassRoomData.rtcInfo, enterClassRoomData.configBean, enterClassRoomData.roomUserScheduleId, curCourse!!.courseInfoId, enterClassRoomData.courseTableId, enterClassRoomData.courseType, curCourse!!.teacherId,null,enterClassRoomData.courseTypeInt,enterClassRoomData.isEnableStudyRoom)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initHandler(
        joinCourseListener: JoinCourseListener,
        data: UserCourseInfo?,
        supplySdkBean: SupplySdkBean?
    ) {
        // The chain is built only once per instance and reused on later joins. The callback
        // object comes from the first call that built it, but it uses the listener of the
        // latest call.
        lastJoinCourseListener = joinCourseListener
        if (joinRoomHandler == null) {
            joinRoomHandler = initJoinRoomHandlerChain(object : HandlerCallback {
                // Downloads the offline courseware for the course that the chain is handling.
                override fun onDownloadCourseWare(data: UserCourseInfo) {

                    LogUtil.i("course_download","data:$data")
                    //加载离线资源数据
                    getCourseWare(data.courseInfoId)
                }

                // The course channel is used as the room code and roomUserScheduleId as the course
                // id; the latest listener is preferred over the one captured when the chain was
                // built.
                override fun onJoinRoom(info: UserCourseInfo) {
                    realJoinLiveRoom(
                        info.courseType, info.courseTypeInt, info.channel, info.roomUserScheduleId.toLong(),
                        info.bigLiveFlag, info.beginTimestamp, info.isCcRoomFlag, info.isStudyRoomFlag, info.isEnableStudyRoom, lastJoinCourseListener ?: joinCourseListener
                    )
                }

                // Opens this app's system settings page. NEW_TASK is needed because the activity
                // is started from the Application context, not from an Activity.
                override fun onJump2PermissionSetting() {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:"+mApplication.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mApplication.startActivity(intent)
                }
            })
        }
        // Sends the course and supplier data into the head of the chain; the activity must still
        // be alive for the !! to pass.
        joinRoomHandler?.handleRequest(contextWeakReference.get()!!, data, supplySdkBean)
    }

    /**
     * Links four handlers in a fixed order: permission, device check, courseware, then draw-tools
     * confirmation. All four share one callback, and the first is returned as the entry point.
     */
    private fun initJoinRoomHandlerChain(handlerCallback: HandlerCallback): Handler {
        val permissionHandler = PermissionHandler(handlerCallback, xxPermissions)
        val deviceCheckHandler = DeviceCheckHandler(handlerCallback)
        val courseWareHandler = CourseWareHandler(handlerCallback)
        val drawToolsConfirmHandler = DrawToolsConfirmHandler(handlerCallback)

        permissionHandler.setNextHandler(deviceCheckHandler)
        deviceCheckHandler.setNextHandler(courseWareHandler)
        courseWareHandler.setNextHandler(drawToolsConfirmHandler)
        return permissionHandler
    }

    /**
     * Returns true only when at least one SkipCourseWareDownload row matches both the user id and
     * the schedule id. A failed query is printed and counts as not skipped.
     */
    private fun isSkip(uid: Int, courseId: Int): Boolean {
        var collection: List<SkipCourseWareDownload?>? = null
        try {
            collection = GreenDaoOrmDataBase.getInstance().daoSession.queryBuilder(SkipCourseWareDownload::class.java)
                .where(SkipCourseWareDownloadDao.Properties.Uid.eq(uid), SkipCourseWareDownloadDao.Properties.RoomUserScheduleId.eq(courseId))
                .list()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return collection != null && collection.isNotEmpty()
    }

    /**
     * 已过登教实践
     */
    internal fun joinRoomLateForClass() {
        // A second late join while the dialog is showing does nothing, so the dialogs never stack.
        if (timeOutDialog != null && timeOutDialog!!.isShowing) {
            return
        }
        timeOutDialog = JoinRoomTimeOutDialog(contextWeakReference.get()!!)
        timeOutDialog?.setOnDismissListener {
            timeOutDialog = null
        }
        timeOutDialog?.show()
    }

    /**
     * 上报进入课堂结果
     */
    internal fun reportJoinRoomApi(joinState: Boolean, roomCode: String, code: Int, msg: String) {

        // Looks up the course info saved by room code in realJoinLiveRoom. Nothing is reported
        // when no entry exists for the room or when isFirstJoin is true; a false or null
        // isFirstJoin is reported with fixed false and -1 fields.
        LogUtil.i(
            "course_interact",
            "reportJoinRoomApi(), joinState:$joinState ,roomCode:$roomCode,code:$code,msg:$msg"
        )
        val courseInfo = CourseInfoStore.instance?.getCourseInfoByRoomCode(roomCode)

        courseInfo?.let {
            if (it.isFirstJoin != true) {
                CourseMonitorUtils.rePortStartUpLog(
                    JoinRoomAPI(
                        it.isFirstJoin,
                        false,
                        -1,
                        it.isActiveRejoin,
                        joinState,
                        msg,
                        code.toString()
                    ), roomCode
                )
            }
        }

    }

    /**
     * 显示RTC升级弹窗
     */
    private fun showUpgradDialog(newApkUrl: String) {
        // The context must be a live FragmentActivity; any other type fails the cast. An event is
        // tracked before the fragment is shown under the tag "reasonDialog".
        val fragmentActivity = contextWeakReference.get()!! as FragmentActivity
        StatisticManager.getInstance()!!.trackEvent("enter_popup_show")

        val entity = DialogEntity()
        val reasonDialog = UpgradRtcDialogFragment.newInstance(entity, UpgradDialogListener(newApkUrl, fragmentActivity))
        reasonDialog.show(fragmentActivity.supportFragmentManager, "reasonDialog")
    }


    /**
     * 完成拍照接口
     */
    fun finishPrepare(roomUserScheduleId: Long) {
        // The server call runs asynchronously and its result is ignored. The local PrepareCourse
        // row is inserted right away whatever that result is, with the id narrowed by toInt(), and
        // insert errors are only printed.
        NetWorkManager.getHttpInstance()
            .create(CourseTableService::class.java).also {
                it.finishPrepare(roomUserScheduleId, DeviceIdUtil.getDeviceId())
                    .compose(CommonRxRequestUtil.getCommonRequest()).subscribe { }
            }

        //将完成拍照的课的id放入数据库
        try {
            GreenDaoOrmDataBase.getInstance().insert(
                PrepareCourse(
                    UserInfoManager.getInstance().userInfo.uid,
                    roomUserScheduleId.toInt()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取课件资源
     */
    fun getCourseWare(courseInfoId: Long) {
        // A courseInfoId of 0 selects the request variant without an id.
        val courseTableService = NetWorkManager.getHttpInstance().create(CourseTableService::class.java)
        val deviceId = DeviceIdUtil.getDeviceId()
        val observable = (if (courseInfoId != 0L) {
            courseTableService.getCourseWare(deviceId, courseInfoId)
        } else {
            courseTableService.getCourseWare(deviceId)
        }).compose(CommonRxRequestUtil.getCommonRequest())
        if (observable != null) {
            // Flattens the response into one download list in a fixed order: course resources, CC
            // courseware, study-room resources, game resources, then dynamic game resources.
            observable.map { liveRoomWareResponse ->
                val downloadDataList: MutableList<DownloadData> = ArrayList()

                if (liveRoomWareResponse.data != null) {
                    // Side effect: the shared courseInfoId field takes the server's value, while
                    // the subscriber below still gets the id that was requested.
                    this.courseInfoId=liveRoomWareResponse.data.courseInfoId.toLong()
                    if (liveRoomWareResponse.data.courseReource != null) {
                        for (bean in liveRoomWareResponse.data.courseReource) {
                            val downloadData =
                                bean.convertToDownloadData()
                            downloadDataList.add(downloadData)
                        }

                    }

                    if (liveRoomWareResponse.data.ccCoursewareRespDtos != null && liveRoomWareResponse.data.ccCoursewareRespDtos.size > 0) {
                        for (bean in liveRoomWareResponse.data.ccCoursewareRespDtos) {
                            val downloadData =
                                bean.convertToDownloadData()
                            downloadDataList.add(downloadData)
                        }

                    }

                    if (liveRoomWareResponse.data.studyRoomResourceVo != null && liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources() != null && liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources().size > 0) {
                        for (bean in liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources()) {
                            val downloadData =
                                bean.convertToDownloadData()
                            downloadDataList.add(downloadData)
                        }

                    }

                    if (liveRoomWareResponse.data.allGameResourceVo != null) {
                        if (liveRoomWareResponse.data.allGameResourceVo.resource != null && liveRoomWareResponse.data.allGameResourceVo.resource.size > 0) {
                            for (resource in liveRoomWareResponse.data.allGameResourceVo.resource) {
                                val downloadData = resource.convertToDownloadData()
                                downloadDataList.add(downloadData)
                            }
                        }
                        if (liveRoomWareResponse.data.allGameResourceVo.dynamicGameResourceList != null && liveRoomWareResponse.data.allGameResourceVo.dynamicGameResourceList.size > 0) {
                            for (bean in liveRoomWareResponse.data.allGameResourceVo.dynamicGameResourceList) {
                                val gameResourceDownloadData = bean.convertToDownloadData()
                                // Only the dynamic game resources are flagged as game resources;
                                // the entries from allGameResourceVo.resource are not.
                                gameResourceDownloadData.isGameResource = true
                                downloadDataList.add(gameResourceDownloadData)
                            }
                        }
                    }


                }

                // A response with no data yields an empty list, which still reaches the
                // subscriber.
                downloadDataList

            }?.subscribe(GetCourseWareSubscriber(courseInfoId,this))
        }
    }

    /**
     * 获取自习室课件资源
     */
    fun getSelfStudyCourseWare(courseInfoId: Long) {
        // Same request as getCourseWare, but the list keeps only the study-room resources.
        val courseTableService = NetWorkManager.getHttpInstance().create(CourseTableService::class.java)
        val deviceId = DeviceIdUtil.getDeviceId()
        val observable = (if (courseInfoId != 0L) {
            courseTableService.getCourseWare(deviceId, courseInfoId)
        } else {
            courseTableService.getCourseWare(deviceId)
        }).compose(CommonRxRequestUtil.getCommonRequest())
        if (observable != null) {
            observable.map { liveRoomWareResponse ->
                val downloadDataList: MutableList<DownloadData> = ArrayList()

                if (liveRoomWareResponse.data != null) {
                    this.courseInfoId=liveRoomWareResponse.data.courseInfoId.toLong()
                    if (liveRoomWareResponse.data.studyRoomResourceVo != null && liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources() != null && liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources().size > 0) {
                        for (bean in liveRoomWareResponse.data.studyRoomResourceVo.getCourseResources()) {
                            val downloadData =
                                bean.convertToDownloadData()
                            downloadDataList.add(downloadData)
                        }

                    }

                }

                downloadDataList

            }?.subscribe(GetSelfStudyCourseWareSubscriber(courseInfoId,this))
        }
    }

    /**
     * Dismisses the dialog but keeps the reference; showLoadingDialog replaces it on the next
     * call.
     */
    fun hideLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
            mLoadingDialog?.dismiss()
        }
    }

    /**
     * A fast repeat click returns at once without calling the listener. curCourse is set even for
     * null data, and null data then does nothing more.
     */
    fun joinLiveRoom(data: UserCourseInfo?, joinCourseListener: JoinCourseListener) {
        if (ClickUtil.isFastClick()) {
            return
        }
        curCourse = data

        if (data != null) {
            // Late-entry rule: a non-CC course with curriculumType 1 or 2, isHasJoinRoomFlag
            // exactly false, and more than 10 minutes past its start. For a 10:00 start, server
            // time 10:11 gives 660000 > 600000 and is blocked; 10:10 gives 600000 and is allowed.
            if (!data.isCcRoomFlag && (data.curriculumType == 1 || data.curriculumType == 2) && data.isHasJoinRoomFlag == false && (ServerTimeChecker.getServerTimeStamp() - data.beginTimestamp) > TimeUnit.MINUTES.toMillis(10)) {
                //登教实践，且未进入过直播间，并且直播开始10分钟后
                joinRoomLateForClass()
                return
            }

            // The supplier response and its data must both be non-null to continue; otherwise a
            // generic toast is shown. initHandler gets curCourse as it stands when the response
            // arrives, not the data argument.
            NetWorkManager.getHttpInstance()
                .create(LiveService::class.java)
                .getRtcSupplier(data.roomUserScheduleId).compose(CommonRxRequestUtil.getCommonRequest())
                .subscribe(object : CommonSubscribe<SupplySdkBean>() {
                    override fun onSuccess(supplySdkResponse: SupplySdkBean?) {
                        supplySdkResponse?.run {
                            supplySdkResponse.data?.run {
                                initHandler(joinCourseListener, curCourse, supplySdkResponse)
                            } ?: run { ToastUtils.show("服务器出错,请稍后重试!") }
                        } ?: run { ToastUtils.show("服务器出错,请稍后重试!") }
                    }

                    override fun onFailed(code: Int, msg: String?) {
                        // Shows the server's failure message, or the generic text when there is
                        // none.
                        msg?.run { ToastUtils.show(msg) } ?: run { ToastUtils.show("服务器出错,请稍后重试!") }
                    }

                    override fun onComplete() {

                    }

                })
        }
    }

    /**
     * Sets curCourse, then opens the homework page. Status 2 shows a toast and stops; status 1, 5
     * or 6 marks the page as upload mode; any other status, or no record, opens it in non-upload
     * mode.
     */
    fun jumpToHomeWork(data: UserCourseInfo, beforePage: String) {
        curCourse = data
        //跳转作业界面
        val courseIntentData = CourseIntentData()
        courseIntentData.setCourseDetailUrl(FloatWidgetUtil.getFloatIconUrl(data))
        courseIntentData.setRoomUserScheduleId(data.roomUserScheduleId.toLong())
        courseIntentData.setCourseInfoId(data.courseInfoId)
        courseIntentData.setCourseName(data.courseName)

        val intent = CourseHomeWorkUploadActivity.getWorkIntent(contextWeakReference.get(), data.roomUserScheduleId.toLong(), data.courseInfoId.toLong(), data.courseName)
        var isUploadWork = false

        val courseRecord = data.courseRecord
        if (courseRecord != null) {
            val homeworkStatus = courseRecord.homeworkStatus
            if (homeworkStatus == 2) {
                ToastUtils.show("本次作品已获得点评，快去看看吧~")
                return
            } else if (homeworkStatus == 1 || homeworkStatus == 5 || homeworkStatus == 6) {
                isUploadWork = true
            }
        }

        intent.putExtra("intent_is_upload", isUploadWork)
        intent.putExtra("intent_course_data", courseIntentData)
        intent.putExtra("before_page", beforePage)
        intent.putExtra("exit_jump_evaluate_page", true)
        // The page opens only if the activity is still alive; otherwise the intent is dropped.
        contextWeakReference.get()?.run {
            startActivity(intent)
        }
    }

    /**
     * A null id is ignored. Otherwise a loading dialog covers the lookup, it is hidden on both
     * success and failure, and the fetched course goes to CourseManager.joinRoom with the context
     * cast to FragmentActivity.
     */
    fun jumpToNextClass(roomUserScheduleId: Long?) {
        if (roomUserScheduleId != null) {
            val longValue = roomUserScheduleId
            showLoadingDialog("获取数据中...")
            NetWorkManager.getHttpInstance()
                .create(CourseTableService::class.java).getCourseInfoByScheduleId(longValue)
                ?.compose(CommonRxRequestUtil.getCommonRequest())?.subscribe(object : CommonSubscribe<UserCourseInfoResponse>() {
                override fun onSuccess(t: UserCourseInfoResponse?) {
                    hideLoadingDialog()
                    if (t != null) {
                        LogUtil.i("course_interact", "自习室点击去上课进入直播间")
                        CourseManager.getInstance().joinRoom(contextWeakReference.get() as FragmentActivity, t.data, JumpToNextClassJoinListener())
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    hideLoadingDialog()
                    LogUtil.error("course_interact", "code:$code;msg:$msg")
                    ToastUtils.show(msg)
                }

                override fun onComplete() {

                }
            })
        }
    }

    /**
     * Skips the fast-click guard, the late-entry check, the supplier fetch and the handler chain,
     * and goes straight to the join requests with the given listener.
     */
    fun reJoinLiveRoom(data: UserCourseInfo, joinCourseListener: JoinCourseListener) {
        curCourse = data
        realJoinLiveRoom(
            data.courseType, data.courseTypeInt, data.channel, data.roomUserScheduleId.toLong(),
            data.bigLiveFlag, data.beginTimestamp, data.isCcRoomFlag, data.isStudyRoomFlag, data.isEnableStudyRoom, joinCourseListener)
    }

    /**
     * Any dialog still showing is dismissed and replaced. Failures, such as a collected activity,
     * are only printed, so the dialog may not appear.
     */
    fun showLoadingDialog(loadingStr: String?) {
        try {
            if (mLoadingDialog != null && mLoadingDialog!!.isShowing) {
                mLoadingDialog?.dismiss()
                mLoadingDialog = null
            }
            mLoadingDialog = LoadingDialog(contextWeakReference.get()!!,loadingStr)
            mLoadingDialog!!.setCanceledOnTouchOutside(true)
            mLoadingDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the loading dialog and calls disable on CourseWareManager before the join and config
     * requests go out. The zip waits for both requests and emits one EnterClassRoomData, which
     * goes to RealJoinLiveRoomSubscriber.
     */
    private fun realJoinLiveRoom(courseType:String,courseTypeInt:String,roomCode:String,courseId:Long,bigLiveFlag:Int,beginTimestamp:Long,ccRoomFlag: Boolean, studyRoomFlag: Boolean, enableStudyRoom:Boolean, joinCourseListener: JoinCourseListener) {
        showLoadingDialog("进入课堂中...")
        CourseWareManager.getInstance().disable()

        val joinLiveRoomFlowable = getJoinRoomFlowable(bigLiveFlag,roomCode, courseId, ccRoomFlag, studyRoomFlag)
        val roomConfigFlowable = getConfigFlowable()

        val joinRoomMsg = "加入房间失败,请稍后重试!"
        val configMsg = "获取房间配置出错,请稍后重试!"
        val enterRoomFlowable: Flowable<EnterClassRoomData>? = Flowable.zip(joinLiveRoomFlowable, roomConfigFlowable, BiFunction<JoinLiveResultBean, LiveRoomConfigResponse, EnterClassRoomData> { joinLiveResultBean, liveRoomConfigResponse ->
            val enterClassRoomData = EnterClassRoomData()
            enterClassRoomData.courseTypeInt=(courseTypeInt)
            try {
                // Saves log info keyed by room code, with an id built as the startup tag, "_room_"
                // and the current millis. reportJoinRoomApi later reads this entry back by room
                // code.
                if (joinLiveResultBean != null && joinLiveResultBean.data?.room?.roomCode != null) {
                    CourseInfoStore.instance?.saveCourseInfoByRoomCode(
                        joinLiveResultBean.data.room.roomCode, LogCourseInfo(
                            "${MmkvUtil.getSingleStartUpTag()}_room_${System.currentTimeMillis()}",
                            null, courseId.toString(), joinLiveResultBean.data.room.roomId.toString(), courseType,
                            beginTimestamp.toString(), joinLiveResultBean.data.rtcInfo?.rtcTypeStr, false, false, false, 0
                        )
                    )
                }
                // A missing join or config result returns data carrying only the matching message
                // and a -1 code, with no room beans.
                if (joinLiveResultBean == null) {
                    enterClassRoomData.joinRoomMsg = (joinRoomMsg)
                    enterClassRoomData.joinRoomCode = (-1)
                    LogUtil.i("course_interact", "joinLiveResultBean == null")
                    return@BiFunction enterClassRoomData
                } else if (liveRoomConfigResponse == null) {
                    enterClassRoomData.roomConfigMsg = (configMsg)
                    enterClassRoomData.roomConfigCode = (-1)
                    LogUtil.i("course_interact", "liveRoomConfigResponse-==null")
                    return@BiFunction enterClassRoomData
                } else {
                    // Join data is copied only when present; the server's code and message are
                    // copied in every case, so the subscriber can tell failures from successes.
                    if (joinLiveResultBean.data != null) {
                        enterClassRoomData.roomBean = (joinLiveResultBean.data.room)
                        enterClassRoomData.socketServerBean = (joinLiveResultBean.data.socketServer)
                        enterClassRoomData.rtcInfo = (joinLiveResultBean.data.rtcInfo)
                        enterClassRoomData.studyRoomResourceVo =(joinLiveResultBean.data.studyRoomResourceVo)
                        enterClassRoomData.bigLiveRoomResourceVo=(joinLiveResultBean.data.bigLiveRoomResourceVo)
                        enterClassRoomData.userBean = (joinLiveResultBean.data.user)
                        // This call needs data.room to be non-null. If it is null, the exception
                        // goes to the catch below, which returns the partly filled data.
                        enterClassRoomData.roomBean.setCourseId(courseId)
                        joinLiveResultBean.data.extraInfo?.let {
                            enterClassRoomData.courseTableId = it.courseTableId
                        }
                    }
                    enterClassRoomData.joinRoomMsg =joinLiveResultBean.msg
                    enterClassRoomData.joinRoomCode = joinLiveResultBean.code
                    if (liveRoomConfigResponse.data != null) {
                        enterClassRoomData.configBean = (liveRoomConfigResponse.data)
                    }
                    enterClassRoomData.roomConfigMsg = liveRoomConfigResponse.msg
                    enterClassRoomData.roomConfigCode = liveRoomConfigResponse.code

                    enterClassRoomData.roomBean?.setCourseId(courseId)
                    enterClassRoomData.roomUserScheduleId = courseId
                    enterClassRoomData.courseType = courseType
                    enterClassRoomData.isEnableStudyRoom=enableStudyRoom
                    return@BiFunction enterClassRoomData
                }
            } catch (e: Exception) {
                // On any exception the data filled so far is returned instead of an error, so the
                // stream still emits one item.
                e.printStackTrace()
                LogUtil.error("course_interact", "获取房间配置信息出错：" + e.message)
                return@BiFunction enterClassRoomData
            }
        })
        // The subscriber gets the room code, flags, this instance, the default failure message and
        // the caller's listener.
        enterRoomFlowable?.compose(CommonRxRequestUtil.getCommonRequest())?.subscribe(RealJoinLiveRoomSubscriber(roomCode,bigLiveFlag,courseTypeInt, this,joinRoomMsg,joinCourseListener))
    }
}
