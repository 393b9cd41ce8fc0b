/*
 * Hosts an H5 page in an AgentWeb-wrapped X5 WebView and acts as the native end of its JavaScript
 * bridge. initDataBeforeView reads the launch arguments first, and initView then builds the title
 * bar, back button, web view and a refresh-bus observer from them. The JsInterface registered
 * under the name "android" routes page requests into the JsCallBack and view methods here. Most of
 * those methods answer by calling a named JS function through quickCallJs with a JSON string.
 * Image picking, permission prompts, OSS upload and gallery saving pass through PictureSelector
 * results in onActivityResult and RxJava io workers. They share fields such as mPhotoGalleryData,
 * useOpenPhotoAlbum and mUploadImagePath, which must be set before a picker opens.
 */
package com.i61.draw.common.web

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.Keep
import androidx.appcompat.app.AlertDialog

import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.web.entity.ImageData
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.utils.AppUtlis
import com.i61.draw.common.web.utils.openBrowser
import com.i61.draw.common.web.webJsCallBack.JsInterface
import com.i61.draw.common.web.websetting.MyWebSetting
import com.i61.module.base.base.BaseFragment
import com.i61.module.base.entity.oss.OssUploadBean
import com.i61.module.base.log.H5LogUtil
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.network.entity.RefreshTokenResponse
import com.i61.module.base.network.ossUpload.OssPresenter
import com.i61.module.base.network.ossUpload.OssView
import com.i61.module.base.user.UserInfoManager
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.FileUtils
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.base.util.device.DeviceInfoUtil
import com.i61.module.base.util.pictureselector.GlideEngine
import com.i61.module.base.util.pictureselector.MeSandboxFileEngine
import com.i61.module.base.util.pictureselector.getCameraPermissions
import com.i61.module.base.util.pictureselector.getCompressFileEngine
import com.i61.module.base.util.pictureselector.getImgPath
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.widget.dialog.MessageDialog
import com.i61.module.log.DLLog
import com.i61.module.log.LogUtil
import com.jeremyliao.liveeventbus.LiveEventBus
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.just.agentweb.util.SslHelper
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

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

/**
 * The presenter is always built as a plain CommonWebPresenter and cast to P, and erasure lets that
 * unchecked cast pass. Subclasses therefore get that exact presenter type whatever P they declare.
 */
@Keep
open class BaseWebFragment<P : CommonWebPresenter<CommonWebContract.Model,
        CommonWebContract.View>> : BaseFragment<P>(),
    JsCallBack,
    CommonWebContract.View,
    OssView {

    private val TAG = "BaseWebFragment"

    internal val ASK_PERMISSION = 1010

    /**
     * 从相册选择照片
     */
    private val REQUEST_CODE_UPLOAD_IMG_GALLERY = 1003

    /**
     * 调用相机拍照
     */
    private val REQUEST_CODE_UPLOAD_IMG_CAMERA = 1004

    // 1:相机 2:相册
    private val TYPE_UPLOAD_IMG_CAMERA = 1

    private val TYPE_UPLOAD_IMG_GALLERY = 2

    /**
     * The starting URL of the page. It is also the URL that reLoadUrl retries after a main-frame
     * error, and the history entry at which back navigation stops going back and lets the host
     * close.
     */
    private var mUrl: String = ""
    /**
     * The value "GONE" asks for the title bar to be hidden; null or empty text shows the default
     * title instead.
     */
    private var mTitle: String = ""
    /**
     * Holds the configured but not yet loaded AgentWeb builder; go(mUrl) on it produces mAgentWeb.
     */
    private var mPreAgentWeb: AgentWeb.PreAgentWeb? = null
    /**
     * Stays null until initAgentWeb runs, so every bridge callback null-checks it before calling
     * into the page.
     */
    private var mAgentWeb: AgentWeb? = null
    private var mHasIcon: Boolean = false
    /**
     * Keeps the "refresh_h5" observer from being registered a second time if initView runs again.
     */
    private var isInitBus = false
    private var mTitleView: View? = null
    private var mExtraView: TextView? = null

    //设置webview全屏
    private var mHideTitleBar = false

    // url的创建时间
    private var mCreateTime: Long = 0

    /**
     * 选择的图片
     */
    private var mPhotoGalleryData: PhotoGalleryData? = null

    /**
     * Must sit in a RelativeLayout, because fullWebView casts its layout params to
     * RelativeLayout.LayoutParams.
     */
    private var mWebViewContainer: FrameLayout? = null

    /**
     * 为true时以图片对象回调photoCallback，否则回传base64数据
     */
    var useOpenPhotoAlbum = false

    /**
     * 是否开启H5横屏
     */
    private var mLandscapeWeb = false

    /**
     * 外部传入的icon资源
     */
    private var mIconRes = 0

    /**
     * Created in initDataBeforeView. It performs the uploads for uploadImageAndCallbackToH5, whose
     * result arrives in that call's lambda rather than in onOssUploadSuccess.
     */
    private var mOssPresenter: OssPresenter? = null

    /**
     * 上传图片的目标路径
     */
    private var mUploadImagePath = ""

    /**
     * 加载失败后是否已重试过
     */
    private var mHasReloaded = false

    /**
     * Set to false on the first onPageResume, so only later resumes wake the web view and notify
     * the page.
     */
    private var isFirst = true
    /**
     * A missing string argument becomes the literal text "null" through toString, not an empty
     * string. The title fallback in initH5Title therefore does not apply to an absent title.
     */
    protected override fun initDataBeforeView() {
        arguments?.let {
            mUrl = it.getString("extra_target_url").toString()
            mTitle = it.getString("extra_target_title").toString()
            mHasIcon = it.getBoolean("extra_icon", false)
            mHideTitleBar = it.getBoolean("hide_title_bar", false)
            mLandscapeWeb = it.getBoolean("landscape_web", false)
        }

        // mCreateTime has already been set in onCreate before super.onCreate runs, so any setup
        // the base class starts from onCreate sees the real creation time.
        H5LogUtil.onCreateLog(TAG, mUrl, mCreateTime)
        LogUtil.debug("js","url = "+mUrl)
        LogUtil.debug("js","title = "+mTitle)
        LogUtil.debug("js","has icon = "+mHasIcon)
        LogUtil.debug("js","mHideTitleBar = "+mHideTitleBar)
        LogUtil.debug("js","mHasFullScreenWeb = "+mLandscapeWeb)

        mPresenter = CommonWebPresenter<CommonWebContract.Model, CommonWebContract.View>(this) as P
        LogUtil.debug("js","mPresenter = "+mPresenter)
        mOssPresenter = OssPresenter(this, mActivity)
    }

    protected override fun initRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        return inflater.inflate(R.layout.activity_web, container, false)!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Recorded before super.onCreate so the value exists before the base class begins its own
        // setup.
        mCreateTime = System.currentTimeMillis()
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Pausing the web view stops its timers and media while this page is not shown.
     */
    override fun onPagePause() {
        super.onPagePause()
        if (mAgentWeb != null) {
            mAgentWeb!!.webCreator.webView.onPause()
        }
    }

    /**
     * The first resume comes right after the page starts loading, so it is skipped. Later resumes
     * also send h5PageAppear so the page can refresh its user data.
     */
    override fun onPageResume() {
        super.onPageResume()
        // 首次进入不需要触发
        if (isFirst){
            isFirst = false
            return
        }
        if (mAgentWeb != null) {
            mAgentWeb!!.webCreator.webView.onResume()
            h5PageAppear()
        }
    }

    /**
     * The back listener reads mAgentWeb only when clicked, so it can be wired before initAgentWeb
     * creates it. initAgentWeb relies on the title views already being in the layout for its BELOW
     * rule.
     */
    protected override fun initView() {
        initH5Title()
        initBack()
        initAgentWeb()
        initEventBusEvent()
    }

    protected override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * The observer is tied to this fragment's lifecycle. Every post on "refresh_h5" resends the
     * user payload through h5PageAppear, whatever string is posted.
     */
    private fun initEventBusEvent() {
        if (!isInitBus) {
            LiveEventBus.get("refresh_h5", String::class.java)
                .observe(this) { t: String? ->
                    h5PageAppear()
                }
            isInitBus = true
        }
    }

    private fun initWebCloseListener() {

    }

    /**
     * The last line sets the title bar visibility from mHideTitleBar alone. That overrides
     * whatever the mTitle branch chose earlier in this method.
     */
    private fun initH5Title() {
        mTitleView = mRootView.findViewById(R.id.view_title)
        mExtraView = mRootView.findViewById(R.id.tvw_save)
        if (mTitle == "GONE") {
            mTitleView?.visibility = View.GONE
        } else {
            mTitleView?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvw_title)?.let {
                it.text = if (mTitle.isNullOrEmpty()) {
                    "示例学堂"
                } else {
                    mTitle
                }
            }
        }

        //是否外部也给出了icon资源
        if (mHasIcon) {
            mExtraView!!.apply {
                visibility = View.VISIBLE
                text = ""
                setBackgroundResource(0)
                setCompoundDrawablesWithIntrinsicBounds(resources.getDrawable(R.drawable.icon_question_mark), null, null, null)
            }
            mExtraView?.setOnClickListener {
                mAgentWeb?.jsAccessEntrace?.quickCallJs("showTip")
            }
        } else {
            mExtraView?.visibility = View.GONE
        }
        mTitleView?.visibility=if (mHideTitleBar)View.GONE else View.VISIBLE
    }

    private fun initBack() {
        initWebBackListener()
    }

    /**
     * Delegates to AgentWeb.back, which walks the web history. The click does nothing until
     * mAgentWeb exists.
     */
    private fun initWebBackListener() {
        view?.findViewById<TextView>(R.id.tvw_back)?.setOnClickListener {
            mAgentWeb?.back()!!
        }
    }

    /**
     * Tears down the web view after the base class's onDestroy, then clears AgentWeb's disk cache
     * for the hosting activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAgentWeb?.apply {
            destroy()
            AgentWebConfig.clearDiskCache(lifecycleActivity)
        }
    }

    /**
     * Removing the BELOW rule lets the web container start at the top of its parent, under where
     * the title bar sits. Adding it back places the page beneath R.id.view_title.
     */
    private fun fullWebView(isFull: Boolean) {
        val mWebViewContainerParams = mWebViewContainer?.layoutParams as RelativeLayout.LayoutParams
        if (isFull) {
            mWebViewContainerParams.removeRule(RelativeLayout.BELOW)
        } else {
            mWebViewContainerParams.addRule(RelativeLayout.BELOW, R.id.view_title)
        }
        mWebViewContainer?.layoutParams = mWebViewContainerParams
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initAgentWeb() {
        mWebViewContainer = mRootView.findViewById(R.id.webViewContainer)

        // Landscape pages always keep the page below the title area. Otherwise mHideTitleBar
        // chooses between full height and below-title.
        if (mLandscapeWeb)fullWebView(false) else {
            if (mHideTitleBar) fullWebView(true) else {
                fullWebView(false)
            }
        }


        // JavaScript is enabled once a load reaches 100%. The status bar height is then sent to
        // the page in dp, as pixels divided by the pixels of one dip, so 72 px at density 3 is
        // sent as "24.0".
        val webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    view.settings.javaScriptEnabled = true
                    mAgentWeb?.jsAccessEntrace?.quickCallJs("setStatusBarHeight", (ImmersionBar.getStatusBarHeight(this@BaseWebFragment)/ TypedValue
                        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics)).toString())
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        val webViewClient = object : WebViewClient() {

            // Start times are keyed by the URL with its query removed. A finish whose query
            // differs from its start still finds the entry.
            private val mTimes: HashMap<String, Long> = HashMap()

            // The request-based overload, available from API 24, only extracts the URL and uses
            // the string version, so both paths behave the same.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }

            // Returning true in every branch means the WebView never loads on its own; this method
            // decides everything. A URL with no scheme is dropped. tel: links open the dialer in a
            // new task, and every other URL is loaded again into this same web view.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val uri = Uri.parse(url)
                val scheme = uri.scheme ?: return true
                if ("tel".equals(scheme.lowercase(Locale.getDefault()))) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view.context.startActivity(intent)
                } else {
                    JSHookAop.loadUrl(view, url)
                    view.loadUrl(url)
                }
                return true
            }

            // Remembers when each path began loading so onPageFinished can report the elapsed
            // time.
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                H5LogUtil.onPageStartLog(TAG, url)
                mTimes[getPathUrl(url)] = System.currentTimeMillis()
            }

            // The entry is removed, so each start is reported at most once, and a finish with no
            // recorded start reports nothing. A start at 1000 ms and a finish at 1450 ms report a
            // duration of 450.
            override fun onPageFinished(view: WebView, url: String) {
                H5LogUtil.onPageFinishedLog(TAG, url)
                mTimes.remove(getPathUrl(url))?.let {
                    WebEventListenerInner.getWebEventListenerInner()
                        .onPageFinished(url, it, System.currentTimeMillis() - it)
                }
            }

            // This legacy callback is reported on every API level, but from API 23 on it returns
            // before retrying, because the request-based overload below handles the retry. On
            // older levels any error code other than -1 triggers reLoadUrl.
            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                WebEventListenerInner.getWebEventListenerInner()
                    .onReceivedError(view.url, errorCode, description)



                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return
                }
                if (errorCode != -1) {
                    reLoadUrl(mUrl, view)
                }
            }

            // Only failures of the main frame with a code other than -1 lead to a reload. Failed
            // sub-resources such as images or scripts are reported but do not reload.
            @TargetApi(Build.VERSION_CODES.M)
            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                WebEventListenerInner.getWebEventListenerInner()
                    .onReceivedError(view.url, error.errorCode, error.description.toString())
                if (request.isForMainFrame && error.errorCode != -1) {
                    reLoadUrl(mUrl, view)
                }
            }

            // The decision whether to proceed or cancel on a certificate error is left entirely to
            // AgentWeb's SslHelper.
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                SslHelper.handleOnReceivedSslError(mActivity,handler,null,null,error)
            }
        }

        // The web view fills the container (-1 is MATCH_PARENT). closeIndicator removes AgentWeb's
        // progress bar, and the custom clients and MyWebSetting replace the defaults.
        mPreAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(mWebViewContainer!!, FrameLayout.LayoutParams(-1, -1))
            .closeIndicator()
            .setWebChromeClient(webChromeClient)
            .setWebViewClient(webViewClient)
            .setAgentWebWebSettings(MyWebSetting())
            .createAgentWeb()
            .ready()

        // The account cookie is synced before go(mUrl), so the very first request to mUrl already
        // carries it. It is skipped when no user is logged in or the account is empty.
        if (UserInfoManager.getInstance().userInfo != null &&
            !TextUtils.isEmpty(UserInfoManager.getInstance().userInfo.account)) {
            AgentWebConfig.syncCookie(mUrl,
                "account=" + UserInfoManager.getInstance().userInfo.account)
        }
        // Starts loading mUrl; from here on the bridge callbacks can reach the page.
        mAgentWeb = mPreAgentWeb?.go(mUrl)!!

        mAgentWeb?.apply {
            val sensorsDataAPI = SensorsDataAPI.sharedInstance()
            sensorsDataAPI.showUpX5WebView(webCreator.webView, true)
            // LOAD_NO_CACHE makes every load fetch from the network. It is set after go(mUrl), so
            // it takes effect for later requests.
            webCreator.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
            // Pages call native methods through window.android, which JsInterface forwards to this
            // fragment.
            jsInterfaceHolder.addJavaObject("android", JsInterface(this@BaseWebFragment))
        }
        // A long press on an image, or on a link wrapping an image, offers a one-item menu; item 0
        // saves the image URL from hitTestResult.extra through downloadPic2. Returning true
        // consumes the press, and false leaves other long presses to the web view.
        mAgentWeb?.webCreator?.webView?.setOnLongClickListener(View.OnLongClickListener { v ->
            val hitTestResult = mAgentWeb?.webCreator?.webView?.hitTestResult
            // 如果是图片类型或者是带有图片链接的类型
            if (hitTestResult?.type == WebView.HitTestResult.IMAGE_TYPE ||
                hitTestResult?.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                mActivity?.let {
                    AlertDialog.Builder(it)
                        .setItems(arrayOf("保存图片到本地")) { dialog1: DialogInterface, which: Int ->
                            when (which) {
                                0 -> {
                                    downloadPic2(hitTestResult.extra)
                                }
                            }
                        }.show()
                }
                return@OnLongClickListener true
            }
            false
        })
    }

    /**
     * Retries only https URLs and only once in the fragment's life, because mHasReloaded is never
     * cleared. Loading about:blank first replaces the error page before the original URL is
     * requested again.
     */
    private fun reLoadUrl(url: String, view: WebView) {
        if (url.startsWith("https:") && !mHasReloaded) {
            mHasReloaded = true
            view.stopLoading()
            JSHookAop.loadUrl(view, "about:blank")
            view.loadUrl("about:blank")
            JSHookAop.loadUrl(view, url)
            view.loadUrl(url)
        }
    }

    /**
     * Returns true only when the web view actually went back. It returns false when there is no
     * history, when the current URL equals mUrl, or when an exception occurs, which tells
     * onBackPressed's caller to handle the press itself.
     */
    private fun notifyH5BackOrClose(): Boolean {
        try {
            mAgentWeb?.apply {
                if (webCreator.webView.canGoBack()) {
                    if (webCreator.webView.url == mUrl) {
                        return false
                    }
                    webCreator.webView.goBack()
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getPathUrl(url: String): String {
        val builder = StringBuilder()
        builder.append(url)
        val index = builder.indexOf("?")
        if (index != -1) {
            builder.delete(index, builder.length)
        }
        return builder.toString()
    }

    /**
     * The download and MediaStore insert run on the io scheduler; the toast and media scan run on
     * the main thread. An empty or blank path from saveImage1 is shown as a failure.
     */
    private fun downloadPic1(pic: String?) {
        mActivity?.apply {
            Flowable.just(pic)
                .map { saveImage1(it) }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isNullOrBlank()) {
                        ToastUtils.show("保存失败")
                    } else {
                        MediaScannerConnection.scanFile(this,
                            arrayOf(it),
                            arrayOf("image/jpeg"),
                            null)
                        ToastUtils.show("已保存在 $it")
                    }
                }, {
                    LogUtil.error(TAG,
                        "onLongClick: 保存图片到相册 e = ${it.message}")
                    ToastUtils.show("保存失败")
                })
        }
    }

    /**
     * Glide's submit().get() blocks until the image is decoded, so this must run off the main
     * thread. The inserted image's content URI is resolved to a file path through the DATA column,
     * falling back to the URI's own path when the query returns no cursor. It returns "" when
     * there is no activity or no bitmap.
     */
    private fun saveImage1(data: String?): String? {
        if (mActivity != null) {
            val bitmap = Glide.with(this)
                .asBitmap()
                .load(data)
                .submit()
                .get()
            if (bitmap != null) {
                return bitmap.let {
                    val imageUri = MediaStore.Images.Media.insertImage(mActivity?.contentResolver, it, data, data)
                    it.recycle()
                    val uri = Uri.parse(imageUri)
                    var path: String?
                    val cursor = MediaStore.Images.Media.query(mActivity?.contentResolver, uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    if (cursor == null) {
                        path = uri.path
                    } else {
                        cursor.moveToFirst()
                        val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
                        path = cursor.getString(columnIndex)
                        cursor.close()
                    }
                    path
                }
            }
        }
        return ""
    }

    /**
     * 保存图片到相册
     */
    private fun downloadPic2(pic: String?) {
        mActivity?.apply {
            Flowable.just(pic)
                .map { saveImage2(it) }
                .map { file: File? ->
                    file?.let {
                        val values = ContentValues()
                        values.put(MediaStore.MediaColumns.DATA, it.absolutePath)
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                        mActivity?.contentResolver?.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        MediaScannerConnection.scanFile(mActivity,
                            arrayOf(it.absolutePath),
                            arrayOf("image/jpeg"),
                            null)
                    }
                    return@map file
                }
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                    LogUtil.error(TAG, "onLongClick: 保存图片到相册 e = ${it.message}")
                    ToastUtils.show("保存失败")
                })
        }
    }

    /**
     * Writes the decoded image as JPEG at quality 80 into the public DCIM folder. The file name is
     * the current time to the second plus ".jpg". The blocking Glide get() requires a background
     * thread, which downloadPic2 provides.
     */
    private fun saveImage2(data: String?): File? {
            val bitmap = Glide.with(this)
                .asBitmap()
                .load(data)
                .submit()
                .get()
            if (bitmap != null) {
                return bitmap.let {
                    val fileName = SimpleDateFormat(
                        "yyyyMMddHHmmss",
                        Locale.getDefault()
                    ).format(Date()) + ".jpg"
                    val file = File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                        fileName
                    )
                    val fos = FileOutputStream(file)
                    it.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                    fos.flush()
                    fos.close()
                    it.recycle()

                    file
                }
            }
        return null
    }

    /**
     * Does the same work as saveImage2 through an explicit future: a blocking Glide load, then a
     * timestamp-named JPEG at quality 80 in DCIM. It returns null when no bitmap is produced.
     */
    private fun saveImage3(data: String?): File? {
        val bitmap: Bitmap?
        val future = Glide.with(this)
            .asBitmap()
            .load(data)
            .submit()
        bitmap = future.get()
        if (bitmap != null) {
            return bitmap.let {
                val fileName = SimpleDateFormat(
                    "yyyyMMddHHmmss",
                    Locale.getDefault()
                ).format(Date()) + ".jpg"
                val file = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    fileName
                )
                val fos = FileOutputStream(file)
                it.compress(Bitmap.CompressFormat.JPEG, 80, fos)
                fos.flush()
                fos.close()
                it.recycle()


                file
            }
        }
        return null
    }

    /**
     * Read-only access to the AgentWeb instance; it is null until initAgentWeb has run.
     */
    val agentWeb: AgentWeb?
        get() = mAgentWeb

    /**
     * The camera result returns to onActivityResult under REQUEST_CODE_UPLOAD_IMG_CAMERA. There
     * only the first item is uploaded.
     */
    internal fun openCamera() {
        PictureSelector.create(mActivity).openCamera(SelectMimeType.TYPE_IMAGE)
                .setCompressEngine(getCompressFileEngine())// 相册压缩引擎，根据需求是否传
                .setSandboxFileEngine(MeSandboxFileEngine())// 相册沙盒引擎，根据需求是否传
                .forResultActivity(REQUEST_CODE_UPLOAD_IMG_CAMERA)
    }

    /**
     * Single-image selection without camera, GIFs or preview. The result comes back under
     * PictureConfig.CHOOSE_REQUEST and goes to uploadImageAndCallbackToH5.
     */
    internal fun openGallery() {
        PictureSelector.create(mActivity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setSandboxFileEngine(MeSandboxFileEngine())// 相册沙盒引擎，根据需求是否传
                .isDisplayCamera(false)// 是否显示相机按钮
                .isGif(false)// 是否选择gif
                .isPreviewImage(false)// 是否可预览图片
                .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                .forResult(PictureConfig.CHOOSE_REQUEST)
    }


    /**
     * Type 1 opens the camera and type 2 the gallery; any other value does nothing. When
     * permission is missing, an explanation dialog appears first. Confirming requests permission
     * with a callback object holding this fragment, and cancelling just closes the dialog, so the
     * picker never opens.
     */
    private fun selectImage(type: Int) {
        DLLog.i(TAG, "selectImage begin type: $type")
        if (type == TYPE_UPLOAD_IMG_CAMERA) {
            if (!XXPermissions.isGranted(mActivity, getCameraPermissions())) {
                val messageDialog = MessageDialog(mActivity)
                messageDialog.setMessage(R.string.permission_request_camera)
                messageDialog.setConfirm(R.string.permission_request_auth)
                messageDialog.setCancel(R.string.permission_request_cancel)
                messageDialog.setListener(object : MessageDialog.OnListener
                {
                    override fun onConfirm(dialog: Dialog?) {
                        // 请求权限
                        XXPermissions.with(mActivity)
                            .permission(getCameraPermissions())
                            .request(CameraPermissionCallback(this@BaseWebFragment))
                    }

                    override fun onCancel(dialog: Dialog?) {
                    }
                })
                messageDialog.show()
            } else {
                openCamera()
            }
        } else if (type == TYPE_UPLOAD_IMG_GALLERY) {
            if (!XXPermissions.isGranted(mActivity, getReadWritePermissions())) {
                val messageDialog = MessageDialog(mActivity)
                messageDialog.setMessage(R.string.permission_request_gallery)
                messageDialog.setConfirm(R.string.permission_request_auth)
                messageDialog.setCancel(R.string.permission_request_cancel)
                messageDialog.setListener(object : MessageDialog.OnListener
                {
                    override fun onConfirm(dialog: Dialog?) {
                        // 请求权限
                        XXPermissions.with(mActivity)
                            .permission(getReadWritePermissions())
                            .request(StoragePermissionCallback(this@BaseWebFragment))
                    }

                    override fun onCancel(dialog: Dialog?) {
                    }
                })
                messageDialog.show()
            } else {
                openGallery()
            }
        }
    }

    /**
     * The work runs on the io scheduler. An empty list sends nothing and keeps mPhotoGalleryData.
     * Otherwise useOpenPhotoAlbum picks the reply: image objects to photoCallback, or compressed
     * base64 strings to getLocalImg4Base64Data. mPhotoGalleryData is cleared after either reply.
     */
    private fun uploadImg2H5(selectedPhotos: ArrayList<String>) {
        Flowable.just(selectedPhotos)
                .map {
                    if (selectedPhotos.isNotEmpty()) {
                        if (useOpenPhotoAlbum) {
                            val images = mutableListOf<Map<String, String>>()
                            selectedPhotos.forEach { r ->
                                val imageObject = BitmapUtil.imageObject(r)
                                images.add(imageObject)
                            }
                            val data = ImageData()
                            data.images = images
                            LogUtil.i("js", "quickCallJs: photoCallback")
                            mAgentWeb?.jsAccessEntrace?.let { quickCall ->
                                quickCall.quickCallJs("photoCallback", GsonUtil.toJson(data))
                            }
                        } else {
                            val base64Data = mutableListOf<String>()
                            selectedPhotos.forEach { r ->
                                base64Data.add(BitmapUtil.compressImageAndToBase64(r))
                            }
                            val data = ImageData()
                            data.base64Data = base64Data
                            LogUtil.i("js", "quickCallJs: getLocalImg4Base64Data")
                            mAgentWeb?.jsAccessEntrace?.quickCallJs("getLocalImg4Base64Data",
                                GsonUtil.toJson(data))
                        }
                        mPhotoGalleryData = null
                        Flowable.just(true)
                    } else {
                        Flowable.just(false)
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                    },
                    {
                        it.printStackTrace()
                    },
                    {
                    })
    }

    override fun onTokenCheckFinish(url: String?) {
    }

    /**
     * Reports the share result to the page's wxExecuteResult function as a fixed JSON object.
     */
    final override fun onSuccessShareToWechat() {
        mAgentWeb?.jsAccessEntrace?.quickCallJs("wxExecuteResult", "{\"result\":true}")
    }

    final override fun onFailShareToWechat() {
        mAgentWeb?.apply {
            jsAccessEntrace.quickCallJs("wxExecuteResult", "{\"result\":false}")
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context.
     */
    final override fun onSuccessOpenBrowser(url: String?) {
        context?.let {
            openBrowser(it, url)
        }
    }

    /**
     * An existing mPhotoGalleryData is reused, so while a previous selection is still pending the
     * new targetData and maxPhotoCount are ignored. If a call with max 3 is followed by one with
     * max 5 before any photos are delivered, the picker still allows 3. Results return under 1002
     * and are sent as base64, because useOpenPhotoAlbum is set to false.
     */
    final override fun onSuccessOpenNativePhotoGallery(targetData: Int, maxPhotoCount: Int) {
        if (mActivity != null) {
            useOpenPhotoAlbum = false
            val data = mPhotoGalleryData ?: PhotoGalleryData().apply {
                this.targetData = targetData
                this.maxPhotoCount = maxPhotoCount
            }
            mPhotoGalleryData = data
            PictureSelector.create(mActivity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .setSandboxFileEngine(MeSandboxFileEngine())// 相册沙盒引擎，根据需求是否传
                .isDisplayCamera(true)// 是否显示相机按钮
                .isGif(false)// 是否选择gif
                .isPreviewImage(true)// 是否可预览图片
                .setMaxSelectNum(mPhotoGalleryData?.maxPhotoCount!!)// 可选择图片的最大数量
                .forResult(1002)
        }
    }

    /**
     * model must be non-null and carry maxPhotoCount, because the !! on it throws otherwise.
     * Setting useOpenPhotoAlbum to true makes the 1002 result reach the page as image objects
     * through photoCallback.
     */
    final override fun onSuccessOpenPhotoAlbum(model: PhotoGalleryData?) {
        if (mActivity != null) {
            useOpenPhotoAlbum = true
            mPhotoGalleryData = model
            PictureSelector.create(mActivity).openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .setSandboxFileEngine(MeSandboxFileEngine())// 相册沙盒引擎，根据需求是否传
                .isDisplayCamera(true)// 是否显示相机按钮
                .isGif(false)// 是否选择gif
                .isPreviewImage(true)// 是否可预览图片
                .setMaxSelectNum(mPhotoGalleryData?.maxPhotoCount!!)// 可选择图片的最大数量
                .forResult(1002)
        }
    }

    /**
     * The JSON is parsed into a WebModel and always opened as a landscape page.
     */
    final override fun onStartHorizontalWeb(model: String?) {
        context?.let {
            val webModel = GsonUtil.toObject(model, WebModel::class.java)
            launchLandscapeH5Page(it, webModel)
        }
    }

    /**
     * The WebModel's landscapeWeb flag chooses between the landscape and the normal page launcher.
     */
    final override fun onOpenNewWebPage(model: String?) {
        context?.let {
            val webModel = GsonUtil.toObject(model, WebModel::class.java)
            if (webModel.landscapeWeb) {
                launchLandscapeH5Page(it, webModel)
            } else {
                launchNormalH5Page(it, webModel)
            }
        }
    }

    final override fun onSuccessCloseWeb() {

    }

    final override fun onSuccessUpdateAddress(expressInfoJson: String?) {

    }

    /**
     * The presenter answers through onRefreshTokenSuccess or onRefreshTokenFailed. Both send
     * refreshTokenExecuteResult with the same keys: code, success, msg and accessToken.
     */
    final override fun onRefreshToken() {
        mPresenter?.refreshToken()
    }

    /**
     * A response without data sends an empty accessToken while still reporting success.
     */
    final override fun onRefreshTokenSuccess(data: RefreshTokenResponse) {
        val map = mutableMapOf<String, Any?>()
        map["code"] = data.code
        map["success"] = true
        map["msg"] = "请求成功"
        map["accessToken"] = data.data?.accessToken ?: ""
        mAgentWeb?.jsAccessEntrace?.quickCallJs("refreshTokenExecuteResult", GsonUtil.toJson(map))
    }

    /**
     * The failure payload always carries an empty accessToken, and msg may be null.
     */
    final override fun onRefreshTokenFailed(code: Int, msg: String?) {
        val map = mutableMapOf<String, Any?>()
        map["code"] = code
        map["success"] = false
        map["msg"] = msg
        map["accessToken"] = ""
        mAgentWeb?.jsAccessEntrace?.quickCallJs("refreshTokenExecuteResult", GsonUtil.toJson(map))
    }

    override fun onOssUploadSuccess(list: MutableList<OssUploadBean>?) {

    }

    override fun onOssUploadFail(msg: String?) {

    }


    /**
     * Meant for the host activity's back handling: true means the web view went back, and false
     * means the host should handle the press.
     */
    @Keep
    fun onBackPressed(): Boolean {
        return notifyH5BackOrClose()
    }

    /**
     * Sends the boolean result and the platform code as one JSON object to shareExecuteResult.
     * Nothing is sent if the web view does not exist yet.
     */
    override fun onShareResult(result: Boolean, platform: Int) {
        if (mAgentWeb != null) {
            val jsonObject = JSONObject()
            jsonObject.put("result", result)
            jsonObject.put("platform", platform)
            mAgentWeb!!.jsAccessEntrace.quickCallJs("shareExecuteResult", jsonObject.toJSONString())
        }
    }

    override fun openNativePhotos() {

    }

    override fun openNativePhotosVideos() {

    }

    override fun dialPhoneNumber(phone: String) {
        super.dialPhoneNumber(phone)
    }

    override fun webLoginSuccess(loginMode: Int, token: String, account: String?) {

    }

    override fun onWebLogin(isWebLoginSuccess: Boolean) {
    }

    /**
     * Launching is delegated to BaseViewHelper with this fragment as the source.
     */
    override fun launchActivity(intent: Intent?) {
        BaseViewHelper.launchActivity(this, intent)
    }

    /**
     * Besides the base handling, the path is posted on "jump_to_native_tab" for any observer of
     * that bus key.
     */
    override fun jumpToNativePage(path: String) {
        super.jumpToNativePage(path)
        val liveEventBus = LiveEventBus.get<String>("jump_to_native_tab")
        liveEventBus.post(path)
    }

    /**
     * The result is true when startActivity returns and false when it throws, for example when no
     * app handles the URI. It is reported to openAppCallback either way.
     */
    override fun openApp(url: String) {

        var intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        val json = JSONObject()
        try {
            startActivity(intent)
            json["result"] = true
        } catch (e: Exception) {
            json["result"] = false
        }
        mAgentWeb?.jsAccessEntrace?.quickCallJs("openAppCallback", json.toJSONString())
    }

    /**
     * Posts an empty string on "open_login_activity"; the receiver decides what to open.
     */
    override fun openAppLogin() {
        LiveEventBus.get<String>("open_login_activity").post("")
    }

    /**
     * Returns device id and app version name to fetchDeviceInfoCallback, and sends nothing before
     * the web view exists.
     */
    override fun fetchDeviceInfo() {
        mAgentWeb?.let { agentWeb ->
            val jsonObject = JSONObject()
            jsonObject["deviceId"] = DeviceIdUtil.getDeviceId()
            jsonObject["appVersion"] = DeviceInfoUtil.getAppVersionName()
            agentWeb.jsAccessEntrace.quickCallJs("fetchDeviceInfoCallback", jsonObject.toJSONString())
        }
    }

    override fun isInstallXiaohongshu() {

    }

    override fun hideLoading() {
        BaseViewHelper.hideLoading(this)
    }

    override fun showLoading() {
        BaseViewHelper.showLoading(this)
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun shareToxhs(model: String) {

    }

    /**
     * A message is toasted only while the fragment still has its activity.
     */
    override fun showMessage(message: String?) {
        if (mActivity != null) {
            ToastUtils.show(message)
        }
    }

    /**
     * Only the visible title text changes; mTitle keeps the value from the launch arguments.
     */
    final override fun updatePageTitle(title: String?) {
        view?.findViewById<TextView>(R.id.tvw_title)?.text = title
    }

    /**
     * Sends the same payload as h5PageAppear, but to hllUserInfo. Without a logged-in user, userId
     * and token are empty strings.
     */
    override fun getHllUserInfo() {
        val mutableMapOf = mutableMapOf<String, Any>()
        val userInfo = UserInfoManager.getInstance().userInfo
        mutableMapOf["userId"] = userInfo?.uid ?: ""
        mutableMapOf["token"] = userInfo?.accessToken ?: ""
        mutableMapOf["deviceId"] = DeviceIdUtil.getDeviceId()
        mutableMapOf["versionCode"] = AppUtlis.getAppVersionCode(lifecycleActivity)
        mAgentWeb?.apply {
            jsAccessEntrace.quickCallJs("hllUserInfo", GsonUtil.toJson(mutableMapOf))
        }
    }

    /**
     * The homework details are forwarded unchanged to the shared web event listener.
     */
    override fun uploadHomeWork(
        roomUserScheduleId: String,
        courseReviewUrl: String?,
        courseInfoId: String,
        courseName: String?,
        userId: String,
        beforePage: String?,
        homeworkStatus: String?
    ) {
        //要上传的作业所属的信息
        WebEventListenerInner.getWebEventListenerInner().onJumpToHomeWork(
            roomUserScheduleId, courseReviewUrl,
            courseInfoId, courseName, userId, beforePage, homeworkStatus)
    }

    override fun cancelShare() {

    }

    override fun displayShare(display: Boolean, model: String) {

    }

    override fun displayClose(display: Boolean) {

    }

    override fun playVideo(
        videoUrl: String,
        videoName: String,
        position: Int,
        fromMessageBox: Boolean,
        isFullScreen: Boolean,
        isAutoHide: Boolean
    ) {
        super.playVideo(videoUrl, videoName, position, fromMessageBox, isFullScreen, isAutoHide)
    }

    override fun openWeChat() {
        super.openWeChat()
    }
    override fun openBeautifyWindow() {
        super.openBeautifyWindow()
    }

    /**
     * After the base handling, the type is also forwarded to the configured web event listener
     * when one is present.
     */
    override fun nativePageSwitch(type: String) {
        super.nativePageSwitch(type)
        val webEventListener = mWebConfig?.webEventListener
        webEventListener?.nativePageSwitch(type)
    }

    override fun refreshMainPage() {
        LiveEventBus.get<String>("refresh_main_view").post("")
    }

    override fun shareWorksEntrance() {
        super.shareWorksEntrance()
    }

    /**
     * The platform codes are sent as a JSON array under "platforms".
     */
    override fun returnSharePlatforms(platforms: IntArray) {
        if (mAgentWeb != null) {
            val map = mutableMapOf<String, Any?>()
            map["platforms"] = platforms
            mAgentWeb!!.jsAccessEntrace.quickCallJs("returnSharePlatforms", GsonUtil.toJson(map))
        }
    }

    /**
     * The target path must be stored before the picker opens, because uploadImageAndCallbackToH5
     * reads mUploadImagePath when the result returns. Requests made before the web view exists are
     * ignored.
     */
    override fun uploadImage(type: Int, path: String) {
        if (mAgentWeb != null) {
            mUploadImagePath = path
            selectImage(type)
        }
    }

    override fun showOnlineCustomerService() {
        super.showOnlineCustomerService()
    }

    /**
     * Nothing happens unless BitmapUtil.writeIntoFile reports success. The loading dialog is
     * hidden as soon as the upload callback runs, whatever its result.
     */
    private fun uploadImageAndCallbackToH5(imagePath: String) {
        var mImagePath = imagePath
        if (BitmapUtil.writeIntoFile(mImagePath)) {
            showLoadingDialog(getString(R.string.upload_image))
            var images = mutableListOf<String>()
            images.add(mImagePath)
            val fileName: String = FileUtils.getFileName(mImagePath)
            mOssPresenter?.startUploadCameraScreeShot(fileName,
                mUploadImagePath,
                images, {
                hideLoadingDialog()
                if (null != it) {
                    var onLineUrl = it[0]
                    if (onLineUrl != null) {
                        onLineUrl = if (onLineUrl.contains("media-upload.storage.example")) {
                            onLineUrl.replace("media-upload.storage.example", "media.cdn.example")
                        } else {
                            ""
                        }
                        it[0] = onLineUrl
                        val map = mutableMapOf<String, Any?>()
                        map["imageUrl"] = it

                        mAgentWeb?.jsAccessEntrace?.quickCallJs("HLLUploadImageCallback",
                            URLEncoder.encode(GsonUtil.toJson(map),
                                "utf-8"))
                    }
                }
            })
        }
    }

    /**
     * 相机/相册 回调结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 1001 and 1002 do not check resultCode; only a null Intent stops them. The
        // single-image branches need RESULT_OK and upload just the first selected item.
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A list under "SELECTED_PHOTOS" is passed on as is, and a missing list becomes empty
            // so uploadImg2H5 sends nothing.
            1001 -> {
                if (data != null) {
                    val selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS")
                    uploadImg2H5(selectedPhotos ?: arrayListOf())
                }
            }
            // Each PictureSelector item is turned into a path with getImgPath, and the result goes
            // to the page in the mode set by useOpenPhotoAlbum.
            1002 -> {
                if (data != null) {
                    val choosePhoto = arrayListOf<String>()
                    (PictureSelector.obtainSelectorList(data))?.forEach {
                        choosePhoto.add(getImgPath(it))
                    }
                    uploadImg2H5(choosePhoto)
                }
            }
            REQUEST_CODE_UPLOAD_IMG_GALLERY -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS")
                    selectedPhotos?.let { it ->
                        it[0]?.let { imagePath ->
                            uploadImageAndCallbackToH5(imagePath)
                        }
                    }
                }
            }
            PictureConfig.CHOOSE_REQUEST -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedPhotos = PictureSelector.obtainSelectorList(data)
                    selectedPhotos?.let {
                        it[0]?.let { imageData ->
                            var imagePath = getImgPath(imageData)
                            uploadImageAndCallbackToH5(imagePath)
                        }
                    }
                }
            }
            REQUEST_CODE_UPLOAD_IMG_CAMERA -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val selectedCamera = PictureSelector.obtainSelectorList(data)
                    selectedCamera?.let {
                        it[0]?.let { imageData ->
                            var imagePath = getImgPath(imageData)
                            uploadImageAndCallbackToH5(imagePath)
                        }
                    }
                }

            }
        }
    }

    /**
     * Gives the page the current user id, token, device id and app version code each time it
     * becomes visible again or "refresh_h5" is posted. Missing user data is sent as empty strings.
     */
    final override fun h5PageAppear() {
        val mutableMapOf = mutableMapOf<String, Any?>()
        mutableMapOf["userId"] = UserInfoManager.getInstance().userInfo?.uid ?: ""
        mutableMapOf["token"] = UserInfoManager.getInstance().userInfo?.accessToken ?: ""
        mutableMapOf["deviceId"] = DeviceIdUtil.getDeviceId()
        mutableMapOf["versionCode"] = AppUtlis.getAppVersionCode(lifecycleActivity)
        mAgentWeb?.jsAccessEntrace?.quickCallJs("h5PageAppear", GsonUtil.toJson(mutableMapOf))

    }

    override fun setImmersionBar(transparent: Boolean, darkMode: Boolean, fullScreen: Boolean) {
        super.setImmersionBar(transparent, darkMode, fullScreen)
    }

    /**
     * After the base handling, the bitmap is also written to the public Pictures folder through
     * saveBitmapToGallery.
     */
    override fun saveImageToPhotosAlbum(bitmap: Bitmap) {
        super.saveImageToPhotosAlbum(bitmap)
        saveBitmapToGallery(bitmap)
    }

    /**
     * Each save gets a random UUID file name in the public Pictures folder and JPEG quality 90.
     * saveImageToPhotosAlbumResultCallback gets result true once no exception is thrown and false
     * if anything throws. The stream is closed in finally on both paths.
     */
    open fun saveBitmapToGallery(bitmap: Bitmap) {
        // 图片文件名
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val storageDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES)
        val file = File(storageDir, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            if (success) {
                fos.flush()
            }
            MediaScannerConnection.scanFile(this.getLifecycleActivity(), arrayOf(file.absolutePath), arrayOf("image/jpeg")
            ) { path, uri -> }
            mAgentWeb?.jsAccessEntrace?.quickCallJs("saveImageToPhotosAlbumResultCallback", GsonUtil.toJson(mapOf("result" to true, "error" to "")))
        } catch (e: Exception) {
            mAgentWeb?.jsAccessEntrace?.quickCallJs("saveImageToPhotosAlbumResultCallback", GsonUtil.toJson(mapOf("result" to false, "error" to "")))
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun reachBottom() {
        super.reachBottom()
    }
}
