/*
 * Applies one fixed set of X5 WebView settings: JavaScript, DOM storage and database enabled,
 * pages fitted to the screen width, zoom disabled, and media allowed to autoplay.
 */
package com.i61.draw.common.web.websetting

import com.just.agentweb.IAgentWebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 网页的通用设置：开启JS、DOM存储，页面按屏幕宽度缩放，不允许https页面加载http资源
 */
class MyWebSetting : IAgentWebSettings {

    override fun toSetting(webView: WebView): IAgentWebSettings {
        webView.settings.apply {
            setJavaScriptEnabled(true)
            setJavaScriptCanOpenWindowsAutomatically(true)
            setDomStorageEnabled(true)
            setDatabaseEnabled(true)
            setAllowFileAccess(true)
            setUseWideViewPort(true)
            setLoadWithOverviewMode(true)
            // A fixed 100 percent text zoom keeps page text from following the system font size.
            setTextZoom(100)
            setSupportZoom(false)
            setBuiltInZoomControls(false)
            setMediaPlaybackRequiresUserGesture(false)
            // Pages served over https cannot load http subresources.
            setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            setDefaultTextEncodingName("utf-8")
        }
        // Returns itself so AgentWeb can keep using this object as its settings.
        return this
    }
}
