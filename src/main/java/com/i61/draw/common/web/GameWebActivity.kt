/*
 * Landscape web page for H5 games that can answer resource requests itself. initData configures an
 * InterceptRequestStrategySysWebViewH5Game from intent extras: the cache switch, the local cache
 * path and the resource patterns. Every resource request is then handed to it together with the
 * game type read from the page URL.
 */
package com.i61.draw.common.web

import android.net.Uri
import com.i61.draw.common.web.utils.InterceptRequestStrategySysWebViewH5Game
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView

/**
 * 横屏H5游戏页：匹配规则的资源从本地缓存的游戏包里读取
 */
class GameWebActivity : LandScapeWebActivity() {

    private val mInterceptStrategy = InterceptRequestStrategySysWebViewH5Game()
    private var mGameType: Int? = null

    override fun initData() {
        super.initData()
        mInterceptStrategy.setEnableCache(intent.getBooleanExtra(EnableGameCacheKey, false))
        mInterceptStrategy.setGameLocalCachePath(intent.getStringExtra(GameLocalCachePathKey))
        intent.getStringArrayListExtra(GameResourcePatternListKey)?.let {
            mInterceptStrategy.setTargetResourcePatternList(it)
        }
        // gameType comes from the target URL's query, so "?gameType=3" gives 3. A missing or
        // non-numeric value gives null, which is passed on unchanged.
        mGameType = intent.getStringExtra(EXTRA_TARGET_URL)?.let {
            Uri.parse(it).getQueryParameter("gameType")?.toIntOrNull()
        }
    }

    override fun shouldInterceptRequestResource(view: WebView?, url: String?): WebResourceResponse? {
        // A null url is never intercepted; returning null lets the WebView load the resource
        // normally.
        return if (url == null) null else mInterceptStrategy.shouldInterceptRequest(mGameType, url)
    }
}
