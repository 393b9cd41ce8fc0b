/*
 * Hosts an H5 page in an AgentWeb-managed X5 WebView and acts as the native end of its JavaScript
 * bridge. JsInterface, registered as the "android" object, calls the JsCallBack and
 * CommonWebContract.View methods here; these open pickers, share sheets, the dialer or other
 * activities, and answer the page by calling named JS functions through quickCallJs. Startup runs
 * in order: initData reads intent extras and creates the presenters, initView builds the title
 * bar, the back button and then the WebView, and the presenter's token check ends in
 * onTokenCheckFinish, which loads the URL. Pending picker state is kept in fields until
 * onActivityResult sends each request code to its handler. onDestroy tears the WebView down and
 * unregisters the Xhs share callback.
 */
package com.i61.draw.common.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.umeng.Platform
import com.i61.draw.common.umeng.UmengClient
import com.i61.draw.common.umeng.UmengShare
import com.i61.draw.common.web.entity.ImageData
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.share.ShareDialog
import com.i61.draw.common.web.share.ShareFactory
import com.i61.draw.common.web.share.SharePlatform
import com.i61.draw.common.web.utils.AppUtlis
import com.i61.draw.common.web.utils.openBrowser
import com.i61.draw.common.web.webJsCallBack.JsInterface
import com.i61.draw.common.web.websetting.MyWebSetting
import com.i61.draw.common.web.widget.WebViewX5
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.entity.oss.OssUploadBean
import com.i61.module.base.listener.OnMultiClickListener
import com.i61.module.base.log.H5LogUtil
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.mvp.IPresenter
import com.i61.module.base.network.entity.RefreshTokenResponse
import com.i61.module.base.network.ossUpload.OssPresenter
import com.i61.module.base.network.ossUpload.OssView
import com.i61.module.base.user.UserInfoManager
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.ClickUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.FileUtils
import com.i61.module.base.util.RouterUtils
import com.i61.module.base.util.XhsShareUtils
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine
import com.i61.module.base.util.pictureselector.getCameraReadWritePermissions
import com.i61.module.base.util.pictureselector.getCompressFileEngine
import com.i61.module.base.util.pictureselector.getImgPath
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog
import com.i61.module.imageedit.model.CameraSdkParameterInfo
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.xingin.xhssharesdk.XhsShareSdkTools
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException

/**
 * Whatever P a subclass names, initData always installs a new CommonWebPresenter as mPresenter.
 * safeInitAgentWeb later casts it back to CommonWebPresenter, so a presenter of any other kind
 * would not get that far.
 */
open class BaseWebActivity<M : CommonWebContract.Model, V : CommonWebContract.View, P : CommonWebPresenter<M, V>?> : BaseActivity<P>(),
    JsCallBack,
    CommonWebContract.View,
    OssView {
    /**
     * Stays null until onTokenCheckFinish runs and is nulled again in onDestroy. Nearly every
     * reply to the page goes through mAgentWeb?.let or ?., so bridge results that arrive before
     * the page loads, or after teardown, are silently dropped.
     */
    private var mAgentWeb: AgentWeb? = null
    /**
     * Built in safeInitAgentWeb and used by onTokenCheckFinish through go(url). That method
     * dereferences it with !!, so the token check must not finish before safeInitAgentWeb has
     * assigned it.
     */
    var mPreAgentWeb: AgentWeb.PreAgentWeb? = null
    private val TAG = "BaseWebActivity"
    internal val ASK_PERMISSION = 1010
    /**
     * The request codes must all be distinct. onActivityResult also matches the literals 200, 1034
     * and 1035 and PictureConfig.CHOOSE_REQUEST, so a new code must not reuse any of these values.
     */
    private val REQUEST_CODE_ALBUM = 1001
    private val REQUEST_CODE_ALBUM_V2 = 1005

    //文件选择
    private val REQUEST_CODE_FILE = 1002

    //从图库中读取上传图片 -oss
    private val REQUEST_CODE_UPLOAD_IMG_GALLERY = 1003

    //拍摄上传图片 -oss
    private val REQUEST_CODE_UPLOAD_IMG_CAMERA = 1004
    /**
     * Parent view for the AgentWeb WebView. fullWebView changes its RelativeLayout rule, and
     * onDestroy empties it before the WebView is destroyed.
     */
    private var mWebViewContainer: FrameLayout? = null

    //加载url
    private var mUrl = ""

    //标题
    private var mTitle: String? = ""

    //从哪里来
    private var sourceFrom: String? = ""

    //是否显示提示icon
    private var mHasIcon = false

    //是否隐藏标题栏
    private var mHideTitleBar = false

    //是否展示横屏页面
    private var mLandscapeWeb = false

    //标题栏
    private var mTitleView: View? = null

    //提示文字
    private var mExtraView: TextView? = null

    //分享底部弹窗
    private var mShareDialog: Dialog? = null

    //上传图片的oss路径
    private var mUploadImagePath = ""

    //是否是游客
    private var isVisitor = false
    /**
     * Holds the settings sent to the photo-pick activity in openBeautifyWindow. When request 200
     * returns, the whole object is replaced by the serialized copy that comes back, and its
     * image_list is then sent to the page.
     */
    private var mCameraSdkParameterInfo = CameraSdkParameterInfo()
    /**
     * These values are compared against the type argument that the page passes to uploadImage. 1
     * leads to the camera and 2 to the gallery. Any other value does nothing.
     */
    private val TYPE_UPLOAD_IMG_CAMERA = 1
    private val TYPE_UPLOAD_IMG_GALLERY = 2

    //oss
    private var mOssPresenter: OssPresenter? = null

    //是否 登录成功
    private var isWebLoginSuccess = false

    /**
     * Read from the extra_target_just_customer intent extra in initData.
     */
    private var justCustomer = false
    private var mIconRes = 0
    private var isReachBottom = false

    //H5文件选择回调
    private var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Only one of the two chooser callbacks is set for each chooser request: the older
     * openFileChooser hook fills mUploadMessage and onShowFileChooser fills this one. The stored
     * callback must receive a value, even null, and then be cleared. Until that happens the page
     * cannot open another chooser.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null

    /**
     * 打开相册的参数
     */
    private var mPhotoGalleryData: PhotoGalleryData? = null

    /**
     * 是否通过photoCallback回传相册图片
     */
    var useOpenPhotoAlbum = false
    /**
     * Set in onCreate before super.onCreate runs. initData passes it to H5LogUtil.onCreateLog as
     * the page's creation time.
     */
    private var mCreateTime: Long = 0

    //是否已因统计请求错误重新加载过页面
    private var mHasReloadedOnHttpError = false

    /**
     * 去掉url中?之后的参数
     */
    fun getPathUrl(url: String): String {
        var url = url
        url = "" + url
        val index = url.indexOf("?") //第一个出现的索引位置
        if (index != -1) {
            //判断如果包含?时才进行裁剪
            url = url.substring(0, index)
        }
        return url
    }

    /**
     * 请求 打开相册
     */
    final override fun onSuccessOpenPhotoAlbum(model: PhotoGalleryData?) {
        // runOnUiThread is used because the permission dialog and PictureSelector need the main
        // thread, and the bridge may call in from elsewhere. If storage permission is missing, an
        // explanation dialog comes first. Pressing its cancel button does nothing, so the page
        // then gets no reply.
        runOnUiThread(Runnable {
            LogUtil.log("js", "" + model)
            if (!XXPermissions.isGranted(
                    this@BaseWebActivity,
                    getReadWritePermissions()
                )
            ) {
                val messageDialog = MessageDialog(this@BaseWebActivity)
                messageDialog.setMessage("示例应用需要存储权限，以便您选择相册图片进行活动参与")
                messageDialog.setConfirm("授权")
                messageDialog.setCancel("以后再说")
                messageDialog.setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?) {
                        XXPermissions.with(this@BaseWebActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        // useOpenPhotoAlbum = true makes uploadImg2H5 answer
                                        // through photoCallback with image objects instead of
                                        // base64. maxPhotoCount is read through !!, so a null
                                        // model throws here.
                                        useOpenPhotoAlbum = true
                                        mPhotoGalleryData = model
                                        PictureSelector.create(this@BaseWebActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setSandboxFileEngine(MeSandboxFileEngine())
                                            .isDisplayCamera(true)
                                            .isGif(false)
                                            .isPreviewImage(true)
                                            .setMaxSelectNum(mPhotoGalleryData!!.maxPhotoCount)
                                            .forResult(REQUEST_CODE_ALBUM_V2)
                                    }
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                messageDialog.show()
            } else {
                // This is the same path as the granted-permission branch above. The selection
                // returns under REQUEST_CODE_ALBUM_V2 and is sent on through uploadImg2H5.
                useOpenPhotoAlbum = true
                mPhotoGalleryData = model
                PictureSelector.create(this@BaseWebActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .isDisplayCamera(true)
                    .isGif(false)
                    .isPreviewImage(true)
                    .setMaxSelectNum(mPhotoGalleryData!!.maxPhotoCount)
                    .forResult(REQUEST_CODE_ALBUM_V2)
            }
        })
    }

    /**
     * 请求 打开相册 申请相册权限
     */
    final override fun onSuccessOpenNativePhotoGallery(targetData: Int, maxPhotoCount: Int) {
        // Same permission and dialog flow as onSuccessOpenPhotoAlbum, but here the selected images
        // go back to the page as base64 through getLocalImg4Base64Data.
        runOnUiThread(Runnable {
            if (!XXPermissions.isGranted(
                    this@BaseWebActivity,
                    getReadWritePermissions()
                )
            ) {
                val messageDialog = MessageDialog(this@BaseWebActivity)
                messageDialog.setMessage("示例应用需要存储权限，以便您选择相册图片进行活动参与")
                messageDialog.setConfirm("授权")
                messageDialog.setCancel("以后再说")
                messageDialog.setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?) {
                        XXPermissions.with(this@BaseWebActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        // A new PhotoGalleryData is built only when none is
                                        // stored. uploadImg2H5 clears the field only after a
                                        // non-empty selection, so a leftover object keeps its old
                                        // targetData. The selector limit always uses the
                                        // maxPhotoCount passed to this call.
                                        useOpenPhotoAlbum = false
                                        if (mPhotoGalleryData == null) {
                                            mPhotoGalleryData = PhotoGalleryData()
                                            mPhotoGalleryData!!.targetData = targetData
                                            mPhotoGalleryData!!.maxPhotoCount = maxPhotoCount
                                        }
                                        PictureSelector.create(this@BaseWebActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setSandboxFileEngine(MeSandboxFileEngine())
                                            .isDisplayCamera(true)
                                            .isGif(false)
                                            .isPreviewImage(true)
                                            .setMaxSelectNum(maxPhotoCount)
                                            .forResult(REQUEST_CODE_ALBUM_V2)
                                    }
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                messageDialog.show()
            } else {
                // Same as the granted branch above: base64 reply mode, PhotoGalleryData filled
                // only if absent, and the result comes back under REQUEST_CODE_ALBUM_V2.
                useOpenPhotoAlbum = false
                if (mPhotoGalleryData == null) {
                    mPhotoGalleryData = PhotoGalleryData()
                    mPhotoGalleryData!!.targetData = targetData
                    mPhotoGalleryData!!.maxPhotoCount = maxPhotoCount
                }
                PictureSelector.create(this@BaseWebActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSandboxFileEngine(MeSandboxFileEngine())
                    .isDisplayCamera(true)
                    .isGif(false)
                    .isPreviewImage(true)
                    .setMaxSelectNum(maxPhotoCount)
                    .forResult(REQUEST_CODE_ALBUM_V2)
            }
        })
    }

    /**
     * 小红书分享图片选择
     */
    private fun XhsShareSelectImg() {
        // Asks for storage permission, through the explanation dialog if it is missing, and then
        // hands off to XhsShareUtils.xhsOpenGallery. Cancelling the dialog or partly denying
        // permission ends the flow silently.
        runOnUiThread(Runnable {
            if (!XXPermissions.isGranted(
                    this@BaseWebActivity,
                    getReadWritePermissions()
                )
            ) {
                val messageDialog = MessageDialog(this@BaseWebActivity)
                messageDialog.setMessage(R.string.permission_request_gallery)
                messageDialog.setConfirm(R.string.permission_request_auth)
                messageDialog.setCancel(R.string.permission_request_cancel)
                messageDialog.setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?) {
                        XXPermissions.with(this@BaseWebActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        XhsShareUtils.xhsOpenGallery(this@BaseWebActivity)
                                    }
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                messageDialog.show()
            } else {
                XhsShareUtils.xhsOpenGallery(this)
            }
        })
    }

    /**
     * 小红书分享视频选择
     */
    private fun XhsShareSelectVideo() {
        // Same gate as XhsShareSelectImg, but it ends in XhsShareUtils.xhsOpenVideo.
        runOnUiThread(Runnable {
            if (!XXPermissions.isGranted(
                    this@BaseWebActivity,
                    getReadWritePermissions()
                )
            ) {
                val messageDialog = MessageDialog(this@BaseWebActivity)
                messageDialog.setMessage(R.string.permission_request_gallery)
                messageDialog.setConfirm(R.string.permission_request_auth)
                messageDialog.setCancel(R.string.permission_request_cancel)
                messageDialog.setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog?) {
                        XXPermissions.with(this@BaseWebActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        XhsShareUtils.xhsOpenVideo(this@BaseWebActivity)
                                    }
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog?) {}
                })
                messageDialog.show()
            } else {
                XhsShareUtils.xhsOpenVideo(this)
            }
        })
    }

    /**
     * 检查存储权限后打开系统图片选择
     */
    private fun checkPermission() {
        // Used only by the WebView file-chooser hooks. A refusal from the permission request, or
        // the dialog's cancel button, releases the pending chooser through cancelFileChooser, so
        // the page can open the chooser again.
        if (!XXPermissions.isGranted(this, getReadWritePermissions())) {
            MessageDialog(this)
                .setMessage("示例应用需要存储权限，以便您选择相册图片")
                .setConfirm("授权")
                .setCancel("以后再说")
                .setListener(object : MessageDialog.OnListener {
                    override fun onConfirm(dialog: Dialog) {
                        XXPermissions.with(this@BaseWebActivity)
                            .permission(getReadWritePermissions())
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        openImageFile()
                                    }
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    cancelFileChooser()
                                }
                            })
                    }

                    override fun onCancel(dialog: Dialog) {
                        cancelFileChooser()
                    }
                }).show()
        } else {
            openImageFile()
        }
    }

    /**
     * 没有选择文件时回复网页的文件选择，网页才能再次打开选择
     */
    private fun cancelFileChooser() {
        // Settles whichever chooser callback is pending with an empty result. The older callback
        // gets null directly. The newer one goes through onActivityResultAboveL with
        // RESULT_CANCELED, which passes null and clears the field.
        mUploadMessage?.onReceiveValue(null)
        mUploadMessage = null
        onActivityResultAboveL(REQUEST_CODE_FILE, RESULT_CANCELED, null)
    }

    /* 华为机型延迟初始化WebView */
    private fun initAgentWeb() {
        // On the one manufacturer matched here, WebView setup is posted 100 ms later on the main
        // looper; on other devices it runs at once. safeInitAgentWeb checks again that the
        // activity is still alive, because it may have finished during the delay.
        if (android.os.Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable { safeInitAgentWeb() }, 100)
        } else {
            safeInitAgentWeb()
        }
    }

    /**
     * 设置title
     */
    private fun initH5Title() {
        mTitleView = findViewById(R.id.view_title)
        mExtraView = findViewById(R.id.tvw_save)
        // The literal title "GONE" hides the title bar. A null or empty title shows the default
        // text instead. An empty mTitle also lets onReceivedTitle replace the text with the page's
        // own title later.
        if (mTitle == "GONE") {
            mTitleView?.visibility = View.GONE
        } else {
            mTitleView?.visibility = View.VISIBLE
            val titleView = findViewById<TextView>(R.id.tvw_title)
            titleView?.text = if (mTitle.isNullOrEmpty()) "示例学苑" else mTitle
        }
        // When the intent asked for the icon, the save slot becomes a question-mark button that
        // calls the page's showTip function. Its text and background are cleared so only the
        // drawable shows.
        if (mHasIcon) {
            mExtraView!!.visibility = View.VISIBLE
            mExtraView!!.text = ""
            mExtraView!!.setBackgroundResource(0)
            mExtraView!!.setCompoundDrawablesWithIntrinsicBounds(
                mExtraView!!.resources.getDrawable(
                    R.drawable.icon_question_mark
                ), null, null, null
            )
            mExtraView!!.setOnClickListener { v ->
                mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("showTip") }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        } else {
            mExtraView?.visibility = View.GONE
        }
        // This line runs after the "GONE" check and decides the final state: the title bar is
        // visible whenever hide_title_bar is false, even if the title was "GONE".
        mTitleView?.visibility = if (mHideTitleBar) View.GONE else View.VISIBLE
        // Makes the status bar transparent with dark text. ImmersionBar.setTitleBar then pads
        // mTitleView by the status-bar height, so the title sits below the status bar rather than
        // under it.
        mImmersionBar
            .statusBarDarkFont(true)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .navigationBarEnable(false)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .init()
        ImmersionBar.setTitleBar(this, mTitleView)
    }

    /**
     * 返回
     */
    private fun initBack() {
        initWebBackListener()
    }

    /**
     * Called once the presenter's checkTokenExpire is done, with the URL to load; the !! throws if
     * it is null. go(url) starts loading the page. Caching is turned off. JsInterface is exposed
     * to scripts as "android". A long-press handler for images is added last.
     */
    override fun onTokenCheckFinish(url: String?) {
        mUrl = url!!
        val pre = mPreAgentWeb!!.go(url)
        mAgentWeb = pre
        mAgentWeb!!.webCreator.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        mAgentWeb!!.jsInterfaceHolder.addJavaObject("android", JsInterface(this))
        mAgentWeb?.let { web ->
            web.webCreator.webView.setOnLongClickListener { v ->
                val result = mAgentWeb?.webCreator?.webView?.hitTestResult
                // Only image hits get the save menu. For these hit types the result's extra is the
                // image URL, which is passed to downloadPic2 when the single item (index 0) is
                // chosen.
                if (result != null && (result.type == WebView.HitTestResult.IMAGE_TYPE
                            || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                ) {
                    //弹出长按后的操作
                    val alertDialog = AlertDialog.Builder(this@BaseWebActivity)
                        .setItems(arrayOf<String>("保存图片到本地")) { dialog, which ->
                            val url = result.extra
                            if (which == 0) {
                                downloadPic2(url)
                            }
                        }
                    alertDialog.show()
                    // Returning true consumes the long press so the WebView shows no default
                    // handling. Returning false below lets any other kind of long press go through
                    // as usual.
                    return@setOnLongClickListener true
                }
                false
            }
        }
    }

    /**
     * 活动页，关闭web页面
     *
     * @param display
     */
    override fun displayClose(display: Boolean) {
        // The close button is shown or hidden on the page's request, through initWebCloseListener.
        initWebCloseListener(display)
    }

    /**
     * 活动页，分享
     *
     * @param display
     */
    override fun displayShare(display: Boolean, model: String) {
        // The change is posted to the button so it runs on the UI thread. Each call installs a new
        // listener that holds this call's model string, so the latest call wins.
        val iv_share_btn = findViewById<ImageView>(R.id.iv_share_btn)
        iv_share_btn.post(Runnable {
            iv_share_btn.setVisibility(if (display) View.VISIBLE else View.GONE)
            iv_share_btn.setOnClickListener { v -> showDialog(model) }
        })
    }

    /**
     * 处理JS反馈的对象
     *
     * @param model
     */
    private fun showDialog(model: String) {
        // fastjson parsing. shareSocialContent is checked before shareContent, so a payload with
        // both keys uses the newer dialog. A payload with neither key does nothing, and invalid
        // JSON throws from parseObject.
        val data = JSON.parseObject(model)
        if (data.containsKey("shareSocialContent")) {
            val shareContent = data.getJSONObject("shareSocialContent")
            showShareDialog2(shareContent)
        } else if (data.containsKey("shareContent")) {
            val shareContent = data.getJSONObject("shareContent")
            showShareDialog1(shareContent)
        }
    }

    /**
     * 旧的分享功能。（分享到朋友圈和微信好友功能）
     */
    private fun showShareDialog1(shareContent: JSONObject) {
        // A full-width bottom sheet with two targets. Each tap writes "scene" into the shared
        // JSONObject (0 for the first button, 1 for the second) before serializing it, so the
        // object keeps the value from the last tap.
        val dialog = Dialog(this, R.style.dialog_bottom_full)
        mShareDialog = dialog
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        val window = dialog.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.share_animation)
        val root = View.inflate(this, R.layout.lay_share, null)
        root.findViewById<View>(R.id.tv_cancel).setOnClickListener { v ->
            if (dialog.isShowing) {
                dialog.dismiss()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        root.findViewById<View>(R.id.tv_share_to_wechat)
            .setOnClickListener { v ->
                shareContent["scene"] = 0
                WebEventListenerInner.getWebEventListenerInner().onShareToWx(shareContent.toJSONString())
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        root.findViewById<View>(R.id.tv_share_to_wechat_friend)
            .setOnClickListener { v ->
                shareContent["scene"] = 1
                WebEventListenerInner.getWebEventListenerInner().onShareToWx(shareContent.toJSONString())
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
        window?.setContentView(root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mShareDialog!!.show()
    }

    /**
     * 分享功能 分享到朋友圈和微信好友
     */
    private fun showShareDialog2(jsonObject: JSONObject) {
        //分享的媒体对象类型
        val contentType = jsonObject.getIntValue("shareContentType")
        //分享的媒体对象Json对象
        val contentJsonObj = jsonObject.getJSONObject("shareData") ?: return
        //分享的业务类型
        val shareBusiness = jsonObject.getIntValue("shareBusiness")
        // getIntValue returns 0 for missing keys. ShareFactory.create returning null for a content
        // type, like a missing shareData object above, ends the flow without showing any dialog.
        val builder = ShareFactory.create(contentType, this@BaseWebActivity, contentJsonObj)
            ?: return
        val dialog = ShareDialog(this@BaseWebActivity, builder)
        dialog.setListener(object : UmengShare.OnShareListener {
            // Every outcome reports to the page through onShareResult. Only Platform.WECHAT and
            // Platform.CIRCLE shares are also logged through wxShareLog, whose first argument is 1
            // for CIRCLE and 0 otherwise and whose second is the status flag.
            override fun onSucceed(platform: Platform?) {
                onShareResult(true, SharePlatform.getSharePlatformType(platform))
                if (platform === Platform.WECHAT || platform === Platform.CIRCLE) {
                    WebEventListenerInner.getWebEventListenerInner().wxShareLog(
                        if (platform === Platform.CIRCLE) 1 else 0,
                        1,
                        contentType,
                        shareBusiness,
                        contentJsonObj.toJSONString()
                    )
                }
            }

            // An error reports false to the page, shows the throwable's message as a toast, and
            // logs status 0 for the two logged platforms.
            override fun onError(platform: Platform?, throwable: Throwable?) {
                onShareResult(false, SharePlatform.getSharePlatformType(platform))
                ToastUtils.show(throwable?.message)
                if (platform === Platform.WECHAT || platform === Platform.CIRCLE) {
                    WebEventListenerInner.getWebEventListenerInner().wxShareLog(
                        if (platform === Platform.CIRCLE) 1 else 0,
                        0,
                        contentType,
                        shareBusiness,
                        contentJsonObj.toJSONString()
                    )
                }
            }

            // A cancel reports false to the page but logs the same status value (1) as a success.
            override fun onCancel(platform: Platform?) {
                onShareResult(false, SharePlatform.getSharePlatformType(platform))
                if (platform === Platform.WECHAT || platform === Platform.CIRCLE) {
                    WebEventListenerInner.getWebEventListenerInner().wxShareLog(
                        if (platform === Platform.CIRCLE) 1 else 0,
                        1,
                        contentType,
                        shareBusiness,
                        contentJsonObj.toJSONString()
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * 分享回调
     *
     * @param result   分享是否成功
     * @param platform 分享平台
     */
    override fun onShareResult(result: Boolean, platform: Int) {
        // The page gets shareExecuteResult with {"result":bool,"platform":int}, where the platform
        // code comes from SharePlatform.getSharePlatformType.
        mAgentWeb?.let {
            val data = JSONObject()
            data["result"] = result
            data["platform"] = platform
            it.jsAccessEntrace.quickCallJs("shareExecuteResult", data.toJSONString())
        }
    }

    /**
     * The OSS target path is stored before the picker opens, because uploadImageAndCallbackToH5
     * reads it once the image comes back. The call is ignored until the page exists.
     */
    override fun uploadImage(type: Int, path: String) {
        if (mAgentWeb != null) {
            mUploadImagePath = path
            selectImage(type)
        }
    }

    /**
     * 按类型选择图片：拍照或图库
     */
    private fun selectImage(type: Int) {
        LogUtil.i(TAG, "selectImage begin type: $type")
        // Runs on the UI thread because it may show a dialog. CameraDialogListener and
        // StorageDialogListener receive this activity. openCamera and openGallery are internal, so
        // code elsewhere in the module can call them.
        if (type == TYPE_UPLOAD_IMG_CAMERA) {
            runOnUiThread(Runnable {
                if (!XXPermissions.isGranted(this@BaseWebActivity, getCameraReadWritePermissions())) {
                    val messageDialog = MessageDialog(this@BaseWebActivity)
                    messageDialog.setMessage(R.string.permission_request_camera)
                    messageDialog.setConfirm(R.string.permission_request_auth)
                    messageDialog.setCancel(R.string.permission_request_cancel)
                    messageDialog.setListener(CameraDialogListener(this@BaseWebActivity))
                    messageDialog.show()
                } else {
                    openCamera()
                }
            })
        } else if (type == TYPE_UPLOAD_IMG_GALLERY) {
            runOnUiThread(Runnable {
                if (!XXPermissions.isGranted(this@BaseWebActivity, getReadWritePermissions())) {
                    val messageDialog = MessageDialog(this@BaseWebActivity)
                    messageDialog.setMessage(R.string.permission_request_gallery)
                    messageDialog.setConfirm(R.string.permission_request_auth)
                    messageDialog.setCancel(R.string.permission_request_cancel)
                    messageDialog.setListener(StorageDialogListener(this@BaseWebActivity))
                    messageDialog.show()
                } else {
                    openGallery()
                }
            })
        }
    }

    /**
     * One capture with compression. The result comes back under REQUEST_CODE_UPLOAD_IMG_CAMERA,
     * and its first item is uploaded through uploadImageAndCallbackToH5.
     */
    internal fun openCamera() {
        PictureSelector.create(this)
            .openCamera(1)
            .setCompressEngine(getCompressFileEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResultActivity(REQUEST_CODE_UPLOAD_IMG_CAMERA)
    }

    /**
     * Single-image gallery pick with compression and without the camera tile. The result returns
     * under PictureConfig.CHOOSE_REQUEST and feeds the same upload path as the camera.
     */
    internal fun openGallery() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(getCompressFileEngine())
            .isDisplayCamera(false)
            .isGif(false)
            .isPreviewImage(false)
            .setSelectionMode(1)
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * 打开系统图片选择
     */
    private fun openImageFile() {
        // Opens the system image picker with ACTION_PICK. Its result is handled under
        // REQUEST_CODE_FILE. If no activity can take the intent, the exception is only logged.
        try {
            startActivityForResult(
                Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                REQUEST_CODE_FILE
            )
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.error(TAG, "openImageFile(), error:" + e.message)
        }
    }

    /**
     * 关闭
     */
    final override fun onSuccessCloseWeb() {
        // checkWebLogin runs before finish, so navigation after a web login, or removal of a
        // visitor account, still happens when the page closes itself.
        checkWebLogin()
        finish()
    }

    final override fun onSuccessUpdateAddress(expressInfoJson: String?) {
        // A null payload is ignored and the page stays open. Otherwise the listener gets the
        // address JSON and the activity finishes.
        if (expressInfoJson != null) {
            ToastUtils.show("修改成功")
            //修改地址成功回调
            WebEventListenerInner.getWebEventListenerInner().onSuccessUpdateAddress(expressInfoJson)
            finish()
        }
    }

    final override fun onSuccessShareToWechat() {
        // Replies to the page's wxExecuteResult with a fixed {"result":true}; onFailShareToWechat
        // below sends false.
        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("wxExecuteResult", "{\"result\":true}") }
    }

    /**
     * 取消分享
     */
    override fun cancelShare() {}
    final override fun onFailShareToWechat() {
        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("wxExecuteResult", "{\"result\":false}") }
    }

    /**
     * 打开浏览器
     */
    final override fun onSuccessOpenBrowser(url: String?) {
        openBrowser(this, url)
    }

    /**
     * 打开新的H5页面
     */
    final override fun onOpenNewWebPage(model: String?) {
        // The model JSON is parsed into WebModel, and its landscapeWeb flag chooses between the
        // landscape and the normal launcher.
        val data = GsonUtil.toObject(model, WebModel::class.java)
        if (data.landscapeWeb) {
            launchLandscapeH5Page(this, data)
        } else {
            launchNormalH5Page(this, data)
        }
    }

    /**
     * 打开横屏H5页面
     */
    final override fun onStartHorizontalWeb(model: String?) {
        val data = GsonUtil.toObject(model, WebModel::class.java)
        launchLandscapeH5Page(this, data)
    }

    /**
     * 打开应用
     */
    override fun openApp(url: String) {
        // ACTION_VIEW on the given URI. startActivity throws when no app handles the URI, and that
        // is reported to the page as {"result":false} through openAppCallback.
        val data = Intent(Intent.ACTION_VIEW)
        data.data = Uri.parse(url)
        val responseData = JSONObject()
        try {
            startActivity(data)
            responseData["result"] = true
        } catch (e: Exception) {
            responseData["result"] = false
        }
        mAgentWeb?.jsAccessEntrace?.quickCallJs("openAppCallback", responseData.toJSONString())
    }

    /**
     * 原生播放视频
     *
     * @param playUrl        视频地址
     * @param playTitle      视频标题
     * @param playProgress   播放进度
     * @param loopPlay       是否循环播放
     * @param autoOver       是否自动结束
     * @param gestureEnabled 是否允许手势
     */
    final override fun playVideo(
        playUrl: String,
        playTitle: String,
        playProgress: Int,
        loopPlay: Boolean,
        autoOver: Boolean,
        gestureEnabled: Boolean
    ) {
        // Does nothing unless a web config with an event listener exists. mContext is cast to
        // BaseActivity. On return, RESULT_OK tells the page nativeFinishVideo, RESULT_CANCELED
        // tells it nativeCloseVideo, and any other code is ignored.
        val webConfig = mWebConfig
        if (webConfig != null) {
            val webEventListener = webConfig.webEventListener
            if (webEventListener != null) {
                webEventListener.playVideo(
                    mContext as BaseActivity<IPresenter>, playUrl, playTitle, playProgress,
                    loopPlay, autoOver, gestureEnabled,
                    object : BaseActivity.OnActivityCallback {
                        override fun onActivityResult(resultCode: Int, data: Intent?) {
                            when (resultCode) {
                                Activity.RESULT_OK -> {
                                    //播放完毕
                                    mAgentWeb?.jsAccessEntrace?.quickCallJs("nativeFinishVideo")
                                }
                                Activity.RESULT_CANCELED -> {
                                    //关闭窗口
                                    mAgentWeb?.jsAccessEntrace?.quickCallJs("nativeCloseVideo")
                                }
                            }
                        }
                    })
            }
        }
    }

    /**
     * 打开在线客服
     */
    final override fun showOnlineCustomerService() {
        // ClickUtil.isFastClick filters rapid repeat calls, so two quick requests open the
        // customer-service screen once.
        if (!ClickUtil.isFastClick()) {
            WebEventListenerInner.getWebEventListenerInner().onOpenCustomerService(this)
        }
    }

    /**
     * 分享作品入口
     */
    final override fun shareWorksEntrance() {
        mWebConfig?.webEventListener?.showGuideStoreDialog(this, 3)
    }

    /**
     * 更新页面标题
     */
    final override fun updatePageTitle(title: String?) {
        findViewById<TextView>(R.id.tvw_title)?.text = title
    }

    /**
     * 设置沉浸式状态栏及标题栏显示
     *
     * @param enable 是否设置沉浸式状态栏
     * @param darkFont 状态栏文字颜色，true黑色，false白色
     * @param hiddenNav 是否隐藏标题栏
     */
    final override fun setImmersionBar(enable: Boolean, darkFont: Boolean, hiddenNav: Boolean) {
        // Posted to the decor view so the bar changes run on the UI thread after the current
        // frame. enable gives a transparent status bar; otherwise the bars take
        // R.color.text_white. hiddenNav only changes the title view once initH5Title has set it.
        window.decorView.post(object : Runnable {
            override fun run() {
                mImmersionBar.statusBarDarkFont(darkFont)
                if (enable) {
                    mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
                        .transparentStatusBar()
                        .init()
                } else {
                    mImmersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
                        .barColor(R.color.text_white)
                        .init()
                }
                if (mTitleView != null) {
                    mTitleView!!.visibility = if (hiddenNav) View.GONE else View.VISIBLE
                }
            }
        })
    }

    override fun showMessage(message: String?) {
        ToastUtils.show(message)
    }

    override fun showLoading() {
        BaseViewHelper.showLoading(this)
    }

    override fun hideLoading() {
        BaseViewHelper.hideLoading(this)
    }

    override fun launchActivity(intent: Intent) {
        BaseViewHelper.launchActivity(this, intent)
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    /**
     * Inflates activity_web without a parent; the base activity decides where the returned view
     * goes.
     */
    final override fun initRootView(): View {
        val view = LayoutInflater.from(this).inflate(R.layout.activity_web, null, false)
        return view!!
    }

    /**
     * Title bar first, then the back button, then the WebView. initAgentWeb may defer its work by
     * a posted delay, so the WebView can appear after this method returns.
     */
    override fun initView() {
        initH5Title()
        initBack()
        initAgentWeb()
    }

    override fun initListener() {
        // One Xhs share listener is registered here and removed in onDestroy. Both outcomes reach
        // the page through shareToXiaohongshuResult as {"result":bool,"reason":string}, with the
        // session id or the error code and message in reason.
        XhsShareUtils.addXhsShareCallback(object : XhsShareUtils.OnXhsShareListener() {
            override fun onSucceed(sessionId: String?) {
                val map = mutableMapOf<String, Any>()
                map["result"] = true
                map["reason"] = "sessionId:" + sessionId
                mAgentWeb?.jsAccessEntrace?.quickCallJs("shareToXiaohongshuResult", GsonUtil.toJson(map))
            }

            override fun onFailed(newErrorCode: Int, errorMessage: String) {
                val map = mutableMapOf<String, Any>()
                map["result"] = false
                map["reason"] = "newErrorCode:" + newErrorCode + " " + errorMessage
                mAgentWeb?.jsAccessEntrace?.quickCallJs("shareToXiaohongshuResult", GsonUtil.toJson(map))
            }
        })
    }

    override fun initData() {
        // extra_target_url becomes "" when absent. It then passes through replaceUrlQuestionMark
        // before it is logged and later loaded.
        mUrl = intent.getStringExtra("extra_target_url") ?: ""
        justCustomer = intent.getBooleanExtra("extra_target_just_customer", false)
        //处理url ？变&
        mUrl = replaceUrlQuestionMark(mUrl)
        //记录h5加载日志
        H5LogUtil.onCreateLog(TAG, mUrl, mCreateTime)
        mTitle = intent.getStringExtra("extra_target_title")
        mHasIcon = intent.getBooleanExtra("extra_icon", false)
        mHideTitleBar = intent.getBooleanExtra("hide_title_bar", false)
        mLandscapeWeb = intent.getBooleanExtra("landscape_web", false)
        sourceFrom = intent.getStringExtra("source_from")
        LogUtil.debug("js", "url = $mUrl")
        LogUtil.debug("js", "title = $mTitle")
        LogUtil.debug("js", "has icon = $mHasIcon")
        LogUtil.debug("js", "mHideTitleBar = $mHideTitleBar")
        LogUtil.debug("js", "mHasFullScreenWeb = $mLandscapeWeb")
        // The presenter is always a CommonWebPresenter built around this activity as its view.
        // OssPresenter reports to this activity through both of its constructor arguments.
        mPresenter = CommonWebPresenter<M, V>(this as V) as P
        mOssPresenter = OssPresenter(this, this)
        LogUtil.debug("js", "mPresenter = $mPresenter")
        // Read once at creation. checkWebLogin uses this snapshot to decide whether to delete the
        // local visitor account on exit.
        isVisitor = UserInfoManager.getInstance().isVisitorUser()
    }

    /**
     * 把url中除第一个以外的最后一个?替换成&
     */
    private fun replaceUrlQuestionMark(url: String): String {
        try {
            // Only the last '?' is replaced, and only when there are two or more. "a?x=1?y=2"
            // gives first 1 and last 5, so the result is "a?x=1&y=2". "a?b?c?d" becomes "a?b?c&d".
            // With no '?' both indices are -1 and the URL is unchanged.
            val lastIndex = url.indexOfLast { it == '?' }
            val firstIndex = url.indexOfFirst { it == '?' }
            if (lastIndex != firstIndex) {
                return url.replaceRange(lastIndex, lastIndex + 1, "&").toString()
            }
            return url
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * 拦截WebView资源请求，子类可重写
     */
    open fun shouldInterceptRequestResource(
        view: WebView?,
        url: String?
    ): WebResourceResponse? {
        // Subclass hook called from the WebViewClient for every resource URL. Returning null lets
        // the WebView load the resource itself.
        return null
    }

    /**
     * 显示自定义返回键
     */
    private fun initWebBackListener() {
        // The on-screen back button goes through onBackPressed, so the page gets the same chance
        // to handle it as the system back key.
        val tvw_back = findViewById<TextView>(R.id.tvw_back)
        tvw_back.setOnClickListener(object : OnMultiClickListener() {
            override fun onMultiClick(v: View?) {
                onBackPressed()
            }
        })
    }

    private fun initWebCloseListener(display: Boolean) {
        val tvw_close = findViewById<TextView>(R.id.tvw_close)
        // The change is posted so it runs on the UI thread. INVISIBLE keeps the button's space
        // when hidden. A tap asks the page about closing (mode 1).
        tvw_close.post {
            tvw_close.visibility = if (display) View.VISIBLE else View.INVISIBLE
            tvw_close.setOnClickListener { v -> notifyH5BackOrClose(1) }
        }
    }

    /**
     * 返回时优先交给H5处理
     */
    override fun onBackPressed() {
        // If the WebView has history, the page is asked about stepping back (mode 0). At the
        // history root it is asked about closing (mode 1), but only when canBack allows it.
        // super.onBackPressed runs only before the WebView exists.
        if (mAgentWeb != null) {
            if (!mAgentWeb!!.canGoBack()) {
                if (canBack()) {
                    notifyH5BackOrClose(1)
                }
            } else {
                notifyH5BackOrClose(0)
            }
        }
        if (mAgentWeb == null) {
            super.onBackPressed()
        }
    }

    /**
     * Calls the page's onWebviewClose with {"mode":n}. The page answers "true" to say it handled
     * the event. Any other answer, including null, triggers the default: mode 0 goes back in
     * WebView history and mode 1 calls finishCurrent. The same default runs if the call throws.
     */
    private fun notifyH5BackOrClose(mode: Int) {
        try {
            mAgentWeb?.let {
                it.jsAccessEntrace.quickCallJs(
                    "onWebviewClose",
                    { value: String? ->
                        if ("true" != value) {
                            //h5没有处理事件，进行默认处理
                            when (mode) {
                                0 -> mAgentWeb?.back()
                                1 -> finishCurrent()
                            }
                        }
                    },
                    "{\"mode\":$mode}"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            when (mode) {
                0 -> mAgentWeb?.back()
                1 -> finishCurrent()
            }
        }
    }

    /**
     * 处理关闭
     */
    private fun finishCurrent() {
        // Before closing, the source_from extra may route on. From the splash-login flow, it goes
        // to the course main page when a user is stored, otherwise to the visitor page. From a
        // live page, the listener's onExitJumpPage runs.
        when (sourceFrom) {
            "h5_submit_splash_to_login" -> {
                if (UserInfoManager.getInstance().getUserInfo() != null) {
                    RouterUtils.nav("/app/CourseMainActivity")
                } else RouterUtils.nav("/app/VisitorActivity")
            }
            "source_live_page" -> {
                WebEventListenerInner.getWebEventListenerInner().onExitJumpPage(this)
            }
        }
        checkWebLogin()
        finish()
    }

    override fun refreshMainPage() {
        LiveEventBus.get<String>("refresh_main_view").post("")
    }

    /**
     * 处理登录
     */
    private fun checkWebLogin() {
        // A successful web login takes the user to the course main activity. Otherwise a visitor's
        // stored account is deleted. Users who are neither are left alone.
        if (isWebLoginSuccess) {
            WebEventListenerInner.getWebEventListenerInner().onJumpToCourseMainActivity(
                mApplication
            )
        } else if (isVisitor) {
            //游客退出时删除本地账号
            UserInfoManager.getInstance().deleteUserInfo()
        }
    }

    //判断当前webView是否允许返回
    open fun canBack(): Boolean {
        // Subclass hook. Returning false makes back at the WebView's history root do nothing at
        // all.
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so the timestamp covers all later setup.
        mCreateTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // The container is emptied first so the WebView is detached before it is destroyed.
        // JavaScript is turned off and the AgentWeb disk cache is cleared on every exit. The
        // fields are then nulled, so late bridge callbacks through mAgentWeb?.let become no-ops.
        super.onDestroy()
        if (mWebViewContainer != null) {
            mWebViewContainer!!.removeAllViews()
        }
        if (mAgentWeb != null) {
            val webView = mAgentWeb!!.webCreator.webView
            webView.stopLoading()
            webView.settings.javaScriptEnabled = false
            webView.clearHistory()
            webView.removeAllViews()
            webView.destroy()
            mAgentWeb!!.destroy()
            AgentWebConfig.clearDiskCache(this)
        }
        mAgentWeb = null
        mPreAgentWeb = null
        mWebViewContainer = null
        if (mShareDialog != null) {
            mShareDialog!!.dismiss()
        }
        XhsShareUtils.removeXhsShareCallback()
    }

    override fun onResume() {
        super.onResume()
        // Sends the user info to the page through h5PageAppear on every resume. On the first
        // resume the page is usually not loaded yet, so nothing is sent.
        h5PageAppear()
    }

    /**
     * 区分是否全屏
     *
     * @param full true 全屏，false 位于标题栏下方
     */
    private fun fullWebView(full: Boolean) {
        // The container's params must be RelativeLayout.LayoutParams; the non-null cast throws if
        // the container or its params are missing. full = true removes the BELOW rule so the
        // WebView starts at the top, under the title area. false places it below view_title.
        val params = mWebViewContainer?.layoutParams as RelativeLayout.LayoutParams
        if (full) {
            params.removeRule(RelativeLayout.BELOW)
        } else {
            params.addRule(RelativeLayout.BELOW, R.id.view_title)
        }
        mWebViewContainer?.layoutParams = params
    }

    /**
     * Runs on the UI thread and checks the activity first, because it may arrive through a delayed
     * post after the activity has finished.
     */
    private fun safeInitAgentWeb() {
        // 安全检查，确保 Activity 状态有效
        runOnUiThread {
            if (!isActivityValid()) return@runOnUiThread

            try {
                mWebViewContainer = findViewById(R.id.webViewContainer)
                // Landscape pages always sit below the title bar, even when hide_title_bar is set.
                // Otherwise, a hidden title bar gives a full-height WebView.
                if (mLandscapeWeb) {
                    fullWebView(false)
                } else if (mHideTitleBar) {
                    fullWebView(true)
                } else {
                    fullWebView(false)
                }

                // Both chooser hooks only store their callback and go through checkPermission.
                // onShowFileChooser returns true to tell the WebView this activity has taken the
                // request and will settle the callback later.
                val webChromeClient = object : WebChromeClient() {
                    override fun openFileChooser(
                        uploadMsg: ValueCallback<Uri>?,
                        acceptType: String?,
                        capture: String?
                    ) {
                        mUploadMessage = uploadMsg
                        checkPermission()
                    }

                    override fun onShowFileChooser(
                        webView: WebView?,
                        filePathCallback: ValueCallback<Array<Uri>>?,
                        fileChooserParams: com.tencent.smtt.sdk.WebChromeClient.FileChooserParams?
                    ): Boolean {
                        mUploadCallbackAboveL = filePathCallback
                        checkPermission()
                        return true
                    }

                    // The page's own title is used only when the intent gave no title.
                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        if (TextUtils.isEmpty(mTitle)) {
                            val titleView = findViewById<TextView>(R.id.tvw_title)
                            titleView?.text = title
                        }
                    }
                }
                val webClient = object : WebViewClient() {
                    // At most once per activity, when a request to either of the two listed hosts
                    // gets an HTTP error, loading stops and the main URL is reloaded.
                    // mHasReloadedOnHttpError blocks a reload loop if the error comes back.
                    override fun onReceivedHttpError(
                        view: WebView,
                        request: WebResourceRequest?,
                        errorResponse: WebResourceResponse?
                    ) {
                        try {
                            if (!mHasReloadedOnHttpError && request != null && (request.url.toString().contains("oceanengine.com")
                                        || request.url.toString().contains("e.qq.com"))
                            ) {
                                mHasReloadedOnHttpError = true
                                view.stopLoading()
                                reLoadUrl(mUrl, view)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // Passes each resource request to the overridable
                    // shouldInterceptRequestResource.
                    override fun shouldInterceptRequest(
                        view: WebView?,
                        url: String?
                    ): WebResourceResponse? {
                        return shouldInterceptRequestResource(view, url)
                    }
                }
                val webViewX5 = WebViewX5(this)

                // The X5 WebView is attached to the container at full size with the custom
                // settings and clients. ready() returns a PreAgentWeb that loads nothing until
                // onTokenCheckFinish calls go.
                mPreAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mWebViewContainer!!, FrameLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()
                    .setWebChromeClient(webChromeClient)
                    .setWebViewClient(webClient)
                    .setWebView(webViewX5)
                    .setAgentWebWebSettings(MyWebSetting())
                    .createAgentWeb()
                    .ready()
                // Registers the X5 WebView with the analytics SDK so page events can be collected.
                SensorsDataAPI.sharedInstance().showUpX5WebView(webViewX5, true)

                // When a stored user has a non-empty account, the cookie "account=<account>" is
                // synced for mUrl before the page loads.
                if (UserInfoManager.getInstance().getUserInfo() != null &&
                    !TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().account)
                ) {
                    val cookie = "account=" + UserInfoManager.getInstance().getUserInfo().account
                    AgentWebConfig.syncCookie(mUrl, cookie)
                }

                (mPresenter as CommonWebPresenter<*, *>).checkTokenExpire(mUrl)
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught. On the matched manufacturer, setup is
                // tried again after 200 ms, and each failed retry posts another one, with no cap.
                // On other devices the exception is rethrown.
                LogUtil.error(TAG, "WebView初始化错误:${e.message}")
                // 华为机型延迟重试
                if (android.os.Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)) {
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ safeInitAgentWeb() }, 200)
                } else {
                    // 其他机型直接抛出异常
                    throw e
                }
            }
        }
    }

    private fun isActivityValid(): Boolean {
        // Also checks the fragment manager, which reports destroyed during teardown.
        return !isFinishing && !isDestroyed && !supportFragmentManager.isDestroyed
    }

    /**
     * https地址重新加载
     */
    private fun reLoadUrl(url: String, view: WebView) {
        // Only https URLs are reloaded; others are ignored. The page is first switched to
        // about:blank and then back to the URL. The JSHookAop.loadUrl call before each loadUrl
        // lets the analytics SDK see the load.
        if (url.startsWith("https:")) {
            view.stopLoading()
            JSHookAop.loadUrl(view, "about:blank")
            view.loadUrl("about:blank")
            JSHookAop.loadUrl(view, url)
            view.loadUrl(url)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to UmengClient first, whatever its request code, so share SDK
        // callbacks work alongside the codes below.
        UmengClient.onActivityResult(this, requestCode, resultCode, data)

        // resultCode is not checked here. A missing SELECTED_PHOTOS list becomes an empty list,
        // and uploadImg2H5 treats that as nothing to send.
        if (requestCode == REQUEST_CODE_ALBUM) {
            if (data != null) {
                val selectedPhotos =
                    data.getStringArrayListExtra("SELECTED_PHOTOS")
                if (selectedPhotos != null) uploadImg2H5(selectedPhotos) //将最新的图片列表 更新给H5
                else uploadImg2H5(ArrayList()) //没有数据时返回空列表
            }
        } else if (requestCode == REQUEST_CODE_ALBUM_V2) {
            // Each LocalMedia is turned into a file path with getImgPath. The reply mode
            // (photoCallback or base64) depends on the useOpenPhotoAlbum value set by whichever
            // request opened the picker.
            if (data != null) {
                val selectedPhotos: ArrayList<String> = ArrayList()
                val selectList: List<LocalMedia>? = PictureSelector.obtainSelectorList(data)
                if (selectList != null) {
                    for (media in selectList) {
                        selectedPhotos.add(getImgPath(media))
                    }
                }
                uploadImg2H5(selectedPhotos) // 将最新的图片列表 更新给H5
            }
        } else if (requestCode == 200) {
            // Code 200 comes from openBeautifyWindow. The returned settings object replaces the
            // field; only a non-empty image_list is sent on.
            if (data != null) {
                mCameraSdkParameterInfo =
                    data.extras?.getSerializable("extra_camerasdk_parameter") as CameraSdkParameterInfo
                val image_list = mCameraSdkParameterInfo.image_list
                if (!image_list.isEmpty()) { //更新H5
                    uploadImg2H5(image_list)
                }
            }
        } else if (requestCode == REQUEST_CODE_FILE) {
            // Nothing is done unless a chooser callback is pending. The newer callback is served
            // first through onActivityResultAboveL. The older one gets the single data URI, or
            // null when cancelled, and is then cleared.
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return
            val result =
                if (data == null || resultCode != RESULT_OK) null else data.data
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data)
            } else if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(result)
                mUploadMessage = null
            }
        } else if (requestCode == REQUEST_CODE_UPLOAD_IMG_GALLERY) {
            //图库选择对应的图片 上传图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // Only the first selected path is uploaded.
                    val paths = data.getStringArrayListExtra("SELECTED_PHOTOS")
                    if (paths != null) {
                        paths[0]?.let { uploadImageAndCallbackToH5(it) } //第0位的image url
                    }
                }
            }
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            //图库选择对应的图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    if (selectList != null) {
                        // Only the first selection is uploaded, after getImgPath picks its usable
                        // path.
                        selectList[0]?.let { uploadImageAndCallbackToH5(getImgPath(it)) }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_UPLOAD_IMG_CAMERA) {
            //拍摄对应图片 上传图片
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    if (selectList != null) {
                        selectList[0]?.let { uploadImageAndCallbackToH5(getImgPath(it)) }
                    }
                }
            }
        } else if (requestCode == 1034) {
            // Code 1034 sends every selected path to nativeChoosePhotos as {"photos":[...]}. Code
            // 1035 below sends the first item's path to nativeChoosePhotosVideos under the key
            // "videorUrl", spelled as the page expects.
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    val selectedPhotos: ArrayList<String> = ArrayList()
                    if (selectList != null) {
                        for (media in selectList) {
                            selectedPhotos.add(getImgPath(media))
                        }
                    }
                    val paramsMap = mutableMapOf<String, Any>()
                    paramsMap["photos"] = selectedPhotos
                    mAgentWeb?.jsAccessEntrace?.quickCallJs("nativeChoosePhotos", GsonUtil.toJson(paramsMap))
                }
            }
        } else if (requestCode == 1035) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    val selectList = PictureSelector.obtainSelectorList(data)
                    if (selectList != null) {
                        selectList[0]?.let {
                            val paramsMap = mutableMapOf<String, Any>()
                            paramsMap["videorUrl"] = getImgPath(it)
                            mAgentWeb?.jsAccessEntrace?.quickCallJs("nativeChoosePhotosVideos", GsonUtil.toJson(paramsMap))
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据选择的本地图片 上传到OSS
     *
     * @param filePath
     */
    private fun uploadImageAndCallbackToH5(filePath: String) {
        //对压缩的图片进行保存
        if (BitmapUtil.writeIntoFile(filePath)) {
            // Nothing happens, not even the loading dialog, unless BitmapUtil.writeIntoFile
            // succeeds. The upload goes to the OSS path stored by uploadImage. In the callback,
            // the first URL has its bucket host replaced by the CDN host, or is blanked to "" if
            // that host is absent. The whole list is then sent URL-encoded to
            // HLLUploadImageCallback under "imageUrl".
            showLoadingDialog(getString(R.string.upload_image))
            val imagePathList: MutableList<String> = ArrayList()
            imagePathList.add(filePath)
            val fileName: String = FileUtils.getFileName(filePath)
            mOssPresenter?.startUploadCameraScreeShot(
                fileName, mUploadImagePath, imagePathList, { urlList ->
                hideLoadingDialog()
                if (urlList != null) {
                    urlList[0]?.let {
                        urlList[0] = if (it.contains("media-bucket.oss.example")) {
                            it.replace("media-bucket.oss.example", "media-cdn.example")
                        } else {
                            ""
                        }
                        val paramsMap = mutableMapOf<String, Any>()
                        paramsMap["imageUrl"] = urlList
                        mAgentWeb?.jsAccessEntrace?.quickCallJs("HLLUploadImageCallback", URLEncoder.encode(GsonUtil.toJson(paramsMap), "utf-8"))
                    }
                }
            })
        }
    }

    /**
     * 在onActivityResult拿到最新的图片后 回调给H5页面
     */
    @SuppressLint("CheckResult")
    private fun uploadImg2H5(selectedPhotos: ArrayList<String>) {
        // The work runs on the io scheduler because the base64 branch compresses every image. An
        // empty list sends nothing and keeps mPhotoGalleryData. A non-empty list is answered in
        // one of two formats and then clears mPhotoGalleryData. The emitted Boolean is not used by
        // the subscriber.
        Flowable.just(selectedPhotos)
            .map { strings: ArrayList<String> ->
                if (strings.isNotEmpty()) {
                    if (useOpenPhotoAlbum) {
                        val imageDataList = ArrayList<Map<String, String>>()
                        strings.forEach { imagePath ->
                            imageDataList.add(BitmapUtil.imageObject(imagePath))
                        }
                        val imageData = ImageData()
                        imageData.images = imageDataList

                        LogUtil.i("js", "quickCallJs: photoCallback")
                        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("photoCallback", GsonUtil.toJson(imageData)) }
                    } else {
                        val base64List: ArrayList<String> = ArrayList()
                        strings.forEach { imagePath ->
                            base64List.add(BitmapUtil.compressImageAndToBase64(imagePath))
                        }
                        val imageData = ImageData()
                        imageData.base64Data = base64List

                        LogUtil.i("js", "quickCallJs: getLocalImg4Base64Data")
                        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("getLocalImg4Base64Data", GsonUtil.toJson(imageData)) }
                    }
                    mPhotoGalleryData = null
                    return@map Flowable.just(true)
                } else {
                    return@map Flowable.just(false)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { },
                { throwable -> LogUtil.error("js", "uploadImg2H5: e = " + throwable.message) },
                { }
            )
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, data: Intent?) {
        // Acts only on file-chooser results with a pending newer callback. A single pick arrives
        // as dataString. A multi-pick without one is read from clipData, so three clips give a
        // three-element array. A cancel or empty data delivers null. The callback is always
        // cleared at the end.
        if (requestCode != REQUEST_CODE_FILE || mUploadCallbackAboveL == null) {
            return
        }
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK && data != null) {
            val dataString = data.dataString
            if (dataString != null) {
                LogUtil.i(TAG, "onActivityResultAboveL(), dataString:$dataString")
                results = arrayOf(Uri.parse(dataString))
            } else {
                val clipData = data.clipData
                if (clipData != null && clipData.itemCount > 0) {
                    LogUtil.i(TAG, "onActivityResultAboveL(), clipData:$clipData")
                    val itemCount = clipData.itemCount
                    results = Array(itemCount) { i -> clipData.getItemAt(i).uri }
                }
            }
        }
        if (results != null) {
            mUploadCallbackAboveL?.onReceiveValue(results)
            LogUtil.i(TAG, "onActivityResultAboveL(), results.size:" + results.size)
        } else {
            mUploadCallbackAboveL?.onReceiveValue(null)
        }
        mUploadCallbackAboveL = null
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNumber 电话号码
     */
    final override fun dialPhoneNumber(phoneNumber: String) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. An empty number
        // returns early. Devices without a dialer throw, and the user is told through showMessage.
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            startActivity(intent)
        } catch (e: Exception) {
            showMessage("请在具有通话功能的手机或平板上使用本通话功能")
        }
    }

    /**
     * Replies to fetchDeviceInfoCallback with deviceId and appVersion.
     */
    override fun fetchDeviceInfo() {
        mAgentWeb?.let {
            val jsonObject = JSONObject()
            jsonObject["deviceId"] = DeviceIdUtil.getDeviceId()
            jsonObject["appVersion"] = DeviceInfoUtil.getAppVersionName()
            it.jsAccessEntrace.quickCallJs("fetchDeviceInfoCallback", jsonObject.toJSONString())
        }
    }

    /**
     * Posts open_login_activity on LiveEventBus for the listener to show login, then closes this
     * page.
     */
    override fun openAppLogin() {
        LiveEventBus.get<String>("open_login_activity").post("")
        finish()
    }

    /**
     * 回调用户信息给H5
     *
     * userId：用户id
     * token：用户token
     * deviceId：设备id
     * versionCode：App 当前版本号
     */
    override fun getHllUserInfo() {
        // When no user is stored, userId and token are sent as empty strings. The payload matches
        // h5PageAppear; only the JS function name differs.
        val paramsMap = mutableMapOf<String, Any?>()
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        paramsMap["userId"] = userInfo?.uid ?: ""
        paramsMap["token"] = userInfo?.accessToken ?: ""
        paramsMap["deviceId"] = DeviceIdUtil.getDeviceId()
        paramsMap["versionCode"] = AppUtlis.getAppVersionCode(this)

        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("hllUserInfo", GsonUtil.toJson(paramsMap)) }
    }

    /**
     * 页面可见时回调用户信息给H5
     *
     * userId：用户id
     * token：用户token
     * deviceId：设备id
     * versionCode：App 当前版本号
     */
    final override fun h5PageAppear() {
        val paramsMap = mutableMapOf<String, Any?>()
        val userInfo = UserInfoManager.getInstance().getUserInfo()
        paramsMap["userId"] = userInfo?.uid ?: ""
        paramsMap["token"] = userInfo?.accessToken ?: ""
        paramsMap["deviceId"] = DeviceIdUtil.getDeviceId()
        paramsMap["versionCode"] = AppUtlis.getAppVersionCode(this)

        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("h5PageAppear", GsonUtil.toJson(paramsMap)) }
    }

    /**
     * 成功登录webView
     */
    override fun onWebLogin(isWebLoginSuccess: Boolean) {
        // Stored for checkWebLogin, which decides where the user goes when the page closes.
        this.isWebLoginSuccess = isWebLoginSuccess
    }

    override fun webLoginSuccess(loginMode: Int, token: String, account: String?) {
        // The presenter's token login runs only once the WebView exists.
        if (mAgentWeb != null) {
            mPresenter?.loginByToken(loginMode, token, account)
        }
    }

    /**
     * 重新拉取token
     */
    final override fun onRefreshToken() {
        mPresenter?.refreshToken()
    }

    /**
     * 请求成功 回调数据给H5
     */
    final override fun onRefreshTokenSuccess(data: RefreshTokenResponse) {
        val bridgeData: MutableMap<String, Any> = mutableMapOf()
        // The page gets code, success = true, a fixed message, and the new accessToken, or "" when
        // the response carries no data.
        bridgeData["code"] = data.code
        bridgeData["success"] = true
        bridgeData["msg"] = "请求成功"
        bridgeData["accessToken"] = data.getData()?.accessToken ?: ""

        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("refreshTokenExecuteResult", GsonUtil.toJson(bridgeData)) }
    }

    /**
     * 请求失败 回调数据给H5
     */
    final override fun onRefreshTokenFailed(code: Int, msg: String?) {
        // Same reply shape as the success case, with success = false, the server message and an
        // empty accessToken.
        val bridgeData: MutableMap<String, Any?> = mutableMapOf()
        bridgeData["code"] = code
        bridgeData["success"] = false
        bridgeData["msg"] = msg
        bridgeData["accessToken"] = ""

        mAgentWeb?.let { it.jsAccessEntrace.quickCallJs("refreshTokenExecuteResult", GsonUtil.toJson(bridgeData)) }
    }

    /**
     * 回传分享平台列表给H5
     */
    override fun returnSharePlatforms(platforms: IntArray) {
        // The int array is serialized as a JSON array under "platforms" and sent to
        // returnSharePlatforms.
        mAgentWeb?.let {
            val paramsMap = mutableMapOf<String, Any>()
            paramsMap["platforms"] = platforms
            it.jsAccessEntrace.quickCallJs("returnSharePlatforms", GsonUtil.toJson(paramsMap))
            LogUtil.info("js", "CallBackJs: returnSharePlatforms():" + GsonUtil.toJson(paramsMap))
        }
    }

    override fun jumpToNativePage(path: String) {
        super.jumpToNativePage(path)
        // Besides the default handling, jump_to_native_tab is posted with the path so a listener
        // can switch tabs.
        LiveEventBus.get<String>("jump_to_native_tab").post(path)
    }

    override fun nativePageSwitch(page: String) {
        super.nativePageSwitch(page)
    }

    override fun reachBottom() {
        super.reachBottom()
    }

    /**
     * 打开图片选择编辑页
     */
    override fun openBeautifyWindow() {
        super.openBeautifyWindow()
        // useOpenPhotoAlbum = true makes the result of request 200 reach the page through
        // photoCallback. Settings: one image with the camera shown, cropping on and filters off,
        // starting from an empty list. The pick activity is started by class name, so it is
        // resolved at runtime.
        useOpenPhotoAlbum = true
        mCameraSdkParameterInfo.single_mode = false
        mCameraSdkParameterInfo.show_camera = true
        mCameraSdkParameterInfo.max_image = 1
        mCameraSdkParameterInfo.croper_image = true
        mCameraSdkParameterInfo.filter_image = false
        mCameraSdkParameterInfo.image_list = ArrayList()
        val intent = Intent()
        intent.setClassName(application, "com.i61.module.imageedit.PhotoPickActivityV2")
        val bundle = Bundle()
        bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo)
        intent.putExtras(bundle)
        startActivityForResult(intent, 200)
    }

    override fun uploadHomeWork(
        roomUserScheduleId: String,
        courseReviewUrl: String?,
        courseInfoId: String,
        courseName: String?,
        userId: String,
        beforePage: String?,
        homeworkStatus: String?
    ) {
        // Passes the homework arguments to the inner event listener unchanged.
        WebEventListenerInner.getWebEventListenerInner().onJumpToHomeWork(
            roomUserScheduleId, courseReviewUrl, courseInfoId, courseName, userId, beforePage, homeworkStatus
        )
    }

    /**
     * 小红书分享图片选择
     */
    override fun openNativePhotos() {
        XhsShareSelectImg()
    }

    override fun openNativePhotosVideos() {
        XhsShareSelectVideo()
    }

    /**
     * 分享到小红书
     */
    override fun shareToxhs(model: String) {
        val xhsShareInfoModel = GsonUtil.toObject(
            model,
            XhsShareUtils.XhsShareInfoModel::class.java
        )
        if (xhsShareInfoModel != null) {
            // A payload that GsonUtil cannot turn into XhsShareInfoModel gets an error toast
            // instead of a share.
            XhsShareUtils.shareMsgToXhs(this, xhsShareInfoModel)
        } else {
            ToastUtils.show("分享数据错误")
        }
    }

    override fun isInstallXiaohongshu() {
        val paramsMap = mutableMapOf<String, Any>()
        // Replies to isInstallXiaohongshu with {"isInstall":bool} from the SDK's installed-app
        // check.
        paramsMap["isInstall"] = XhsShareSdkTools.isXhsInstalled(this)
        mAgentWeb?.jsAccessEntrace?.quickCallJs("isInstallXiaohongshu", GsonUtil.toJson(paramsMap))
    }

    override fun openWeChat() {
        super.openWeChat()
        // If the chat app's package is installed, its launcher component is started in a new task
        // like a home-screen launch. Otherwise the user gets a toast.
        if (AppUtlis.isInstallApp(this, "com.tencent.mm")) {
            LogUtil.i("js", "openWeChat(), 检测到微信")
            val intent = Intent()
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            startActivity(intent)
        } else {
            LogUtil.i("js", "openWeChat(), 没有检测到微信")
            ToastUtils.show("请先安装微信")
        }
    }

    override fun onOssUploadSuccess(data: MutableList<OssUploadBean>?) {
    }

    override fun onOssUploadFail(message: String?) {
    }

    @Throws(IOException::class, ExecutionException::class, InterruptedException::class)
    private fun saveImage3(pic: String?): File? {
        // future.get() blocks until Glide has loaded the bitmap, so this must run off the main
        // thread. The file goes into the public DCIM folder under a 14-digit second-resolution
        // timestamp name, so two saves in the same second write the same file.
        val future =
            Glide.with(this).asBitmap().load(pic).submit()
        val bitmap = future.get()
        return if (bitmap == null) {
            null
        } else {
            val picDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val fullName = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.getDefault()
            ).format(
                Date()
            ) + ".jpg"
            val file = File(picDir, fullName)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            bitmap.recycle()
            file
        }
    }

    @Throws(IOException::class, ExecutionException::class, InterruptedException::class)
    private fun saveImage2(pic: String?): File? {
        // Same steps as saveImage3. downloadPic2 calls it on the io scheduler, so the blocking
        // Glide get() stays off the main thread.
        val future =
            Glide.with(this).asBitmap().load(pic).submit()
        val bitmap = future.get()
        return if (bitmap == null) {
            null
        } else {
            val picDirPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            val fullName = SimpleDateFormat(
                "yyyyMMddHHmmss",
                Locale.getDefault()
            ).format(
                Date()
            ) + ".jpg"
            val file = File(picDirPath, fullName)
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            bitmap.recycle()
            file
        }
    }

    @Throws(IOException::class, ExecutionException::class, InterruptedException::class)
    private fun saveImage1(pic: String?): String? {
        val future =
            Glide.with(this).asBitmap().load(pic).submit()
        val bitmap = future.get()
        if (bitmap != null) {
            // insertImage returns a content URI string, and the DATA column is then queried to
            // turn it into a file path. With no cursor, the URI's own path is returned. A null
            // bitmap gives "", which downloadPic1 treats as a failure.
            val insertUrl =
                MediaStore.Images.Media.insertImage(contentResolver, bitmap, pic, pic)
            bitmap.recycle()
            val urlParsed = Uri.parse(insertUrl)
            val cursor = MediaStore.Images.Media.query(
                contentResolver,
                urlParsed,
                arrayOf(MediaStore.Images.Media.DATA),
                null,
                null,
                null
            )
            return if (cursor == null) {
                urlParsed.path
            } else {
                cursor.moveToFirst()
                val path =
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
                cursor.close()
                path
            }
        }
        return ""
    }

    /**
     * 下载图片到本地
     */
    private fun downloadPic2(pic: String) {
        // Download and save run on io threads. After the file is written, a MediaStore row with
        // its path and JPEG type is added and the file is scanned so galleries list it. The
        // main-thread subscriber toasts the saved path, or failure for a null file or an error.
        Flowable.just(pic)
            .map { pic1: String? -> saveImage2(pic1) }
            .map { file: File? ->
                if (file != null) {
                    val values = ContentValues()
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg")
                    contentResolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                    MediaScannerConnection.scanFile(
                        mContext,
                        arrayOf(file.absolutePath),
                        arrayOf("image/jpeg"),
                        null
                    )
                }
                file
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ next: File? ->
                if (next == null) {
                    ToastUtils.show("保存失败")
                } else {
                    ToastUtils.show("已保存在 " + next.absolutePath)
                }
            }) { thr: Throwable ->
                LogUtil.error("js", "onLongClick: 保存图片到相册 e = " + thr.message)
                ToastUtils.show("保存失败")
            }
    }

    /**
     * 下载图片到本地
     */
    private fun downloadPic1(pic: String) {
        // Saves through saveImage1 on io threads. On the main thread, a blank path is a failure;
        // otherwise the path is scanned and shown in a toast.
        Flowable.just(pic)
            .map { pic1: String? ->
                saveImage1(
                    pic1
                )
            }
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mediaPath: String? ->
                if (mediaPath.isNullOrBlank()) {
                    ToastUtils.show("保存失败")
                } else {
                    val paths = arrayOf(mediaPath)
                    MediaScannerConnection.scanFile(
                        mContext,
                        paths,
                        arrayOf("image/jpeg"),
                        null
                    )
                    ToastUtils.show("已保存在 $mediaPath")
                }
            }) { throwable: Throwable ->
                LogUtil.error("js", "onLongClick: 保存图片到相册 e = " + throwable.message)
                ToastUtils.show("保存失败")
            }
    }

    //保存图片到当前相册
    override fun saveImageToPhotosAlbum(bitmap: Bitmap) {
        // The bridge call runs the base handling and then the permission-checked save below.
        super.saveImageToPhotosAlbum(bitmap)
        saveBitmapToGallery(bitmap)
    }

    /**
     * 通知H5保存结果
     * @param result 是否成功
     * @param error 错误信息（失败时）
     */
    private fun notifyH5SaveResult(result: Boolean, error: String?) {
        // Replies to saveImageToPhotosAlbumResultCallback with {"result":bool,"error":string}.
        // Success sends an empty error.
        val bridgeData = mutableMapOf<String, Any?>()
        bridgeData["result"] = result
        bridgeData["error"] = error
        mAgentWeb?.jsAccessEntrace?.quickCallJs(
            "saveImageToPhotosAlbumResultCallback",
            GsonUtil.toJson(bridgeData)
        )
    }

    /**
     * 检查权限后保存Bitmap
     * @param bitmap 要保存的Bitmap
     */
    open fun saveBitmapToGallery(bitmap: Bitmap) {
        // 检查是否有权限
        if (!XXPermissions.isGranted(this, getReadWritePermissions())) {
            // Cancelling the explanation dialog is reported to the page as a failure. A partly
            // denied permission request sends no reply at all.
            val messageDialog = MessageDialog(this)
            messageDialog.setMessage("示例应用需要存储权限，以便保存图片到相册")
            messageDialog.setConfirm("授权")
            messageDialog.setCancel("取消")
            messageDialog.setListener(object : MessageDialog.OnListener {
                override fun onCancel(dialog: Dialog?) {
                    // 用户选择取消，直接通知H5失败
                    notifyH5SaveResult(false, "用户取消授权")
                }

                override fun onConfirm(dialog: Dialog?) {
                    // 用户选择授权，使用XXPermissions请求权限
                    XXPermissions.with(this@BaseWebActivity)
                        .permission(getReadWritePermissions())
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                if (all) {
                                    performSaveBitmap(bitmap)
                                }
                            }
                        })
                }
            })
            messageDialog.show()
        } else {
            // 已经有权限，直接保存
            performSaveBitmap(bitmap)
        }
    }

    /**
     * 执行保存Bitmap的实际逻辑
     */
    private fun performSaveBitmap(bitmap: Bitmap) {
        try {
            // On API 29+ the success reply is sent here, after saveBitmapToGalleryQ returns
            // without throwing. The older path sends its own replies. Exceptions from the Q path
            // end in the catch and are reported as failures.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveBitmapToGalleryQ(bitmap)
                notifyH5SaveResult(true, "")
            } else {
                saveBitmapToGalleryLegacy(bitmap)
            }
        } catch (e: Exception) {
            LogUtil.error(TAG, "saveBitmapToGallery error: ${e.message}")
            notifyH5SaveResult(false, e.message ?: "未知错误")
        }
    }

    // Android 10+（API 29+）保存 Bitmap 到相册的方法
    @TargetApi(Build.VERSION_CODES.Q)
    @Throws(IOException::class)
    private fun saveBitmapToGalleryQ(bitmap: Bitmap) {
        // A UUID name avoids clashes between saves. RELATIVE_PATH puts the image under Pictures
        // without any direct file access.
        val fileName = "${UUID.randomUUID()}.jpg" // 唯一文件名
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }

        val contentResolver = contentResolver
        // A null insert result, or a null output stream below, becomes an IOException that
        // performSaveBitmap reports to the page. use() closes the stream even if compress throws.
        val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            ?: throw IOException("Failed to create MediaStore entry")

        contentResolver.openOutputStream(imageUri)?.use { outputStream ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            outputStream.flush()
        } ?: throw IOException("Failed to create MediaStore entry")
    }

    // Android 9- 保存 Bitmap 到相册的方法
    private fun saveBitmapToGalleryLegacy(bitmap: Bitmap) {
        val fileName = "${UUID.randomUUID()}.jpg" // 唯一文件名
        // The file is written directly into the public Pictures folder and then scanned so
        // galleries list it. Success is reported once no exception occurs, whatever compress
        // returned. The stream is always closed in finally.
        val imageFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), fileName)
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(imageFile)
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) {
                outputStream.flush()
            }
            MediaScannerConnection.scanFile(
                this, arrayOf(imageFile.absolutePath), arrayOf("image/jpeg")
            ) { path, uri -> }
            notifyH5SaveResult(true, "")
        } catch (e: Exception) {
            LogUtil.error(TAG, "saveBitmapToGallery error: ${e.message}")
            notifyH5SaveResult(false, e.message ?: "未知错误")
        } finally {
            try { outputStream?.close() } catch (e: IOException) { e.printStackTrace() }
        }
    }
}
