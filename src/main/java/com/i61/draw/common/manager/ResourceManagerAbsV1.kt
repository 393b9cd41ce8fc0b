/*
 * Turns resource click events into navigation: an H5 page, a native screen chosen by a fixed path
 * string, or a WeChat mini program. It also supplies String extensions that add the current user's
 * account, id, token, device id or a JSON bundle to a URL as query parameters, picking "?" or "&"
 * by whether the URL already holds a question mark. jump reads ClickEvent.jumpMode and hands off
 * to jump2Web, jump2Natve or jump2WXLaunchMiniProgram. The login state, current activity and
 * network client are read from singletons at call time; the companion itself keeps no mutable
 * state.
 */
package com.i61.draw.common.manager

import android.text.TextUtils

import com.hjq.toast.ToastUtils
import com.i61.draw.common.application.tinker.MyApplicationLike
import com.i61.draw.common.util.ShareUtil
import com.i61.draw.common.web.WebModel
import com.i61.draw.common.web.launchLandscapeH5Page
import com.i61.draw.common.web.launchNormalH5Page
import com.i61.module.base.base.ActivityManager
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Holds only companion members and nested types, so every helper is called statically without an
 * instance.
 */
abstract class ResourceManagerAbsV1 {
    companion object {
        val TAG: String = javaClass.simpleName
        /**
         * These values are compared against ClickEvent.jumpMode in jump; any other value,
         * including the default 0, leads to no navigation.
         */
        const val SKIP_TYPE_1 = 1 //原生页面跳转到H5
        const val SKIP_TYPE_2 = 2 //原生页面内部跳转
        const val SKIP_TYPE_3 = 3 //跳转到小程序

        /**
         * 游客身份
         */
        const val ROLE_VISITOR = 0

        /**
         * 普通会员
         */
        const val ROLE_USER_VIP = 1
        fun String.appendAccountForWebUrl(): String {
            var account = ""
            try {
                account = UserInfoManager.getInstance().getUserInfo().account
            } catch (e: Exception) {
            }
            return String.format("%s%saccount=%s", this, if (this.contains("?")) "&" else "?", account)
        }

        /**
         * Same pattern as the account helper, but uses the numeric uid turned into a string.
         */
        fun String.appendUserIdForWebUrl(): String {
            var userId = ""
            try {
                userId = UserInfoManager.getInstance().getUserInfo().uid.toString()
            } catch (e: Exception) {
            }
            return String.format("%s%suserId=%s", this, if (this.contains("?")) "&" else "?", userId)
        }

        /**
         * Appends the access token under the key "token"; appendAuthorizationWebUrl appends the
         * same value under "Authorization".
         */
        fun String.appendTokenForWebUrl(): String {
            var token = ""
            try {
                token = UserInfoManager.getInstance().getUserInfo().accessToken
            } catch (e: Exception) {
            }
            return String.format("%s%stoken=%s", this, if (this.contains("?")) "&" else "?", token)
        }

        /**
         * The device id comes from DeviceIdUtil; a failure leaves "deviceId=" empty instead of
         * aborting the URL build.
         */
        fun String.appendDeviceIdWebUrl(): String {
            var deviceId = ""
            try {
                deviceId = DeviceIdUtil.getDeviceId()
            } catch (e: Exception) {
            }
            return String.format("%s%sdeviceId=%s", this, if (this.contains("?")) "&" else "?", deviceId)
        }

        fun String.appendAuthorizationWebUrl(): String {
            var accessToken = ""
            try {
                accessToken = UserInfoManager.getInstance().getUserInfo().accessToken
            } catch (e: java.lang.Exception) {
            }
            return String.format("%s%sAuthorization=%s", this, if (this.contains("?")) "&" else "?", accessToken)
        }

        /**
         * Packs accountId, token and deviceId into one JSON object and URL-encodes it as the
         * single "params" value.
         */
        fun String.appendParamsForWebUrl(): String {
            val accountId: Any
            val token: String
            val deviceId: String
            val userInfoV2 = UserInfoManager.getInstance().getUserInfo()
            // A null user info gives empty strings for both id and token, so the JSON keeps all
            // three keys either way.
            accountId = userInfoV2?.uid ?: ""
            token = userInfoV2?.accessToken ?: ""
            deviceId = DeviceIdUtil.getDeviceId()
            // LinkedHashMap keeps insertion order, so the JSON keys come out as accountId, token,
            // deviceId.
            val hashMap = LinkedHashMap<String, Any>()

            hashMap["accountId"] = accountId
            hashMap["token"] = token
            hashMap["deviceId"] = deviceId
            val json = GsonUtil.toJson(hashMap)
            // The one-argument URLEncoder.encode uses the platform default charset; the whole
            // JSON, braces and quotes included, is percent-encoded.
            return String.format("%s%sparams=%s", this, if (this.contains("?")) "&" else "?", URLEncoder.encode(json))
        }

        /**
         * Builds the same kind of JSON bundle as appendParamsForWebUrl, but names the uid "userId"
         * and adds a fixed versionCode.
         */
        fun String.appendHllUserInfoForWebUrl(): String {
            val accountId: Any
            val token: String
            val deviceId: String
            val userInfoV2 = UserInfoManager.getInstance().getUserInfo()
            accountId = userInfoV2?.uid ?: ""
            token = userInfoV2?.accessToken ?: ""
            deviceId = DeviceIdUtil.getDeviceId()
            val hashMap = LinkedHashMap<String, Any>()

            hashMap["userId"] = accountId
            hashMap["token"] = token
            hashMap["deviceId"] = deviceId
            //附带版本号
            hashMap["versionCode"] = 52400
            val json = GsonUtil.toJson(hashMap)
            // The JSON is appended under "hllUserInfo" exactly as GsonUtil produces it.
            return String.format("%s%shllUserInfo=%s", this, if (this.contains("?")) "&" else "?", json)
        }

        /**
         * Appends the caller's string as "params" unchanged, so the caller must have encoded it.
         */
        fun String.appendParams(params: String): String {
            return String.format("%s%sparams=%s", this, if (this.contains("?")) "&" else "?", params)
        }

        fun String.appendOriginClientForWebUrl(originClientParam: String): String {
            // Adds two parameters at once, for example "u?originClient=x&channel=<CHANNELNAME>",
            // with the channel taken from MyApplicationLike.
            return String.format("%s%soriginClient=%s&channel=%s", this, if (this.contains("?")) "&" else "?", originClientParam, MyApplicationLike.CHANNELNAME)
        }

        /**
         * Entry point for a resource click; a null event or an empty url returns before any mode
         * is checked.
         */
        fun jump(clickEvent: ClickEvent?) {
            if (clickEvent == null || TextUtils.isEmpty(clickEvent.url)) {
                return
            }

            LogUtil.debug(TAG, "event.url:" + clickEvent.url)
            // Only the three SKIP_TYPE constants are handled; other modes fall through the when
            // and do nothing.
            when (clickEvent.jumpMode) {
                SKIP_TYPE_1 -> {
                    /**
                     * 1. 跳转到H5
                     */
                    val url = clickEvent.url
                    if (TextUtils.isEmpty(url)) {
                        if (UserInfoManager.getInstance().isVisitorUser()) {
                            NativeUrlManager.startLoginActivity()
                        }
                        return
                    }
                    // H5 targets always get the account parameter before jump2Web, while extension
                    // decides how the page is shown.
                    val webUrl: String = url!!.appendAccountForWebUrl()

                    jump2Web(webUrl, clickEvent.titleName, clickEvent.extension)
                }
                SKIP_TYPE_2 -> {
                    /**
                     * 2. 唤起原生页面
                     */
                    val url = clickEvent.url
                    if (TextUtils.isEmpty(url)) {
                        return
                    }
                    val nativeUrl: String = url!!
                    // Passes the native route string on with isNeedApplyExperience, which only the
                    // openAppointView route reads.
                    jump2Natve(nativeUrl,clickEvent.isNeedApplyExperience)
                }
                SKIP_TYPE_3 -> {
                    /**
                     * 3. 跳转到小程序
                     */
                    val pageUrl: String = clickEvent.url ?: return
                    val appId: String = clickEvent.wxAppId ?: return
                    if (pageUrl.isEmpty() || appId.isEmpty()) {
                        return
                    }
                    jump2WXLaunchMiniProgram(pageUrl, appId)
                }
            }
        }

        /**
         * 唤起原生页面
         */
        fun jump2Natve(nativeUrl: String?,isNeedApplyExperience :Boolean) {
            // Matches the whole nativeUrl string exactly; a route with extra query text falls to
            // the else branch.
            when (nativeUrl) {
                "HLLCourseLive/Home/openLogin" -> {
                    // Visitors are sent to login, while signed-in users get a toast, because this
                    // route has nothing else to open for them.
                    if (UserInfoManager.getInstance().isVisitorUser()) {
                        NativeUrlManager.startLoginActivity()
                    } else {
                        ToastUtils.show("内容开小差了，看看其他内容吧")
                    }
                }
                "HLLCourseLive/Home/openQRCode" -> {
                    NativeUrlManager.showWechatQRCode()
                }
                "HLLCourseLive/Home/openCustomerService" -> {
                    NativeUrlManager.startCustomerService()
                }
                "HLLCourseLive/Home/openAppointView" -> {
                    NativeUrlManager.showSingUpDialog(isNeedApplyExperience);
                }
                "HLLCourseLive/StudyCenter/selectGalary" -> {
                    NativeUrlManager.startGalleryFragment()
                }
                "HLLCourseLive/Mine/contactTeacher" -> {
                    // Checks both visitor status and null user info before reading belongTel, so
                    // the property is never read from null.
                    if (UserInfoManager.getInstance().isVisitorUser() || UserInfoManager.getInstance().getUserInfo()==null) {
                        ToastUtils.show("内容开小差了，看看其他内容吧")
                    } else {
                        NativeUrlManager.contractTeacher(UserInfoManager.getInstance().getUserInfo().belongTel)
                    }
                }
                "HLLCourseLive/comment/selectHomeWorkPicture" -> {
                    NativeUrlManager.startSelectArtworkActivity()
                }
                "HLLCourseLive/Mine/deviceCheck" -> {
                    // The device check, screen setting and express inquiry routes are open only to
                    // non-visitors; visitors see the same toast.
                    if (UserInfoManager.getInstance().isVisitorUser()) {
                        ToastUtils.show("内容开小差了，看看其他内容吧")
                    } else {
                        NativeUrlManager.startPermissionCheck()
                    }
                }
                "HLLCourseLive/Mine/screenSetting" -> {
                    if (UserInfoManager.getInstance().isVisitorUser()) {
                        ToastUtils.show("内容开小差了，看看其他内容吧")
                    } else {
                        NativeUrlManager.startScreenChoose()
                    }
                }
                "HLLCourseLive/Mine/ExpressInquiry" -> {
                    if (UserInfoManager.getInstance().isVisitorUser()) {
                        ToastUtils.show("内容开小差了，看看其他内容吧")
                    } else {
                        NativeUrlManager.expressInquiry()
                    }
                }
                else -> {
                    // An unknown route sends visitors to login and tells signed-in users to update
                    // the app.
                    if (UserInfoManager.getInstance().isVisitorUser()) {
                        NativeUrlManager.startLoginActivity()
                    } else {
                        ToastUtils.show("暂不支持，请尝试更新 APP 哦")
                    }
                }
            }
        }

        /**
         * 跳转小程序
         */
        fun jump2WXLaunchMiniProgram(pageUrl: String?, appId: String?) {
            // The page path is URL-decoded before use, with the platform default charset, and a
            // null path becomes an empty string.
            val url = URLDecoder.decode(pageUrl ?: "")
            LogUtil.debug(TAG, "jump2WXLaunchMiniProgram :pageUrl = $url, appId = $appId")
            // Launching needs WeChat installed; otherwise only a toast is shown.
            if (ShareUtil.checkWeixin()) {
                ShareUtil.pullUpWXLaunchMiniProgram(url, appId)
            } else {
                ToastUtils.show("跳转失败，未安装微信")
            }
        }

        /**
         * Returns the implementation of the service interface built by the shared HTTP instance
         * from NetWorkManager.
         */
        fun <T> createService(service: Class<T>?): T {
            return NetWorkManager.getHttpInstance().create(service)
        }

        fun jump2Web(webUrl: String?, title: String?, extension: HashMap<String, String>?) {
            // The URL is launched as given (its encoded query values stay encoded), and a null
            // webUrl becomes an empty string.
            val url = webUrl ?: ""
            LogUtil.debug(TAG, "jump2Web :webUrl = $url, title = $title")
            // A page can only be started from a live activity, so a missing or destroyed current
            // activity drops the jump silently.
            val currentActivity = ActivityManager.getCurrentActivity()
            if (currentActivity == null || currentActivity.isDestroyed) {
                return
            }
            // With no extension flags the page opens in the normal way, given only the URL and
            // title.
            if (extension.isNullOrEmpty()) {
                launchNormalH5Page(currentActivity, url, title)
                return
            }
            /**
             * 三个参数都用，全面屏就让横屏显示
             */
            val rightClose = extension["rightClose"].toBoolean()
            val hiddenNav = extension["hiddenNav"].toBoolean()
            val fullScreen = extension["fullScreen"].toBoolean()
            // fullScreen alone chooses landscape, for example {"fullScreen":"TRUE"}, while the
            // other two flags only travel inside WebModel.
            if (fullScreen) {
                launchLandscapeH5Page(currentActivity, WebModel(url, title, hiddenNav, fullScreen, rightClose))
            } else {
                launchNormalH5Page(currentActivity, WebModel(url, title, hiddenNav, fullScreen, rightClose))
            }
        }
    }

    /**
     * 具备资源功能
     */
    interface Resourceable

    /**
     * 资源点击事件
     */
    data class ClickEvent(
        val resourceId: String?,
        val titleName: String?,
        val url: String?,
        val wxAppId: String?,
        val jumpMode: Int = 0,
        val extension: HashMap<String, String>?,
        var isNeedApplyExperience: Boolean = false
    )

}
