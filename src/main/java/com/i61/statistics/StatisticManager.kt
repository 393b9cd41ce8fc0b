/*
 * Wraps the Sensors Analytics SDK behind one shared object that turns app calls into named events
 * with JSON property sets. The companion must first receive process name, channel and server URL
 * through initBasicInfo. getInstance then builds the single instance, and enableDataCollect starts
 * the SDK with that server URL; the register, login and track methods reach the SDK through
 * SensorsDataAPI.sharedInstance after that. Most track methods build a JSONObject or a HashMap and
 * funnel into one of the trackEvent overloads, which catch and print exceptions instead of
 * throwing them. Super properties registered here are attached by the SDK to later events, and
 * recordingLogin and recordingLogout switch the user identity and the login-related super
 * properties.
 */
package com.i61.statistics

import android.content.Context
import android.util.Log
import android.view.View
import com.i61.module.base.BaseManager
import com.sensorsdata.analytics.android.sdk.AopConstants
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Objects
import org.json.JSONException
import org.json.JSONObject

/**
 * Created only from the companion's getInstance, since the constructor is private; the object is
 * kept in the companion's instance field and returned by every later getInstance call.
 */
class StatisticManager private constructor(context: Context) {
    /**
     * Holds the context passed at construction, which getInstance supplies as the application
     * context whenever one is available.
     */
    var mContext: Context? = null

    init {
        // Throws NullPointerException carrying this message if context is null, before the field
        // is assigned.
        Objects.requireNonNull(context, "context can not be null")
        mContext = context
    }

    //数据收集
    //可视化全埋点&JS混合打通。
    // 可视化全埋点，能够直接圈选页面元素添加事件，以及配置全埋点事件属性与触发时机。JS 混合打通，支持在 H5 页面共享原有的SDK 配置及设置的属性，让原生 App 与 H5 日志完美打通，
    // 使得 Native App 与 H5 获得同样的分析能力。
    //开关
    fun enableDataCollect(isDebug: Boolean) {

        // Should run after initBasicInfo: the server URL is read from sSaServerUrl, which stays an
        // empty string until then, and this method does not check the init flag itself. The local
        // copy reads the nullable field once for the start call below.
        val mContext = mContext
        val sa_server_url = sSaServerUrl
        val saConfigOptions = SAConfigOptions(sa_server_url)
        // The auto-track types are bit flags, so or combines app start, app end and click tracking
        // into one mask; enableLog turns SDK logging on only when isDebug is true.
        saConfigOptions.setAutoTrackEventType(SensorsAnalyticsAutoTrackEventType.APP_START or SensorsAnalyticsAutoTrackEventType.APP_END or SensorsAnalyticsAutoTrackEventType.APP_CLICK)
                .enableLog(isDebug)

        saConfigOptions.enableVisualizedAutoTrack(true)
        saConfigOptions.enableJavaScriptBridge(true)
        // Must come before the sharedInstance call below and before any other method of this class
        // uses the SDK, so that register, login and track calls go to the instance configured
        // here.
        SensorsDataAPI.startWithConfigOptions(mContext, saConfigOptions)


        val sensorsAnalyticsSDK = SensorsDataAPI.sharedInstance()
        // Extends the SDK's automatic page-view tracking to Fragments, not only Activities.
        sensorsAnalyticsSDK.trackFragmentAppViewScreen()

    }

    /**
     * Returns the value of the first query parameter whose text starts with name, or an empty
     * string when either argument is null, the URL has no '?', or nothing matches. Example: url
     * "p?a=1&uukey=k9" with name "uukey" splits "a=1&uukey=k9" into ["a=1", "uukey=k9"] and
     * returns "k9". The trackMessage and trackOperation overloads use it to pull out uukey.
     */
    fun getValueByName(url: String?, name: String?): String {
        if (url != null && name != null) {
            val index = url.indexOf("?")
            if (index == -1) {
                return ""
            }

            // Everything after the first '?' is treated as the query, including any '#' fragment,
            // which stays attached to the last parameter.
            val subUrl = url.substring(index + 1)
            val arrPara = subUrl.split("&".toRegex()).toTypedArray()

            for (str in arrPara) {
                if (str.startsWith(name)) {
                    // Removing the "name=" text from the matched parameter leaves its value.
                    return str.replace("$name=", "")
                }
            }
        }

        return ""
    }

    //用户登录时:
    fun recordingLogin(account: String) {
        // Throws rather than returning quietly, unlike getInstance, which logs and returns null;
        // both depend on initBasicInfo having run.
        if (!sIsBaseInfoInit) {
            throw IllegalStateException("Must invoke \"StatisticsManager.initBasicInfo\" method first!")
        }
        // login binds later events to this account as the logged-in user id.
        SensorsDataAPI.sharedInstance().login(account)
    }

    //用户退出登录时
    fun recordingLogout(user_last_type: String) {

        if (!sIsBaseInfoInit) {
            throw IllegalStateException("Must invoke \"StatisticsManager.initBasicInfo\" method first!")
        }
        // logout drops the login id, so later events go under the anonymous id again. The guest
        // values registered next replace the same three keys that registerDynamicSuperProperties
        // set at login, so login_hll becomes false.
        SensorsDataAPI.sharedInstance().logout()
        //用户登录状态
        registerDynamicSuperProperties("游客", false, user_last_type)
    }

    /**
     * 动态公共属性
     * user_type 用户类型
     * login_hll 是否登录
     * user_course_type  最后一次有效订单课程类型
     *
     * @param user_type
     * @param isLogin
     * @param user_last_type
     */
    open fun registerDynamicSuperProperties(user_type: String, isLogin: Boolean, user_last_type: String) {
        //设计的每个property名称必须为合法的变量名。
        try {
            // Registered super properties are added by the SDK to every later event; calling this
            // again with the same keys replaces their earlier values. A JSONException from put is
            // printed and nothing is registered.
            val properties = JSONObject()
            properties.put("user_type", user_type)
            properties.put("login_hll", isLogin)
            properties.put("user_course_type", user_last_type)
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Registers the static super properties: the platform and product labels are fixed and only
     * the channel varies. Their keys do not overlap the three dynamic keys, so the two calls do
     * not overwrite each other.
     */
    open fun registerSuperProperties(channel_hll: String) {
        try {
            val properties = JSONObject()
            properties.put("platform_type", "Android")
            properties.put("product_type", "学生端")
            properties.put("platform_hll", "Phone Android")
            properties.put("channel_hll", channel_hll)
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties)
        } catch (e: JSONException) {
            e.printStackTrace()

        }
    }

    //监测原生图片内容元素
    @Throws(JSONException::class)
    open fun setImageViewElementContent(view: View, element_content: String) {
        // Unlike the other view helpers, a JSONException from put is declared with @Throws and
        // reaches the caller instead of being printed.
        val properties = JSONObject()
        properties.put(AopConstants.ELEMENT_CONTENT, element_content)
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties)
    }

    //Android原生控件添加属性
    open fun setTrackViewContent(view: View, viewContent: String) {
        //view（自定义的button、imabutton、TextView、webview等）SDK并不可见
        try {
            // Stores the element content on the view through setViewProperties; any exception is
            // printed and the view is left without it.
            val properties: JSONObject = JSONObject()
            properties.put(AopConstants.ELEMENT_CONTENT, viewContent)
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties)

        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    //Android原生控件添加属性
    open fun setTrackViewContentAndId(view: View, viewId: String, viewContent: String) {
        //view（自定义的button、imabutton、TextView、webview等）SDK并不可见
        //viewId:元素别名端的输入框中输入（必须保证全局唯一）  （纯数字、大小写英文字母、中划线、下划线）
        try {
            val properties: JSONObject = JSONObject()
            // Element id and content go into one object and one setViewProperties call, so both
            // are attached together or, on failure, neither.
            properties.put(AopConstants.ELEMENT_ID, viewId)
            properties.put(AopConstants.ELEMENT_CONTENT, viewContent)
            SensorsDataAPI.sharedInstance().setViewProperties(view, properties)

        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    //对于元素没有内容，需要为他绑定别名
    open fun setTrackViewID(view: View, viewId: String) {
        // Binds an id only, with no try/catch, so any exception from the SDK reaches the caller.
        SensorsDataAPI.sharedInstance().setViewID(view, viewId)
    }

    open fun setViewPreoerties(view: View, properties: JSONObject) {
        // Passes the caller's JSONObject through unchanged and without catching, so the caller
        // decides every key.
        SensorsDataAPI.sharedInstance().setViewProperties(view, properties)
    }

    /**
     * 广告埋点统计
     *
     * @param eventName
     * @param adtitle
     * @param adranking
     */
    open fun trackAdEvent(eventName: String, adtitle: String, adranking: String) {
        try {
            // adtitle and adranking are sent as strings under these lowercase keys; a failure in
            // put or track is printed and the event is dropped.
            val properties: JSONObject = JSONObject()
            properties.put("adtitle", adtitle)
            properties.put("adranking", adranking)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackEvent(eventName: String) {
        try {
            // Sends the event with no custom properties; super properties registered earlier are
            // still attached by the SDK.
            SensorsDataAPI.sharedInstance().track(eventName)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackEvent(eventName: String, properties: JSONObject) {
        try {
            // Most helpers in this class end here; the properties object goes to the SDK as given,
            // and any exception is printed.
            SensorsDataAPI.sharedInstance().track(eventName, properties)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackEvent(eventName: String, properties: Map<String, *>) {
        try {
            // Converts any map to a JSONObject, so values keep their types and numbers stay
            // numbers in the event. A HashMap<String, String> argument resolves to the next
            // overload instead, because that signature is more specific.
            SensorsDataAPI.sharedInstance().track(eventName, JSONObject(properties as Map<*, *>))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackEvent(eventName: String, map: HashMap<String, String>) {
        try {
            //去除空对象
            val iterator = map.keys.iterator()
            // Removes null-valued entries from the caller's own map, through the key iterator so
            // the removal does not break the loop; the passed map no longer holds those keys
            // afterwards. Example: {a="1", b=null} sends only a.
            while (iterator.hasNext()) {
                val key = iterator.next()
                if (map[key] == null) {
                    iterator.remove()
                }
            }
            // Every value reaching this point is a String, so helpers that route through this
            // overload report numbers, such as sort_rule, as text.
            SensorsDataAPI.sharedInstance().track(eventName, JSONObject(map as Map<*, *>))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackEvent(eventName: String, key: String, value: Any) {
        try {
            val properties: JSONObject = JSONObject()
            // put rejects NaN or infinite doubles with JSONException, which is caught here; other
            // values are stored as given.
            properties.put(key, value)
            SensorsDataAPI.sharedInstance().track(eventName, properties)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun trackException(from: String, exception: Exception) {
        try {
            val map: JSONObject = JSONObject()
            map.put("from", from)
            // Records only the exception's toString, its class name and message, and not its stack
            // trace, under the fixed event tech_exception.
            map.put("exception", exception.toString())
            SensorsDataAPI.sharedInstance().track("tech_exception", map)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackGalleryEvent(eventName: String, photoid: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("photo_id", photoid)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    open fun trackGalleryLikeEvent(eventName: String, photoid: String, liketype: Boolean) {
        try {

            val properties: JSONObject = JSONObject()
            properties.put("photo_id", photoid)
            // like_type is sent as a JSON boolean, not as text.
            properties.put("like_type", liketype)
            SensorsDataAPI.sharedInstance().track(eventName, properties)


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 安装渠道统计
     */
    open fun trackInstallation() {
        try {
            val properties = JSONObject()
            // Reads sChannel, which is an empty string until initBasicInfo has run.
            properties.put("DownloadChannel", sChannel)
            // The install is sent through the SDK's trackInstallation call under the event name
            // AppInstall rather than through track.
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 登陆点击事件
     */
    open fun trackLoginEvent(eventName: String, country_code: String, login_state: Boolean, login_is_new_register: Boolean) {
        try {
            //国家编码
            //登录状态(成功:true 失败:false)
            //是否新注册用户(是:true 否:false)
            val properties: JSONObject = JSONObject()
            properties.put("country_code", country_code)
            properties.put("login_state", login_state)
            properties.put("login_is_new_register", login_is_new_register)
            // country_code is sent as text and both flags as JSON booleans.
            SensorsDataAPI.sharedInstance().track(eventName, properties)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 获取验证码点击事件
     */
    open fun trackLoginVerEvent(eventName: String, countrycode: String, get_verification_code_state: Boolean, get_verification_code_error: String) {
        try {
            val properties: JSONObject = JSONObject()
            // countrycode is sent under country_code, the same key trackLoginEvent uses.
            properties.put("country_code", countrycode)
            properties.put("get_verification_code_state", get_verification_code_state)
            properties.put("get_verification_code_error", get_verification_code_error)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 刷新事件
     */
    open fun trackRefrestEvent(eventName: String, refresh_pos: String, refresh_result: Boolean, refresh_error: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("refresh_result", refresh_result)
            properties.put("refresh_error", refresh_error)
            // The keys are put in a different order than the parameters, but JSON object keys
            // carry no order, so only the names matter.
            properties.put("refresh_pos", refresh_pos)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移动端登录事件 埋点统计
     *
     * @param eventName
     */
    open fun trackMobileLoginEvent(eventName: String, countrycode: String, state: Boolean, type: Boolean) {
        try {
            val properties: JSONObject = JSONObject()
            // Unlike trackLoginEvent, this event uses the keys countrycode, state and type.
            properties.put("countrycode", countrycode)
            properties.put("state", state)
            properties.put("type", type)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 我的课程点击
     */
    open fun trackMyClassEvent(eventName: String, class_type: String, class_name: String, class_btn_type: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("class_type", class_type)
            properties.put("class_name", class_name)
            properties.put("class_btn_type", class_btn_type)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 我的课程曝光
     */
    open fun trackMyClassExposureEvent(eventName: String, class_type: String, class_name: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("class_type", class_type)
            properties.put("class_name", class_name)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 点击按钮
     *
     * @param buttontype
     */
    open fun trackClickButtonEvent(eventName: String, buttontype: String) {
        try {

            val properties: JSONObject = JSONObject()
            // The buttontype parameter is reported under the key btn_type.
            properties.put("btn_type", buttontype)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 页面标签埋点
     *
     * @param eventName
     */
    open fun trackPageWithTitle(eventName: String, tabtitle: String, tabname: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("tabtitle", tabtitle)
            properties.put("tabname", tabname)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 明信片切换
     */
    open fun trackTransformerEvent(eventName: String, transformer_name: String, transformer_position: String) {
        try {
            val properties: JSONObject = JSONObject()
            properties.put("transformer_name", transformer_name)
            properties.put("transformer_position", transformer_position)
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 课堂统计

    /**
     * 填写内容提交
     */
    fun trackPaintingContentSubmit(properties: HashMap<String, Any>) {
        // Converting first selects the JSONObject overload, so values of any type keep their type
        // instead of going through the String-only overload.
        trackEvent("painting_content_submit", JSONObject(properties as Map<*, *>))
    }

    /**
     * 填写内容点击
     */
    fun trackPaintingContentClick(properties: HashMap<String, String>) {
        // A HashMap<String, String> selects the overload that first removes null values and then
        // sends every value as text.
        trackEvent("painting_content_click", properties)
    }

    /**
     * 编辑页面展示
     */
    fun trackPaintingEditView(properties: HashMap<String, String>) {
        trackEvent("painting_edit_view", properties)
    }

    /**
     * 编辑页面点击
     */
    fun trackPaintingEditClick(properties: HashMap<String, String>) {
        trackEvent("painting_edit_click", properties)
    }

    fun trackPaintingPersuadeClick(properties: HashMap<String, String>) {
        trackEvent("painting_persuade_click", properties)
    }

    /**
     * 广场 点击统计
     */
    fun trackSquareCourseClick(properties: HashMap<String, String>) {
        // The recorded event name is click_gallery.
        trackEvent("click_gallery", properties)
    }

    /**
     * 课堂弹窗点击
     */
    fun trackClassRoomPopupClick(properties: HashMap<String, String>) {
        trackEvent("classroom_popup_click", properties)
    }

    /**
     * 大直播间弹窗点击
     */
    fun trackBigLiveDialogClick(courseId: Long, classId: Long, name: String) {
        // The Long ids are boxed into a HashMap<String, Any> and converted to JSONObject, so
        // course_id and class_id are sent as numbers rather than text. This event name is shared
        // with trackClassRoomTooltipClick, which also sends a PopupWindow_type key.
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map.put("click_name", name)
        map.put("course_id", courseId)
        map.put("class_id", classId)
        trackEvent("classroom_tooltip_click", JSONObject(map as Map<*, *>))
    }

    /**
     * 大直播间弹窗展示
     */
    fun trackBigLiveDialogShow(courseId: Long, classId: Long, name: String) {

        // Shares the event classroom_tooltip_show with trackClassRoomTooltipShow, and both send
        // the same three keys, popupwindow_type, course_id and class_id.
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map.put("popupwindow_type", name)
        map.put("course_id", courseId)
        map.put("class_id", classId)
        trackEvent("classroom_tooltip_show", JSONObject(map as Map<*, *>))
    }

    /**
     * 大直播间按钮点击事件
     */
    fun trackBigLiveBtnClick(courseId: Long, classId: Long, name: String) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map.put("button_name", name)
        map.put("course_id", courseId)
        map.put("class_id", classId)
        trackEvent("big_room_click", JSONObject(map as Map<*, *>))
    }

    /**
     * 退出课堂
     */
    fun trackQuitClass(properties: HashMap<String, String>) {
        trackEvent("quit_classroom", properties)
    }

    /**
     * 弹窗-导航条操作
     */
    fun trackClassRoomTooltipClick(courseId: Long, classId: Long, type: String, content: String) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        // The popup type goes under PopupWindow_type, with capitals, while both show events use
        // popupwindow_type; keys are case-sensitive, so they arrive as separate properties.
        map.put("PopupWindow_type", type)
        map.put("click_name", content)
        map.put("course_id", courseId)
        map.put("class_id", classId)
        trackEvent("classroom_tooltip_click", JSONObject(map as Map<*, *>))
    }

    /**
     * 弹窗出现-导航条操作
     */
    fun trackClassRoomTooltipShow(courseId: Long, classId: Long, type: String) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map.put("popupwindow_type", type)
        map.put("course_id", courseId)
        map.put("class_id", classId)
        trackEvent("classroom_tooltip_show", JSONObject(map as Map<*, *>))

    }

    /**
     * 进入自习室
     */
    fun trackEnterSelfStudyRoom(properties: HashMap<String, Any>) {
        // The self-study-room helpers all convert their map to JSONObject before the call, so
        // numbers and booleans keep their types.
        trackEvent("enter_selfstudyroom", JSONObject(properties as Map<*, *>))
    }

    /**
     * 自习室点击
     */
    fun trackClickSelfStudyRoom(properties: HashMap<String, Any>) {
        trackEvent("selfstudyroom_click", JSONObject(properties as Map<*, *>))
    }

    fun trackSelfStudyRoomPopShow(properties: HashMap<String, Any>) {
        trackEvent("selfstudyroom_popup_show", JSONObject(properties as Map<*, *>))
    }

    fun trackSelfStudyRoomPopClick(properties: HashMap<String, Any>) {
        trackEvent("selfstudyroom_popup_click", JSONObject(properties as Map<*, *>))
    }

    /**
     * 进入课堂
     */
    fun trackEnterClassRoom(properties: HashMap<String, Any>) {
        val classProperties: JSONObject = JSONObject(properties as Map<*, *>)
        trackEvent("enter_classroom", classProperties)
    }

    /**
     * 作品栏位曝光
     */
    open fun trackArtWorkFrameExposure(exposurePosition: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("exposure_position", exposurePosition)
        trackEvent("artwork_frame_exposure", map)
    }

    open fun trackArtWorkFrameClick(clickPosition: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("click_position", clickPosition)

        // Goes through the companion's instance rather than this object; the safe call sends
        // nothing while instance is null.
        instance?.trackEvent("artwork_frame_click", map)
    }

    /**
     * 退出注册流程弹窗埋点
     */
    fun trackCommitRegist() {
        // An empty map still records the event, carrying only the super properties.
        trackEvent("frame_repeatregist_show", HashMap<String, String>())
    }

    /**
     * 退出注册流程弹窗点击事件
     */
    fun trackCommitRegistOperate(type: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        // The registration and privacy dialog helpers both report the button under the key
        // buttontype.
        map.put("buttontype", type)
        trackEvent("frame_repeatregist_click", map)
    }

    /**
     * 隐私政策弹窗点击
     */
    fun trackPrivacyAgreementClick(type: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("buttontype", type)
        trackEvent("privacy_agreement_click", map)
    }

    fun trackPrivacyAgreementShow() {
        trackEvent("privacy_agreement_show", HashMap<String, String>())
    }

    fun trackVerificationPass() {
        trackEvent("verification_pass", HashMap<String, String>())
    }

    fun trackVerificationShow() {
        trackEvent("verification_show", HashMap<String, String>())
    }

    /**
     * 我的页面点击
     */
    fun trackMyPageClick(properties: Map<String, Any>) {
        // JSONObject(properties) is built before trackEvent is entered, outside its try block, so
        // anything the conversion throws reaches the caller.
        trackEvent("app_my_click", JSONObject(properties))
    }


    /**
     * 自动拉起登录
     * sign_up_auto	auto_time
     */
    fun trackPullupLogin(auto_time: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("auto_time", auto_time)
        trackEvent("sign_up_auto", map)
    }

    /**
     * 登录页点击
     * app_login_click
     * login_page_type:注册页类型
     * button_name:按钮名称
     * app_login_status:登录状态
     */
    fun trackLoginClick(login_page_type: String, button_name: String, login_status: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("login_page_type", login_page_type)
        map.put("button_name", button_name)
        // The login_status parameter is reported under app_login_status.
        map.put("app_login_status", login_status)
        trackEvent("app_login_click", map)
    }

    /**
     * 登录页曝光
     * app_login_exposure	登录页曝光
     * login_page_type:注册页类型
     * is_historical_login_exposure:是否历史曝光
     * source:来源分发
     */
    fun trackLoginExposure(login_page_type: String, is_historical_login_exposure: String, source: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("login_page_type", login_page_type)
        map.put("is_historical_login_exposure", is_historical_login_exposure)
        map.put("source", source)
        trackEvent("app_login_exposure", map)
    }

    /**
     * 注册成功事件
     * app_signup_success	source_title:参加课程的名称
     * is_show_qrcode_success:是否弹出过二维码成功
     */
    fun trackRegisterSuccess(source_title: String, is_show_qrcode_success: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("source_title", source_title)
        map.put("is_show_qrcode_success", is_show_qrcode_success)
        trackEvent("app_signup_success", map)
    }

    /*登录成功 埋点统计
    is_first：是否首次登录
    is_enroll: 是否无历史订单
    is_historical_login_exposure: 是否首次注册，以 is_historical_login 上报
    login_source: 登录来源
    login_type： 登录方式*/
    fun trackLoginSuccess(is_first: String, is_enroll: String, is_historical_login_exposure: String, login_source: String, login_type: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("is_first", is_first)
        map.put("is_enroll", is_enroll)
        map.put("is_historical_login", is_historical_login_exposure)
        map.put("login_source", login_source)
        map.put("login_type", login_type)
        trackEvent("app_login_success", map)
    }

    /**
     * 页面加载时长
     */
    fun trackPageLoadDuration(page_name: String, entrance_title: String, loading_time: Long) {
        val map: HashMap<String, Any> = HashMap<String, Any>()
        map.put("page_name", page_name)
        map.put("entrance_title", entrance_title)
        map.put("loading_time", loading_time)
        // loading_time is kept as a Long, so it is sent as a number.
        trackEvent("page_loading_time", JSONObject(map as Map<*, *>))
    }

    /**
     * 首页消息点击，uukey 从 url 参数中获取
     */
    fun trackMessageClick(icon_area: String?, message_time: Long?, url: String?, message_title: String?, activity_name: String?) {
        // Pulls uukey out of url with getValueByName, which gives an empty string when it is
        // absent; the six-argument overload then turns that empty value into "0".
        trackMessageClick(icon_area, message_time, url, message_title, activity_name, getValueByName(url, "uukey"))
    }

    /**
     * 首页消息展示，uukey 从 url 参数中获取
     */
    fun trackMessageView(icon_area: String?, message_time: Long?, url: String?, message_title: String?, activity_name: String?) {
        // Same uukey extraction as trackMessageClick, for the view event.
        trackMessageView(icon_area, message_time, url, message_title, activity_name, getValueByName(url, "uukey"))
    }

    // 空值时填入默认值
    fun trackMessageClick(icon_area: String?, message_time: Long?, url: String?, message_title: String?, activity_name: String?, uukey: String?) {
        val map: HashMap<String, String> = HashMap<String, String>(5)
        // Null and empty text fields get defaults so every key is always sent: icon_area and
        // message_title become "", while url, activity_name and uukey become "0".
        if (icon_area.isNullOrEmpty()) {
            map.put("icon_area", "")
        } else {
            map.put("icon_area", icon_area)
        }
        if (message_time == null) {
            // A null message_time is replaced with the current time; otherwise it is read as epoch
            // milliseconds. Both are formatted in the device's default time zone, so 0 gives
            // "1970-01-01 00:00:00" only on a device set to UTC.
            map.put("message_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        } else {
            map.put("message_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(message_time)))
        }
        if (url.isNullOrEmpty()) {
            map.put("url", "0")
        } else {
            map.put("url", url)
        }
        if (message_title.isNullOrEmpty()) {
            map.put("message_title", "")
        } else {
            map.put("message_title", message_title)
        }
        if (activity_name.isNullOrEmpty()) {
            map.put("activity_name", "0")
        } else {
            map.put("activity_name", activity_name)
        }
        if (uukey.isNullOrEmpty()) {
            map.put("uukey", "0")
        } else {
            map.put("uukey", uukey)
        }
        // Sent through the companion's instance, asserted non-null with !!, rather than through
        // this object.
        instance!!.trackEvent("homepage_message_click", map)
    }

    // 空值时填入默认值
    fun trackMessageView(icon_area: String?, message_time: Long?, url: String?, message_title: String?, activity_name: String?, uukey: String?) {
        // Applies the same defaults as trackMessageClick under the event homepage_message_view,
        // and is sent through this object.
        val map: HashMap<String, String> = HashMap<String, String>(5)
        if (icon_area.isNullOrEmpty()) {
            map.put("icon_area", "")
        } else {
            map.put("icon_area", icon_area)
        }
        if (message_time == null) {
            map.put("message_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()))
        } else {
            map.put("message_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(message_time)))
        }
        if (url.isNullOrEmpty()) {
            map.put("url", "0")
        } else {
            map.put("url", url)
        }
        if (message_title.isNullOrEmpty()) {
            map.put("message_title", "")
        } else {
            map.put("message_title", message_title)
        }
        if (activity_name.isNullOrEmpty()) {
            map.put("activity_name", "0")
        } else {
            map.put("activity_name", activity_name)
        }
        if (uukey.isNullOrEmpty()) {
            map.put("uukey", "0")
        } else {
            map.put("uukey", uukey)
        }
        trackEvent("homepage_message_view", map)
    }

    /**
     * 运营位点击，uukey 从 url 参数中获取
     */
    fun trackOperationClick(ad_type: String?, banner_area: String?, activity_name: String?, url: String?, click_element: String?, position: Int?) {
        // The extracted uukey goes before click_element in the overload's argument order.
        trackOperationClick(ad_type, banner_area, activity_name, url, getValueByName(url, "uukey"), click_element, position)
    }

    /**
     * 运营位展示，uukey 从 url 参数中获取
     */
    fun trackOperationView(ad_type: String?, banner_area: String?, activity_name: String?, url: String?, position: Int?) {
        trackOperationView(ad_type, banner_area, activity_name, url, getValueByName(url, "uukey"), position)
    }

    // 空值时填入默认值，sort_rule 从 1 开始
    fun trackOperationClick(ad_type: String?, banner_area: String?, activity_name: String?, url: String?, uukey: String?, click_element: String?, position: Int?) {
        val map: HashMap<String, String> = HashMap<String, String>(6)
        // Null or empty text fields become "", except url and uukey, which become "0", so every
        // key is always present.
        if (ad_type.isNullOrEmpty()) {
            map.put("ad_type", "")
        } else {
            map.put("ad_type", ad_type)
        }
        if (banner_area.isNullOrEmpty()) {
            map.put("banner_area", "")
        } else {
            map.put("banner_area", banner_area)
        }
        if (activity_name.isNullOrEmpty()) {
            map.put("activity_name", "")
        } else {
            map.put("activity_name", activity_name)
        }
        if (url.isNullOrEmpty()) {
            map.put("url", "0")
        } else {
            map.put("url", url)
        }
        if (uukey.isNullOrEmpty()) {
            map.put("uukey", "0")
        } else {
            map.put("uukey", uukey)
        }
        if (click_element.isNullOrEmpty()) {
            map.put("click_element", "")
        } else {
            map.put("click_element", click_element)
        }
        // position is zero-based on input and reported one-based as text; a null position gives
        // "0". Example: position 0 gives sort_rule "1", position 4 gives "5".
        if (position == null) {
            map.put("sort_rule", "0")
        } else {
            map.put("sort_rule", (position + 1).toString())
        }
        trackEvent("operation_position_click", map)
    }

    // 空值时填入默认值，sort_rule 从 1 开始
    fun trackOperationView(ad_type: String?, banner_area: String?, activity_name: String?, url: String?, uukey: String?, position: Int?) {
        // Uses the same field defaults and sort_rule shift as trackOperationClick, without
        // click_element.
        val map: HashMap<String, String> = HashMap<String, String>(6)
        if (ad_type.isNullOrEmpty()) {
            map.put("ad_type", "")
        } else {
            map.put("ad_type", ad_type)
        }
        if (banner_area.isNullOrEmpty()) {
            map.put("banner_area", "")
        } else {
            map.put("banner_area", banner_area)
        }
        if (activity_name.isNullOrEmpty()) {
            map.put("activity_name", "")
        } else {
            map.put("activity_name", activity_name)
        }
        if (url.isNullOrEmpty()) {
            map.put("url", "0")
        } else {
            map.put("url", url)
        }
        if (uukey.isNullOrEmpty()) {
            map.put("uukey", "0")
        } else {
            map.put("uukey", uukey)
        }
        if (position == null) {
            map.put("sort_rule", "0")
        } else {
            map.put("sort_rule", (position + 1).toString())
        }
        trackEvent("operation_position_view", map)
    }

    /**
     * 运营位统计  （自定义属性）
     *
     * @param eventName   事件名
     * @param ad_type     运营位类型
     * @param ad_title    标题
     * @param ad_position 位置
     */
    public fun trackAllAdEvent(eventName: String, ad_type: String, ad_title: String, ad_position: String) {
        val map: HashMap<String, String> = HashMap<String, String>()
        map.put("ad_type", ad_type)
        map.put("ad_title", ad_title)
        map.put("ad_position", ad_position)
        // Sent through the companion's instance with !!; all three properties are strings and the
        // event name is the caller's.
        instance!!.trackEvent(eventName, map)
    }

    /**
     * Holds process-wide state: the init flag and basic info written by initBasicInfo, and the
     * single instance that getInstance creates afterwards.
     */
    companion object {
        val TAG = javaClass.simpleName

        var instance: StatisticManager? = null

        /**
         * Set by initBasicInfo and never cleared in this class; getInstance, recordingLogin and
         * recordingLogout all check it.
         */
        var sIsBaseInfoInit = false

        var sMainProcessName: String = ""
        var sChannel: String = ""
        var sSaServerUrl: String = ""

        fun initBasicInfo(mainProcessName: String, channel: String, saServerUrl: String) {
            // Only the first call takes effect; later calls with other values are ignored, so the
            // channel and server URL cannot change after that.
            if (!sIsBaseInfoInit) {
                sMainProcessName = mainProcessName
                sChannel = channel
                sSaServerUrl = saServerUrl
                sIsBaseInfoInit = true
            }
        }

        /**
         * Returns null, and only logs an error, until initBasicInfo has run. It also returns null
         * when no instance exists yet and context is null. Once created, the same instance is
         * returned whatever context is passed later. Without an argument the application's context
         * is used.
         */
        fun getInstance(context: Context? = BaseManager.getInstance().application): StatisticManager? {
            if (!sIsBaseInfoInit) {
                Log.e(TAG, "Must invoke \"StatisticsManager.initBasicInfo\" method first!")
                return null
            }

            if (instance == null && context != null) {
                // applicationContext can be null for a context that is not yet attached, so the
                // given context itself is kept in that case.
                val appContext = context.applicationContext
                instance = if (appContext != null) StatisticManager(appContext) else StatisticManager(context)
            }

            return instance
        }
    }
}
