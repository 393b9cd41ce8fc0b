/*
 * Connects requests from H5 pages in the app's web container to native Android actions: it checks
 * which share apps are installed, runs shares through the Umeng and WeChat helpers, opens login,
 * homework, video and picture-frame screens, and logs page-load and share results. Each method
 * works alone from its arguments and app-wide singletons such as ActivityManager and
 * MyApplicationLike. Results reach the page in one of two ways: through the JsCallBack passed in,
 * or as an Int return code where -1 means nothing was attempted and 1 or 2 come from a WeChat
 * result callback.
 */
package com.i61.draw.common.webListener

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.callback.SharedViewModel
import com.i61.draw.common.application.tinker.BaseApplicationLike
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.course.common.entity.monitor.ShareData
import com.i61.draw.common.course.common.monitor.LogPoint
import com.i61.draw.common.course.common.monitor.sdk.AppMonitorUtils
import com.i61.draw.common.course.courseevaluate.CourseEvaluateUtil
import com.i61.draw.common.course.homeworkupload.CourseHomeWorkUploadActivity
import com.i61.draw.common.entity.app.IntentExtra
import com.i61.draw.common.entity.express.ExpressInfoBean
import com.i61.draw.common.router.AppRouter
import com.i61.draw.common.umeng.Platform
import com.i61.draw.common.umeng.UmengClient
import com.i61.draw.common.umeng.UmengShare
import com.i61.draw.common.util.ShareUtil
import com.i61.draw.common.util.Skip2Activity
import com.i61.draw.common.util.WxShareUtils
import com.i61.draw.common.video.VideoPlayActivity
import com.i61.draw.common.web.BaseWebActivity
import com.i61.draw.common.web.JsCallBack
import com.i61.draw.common.web.listener.WebEventListener
import com.i61.draw.common.web.share.ShareFactory
import com.i61.draw.common.web.share.SharePlatform
import com.i61.draw.login.LoginActivity2
import com.i61.draw.shareArtwork.ChoosePictureFrameActivity
import com.i61.draw.store.GuideStoreStrategy
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.event.RxEventBus
import com.i61.module.base.event.message.ActivityMessage
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.umeng.socialize.media.UMImage

/**
 * Keeps no mutable fields, so calls do not depend on each other or on their order; the only member
 * is the log tag.
 */
class WebEventListenerImp : WebEventListener {
    private val TAG = "WebEventListenerImp"

    override fun fetchSharePlatforms(
        shareContentType: Int,
        callBack: JsCallBack
    ) {
        // Platform codes are appended in a fixed order of checks. For example, with WeChat and QQ
        // installed and shareContentType 1, the page receives [1, 4, 10000].
        var icons = mutableListOf<Int>()
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.WECHAT)) {
            icons.add(1)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.CIRCLE)) {
            icons.add(2)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.FACEBOOK)) {
            icons.add(16)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.TWITTER)) {
            icons.add(17)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.WHATSAPP)) {
            icons.add(26)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.LINE)) {
            icons.add(21)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.QQ)) {
            icons.add(4)
        }
        if (UmengClient.isAppInstalled(MyApplicationLike.instance.applicationContext, Platform.QZONE)) {
            icons.add(5)
        }
        // These two extra codes depend only on the content type, not on installed apps.
        // onShareToSocialPlatform handles the same codes itself when SharePlatform gives no
        // platform.
        if (shareContentType == 1) {
            icons.add(10000)
        }
        if (shareContentType == 2) {
            icons.add(10001)
        }
        // The list is converted to an array in insertion order, so the page sees platforms in the
        // order they were checked above.
        callBack.returnSharePlatforms(icons.toIntArray())
    }

    /*
    * 生成专属画框
    * */
    override fun goToChoosePictureFrame(context: Context, shareArtworkDataJson: String) {
        // The artwork JSON is forwarded unparsed; the target screen reads it from
        // EXTRA_SHAREARTWORKDATA, and FROM_WORK_APPRAISE tells it which entry opened it.
        val intent = Intent(context, ChoosePictureFrameActivity::class.java)
        intent.putExtra(ChoosePictureFrameActivity.EXTRA_SHAREARTWORKDATA, shareArtworkDataJson)
        intent.putExtra(
            ChoosePictureFrameActivity.EXTRA_FROM_WHERE,
            ChoosePictureFrameActivity.FROM_WORK_APPRAISE
        )
        context.startActivity(intent)
    }

    /*
    * 当h5页面跳转到原生页面，需要做一些特殊动作
    * */
    override fun nativePageSwitch(type: String?) {
        // A null type makes the safe call yield null, which is not true, so nothing is posted. Any
        // type whose text contains the substring matches, and the posted empty string serves only
        // as a signal to subscribers of that key.
        if(type?.contains("learn_gallery")==true){
            LiveEventBus.get<String>("HLLCourseLive/StudyCenter/selectGalary").post("")
        }
    }

    /*
    * 去下单时退出页面，未展示过体验课评价则跳转体验课评价页
    * */
    override fun onExitJumpPage(context: Context) {
        // The evaluation page opens only while CourseEvaluateUtil reports it has not been shown;
        // otherwise leaving the page triggers nothing.
        if (!CourseEvaluateUtil.isHadShowCourseEvaluate()) {
            //体验课评价页
            CourseEvaluateUtil.jumpToEvaluateV2Activity(context)
        }
    }

    override fun onH5NeedLogin(context: Context, url: String?) {
        val intent = Intent(context, LoginActivity2::class.java)
        // The URL goes to the login screen inside IntentExtra so it can reopen that H5 page after
        // login succeeds. Per the log line below, LoginMode 1 selects the password login page.
        var intentExtra = IntentExtra()
        intentExtra.loginSuccessOpenH5Url = url
        intent.putExtra("intentExtra", intentExtra)
        intent.putExtra("LoginMode", 1)
        context.startActivity(intent)
        LogUtil.info(TAG, "onH5NeedLogin(), 跳转密码登录页")
    }

    override fun onJumpToCourseMainActivity(mApplication: Application) {
        SharedViewModel.isAdLogin = false
        // The steps must run in this order. Other activities are closed first, the course main
        // screen is then started from whatever ActivityManager reports as current, and only after
        // that are BaseWebActivity instances killed, so something is still on screen to launch
        // from.
        ActivityManager.getInstance(mApplication).killAllButOne(BaseWebActivity::class.java)
        Skip2Activity.skip2CourseMainActivity(ActivityManager.getCurrentActivity())
        ActivityManager.getInstance(mApplication).killActivity(BaseWebActivity::class.java)
    }

    override fun onJumpToHomeWork(
        roomUserScheduleId: String,
        courseReviewUrl: String?, courseInfoId: String,
        courseName: String?, userId: String,
        beforePage: String?, homeworkStatus: String?
    ) {
        // Pure delegation; all arguments, including the nullable ones, are passed to AppRouter
        // unchanged.
        AppRouter.get().jumpToHomeWork(
            roomUserScheduleId, courseReviewUrl, courseInfoId,
            courseName, userId, beforePage,homeworkStatus
        )
    }

    override fun onJumpToLogin() {
        Skip2Activity.jumpToLogin()
    }

    override fun onOpenMiniProgram(model: String): Int {
        // Stays -1 when WeChat is missing. It becomes 1 (success) or 2 (failure) only if
        // wxExecuteResult has already run when the method returns.
        var jumpResult = -1
        if(WxShareUtils.checkWeixin()){
            // The page's JSON is mapped straight onto WxShareInfoModel, so its field names must
            // match that model.
            val modelObject: WxShareUtils.WxShareInfoModel = GsonUtil.toObject(
                model, WxShareUtils.WxShareInfoModel::class.java
            )
            WxShareUtils.jump2MiniProgram(modelObject, object : WxShareUtils.ToWechatResult {
                override fun wxExecuteResult(isSuccess: Boolean) {
                    jumpResult = if (isSuccess) 1 else 2
                }
            })
        }else{
            ToastUtils.show("跳转失败，未安装微信")
        }

        return jumpResult
    }

    override fun onOpenCustomerService(activity: Activity) {
    }

    override fun onPageFinished(
        url: String?,
        h5LoadStartTime: Long,
        h5LoadDurationTotal: Long
    ) {
        if (url != null) {
            LogPoint.H5.addCompletedLog(url, h5LoadStartTime, h5LoadDurationTotal)
        }
    }

    override fun onReceivedError(url: String?, errorCode: Int, errorDescription: String) {
        if (url != null) {
            LogPoint.H5.addErrorLog(url, errorCode, errorDescription)
        }
    }

    override fun onShareImgToWx(shareBusiness: Int, target: Int, bitmap: Bitmap): Int {
        // Uses the same -1/1/2 convention as onOpenMiniProgram; the lambda sets the code from
        // ShareUtil's success flag.
        var result = -1
        if(ShareUtil.checkWeixin()){
            ShareUtil.shareCommonImage(shareBusiness, target, bitmap) { result = if (it) { 1 } else{ 2 } }
        }else{
            ToastUtils.show("分享失败，未安装微信")
        }
        return result
    }

    override fun onShareToSocialPlatform(
        model: String,
        callBack: JsCallBack
    ) {
        // With no live foreground activity there is nothing to share from, so the call ends
        // silently and the callback is never invoked.
        val activity = ActivityManager.getCurrentActivity() ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        // fastjson's getIntValue returns 0 for a missing key, so absent fields read as 0 rather
        // than failing. Only a missing shareData object stops the call.
        val json = JSON.parseObject(model)
        val shareContentType = json.getIntValue("shareContentType")
        val sharePlatform = json.getIntValue("sharePlatform")
        val shareData = json.getJSONObject("shareData") ?: return
        val shareBusiness = json.getIntValue("shareBusiness")
        // The factory builds the share from the content type and data; if it returns null, the
        // call ends without notifying the page.
        val share = ShareFactory.create(shareContentType, activity, shareData) ?: return
        share.platform = SharePlatform.getSharePlatform(sharePlatform)
        // A code with no SharePlatform mapping is handled locally below and never reaches
        // UmengClient.share. Local handling reports nothing through callBack.
        if (share.platform == null) {
            when (sharePlatform) {
                // 复制链接
                10000 -> {
                    // Only share types 4, 8 and 16 have a media URL copied; any other type ends
                    // quietly with no toast.
                    when (share.shareContent.shareType) {
                        4, 8, 16 -> {
                            val url = share.shareContent.mMedia.toUrl()
                            if (UmengClient.copyToClipboard(activity, url)) {
                                ToastUtils.show("复制成功")
                            } else {
                                ToastUtils.show("复制失败")
                            }
                        }
                        else -> return
                    }
                }
                // 保存图片到本地
                10001 -> {
                    // Saving needs share type 2 holding a UMImage in bitmap style with a non-null
                    // bitmap. Failing any check returns without a message.
                    if (share.shareContent.shareType != 2) {
                        return
                    }
                    if ((share.shareContent.mMedia as UMImage).imageStyle != UMImage.BITMAP_IMAGE) {
                        return
                    }
                    val bitmap = (share.shareContent.mMedia as UMImage).asBitmap() ?: return
                    // The permission request is asynchronous; the file is written only inside
                    // onGranted, after this method has already returned.
                    XXPermissions.with(activity)
                        .permission(getReadWritePermissions())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // A partial grant counts as failure and returns with no toast,
                                // since the file is written only when every requested permission
                                // is granted.
                                if (!all) {
                                    return
                                }
                                val imgFile =
                                    UmengClient.bitmapToFile(activity, bitmap, false)
                                if (imgFile != null) {
                                    ToastUtils.show("图片保存成功")
                                } else {
                                    ToastUtils.show("图片保存失败")
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                // When the denial is permanent, the request cannot be shown again,
                                // so the user is sent to the system settings page instead.
                                if (never) {
                                    ToastUtils.show("被永久拒绝授权，请手动授予存储权限")
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(activity, permissions)
                                } else {
                                    ToastUtils.show("获取存储权限失败")
                                }
                            }
                        })
                }
            }
            // Ends here so local actions (copy, save) never fall through to the Umeng share below.
            return
        }
        // Share outcomes arrive later through this listener. Each callback reports success or
        // failure to the page with the platform type mapped back from the Umeng platform.
        UmengClient.share(
            activity, share,
            object : UmengShare.OnShareListener {
                override fun onSucceed(platform: Platform?) {
                    if (callBack == null) {
                        return
                    }
                    callBack.onShareResult(true, SharePlatform.getSharePlatformType(platform))
                    // 分享到微信好友或朋友圈时上报日志
                    if (sharePlatform == 1 || sharePlatform == 2) {
                        AppMonitorUtils.rePortStartUpLog(
                            ShareData(
                                isText = if (shareContentType == 1) 1 else 0,
                                scene = if (sharePlatform == 2) 1 else 0,
                                shareResult = 1,
                                shareType = shareContentType,
                                shareBusiness = shareBusiness,
                                content = shareData.toJSONString()
                            )
                        )
                    }
                }

                // On error the page is told false, and the throwable's message (possibly null) is
                // shown as a toast before logging with shareResult 0.
                override fun onError(platform: Platform?, t: Throwable?) {
                    if (callBack == null) {
                        return
                    }
                    callBack.onShareResult(false, SharePlatform.getSharePlatformType(platform))
                    ToastUtils.show(t?.message)

                    // 分享到微信好友或朋友圈时上报日志
                    if (sharePlatform == 1 || sharePlatform == 2) {
                        AppMonitorUtils.rePortStartUpLog(
                            ShareData(
                                isText = if (shareContentType == 1) 1 else 0,
                                scene = if (sharePlatform == 2) 1 else 0,
                                shareResult = 0,
                                shareType = shareContentType,
                                shareBusiness = shareBusiness,
                                content = shareData.toJSONString()
                            )
                        )
                    }
                }

                // Cancelling also reports false to the page, using the same log rule for codes 1
                // and 2.
                override fun onCancel(platform: Platform?) {
                    if (callBack == null) {
                        return
                    }
                    callBack.onShareResult(false, SharePlatform.getSharePlatformType(platform))

                    // 分享到微信好友或朋友圈时上报日志
                    if (sharePlatform == 1 || sharePlatform == 2) {
                        AppMonitorUtils.rePortStartUpLog(
                            ShareData(
                                isText = if (shareContentType == 1) 1 else 0,
                                scene = if (sharePlatform == 2) 1 else 0,
                                shareResult = 1,
                                shareType = shareContentType,
                                shareBusiness = shareBusiness,
                                content = shareData.toJSONString()
                            )
                        )
                    }
                }

            }
        )
    }

    override fun onShareToWx(model: String): Int {
        // Same -1/1/2 convention; the model JSON is parsed with GsonUtil into WxShareInfoModel
        // before sending.
        var result = -1
        if(WxShareUtils.checkWeixin()){
            val modelObject: WxShareUtils.WxShareInfoModel = GsonUtil.toObject(
                model, WxShareUtils.WxShareInfoModel::class.java
            )
            WxShareUtils.sendMessage2Wx(modelObject, object : WxShareUtils.ToWechatResult {
                override fun wxExecuteResult(isSuccess: Boolean) {
                    result = if (isSuccess) 1 else 2
                }

            })
        }else{
            ToastUtils.show("分享失败，未安装微信")
        }

        return result
    }

    override fun onSuccessUpdateAddress(expressInfoJson: String?) {
        // The parsed bean is broadcast on RxEventBus under "update_address_msg"; any screen
        // listening for that key receives the new address.
        val bean: ExpressInfoBean.DataBean = Gson().fromJson(expressInfoJson, ExpressInfoBean.DataBean::class.java)
        RxEventBus.getInstance().post(ActivityMessage("update_address_msg", bean))
    }

    override fun onUploadHomework(
        activity: Activity,
        mExtraData: CourseIntentData?,
        mHomeworkStatus: Int
    ) {
        // Without course data no intent is built; the null-safe calls below then do nothing and no
        // screen opens.
        var workIntent: Intent? = null
        if (mExtraData != null) {
            workIntent = CourseHomeWorkUploadActivity.getWorkIntent(
                activity, mExtraData.roomUserScheduleId,
                mExtraData.courseInfoId,
                mExtraData.courseName
            )
        }
        workIntent?.putExtra("is_add_activity_list", false)
        workIntent?.putExtra("intent_course_data", mExtraData)
        // The upload flag is true only for homework status 2; any other status opens the screen
        // with it false.
        workIntent?.putExtra(
            "intent_is_upload", mHomeworkStatus == 2
        )
        if (workIntent != null) {
            // Request code 1001 returns the result to the calling activity's onActivityResult, so
            // that activity must handle this code.
            activity.startActivityForResult(
                workIntent,
                1001
            )
        }
    }

    override fun playVideo(
        context: BaseActivity<IPresenter>,
        playUrl: String,
        playTitle: String,
        playProgress: Int,
        loopPlay: Boolean,
        autoOver: Boolean,
        gestureEnabled: Boolean,
        onActivityCallback: BaseActivity.OnActivityCallback
    ) {

      // Pure delegation; progress, looping, auto-finish and gesture settings go to
      // VideoPlayActivity unchanged, and onActivityCallback receives its result.
      VideoPlayActivity.start(
          context, playUrl, playTitle, playProgress, loopPlay, autoOver, gestureEnabled,
          onActivityCallback
      )
    }

    override fun showGuideStoreDialog(context: Context, triggerEvent: Int) {
        // The same store-guide entrance opens whatever triggerEvent is passed.
        GuideStoreStrategy.shareWorksEntrance(context)
    }

    /**
     * 微信分享log记录
     * @param shareData 分享的数据，JavaString 类型
     */
    override fun wxShareLog(
        scene: Int,
        shareResult: Int,
        shareType: Int,
        shareBusiness: Int,
        shareData: String
    ) {
        // isText is derived as 1 only when shareType is 1. The other fields are copied as given,
        // with shareData stored as content.
        val data = ShareData(
            isText = if (shareType == 1) 1 else 0,
            scene = scene,
            shareResult = shareResult,
            shareType = shareType,
            shareBusiness = shareBusiness,
            content = shareData
        )
        AppMonitorUtils.rePortStartUpLog(data)
    }

    override fun onShareToWx(scene: Int,
                             bitmap: Bitmap,
                             shareWxMsgType: Int,
                             shareBusiness: Int?) {
        // Sends the bitmap straight to WeChat with the given scene; without WeChat only a toast is
        // shown and nothing is returned to the caller.
        if(WxShareUtils.checkWeixin()){
            val model = WxShareUtils.WxShareInfoModel()
            model.scene = scene
            model.image = bitmap
            model.shareWxMsgType = 2
            model.shareBusiness = shareBusiness
            WxShareUtils.sendMessage2Wx(model, object : WxShareUtils.ToWechatResult {
                override fun wxExecuteResult(isSuccess: Boolean) {
                    // Scene 1 logs the Moments-share event and any other scene logs the
                    // friend-share event. Each branch records the success flag both to TCAgent and
                    // to the local log.
                    if (scene == 1) {
                        TCAgentUtil.log(
                            BaseApplicationLike.mApplication,
                            "B020106-展示交互动画",
                            "B02010604-点击分享到朋友圈",
                            "wechat_tune_up",
                            isSuccess.toString()
                        )
                        LogUtil.i(
                            TAG, "B020106-展示交互动画" + ", "
                                    + "B02010604-点击分享到朋友圈" + ", " + "wechat_tune_up" + ":" + isSuccess
                        )
                    } else {
                        TCAgentUtil.log(
                            BaseApplicationLike.mApplication,
                            "B020106-展示交互动画",
                            "B02010605-点击分享给微信好友",
                            "wechat_tune_up",
                            isSuccess.toString()
                        )
                        LogUtil.i(
                            TAG,
                            "B020106-展示交互动画" + ", " + "B02010605-点击分享给微信好友" + ", " + "wechat_tune_up" + ":" + isSuccess
                        )
                    }
                }
            })
        }else{
            ToastUtils.show("分享失败，未安装微信")
        }

    }


}
