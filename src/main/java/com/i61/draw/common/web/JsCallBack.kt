/*
 * Declares the callbacks that page script can trigger in the app, from closing the page and
 * setting its title to sharing, picking photos, playing video, login and uploads. Members with an
 * empty body default to doing nothing and may be left alone. Members without a body must be
 * implemented. @Keep keeps the interface and its members intact when the code is shrunk, so the
 * names the page calls stay valid.
 */
package com.i61.draw.common.web

import android.graphics.Bitmap

import androidx.annotation.Keep

import kotlin.ReplaceWith

@Keep
interface JsCallBack {
    //js 通知app关闭网页
    fun onSuccessCloseWeb() {}

    //js 通知app打开其他url，跳转原生的页面
    /**
     * @param model 原生页面model
     */
    fun onOpenNewWebPage(model: String?) {}

    fun onStartHorizontalWeb(model: String?) {}

    fun openWeChat() {}

    /**
     * @param expressInfoJson json
     */
    fun onSuccessUpdateAddress(expressInfoJson: String?) {}

    /**
     * 更新标题
     */
    fun updatePageTitle(title: String?) {}

    /**
     * 在app端显示关闭
     */
    fun displayClose(display: Boolean)


    /**
     * 页面到达底部
     */
    fun reachBottom() {}

    /**
     * @param model 隐藏或者显示分享按钮  model分享的类型，model不为空时显示分享按钮，否则为隐藏
     */
    fun displayShare(display: Boolean, model: String)

    fun openApp(url: String)

    fun openAppLogin()


    fun onSuccessShareToWechat() {}

    fun onFailShareToWechat() {}

    /**
     * 分享平台回调
     *
     * @param isSuccess   是否成功
     * @param sharePlatform 分享类型：SHARE_TYPE_WECHAT，SHARE_TYPE_FRIEND
     */
    fun onShareResult(isSuccess: Boolean, sharePlatform: Int) {}


    fun onSuccessOpenBrowser(url: String?) {}

    fun openNativePhotos()

    /**
     * Deprecated in favour of onSuccessOpenPhotoAlbum, which takes the request as one
     * PhotoGalleryData object instead of a share type and a photo count. The default does nothing.
     */
    @Deprecated("此方式适用v3.8.0之前", ReplaceWith("onSuccessOpenPhotoAlbum()"))
    fun onSuccessOpenNativePhotoGallery(sharedType: Int, maxPhotoCount: Int) {}

    fun openNativePhotosVideos()
    fun onSuccessOpenPhotoAlbum(model: PhotoGalleryData?) {}

    fun getHllUserInfo()


    fun showOnlineCustomerService() {}

    fun nativePageSwitch(type: String) {}

    fun jumpToNativePage(path: String) {}

    /**
     * 刷新主页面
     */
    fun refreshMainPage() {}

    /**
     * h5页面出现时调用的函数
     */
    fun h5PageAppear() {}

    /**
     * 刷新token
     */
    fun onRefreshToken() {}

    /**
     * 作品集入口
     */
    fun shareWorksEntrance() {}
    /**
     * 支持并返回哪些平台可分享
     */
    fun returnSharePlatforms(array: IntArray)

    /**
     * model 为json结构，为PhotoEntity
     */
    fun shareToxhs(model: String)

    /**
     * Has no return value, so whether the app is installed cannot be returned here. The
     * implementation must report it by its own means.
     */
    fun isInstallXiaohongshu()

    /**
     * 打开手机拨号界面
     */
    fun dialPhoneNumber(phone: String) {

    }

    fun saveImageToPhotosAlbum(bitmap: Bitmap) {}
    /**
     * Only userId is nullable; type and registerToken are declared non-null.
     */
    fun webLoginSuccess(type: Int, registerToken: String, userId: String?)

    fun uploadImage(fileType: Int, params: String)

    /**
     * Like isInstallXiaohongshu and getHllUserInfo, this returns Unit, so any result must be
     * passed on by the implementation itself.
     */
    fun fetchDeviceInfo()

    fun cancelShare()
    /**
     * 打开美化
     */
    fun openBeautifyWindow() {}

    /**
     * 播放视频
     *
     * @param playUrl  播放链接
     * @param playProgress  当前进度
     * @param loopPlay      是否循环播放
     * @param autoOver      结束后是否自动关闭
     */
    fun playVideo(
        playUrl: String,
        playTitle: String,
        playProgress: Int,
        loopPlay: Boolean,
        autoOver: Boolean,
        showGestureHelp: Boolean
    ) {

    }

    //打开应用内webview页面直接上传作业
    fun uploadHomeWork(
        roomUserScheduleId: String,
        courseReviewUrl: String?,
        courseInfoId: String,
        courseName: String?,
        userId: String,
        beforePage: String?,
        homeworkStatus: String?
    )

    /**
     * Defaults to a no-op, so only implementers that manage the system bars need to override it.
     */
    fun setImmersionBar(isFullScreen: Boolean, isSetFontColor: Boolean, isSetNavigation: Boolean) {}
}
