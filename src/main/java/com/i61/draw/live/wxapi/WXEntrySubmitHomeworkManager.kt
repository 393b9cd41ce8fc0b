/*
 * Handles the extra info that arrives when a web page opens the app through the WeChat entry page,
 * and keeps the parsed homework payload for the login screen to read. handleJump drops calls that
 * come within one second of the last accepted one, parses the JSON into data, then picks a route
 * from the activity stack. A lone WXEntryActivity leads to the splash screen with a marker extra.
 * Otherwise the login screen opens, unless a live, replay, download or homework upload page is in
 * use. The single instance from get() keeps data and isSplashToLogin for later readers such as
 * LoginActivity2, which clears the flag through resetSplashToLogin.
 */
package com.i61.draw.live.wxapi

import android.content.Intent
import android.os.Bundle
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.course.classroom.AfterClassVideoPlayActivity
import com.i61.draw.common.course.classroom.BigLiveActivity
import com.i61.draw.common.course.classroom.LiveActivity
import com.i61.draw.common.course.classroom.SelfStudyLiveActivity
import com.i61.draw.common.course.common.utils.MmkvCourseUtil
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity
import com.i61.draw.login.LoginActivity2
import com.i61.draw.splash.SplashActivity
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil

/**
 * Marker put under "from" for the splash screen and under "source_from" for LoginActivity2, whose
 * handleIntent compares that extra against this same text.
 */
const val H5_SUBMIT_SPLASH_TO_LOGIN = "h5_submit_splash_to_login"

// H5活动打开app

class WXEntrySubmitHomeworkManager private constructor() {
    /**
     * Stays set after a jump so the login screen can read it through get(); the next accepted
     * handleJump overwrites it, with null when the parse returns null.
     */
    var data: H5SubmitHomework? = null
        private set
    var isSplashToLogin = false // h5
        private set
    private var jumpingTime = 0L
    fun resetSplashToLogin() {
        isSplashToLogin = false
    }

    /**
     * 跳转处理
     */
    fun handleJump(wxEntryActivity: WXEntryActivity, extInfo: String) {
        // The timestamp is taken before parsing, so even a payload that parses to null opens the
        // one-second window; calls at 0 ms and 600 ms give one jump, and a call at 1200 ms gives
        // another.
        if (extInfo.isNotEmpty() && System.currentTimeMillis() - jumpingTime > 1000) {
            jumpingTime = System.currentTimeMillis()
            data = GsonUtil.toObject(extInfo, H5SubmitHomework::class.java)
            if (data == null) return
            LogUtil.debug(
                TAG,
                "activity--" + ActivityManager.getInstance(BaseApplicationLike.mApplication)
                    .activityList
            )
            val activities = ActivityManager.getInstance(
                BaseApplicationLike.mApplication
            ).activityList
            if (activities == null) return
            // Exactly one tracked activity, and that one being this entry page, means no other
            // page of the app is open, so the flow goes through the splash screen instead of
            // opening login directly.
            if (activities.size == 1 && activities[0] is WXEntryActivity) {
                // 闪屏启动
                LogUtil.i(TAG, "去闪屏页面")
                isSplashToLogin = true
                val intent1 = Intent(wxEntryActivity, SplashActivity::class.java)
                val bundle = Bundle()
                bundle.putString("from", H5_SUBMIT_SPLASH_TO_LOGIN)
                intent1.putExtras(bundle)
                wxEntryActivity.startActivity(intent1)
            } else {
                // 有其他页面，检查是否处于直播、点播、下载、作业批改提交等页面，不跳转登录页
                LogUtil.i(TAG, "去登录")
                // If any of these pages is alive or a course download is running, the call ends
                // without opening login, though data has already been replaced.
                if (ActivityManager.getInstance(BaseApplicationLike.mApplication)
                        .activityClassIsLive(LiveActivity::class.java)
                    ||
                    ActivityManager.getInstance(BaseApplicationLike.mApplication)
                        .activityClassIsLive(BigLiveActivity::class.java)
                    ||
                    ActivityManager.getInstance(BaseApplicationLike.mApplication)
                        .activityClassIsLive(
                            SelfStudyLiveActivity::class.java
                        )
                    ||
                    ActivityManager.getInstance(BaseApplicationLike.mApplication)
                        .activityClassIsLive(
                            AfterClassVideoPlayActivity::class.java
                        )
                    ||
                    MmkvCourseUtil.isDowningCourse() ||
                    ActivityManager.getInstance(BaseApplicationLike.mApplication)
                        .activityClassIsLive(
                            CourseHomeWorkUploadActivity::class.java
                        )
                ) {
                    return
                }
                val params = Bundle()
                params.putString("source_from", H5_SUBMIT_SPLASH_TO_LOGIN)
                LoginActivity2.jumpToLogin(wxEntryActivity, params)
                LogUtil.info(TAG, "微信落地页拉起app后跳转, 跳转登录页")
            }
        }
    }

    companion object {
        /**
         * Created lazily on first access and never cleared, so the !! in get() cannot fail.
         */
        private var sInstance: WXEntrySubmitHomeworkManager? = null
        private val instance: WXEntrySubmitHomeworkManager?
            get() {
                if (sInstance == null) {
                    sInstance = WXEntrySubmitHomeworkManager()
                }
                return sInstance
            }

        fun get(): WXEntrySubmitHomeworkManager = instance!!
        val TAG = "WXEntry"
    }
}
