/*
 * Fallback WebEventListener that does nothing: every Unit callback has an empty body and ignores
 * its arguments. Each of the three Int-returning share calls answers 2, the value of
 * Constants.WxOpExeResultCode.Fail. WebEventListenerInner hands out this class whenever no
 * listener is configured, so web-triggered navigation, sharing, uploads and video playback
 * silently have no effect.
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

class WebEventListenerDefault :WebEventListener{
    override fun goToChoosePictureFrame(context: Context, shareArtworkDataJson: String) {
    }

    override fun onUploadHomework(activity: Activity, mExtraData: CourseIntentData?, mHomeworkStatus: Int) {
    }

    override fun onExitJumpPage(context: Context) {
    }

    override fun onOpenCustomerService(activity: Activity) {
    }

    override fun onJumpToCourseMainActivity(mApplication: Application) {
    }

    override fun onJumpToHomeWork(roomUserScheduleId: String, courseReviewUrl: String?, courseInfoId: String, courseName: String?, userId: String, beforePage: String?, homeworkStatus: String?) {
    }

    override fun onReceivedError(url: String?, errorCode: Int, errorDescription: String) {
    }

    override fun onJumpToLogin() {
    }

    override fun nativePageSwitch(type: String?) {
    }

    override fun onPageFinished(url: String?, h5LoadStartTime: Long, h5LoadDurationTotal: Long) {
    }

    override fun onH5NeedLogin(context: Context, url: String?) {
    }

    /**
     * callBack is never invoked here, so a caller waiting on it gets no reply; fetchSharePlatforms
     * below behaves the same way.
     */
    override fun onShareToSocialPlatform(model: String, callBack: JsCallBack) {
    }

    override fun showGuideStoreDialog(context: Context, triggerEvent: Int) {
    }

    /**
     * Returns 2, equal to WxOpExeResultCode.Fail, so the caller sees the open as failed rather
     * than as not installed (-1).
     */
    override fun onOpenMiniProgram(model: String): Int {
       return 2
    }

    override fun onSuccessUpdateAddress(expressInfoJson: String?) {
    }

    override fun onShareImgToWx(shareBusiness: Int, target: Int, bitmap: Bitmap): Int {
       return  2
    }

    override fun onShareToWx(model: String): Int {
       return  2
    }

    override fun onShareToWx(scene: Int, bitmap: Bitmap, shareWxMsgType: Int, shareBusiness: Int?) {
    }

    override fun fetchSharePlatforms(shareContentType: Int, callBack: JsCallBack) {
    }

    /**
     * onActivityCallback is never called and no player is started.
     */
    override fun playVideo(context: BaseActivity<IPresenter>, playUrl: String, playTitle: String, playProgress: Int, loopPlay: Boolean, autoOver: Boolean, gestureEnabled: Boolean, onActivityCallback: BaseActivity.OnActivityCallback) {

    }


    /**
     * Share results passed here are not recorded anywhere.
     */
    override fun wxShareLog(scene: Int, shareResult: Int, shareType: Int, shareBusiness: Int, shareData: String) {
    }

}
