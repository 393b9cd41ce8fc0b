/*
 * Central registry of constants for the CMS templates: the template ids each template's
 * moduleTemplateId returns, the keys for the cached splash data and image, and field-name strings
 * for module items. The ids are Long constants so templates can return them as moduleTemplateId
 * unchanged.
 */
package com.i61.draw.cms.util

class CmsAIConstant {
    companion object {
        //cms-template_id注册表
        const val HLL_MODULE_SPLASH = 208L //启动页
        const val HLL_MODULE_IMAGE_MENU = 209L //九宫格
        /**
         * No template class in this package returns 101 or 102; they sit apart from the 208 to 216
         * range those classes use.
         */
        const val HLL_MINE_HEAD_VIEW = 101L  //我的页面顶部入口
        const val HLL_MINE_FOOT_VIEW = 102L  //我的页面底部入口
        const val HLL_MODULE_BOTTOM_TAB = 212L //底部TAB
        const val HLL_MODULE_COURSE_CARD = 213L //课程卡片模板
        const val HLL_MODULE_PAINT_SHOW = 214L //作品展示模板
        const val HLL_MODULE_PAINT_SHOW_2 = 215L //作品展示模板2
        const val HLL_MODULE_VIDEO_SHOW = 216L //视频展示

        //cms-splash缓存key
        const val CMS_CACHE_SPLASH_DATA = "CMS_CACHE_SPLASH_DATA" //缓存json数据key
        const val CMS_CACHE_SPLASH_IMAGE = "splash/splash-cache-image" //缓存图片key
        //启动页可选item key
        const val FIELD_IMAGE = "image"
        const val FIELD_VIDEO_URL = "videoUrl"

        //九宫格item
        const val FIELD_IMAGE_TITLE = "imageTitle"
        //动态模块
        //courseCard
        const val FIELD_COURSE_CARD = "courseCard"
        //HLL_MODULE_PAINT_SHOW
        const val FIELD_PAINTING_EXHIBITION = "paintingExhibition"
        //HLL_MODULE_VIDEO_SHOW
        const val FIELD_TITLE = "title"

        //左右图片及跳转字段
        const val FIELD_LEFT_IMAGE = "leftImage"
        const val FIELD_RIGHT_IMAGE = "rightImage"
        const val FIELD_LEFT_IMAGE_JUMP_URL = "leftImageJumpUrl"
        const val FIELD_RIGHT_IMAGE_JUMP_URL = "rightImageJumpUrl"
    }
}
