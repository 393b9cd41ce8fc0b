/*
 * Callbacks through which the web module hands app-specific work to the host app, such as
 * navigation, login, sharing, mini programs, homework upload, video playback and logging. Methods
 * that share with WeChat from a JSON model or bitmap return an integer result code. Methods that
 * take a JsCallBack answer the page asynchronously through it instead of returning a value.
 */
package com.i61.draw.common.web.listener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import com.i61.draw.common.web.JsCallBack
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.mvp.IPresenter

/**
 * 网页模块交给App处理的事件，由App在init时通过WebConfig传入
 */
interface WebEventListener {
    fun goToChoosePictureFrame(context: Context, shareArtworkDataJson: String)

    fun onUploadHomework(activity: Activity, mExtraData: CourseIntentData?, mHomeworkStatus: Int)

    fun onExitJumpPage(context: Context)

    fun onOpenCustomerService(activity: Activity)

    fun onJumpToCourseMainActivity(mApplication: Application)

    /**
     * Identifiers are required and non-null; course review URL, name, previous page and homework
     * status may be null.
     */
    fun onJumpToHomeWork(roomUserScheduleId: String, courseReviewUrl: String?, courseInfoId: String, courseName: String?, userId: String, beforePage: String?, homeworkStatus: String?)

    fun onReceivedError(url: String?, errorCode: Int, errorDescription: String)

    fun onJumpToLogin()

    fun nativePageSwitch(type: String?)

    /**
     * Receives the load start time and total load duration next to the URL, so the implementation
     * can report page timing.
     */
    fun onPageFinished(url: String?, h5LoadStartTime: Long, h5LoadDurationTotal: Long)

    fun onH5NeedLogin(context: Context, url: String?)

    /**
     * The model is the page's share JSON as a string; the result goes back to the page through
     * callBack.
     */
    fun onShareToSocialPlatform(model: String, callBack: JsCallBack)

    fun showGuideStoreDialog(context: Context, triggerEvent: Int)

    /** @return Constants.WxOpExeResultCode */
    fun onOpenMiniProgram(model: String): Int

    fun onSuccessUpdateAddress(expressInfoJson: String?)

    /** @return Constants.WxOpExeResultCode */
    fun onShareImgToWx(shareBusiness: Int, target: Int, bitmap: Bitmap): Int

    /** @return Constants.WxOpExeResultCode */
    fun onShareToWx(model: String): Int

    /**
     * Bitmap variant of onShareToWx; unlike the JSON variant it returns no result code.
     */
    fun onShareToWx(scene: Int, bitmap: Bitmap, shareWxMsgType: Int, shareBusiness: Int?)

    fun fetchSharePlatforms(shareContentType: Int, callBack: JsCallBack)

    /**
     * Results of the player screen come back through onActivityCallback; playProgress is the start
     * position passed to the player.
     */
    fun playVideo(context: BaseActivity<IPresenter>, playUrl: String, playTitle: String, playProgress: Int, loopPlay: Boolean, autoOver: Boolean, gestureEnabled: Boolean, onActivityCallback: BaseActivity.OnActivityCallback)

    fun wxShareLog(scene: Int, shareResult: Int, shareType: Int, shareBusiness: Int, shareData: String)
}
