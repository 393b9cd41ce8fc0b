/*
 * Collects route path strings for screens and, in the nested ParamsKey, the extra keys for passing
 * values along those routes. The sender and receiver of a navigation must use the same constant,
 * so changing a value breaks every reader still expecting the old string.
 */
package com.i61.draw.common.router

class RouterConstants {
    companion object {

        const val AI_MAIN_TAB_ACTIVITY = "/app/MainTabActivity"
        const val AI_SET_ACTIVITY = "/app/SetActivity"
        const val AI_ABOUT_ACTIVITY = "/app/AboutActivity"
    }

    class ParamsKey {
        companion object {
            /**
             * url scheme path
             */
            const val AI_KEY_EXTRA_ROUTE_URL: String = "router_url"


            /**
             * 特殊层级 - 用于组件传参
             */
            const val AI_KEY_EXTRA_INDEX: String = "index"
            const val AI_KEY_EXTRA_SUB_INDEX_KEY: String = "subIndexKey"
            /** 标题 */
            const val AI_KEY_TITLE = "title"
            /** url */
            const val AI_KEY_URL = "url"
            //打开方式
            const val AI_KEY_OPEN_WAY = "openWay"

            //微信小程序id
            const val AI_KEY_WX_APP_ID = "wxAppId"

            //状态
            const val AI_KEY_STATUS = "status"
            //本地页面的code
            const val AI_KEY_PAGE_CODE = "pageCode"
            //页面标题
            const val AI_KEY_PAGE_TITLE = "pageTitle"
            //类型
            const val AI_KEY_TYPE = "type"
            /**
             * web_url is a separate key from url above, so a value stored under one is not found
             * by a lookup that uses the other.
             */
            const val AI_KEY_WEB_URL = "web_url"

            const val AI_KEY_PAGE_SOURCE = "page_source"
            const val AI_KEY_INDEX_KEY = "indexKey"
        }
    }


}
