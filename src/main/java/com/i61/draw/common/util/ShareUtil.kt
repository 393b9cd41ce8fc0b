/*
 * Static wrappers over WxShareUtils, marked @JvmStatic so Java can call them. Each builds a
 * WxShareInfoModel from its arguments and hands it to WxShareUtils: an install check, a
 * mini-program jump and an image share.
 */
package com.i61.draw.common.util

import android.graphics.Bitmap

/**
 * WeChat shortcuts used across the app, on top of [WxShareUtils].
 */
object ShareUtil {

    /** Whether WeChat is installed (false until the app's WeChat API exists). */
    @JvmStatic
    fun checkWeixin(): Boolean = WxShareUtils.checkWeixin()

    /** Opens a page ([path]) of the mini program [appId] in WeChat. */
    @JvmStatic
    fun pullUpWXLaunchMiniProgram(path: String?, appId: String?) {
        // appId is passed as the model's userName, and null is given for the result callback, so
        // the caller learns nothing about the outcome.
        WxShareUtils.jump2MiniProgram(WxShareUtils.WxShareInfoModel(userName = appId, path = path), null)
    }

    /**
     * Shares a picture to WeChat: [target] is the WeChat scene (0 chat, 1 moments), [shareBusiness]
     * the business the share is reported under. [result] hears whether WeChat took the request.
     */
    @JvmStatic
    fun shareCommonImage(shareBusiness: Int, target: Int, bitmap: Bitmap, result: (Boolean) -> Unit) {
        // The bitmap goes in the model as it is. The ToWechatResult answer is passed straight
        // through to the Kotlin lambda, so result is called only when WxShareUtils calls back.
        val model = WxShareUtils.WxShareInfoModel(shareWxMsgType = 2, scene = target, image = bitmap, shareBusiness = shareBusiness)
        WxShareUtils.sendMessage2Wx(model, object : WxShareUtils.ToWechatResult {
            override fun wxExecuteResult(isSuccess: Boolean) {
                result(isSuccess)
            }
        })
    }
}
