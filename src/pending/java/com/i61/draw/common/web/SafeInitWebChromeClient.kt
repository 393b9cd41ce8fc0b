/*
 * Chrome client for the web activity. Once a page reaches full progress, it enables JavaScript and
 * passes the status bar height in dp to the page's setStatusBarHeight. File chooser requests
 * without capture are handed to the activity: the upload callback is stored on it and its
 * permission check starts, so the activity must later answer through that stored callback.
 */
package com.i61.draw.common.web

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.util.TypedValue

import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.WebChromeClient
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient.FileChooserParams
import com.tencent.smtt.sdk.WebView

class SafeInitWebChromeClient(val webActivity: BaseWebActivity<*, *, *>) : WebChromeClient(){
    override fun onProgressChanged(webView: WebView, i: Int) {
        //进度完成时
        if (i == 100) {
            val settings = webView.getSettings()
            settings.setJavaScriptEnabled(true)
            // The dp value is pixels divided by the pixel size of 1 dp. For example, 72 px on a
            // 3.0 density screen gives 24.0, which is sent as a string.
            webActivity.mAgentWeb!!.jsAccessEntrace
                    //传递状态栏高度，单位为dp
                    .quickCallJs("setStatusBarHeight", (ImmersionBar.getStatusBarHeight(webActivity) / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, webActivity.resources.displayMetrics)).toString())
        }
        super.onProgressChanged(webView, i)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
     override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        if (fileChooserParams!!.isCaptureEnabled) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
        webActivity. mUploadCallbackAboveL = filePathCallback
        webActivity.checkPermission()
        // Returning true tells the WebView that the stored callback will answer the request.
        return true
    }

    override fun openFileChooser(uploadFile: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        webActivity.mUploadMessage = uploadFile
        webActivity.checkPermission()
    }
}
