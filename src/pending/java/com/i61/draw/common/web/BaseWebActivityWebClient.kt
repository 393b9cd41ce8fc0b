/*
 * Drives navigation for the web activity's WebView. It times page loads, reports errors through
 * WebEventListenerInner, sends tel, WeChat and Alipay links to outside apps, and blocks schemes
 * that a filter stored in MMKV marks as not loadable. In customer mode it loads only URLs accepted
 * by SslHelper.justCustomer. onPageStarted and onPageFinished share mTimes, keyed by the
 * activity's getPathUrl form of the URL, so a finish is timed only after a matching start. Both
 * shouldOverrideUrlLoading overloads apply the same filter and customer check, but only the
 * request form handles payment apps.
 */
package com.i61.draw.common.web

import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.text.TextUtils

import com.blankj.utilcode.util.GsonUtils
import com.hjq.toast.ToastUtils
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.utils.AppUtlis
import com.i61.module.base.entity.UrlFilterData
import com.i61.module.base.log.H5LogUtil
import com.i61.module.base.util.MmkvUtil
import com.i61.module.log.LogUtil
import com.just.agentweb.WebViewClient
import com.just.agentweb.util.SslHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

class BaseWebActivityWebClient(private val activity: BaseWebActivity<*, *, *>) :
    WebViewClient() {

    /**
     * Holds the start time in milliseconds for each path key. An entry is added when a page starts
     * and removed when it finishes, so an entry stays if a page starts but never finishes.
     */
    private val mTimes = HashMap<String, Long>()

    @TargetApi(23)
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        // Calls super first, then reports the view's current URL together with the error code and
        // description.
        super.onReceivedError(view, request, error)
        WebEventListenerInner.getWebEventListenerInner()
            .onReceivedError(view.url, error.errorCode, error.description.toString())
    }

    /**
     * Older form of the error callback, reported the same way. failingUrl is passed only to super.
     */
    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        WebEventListenerInner.getWebEventListenerInner()
            .onReceivedError(view.url, errorCode, description)
    }

    override fun onPageFinished(view: WebView, url: String) {
        H5LogUtil.onPageFinishedLog(activity.TAG, url)
        val key: String = activity.getPathUrl(url)
        // remove both reads and clears the start time, so a repeated finish for the same path, or
        // a finish whose start was skipped, reports nothing. Example: a start at 1000 ms and a
        // finish at 1450 ms report a duration of 450.
        val startTime = mTimes.remove(key)
        if (startTime != null) {
            WebEventListenerInner.getWebEventListenerInner().onPageFinished(
                url, startTime,
                System.currentTimeMillis() - startTime
            )
        }
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // When the activity is no longer valid, nothing is logged and no start time is stored, so
        // the matching finish is not timed.
        if (activity.isActivityValid.not()) {
            return
        }
        H5LogUtil.onPageStartLog(activity.TAG, url)


        mTimes[activity.getPathUrl(url)] = System.currentTimeMillis()
    }

    /**
     * 点击链接走这里
     * @param view
     * @param url
     * @return
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // A URL without a scheme is swallowed: returning true stops the WebView and nothing is
        // loaded.
        val scheme = Uri.parse(url).scheme ?: return true
        // tel links open the dialer in a new task and never load in the page.
        if ("tel" == scheme.toLowerCase()) {
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse(
                url
            )
            intent.data = data
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            view.context.startActivity(intent)
            return true
        }

        // The filter is read and parsed from JSON on every click, and an empty stored string skips
        // it. The return inside forEach leaves the whole method, so the first matching entry with
        // enableLoad false blocks the URL. For example, an entry with scheme "foo:" blocks
        // "foo:bar".
        val filterData = MmkvUtil.getThirdUrlFilterData()
        if (filterData.isNotEmpty()) {
            val urlFilterData = GsonUtils.fromJson(filterData, UrlFilterData::class.java)
            if (urlFilterData.schemeList != null) {
                val schemeList = urlFilterData.schemeList
                if (!schemeList.isNullOrEmpty()) {
                    schemeList.forEach { item ->
                        if ((url.startsWith(item.scheme))) {
                            // 是否支持协议外部调用
                            if (item.enableLoad.not()) {
                                LogUtil.log(activity.TAG, "不支持调用协议: ${item.scheme}")
                                return true
                            }
                        }
                    }
                }
            }
        }

        // The URL is loaded into this same view and true is always returned, so the WebView never
        // loads it by itself. In customer mode a URL that SslHelper.justCustomer rejects is simply
        // dropped.
        if (activity.justCustomer) {
            if (SslHelper.justCustomer(url)) {
                JSHookAop.loadUrl(view, url)
                view.loadUrl(url)
            }
        } else {
            JSHookAop.loadUrl(view, url)
            view.loadUrl(url)
        }
        LogUtil.info(
            activity.TAG,
            "shouldOverrideUrlLoading justCustomer 2: ${activity.justCustomer}, url: $url"
        )
        return true
    }

    /**
     * 新版本走这里
     * @param view
     * @param request
     * @return
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (request.url != null && !TextUtils.isEmpty(request.url.toString())) {
            if (request.url.toString().startsWith("weixin://wap/pay?")) {
                return if (AppUtlis.isInstallApp(view.context, "com.tencent.mm")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(request.url.toString())
                    activity.startActivity(intent)
                    true
                } else {
                    ToastUtils.show("请下载安装微信后再进行微信支付")
                    true
                }
            }
        }

        if (request.url != null && !TextUtils.isEmpty(request.url.toString())) {
            if (request.url.toString().startsWith("weixin://")) {
                return if (AppUtlis.isInstallApp(view.context, "com.tencent.mm")) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(request.url.toString())
                    activity.startActivity(intent)
                    true
                } else {
                    ToastUtils.show("请先下载安装微信")
                    true
                }
            }
        }
        // The return inside run leaves the whole method. The Alipay link goes to any app that can
        // view it. If starting that app throws, a toast asks the user to install Alipay, and true
        // is returned either way.
        run {
            if (request.url != null && !TextUtils.isEmpty(request.url.toString())) {
                if (request.url.toString().startsWith("alipays:") || request.url.toString()
                        .startsWith("alipay")
                ) {
                    try {
                        val alIntent = Intent(Intent.ACTION_VIEW, Uri.parse(request.url.toString()))
                        activity.startActivity(alIntent)
                    } catch (e: Exception) {
                        ToastUtils.show("请下载安装支付宝后再进行支付宝支付")
                    }
                    return true
                }
            }
        }
        LogUtil.info(
            activity.TAG,
            "shouldOverrideUrlLoading justCustomer 1: ${activity.justCustomer}, url: ${request.url.toString()}"
        )

        // Uses the same stored scheme filter as the string overload, with one addition: a blocked
        // URL that contains the entry's containsKey also shows its toastMsg, as long as both are
        // non-empty.
        val filterData = MmkvUtil.getThirdUrlFilterData()
        if (filterData.isNotEmpty()) {
            val urlFilterData = GsonUtils.fromJson(filterData, UrlFilterData::class.java)
            if (urlFilterData.schemeList != null) {
                val schemeList = urlFilterData.schemeList
                if (!schemeList.isNullOrEmpty()) {
                    schemeList.forEach { item ->

                        if ((request.url.toString().startsWith(item.scheme))) {
                            // 是否支持协议外部调用
                            if (item.enableLoad.not()) {
                                LogUtil.debug(activity.TAG, "requestUrl: " + request.url)

                                if (item.containsKey.isNotEmpty() && item.toastMsg.isNotEmpty()) {
                                    if (request.url.toString().contains(item.containsKey)) {
                                        ToastUtils.show(item.toastMsg)
                                    }
                                }

                                LogUtil.log(activity.TAG, "不支持调用协议: ${item.scheme}")
                                return true
                            }
                        }
                    }
                }
            }
        }

        // 如果是小于8.0版本走这个方法
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android O the client loads the URL itself and returns true; a customer-only
            // rejection also returns true without loading it.
            if (activity.justCustomer) {
                // In customer mode a URL rejected by SslHelper.justCustomer is blocked by
                // returning true on every Android version.
                if (!SslHelper.justCustomer(request.url.toString())) {
                    return true
                }
                JSHookAop.loadUrl(view, request.url.toString())
                view.loadUrl(request.url.toString())
            } else {
                JSHookAop.loadUrl(view, request.url.toString())
                view.loadUrl(request.url.toString())
            }
            true
        } else { //否则走下面这个方法
            // From Android O, returning false lets the WebView go ahead with the navigation.
            // Outside customer mode nothing is loaded here first.
            if (activity.justCustomer) {
                if (!SslHelper.justCustomer(request.url.toString())) {
                    return true
                }
                JSHookAop.loadUrl(view, request.url.toString())
                view.loadUrl(request.url.toString())
            }
            return false
        }
    }

    /**
     * The activity gets the first chance to supply a response. If it returns null, the parent
     * client decides.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
       return activity.shouldInterceptRequestResource(view, url)
           ?: super.shouldInterceptRequest(view, url)
    }

    /**
     * Proceeding or cancelling the connection is left entirely to SslHelper.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        SslHelper.handleOnReceivedSslError(activity, handler, null, null, error)
    }
}
