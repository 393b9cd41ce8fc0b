/*
 * Collects the CMS module's fixed values as compile-time constants in one companion object, so
 * Kotlin code reads them as CmsConstant.NAME and Java sees them as static fields. The values fall
 * into groups: Long module ids, event names, string field keys, string-coded flags, cache keys,
 * tab and page codes, Chinese page labels, title sizes and an adapter base value. Because each is
 * a const val, the compiler copies its value into every caller, so changing one takes effect only
 * where the callers are rebuilt.
 */
package com.i61.cms.util

class CmsConstant {
    companion object {

        /**
         * Module ids are Long, so any value compared against them must also be a Long.
         */
        const val MODULE_IMAGE_BANNER = 118L

        const val MODULE_IMAGE = 201L

        const val MODULE_BANNER = 202L

        const val MODULE_POP_DIALOG = 203L

        const val MODULE_FLOAT_WIN = 204L

        const val MODULE_COLUMN_DISPLAY = 205L

        const val MODULE_VIDEO = 206L

        const val MODULE_TAB = 207L

        /**
         * Event names, kept apart from the module ids above.
         */
        const val MODULE_EXPOSURE = "cms_module_exposure"

        const val MODULE_CLICK = "cms_module_click"

        /**
         * The FIELD_ constants hold the exact key strings, so only the quoted text matters and the
         * constant name can differ from it.
         */
        const val FIELD_PROPORTION = "proportion"

        const val FIELD_TIPS = "tips"

        const val FIELD_TEXT = "text"

        const val FIELD_ICON = "icon"

        const val FIELD_IS_RED = "isRed"

        const val CARD_CONTENT = "卡片"

        const val FIELD_IMAGE = "image"

        const val FIELD_URL = "url"

        const val FIELD_DISPLAY_TYPE = "displayType"

        const val FIELD_DISPLAY_NUM = "displayNum"

        const val FIELD_DISPLAY_TIMES = "displayTimes"

        const val FIELD_JUMP_URL = "jumpUrl"

        const val FIELD_TAB = "tab"

        const val FIELD_BUBBLE_WORDS = "bubbleWords"

        const val FIELD_IMAGE_LIGHT_UP = "imgageLightUp"

        const val FIELD_IMAGE_NOT_LIGHT_UP = "imgageNotLightUp"

        const val FIELD_TEXT_COLOR_LIGHT_UP = "textColorLightUp"

        const val FIELD_TEXT_COLOR_NOT_LIGHT_UP = "textColorNotLightUp"

        const val FIELD_CONTENT_TITLE = "content_title"

        const val FIELD_CONTENT_ID = "content_id"

        /**
         * Despite its name, this key is the string pageCode, which is also the value the
         * next-but-one lines call a page code.
         */
        const val FIELD_CATEGORY_ID = "pageCode"

        const val FIELD_CMS_PAGE_CODE = "cmsPageCode"

        const val FIELD_ICON_DESC = "iconDesc"

        const val FIELD_SHOW_CLOSE_BUTTON = "showCloseButton"

        const val FIELD_GUIDE_TEXT = "guideText"

        const val FIELD_REQUIRE_PARENT_VERIFY = "requireParentVerify"

        const val FIELD_REQUIRE_LOGIN = "requireLogin"

        const val FIELD_SELLING_POINT_TAG = "sellingPointTag"

        const val FIELD_TITLE = "title"

        const val FIELD_SUBTITLE = "subTitle"

        /**
         * Display types are strings, not numbers, so compare with equals rather than numeric
         * checks.
         */
        const val DISPLAY_TYPE_DAILY = "2"

        const val DISPLAY_TYPE_TOTAL = "1"

        /**
         * YES and NO reuse the same strings as the display types ("1" is both YES and
         * DISPLAY_TYPE_TOTAL), so the field being read decides which meaning applies.
         */
        const val YES = "1"

        const val NO = "2"

        /**
         * Cache key names; each must stay unique or two caches would share one entry.
         */
        const val CMS_CACHE_COURSE_TAB = "cms_cache_course_tab"

        // pop弹框本地缓存
        const val CMS_CACHE_POP_DIALOG = "CMS_CACHE_POP_DIALOG"

        const val CMS_CACHE_TAB = "cms_cache_tab"

        /**
         * Tab codes. TAB_HOME has the same value as PAGE_CODE_HOME, and TAB_EXPAND is "extend",
         * not "abilityExtend".
         */
        const val TAB_HOME = "home"

        const val TAB_LESSON = "lesson"

        const val TAB_SQUARE = "square"

        const val TAB_MINE = "mine"

        const val TAB_EXPAND = "extend"

        /**
         * A Long id kept separate from the 2xx module ids above.
         */
        const val HLL_HOME_TAB = 104L

        const val HLL_PAGE_EXPOSURE = "view_page"

        const val MODULE_COURSE_TAB = 13L

        const val MODULE_EVENT_ENTRY = 7L

        const val MODULE_NOTICE = 8L

        const val MODULE_LIVE_CARD = 14L

        const val MODULE_THREE_OPERATING_POS = 15L

        const val MODULE_FOUR_OPERATING_POS = 16L

        /**
         * Plain Int values with no unit attached; the caller decides how to scale them.
         */
        const val TITLE_SIZE_NORMAL = 20

        const val TITLE_SIZE_BIG = 24

        const val TITLE_HORIZONTAL_MARGIN = 15

        const val TITLE_TOP_MARGIN_BIG = 21

        const val TITLE_BOTTOM_MARGIN_BIG = 10

        /**
         * Page codes are case-sensitive strings such as "classtab" and "studyCenterCourse".
         */
        const val PAGE_CODE_SPLASH = "flash"

        const val PAGE_CODE_HOME = "home"

        const val PAGE_CODE_TAB = "tab"

        const val PAGE_CODE_LOGIN_BOTTOM_TAB = "loginBottomTab"

        const val PAGE_CODE_SQUARE = "square"

        const val PAGE_CODE_ACTIVITY_MORE = "moreActivity"

        const val PAGE_CODE_MINE = "mine"

        const val PAGE_CODE_EXPAND_MODULE = "abilityExtend"

        const val PAGE_CODE_CLASS_TAB = "classtab"

        const val PAGE_CODE_STUDY = "study"

        const val PAGE_CODE_STUDY_COURSE = "studyCenterCourse"

        const val PAGE_CODE_STUDY_HOME_WORK = "studyCenterHomework"

        /**
         * Human-readable page labels, written as plain strings beside the page codes.
         */
        const val PAGE_TRACK_SPLASH = "闪屏页"

        const val PAGE_TRACK_VISITOR = "游客页"

        const val PAGE_TRACK_HOME = "首页"

        const val PAGE_TRACK_TAB = "底部tab"

        const val PAGE_TRACK_SQUARE = "广场"

        const val PAGE_TRACK_ACTIVITY_MORE = "更多活动"

        const val PAGE_TRACK_MINE = "我的"

        const val PAGE_TRACK_EXPAND_MODULE = "能力拓展"

        const val PAGE_TRACK_STUDY_COURSE = "学习中心-课程"

        const val PAGE_TRACK_STUDY_HOMEWORK = "学习中心-作品"

        const val PAGE_TRACK_CLASS_TAB = "学习"

        const val CMS_APP_ID = 3L

        const val ADAPTER_TYPE_BEGIN = 10001
    }
}
