/*
 * Top-level helpers that open the app's web screens as activities or as a fragment, plus one-time
 * setup of the X5 web engine and TalkingData. Each launcher adds the user's HTTP params, as JSON,
 * to the URL under the hllUserInfo query key. The launchers then store the URL and display options
 * as extras under the keys declared here, and start the screen. The normal and landscape launchers
 * first check login and send the user to login instead when needed. That redirect goes through
 * mWebConfig, which init sets, so init should run before any launcher.
 */
package com.i61.draw.common.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.i61.draw.common.web.config.WebConfig
import com.i61.draw.common.web.utils.UrlParamsUtils
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.TCAgentUtil
import com.i61.module.base.util.app.GsonUtil
import com.i61.module.log.LogUtil
import com.just.agentweb.util.SslHelper
import com.tencent.smtt.sdk.QbSdk

const val REQUEST_CODE_ALBUM = 1001
const val REQUEST_CODE_ALBUM_V2 = 1002
/**
 * Keys for the intent and bundle extras the launchers write; the screens that read them have to
 * use the same strings.
 */
const val EXTRA_TARGET_URL = "extra_target_url"
const val EXTRA_TARGET_TITLE = "extra_target_title"
const val EXTRA_TARGET_JUST_CUSTOMER = "extra_target_just_customer"
const val EXTRA_ICON = "extra_icon"
const val EXTRA_ICON_RES = "extra_icon_res"
const val HIDE_TITLE_BAR = "hide_title_bar"
const val LANDSCAPE_WEB = "landscape_web"
const val SOURCE_LIVE_PAGE = "source_live_page" //来自直播页面
const val OPEN_LOGIN_ACTIVITY = "open_login_activity"  //打开登录页
const val SOURCE_FROM = "source_from"
const val REFRESH_MAIN_PAGE = "refresh_main_view"  //是否刷新主页面

//游戏本地缓存相关key
const val EnableGameCacheKey = "enable_game_cache_key"
const val GameLocalCachePathKey = "game_local_cache_path_key"
const val GameResourcePatternListKey = "game_resource_pattern_list_key"
const val TITLE_GONE = "GONE"

/**
 * Shared config stored by init; while it is null, jump2Login does nothing, so a login redirect
 * opens no page at all.
 */
@JvmField
internal var mWebConfig: WebConfig? = null
fun getMWebConfig(): WebConfig? {
    return mWebConfig
}

fun setMWebConfig(webConfig: WebConfig?) {
    mWebConfig = webConfig
}

/**
 * 初始化
 */
@JvmOverloads
fun init(context: Context, webConfig: WebConfig) {
    // The config is stored first, so login redirects work even while X5 setup is still under way.
    setMWebConfig(webConfig)
    initX5(context)
    TCAgentUtil.initTalkingData(context)
}

/**
 * 初始化X5
 */
@JvmOverloads
fun initX5(context: Context) {
    // The callback only logs whether the X5 view finished initialising; nothing else waits on it.
    val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
        override fun onViewInitFinished(arg0: Boolean) {
            LogUtil.i("js", "initX5(), onViewInitFinished is $arg0")
        }

        override fun onCoreInitFinished() {}
    }

    QbSdk.initX5Environment(context, cb)
    //声明初始化的参数
    val map = HashMap<String, Any>()
    // Both loader flags go to QbSdk.initTbsSettings as a map.
    map["use_speedy_classloader"] = true
    map["use_dexloader_service"] = true
    QbSdk.initTbsSettings(map)
}

/**
 * h5是否需要跳转到登录页
 */
private fun isH5NeedJump2Login(url: String?): Boolean {
    return (url?.contains("isStaticPage=1") == false && UserInfoManager.getInstance()
        .userInfo == null)
}

/**
 * 跳转到登录页
 */
fun jump2Login(context: Context, url: String?) {
    // Delegates to the configured listener; if the config or its listener is null, the call is a
    // no-op.
    mWebConfig?.webEventListener?.onH5NeedLogin(context, url)
}

/**
 * 启动普通h5页面
 */
fun launchNormalH5Page(context: Context, webModel: WebModel) {
    // Passes an empty source, so SOURCE_FROM is still written but holds "".
    launchNormalH5Page(context, webModel, "")
}

/**
 * 启动普通h5页面
 */
fun launchNormalH5Page(context: Context, webModel: WebModel, sourceFrom: String?) {
    val webUrl = webModel.url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }
    // Returning here means no web activity is started; the login flow replaces it.
    if (isH5NeedJump2Login(webUrl)) {
        return jump2Login(context, webUrl)
    }
    // Computed from the final URL with hllUserInfo added, not from the raw webModel.url that the
    // log prints.
    val justCustomer = SslHelper.justCustomer(webUrl)
    LogUtil.info("跳转浏览器", "launchNormalH5Page justCustomer: $justCustomer, url: ${webModel.url}")
    val intent = Intent(context, BaseWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_JUST_CUSTOMER, justCustomer)
    intent.putExtra(EXTRA_TARGET_TITLE, webModel.webName)
    intent.putExtra(EXTRA_ICON, webModel.hasIcon)
    intent.putExtra(EXTRA_ICON_RES, webModel.iconRes)
    intent.putExtra(HIDE_TITLE_BAR, webModel.hiddenNav)
    intent.putExtra(LANDSCAPE_WEB, false)
    intent.putExtra(SOURCE_FROM, sourceFrom)
    context.startActivity(intent)
}

/**
 * 启动普通h5页面
 */
@JvmOverloads
fun launchNormalH5Page(
    context: Context,
    url: String?,
    title: String?,
    hasIcon: Boolean = false,
    iconRes: Int = R.string.view_prepare_course
) {
    // Same URL building as the WebModel overload. This overload takes title and icon directly and
    // never hides the title bar.
    val webUrl = url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }
    if (isH5NeedJump2Login(webUrl)) {
        return jump2Login(context, webUrl)
    }
    val justCustomer = SslHelper.justCustomer(webUrl)
    LogUtil.info("跳转浏览器", "launchNormalH5Page justCustomer: $justCustomer, url: $url")
    val intent = Intent(context, BaseWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_JUST_CUSTOMER, justCustomer)
    intent.putExtra(EXTRA_TARGET_TITLE, title)
    intent.putExtra(EXTRA_ICON, hasIcon)
    intent.putExtra(EXTRA_ICON_RES, iconRes)
    intent.putExtra(HIDE_TITLE_BAR, false)
    intent.putExtra(LANDSCAPE_WEB, false)
    // NEW_TASK lets this overload start the activity from a non-activity Context such as the
    // application context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}

/**
 * 创建普通h5页面的Fragment
 */
@JvmOverloads
fun newNormalWebFragment(
    context: Context,
    webModel: WebModel
): BaseWebFragment<CommonWebPresenter<CommonWebContract.Model, CommonWebContract.View>> {
    // Unlike the activity launchers, this factory does no login check and no justCustomer lookup.
    // It only packs the extras into the fragment's arguments.
    val webFragment =
        BaseWebFragment<CommonWebPresenter<CommonWebContract.Model, CommonWebContract.View>>()
    val bundle = Bundle()
    val webUrl = webModel.url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }
    LogUtil.i("js", "url:${webModel.url}")
    bundle.putString(EXTRA_TARGET_URL, webUrl)
    bundle.putString(EXTRA_TARGET_TITLE, webModel.webName)
    bundle.putBoolean(EXTRA_ICON, webModel.hasIcon)
    bundle.putInt(EXTRA_ICON_RES, webModel.iconRes)
    bundle.putBoolean(HIDE_TITLE_BAR, webModel.hiddenNav)
    bundle.putBoolean(LANDSCAPE_WEB, false)
    webFragment.arguments = bundle
    return webFragment
}

/**
 * 进入横屏h5页面
 */
fun launchLandscapeH5Page(context: Context, webModel: WebModel) {
    // Same login check as the normal page. This one opens the landscape activity with
    // LANDSCAPE_WEB true, and writes no icon resource.
    val webUrl = webModel.url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }
    if (isH5NeedJump2Login(webUrl)) {
        return jump2Login(context, webUrl)
    }
    val justCustomer = SslHelper.justCustomer(webUrl)
    LogUtil.info("跳转浏览器", "launchLandscapeH5Page justCustomer: $justCustomer, url: ${webModel.url}")
    val intent = Intent(context, LandScapeWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_JUST_CUSTOMER, justCustomer)
    intent.putExtra(EXTRA_TARGET_TITLE, webModel.webName)
    intent.putExtra(EXTRA_ICON, false)
    intent.putExtra(HIDE_TITLE_BAR, webModel.hiddenNav)
    intent.putExtra(LANDSCAPE_WEB, true)
    context.startActivity(intent)
}

/**
 * 进入游戏h5项目
 */
fun launchGameH5Page(
    context: Context,
    webModel: WebModel,
    isEnableGameCache: Boolean,
    gameLocalCachePath: String,
    androidGameResourcePatternList: ArrayList<String>?
) {
    // Game pages skip both the login check and the justCustomer lookup.
    val webUrl = webModel.url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }
    val intent = Intent(context, GameWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_TITLE, webModel.webName)
    intent.putExtra(EXTRA_ICON, false)
    intent.putExtra(HIDE_TITLE_BAR, webModel.hiddenNav)
    intent.putExtra(LANDSCAPE_WEB, true)
    intent.putExtra(EnableGameCacheKey, isEnableGameCache)
    // The cache path extra is left out when empty and the pattern list when null, so the receiver
    // finds those keys absent rather than empty.
    if (!TextUtils.isEmpty(gameLocalCachePath)) {
        intent.putExtra(GameLocalCachePathKey, gameLocalCachePath)
    }
    if (null != androidGameResourcePatternList) {
        intent.putStringArrayListExtra(
            GameResourcePatternListKey,
            androidGameResourcePatternList
        )
    }
    context.startActivity(intent)
}

@JvmOverloads
fun launchHomeworkH5Page(
    context: Context,
    url: String?,
    homeworkStatus: Int,
    extraData: CourseIntentData?
) {
    val webUrl = url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }

    // Opens the course screen with the fixed title "课程回顾", operate code 1001, and the caller's
    // homeworkStatus as the enable value.
    val intent = Intent(context, CourseWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_TITLE, "课程回顾")
    intent.putExtra("extra_operate", 1001)
    intent.putExtra("extra_operate_enable", homeworkStatus)
    intent.putExtra("extra_operate_extra_data", extraData)
    context.startActivity(intent)
}


/**
 * 进入点评详情
 */
@JvmOverloads
fun launchHomeworkCommentH5Page(
    context: Context,
    url: String?,
    roomScheduledId: Long = -1,
    first: Boolean,
    extraData: CourseIntentData?
) {
    // The analytics event is logged before the URL is built, so it is recorded even when url is
    // null.
    TCAgentUtil.log(context, "B0201-点评详情", "B020100-进入点评详情页")
    LogUtil.i("CommonWebInterface", "B0201-点评详情, B020100-进入点评详情页")

    val webUrl = url?.let {
        String.format(
            "%s%shllUserInfo=%s",
            it,
            if (it.contains("?")) "&" else "?",
            GsonUtil.toJson(UrlParamsUtils.getHttpParamsMap(context))
        )
    }

    // Operate code 1002 with enable fixed at 3. roomScheduledId defaults to -1 when the caller
    // omits it, and first is passed as the first-read flag.
    val intent = Intent(context, CourseWebActivity::class.java)
    intent.putExtra(EXTRA_TARGET_URL, webUrl)
    intent.putExtra(EXTRA_TARGET_TITLE, "点评详情")
    intent.putExtra("extra_operate", 1002)
    intent.putExtra("extra_operate_enable", 3)
    intent.putExtra("work_appraise_roomscheduledid", roomScheduledId)
    intent.putExtra("work_appraise_first_read", first)
    intent.putExtra("extra_operate_extra_data", extraData)
    context.startActivity(intent)
}
