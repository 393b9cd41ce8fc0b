/*
 * Collects startup timing and status values in a shared static map keyed by the string constants
 * below, and triggers a startup report once the home page view has finished loading. Callers
 * record timestamps with the one-argument putProperty, which stores the current time. They store
 * codes from PageType, HomeRequestStatus or YesOrNo with the two-argument form. Storing
 * MAIN_VIEWDONE_TIME reports through AppMonitorUtils, empties the map and sets the MMKV startup
 * flag to false. Any value stored after that starts a new, empty collection.
 */
package com.i61.draw.common.course.common.monitor.startup

import com.i61.draw.common.course.common.entity.monitor.BaseCourseProperty
import com.i61.draw.common.course.common.monitor.sdk.AppMonitorUtils
import com.i61.module.base.util.MmkvUtil

/**
 * desc   :启动属性store
 */
class StartUpPropertyStore {
    /**
     * Page source codes stored under PAGE_TYPE; callers pass code to putProperty, while desc stays
     * private.
     */
    enum class PageType(code: Long, desc: String) {
        PAGE_TYPE_VISITOR(1, "游客"),
        PAGE_TYPE_HOME(2, "首页");

        val code: Long
        private var desc: String = ""

        init {
            this.code = code
            this.desc = desc
        }
    }


    /**
     * Codes stored under REQUEST_STATUS, following the 1 success, 2 failure, 3 no-network
     * convention noted on that key.
     */
    enum class HomeRequestStatus(code: Long, desc: String) {
        REQUEST_STATUS_SUCCESS(1, "成功请求"),
        REQUEST_STATUS_FAIL(2, "失败请求"),
        REQUEST_STATUS_ERROR(3, "无网情况");

        val code: Long
        private var desc: String = ""

        init {
            this.code = code
            this.desc = desc
        }
    }

    companion object {
        /**
         * 手机类型，Android或iOS
         */
        const val DEVICE_TYPE = "deviceType"

        /**
         * 操作系统：安卓或ios
         */
        const val OS = "os"

        /**
         * 手机ID
         */
        const val DEVICE_ID = "deviceId"

        /**
         * 版本号
         */
        const val APP_VERSION = "appVersion"

        /**
         * 用户ID
         */
        const val APP_ID = "appId"

        /**
         * 启动大类
         */
        const val APP_EVENT = "event"

        /**
         * application attach的时间戳
         */
        const val APP_ATTACH_TIME = "appAttachTime"

        /**
         * application onCreate开始的时间戳
         */
        const val APP_ONCREATE_START_TIME = "appOnCreateStartTime"
        /**
         * application onCreate结束的时间戳
         */
        const val APP_ONCREATE_END_TIME = "appOnCreateEndTime"

        /**
         * 是否内存空间足够 0,正常 1,内存不足将要被杀死
         */
        const val ISLowMemory = "isLowMemory"
        /**
         * 开屏页面存在时间
         */
        const val SPLASH_ONCREATE_TIME = "splashOnCreateTime"
        /**
         * 开屏页面关闭时间
         */
        const val SPLASH_ONDESTORY_TIME = "splashOnDestoryTime"

        /**
         * 是否有广告 0,未展示 1,展示过
         */
        const val CLICK_AD = "clickAd"

        /**
         * 开屏第一个弹框出现时间
         */
        const val SPLASH_FIRST_DIALOG_TIME = "splashFirstDialogTime"
        /**
         * 开屏最后一个弹框出现时间
         */
        const val SPLASH_LAST_DIALOG_TIME = "splashLastDialogTime"
        /**
         * 开屏页面开始加载网络时间
         */
        const val SPLASH_NETWORK_START_TIME = "splashNetworkStartTime"
        /**
         * 开屏页面结束网络请求时间
         */
        const val SPLASH_NETWORK_END_TIME = "splashNetworkEndTime"
        /**
         * 开屏view的加载完成
         */
        const val SPLASH_VIEWDONE_TIME = "splashViewDoneTime"


        /**
         * 核实首页是否销毁重建 0,否 1,是
         */
        const val IS_MAIN_REBUILD = "isMainRebuild"
        /**
         * 页面来源：程序类型
         */
        const val PAGE_TYPE = "pageType"

        /**
         * 服务成功或失败 1,正常 2,失败 3,无网
         */
        const val REQUEST_STATUS = "requestStatus"
        /**
         * 退出时页面
         */
        const val EXIST_PAGE = "existPage"

        /**
         * 首页页面oncreate 时间
         */
        const val MAIN_ONCREATE_TIME = "mainOnCreateTime"
        /**
         * 首页view加载完成耗时
         */
        const val MAIN_VIEWDONE_TIME = "mainViewDoneTime"

        /**
         * 首页onresume请求开始时间
         */
        const val MAIN_NETWORK_START_TIME = "mainNetworkStartTime"
        /**
         * 首页结束请求事件
         */
        const val MAIN_NETWORK_END_TIME = "mainNetworkEndTime"

        /**
         * 时间相关的map
         */
        var timeMap: HashMap<String, Long> = HashMap()

        /**
         * 清空map
         */
        fun clear() {
            // Drops every recorded value, so the next collection begins empty.
            timeMap.clear()
        }


        /**
         * 通过key获取存储的值
         * @param property 属性名字
         */
        fun getProperty(property: String): Long? {
            // Returns null when the key was never stored or when the map was cleared after the
            // last report.
            return timeMap[property]
        }

        /**
         * Stores an explicit value such as a PageType or YesOrNo code, overwriting any earlier
         * value for the key. Unlike the one-argument form, it never triggers the report.
         */
        fun putProperty(property: String, type: Long) {
            timeMap[property] = type


        }

        /**
         * 存储属性当前时间，首页view加载完成时上报启动日志并清空
         */
        fun putProperty(property: String) {
            // Overwrites any earlier timestamp under the same key, so only the latest call per key
            // is kept.
            timeMap[property] = System.currentTimeMillis()
            // Only the home view-done key ends the collection. For example, putting
            // SPLASH_VIEWDONE_TIME just records a time, while putting MAIN_VIEWDONE_TIME reports,
            // clears and updates the flag.
            if (property == MAIN_VIEWDONE_TIME) {
                AppMonitorUtils.rePortStartUpLog(BaseCourseProperty("type_start_up"))
                // Runs after the report call, so the report is issued before the values are
                // dropped.
                clear()
                MmkvUtil.setNeedloadStartUp(false)
            }
        }

    }

    /**
     * 有或没有
     */
    enum class YesOrNo(code: Long, desc: String) {
        /**
         * 0/1 codes for flag keys such as CLICK_AD, IS_MAIN_REBUILD and ISLowMemory.
         */
        NO(0, "没有"),
        YES(1, "有");

        val code: Long
        private var desc: String = ""

        init {
            this.code = code
            this.desc = desc
        }
    }

}
