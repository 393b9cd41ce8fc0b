/*
 * Turns CMS module and content records into typed field holders, tab parameters, layout parameters
 * and analytics maps. Most methods walk a list of custom fields, read only the first entry of each
 * field's value list through getFirstCustomValue, and match the field name to fill one property;
 * unknown names are ignored, and a later field with the same name usually replaces an earlier one.
 * All members sit in the companion object, so they are called on the class itself, and the height
 * callback map is the one piece of process-wide shared state. getCmsLayoutParams builds on
 * parseModuleFields, and refreshCmsContentFromModule copies module context into a content item
 * whose values getMarsData(content) then reads.
 */
package com.i61.cms.util

import android.content.Context
import android.graphics.Color
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.i61.cms.R
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.adapter.DelegateAdapterTitleCms
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsFieldEventEntry
import com.i61.cms.data.CmsFieldImage
import com.i61.cms.data.CmsFieldNotice
import com.i61.cms.data.CmsModule
import com.i61.cms.data.CmsModuleParams
import com.i61.cms.data.CmsOperationPosField
import com.i61.cms.data.CmsTabConfig
import com.i61.cms.data.CmsTabParam
import com.i61.module.log.LogUtil

class CmsUtil {

    interface OnHeightCallBack {
        fun getHeightCallBack(height: Int)
    }

    /**
     * Unlike OnHeightCallBack, the listener also receives the adapter whose height is being
     * reported.
     */
    interface OnNewHeightCallBack {
        fun getHeightCallBack(adapter: DelegateAdapter.Adapter<*>, height: Int)
    }

    /**
     * Members here need no CmsUtil instance, so onNewHeightCallBackMap is a single map shared by
     * every caller in the process.
     */
    companion object {
        // 高度回调
        val onNewHeightCallBackMap: MutableMap<String, OnNewHeightCallBack> = LinkedHashMap()

        //添加回调
        fun addNewGetHeightCallBack(
            className: String,
            onNewHeightCallBack: OnNewHeightCallBack
        ) {
            // At most one callback is kept per className. Removing the old entry before the put
            // moves the key to the end of the LinkedHashMap's iteration order; a plain put on an
            // existing key would keep its first position.
            if (onNewHeightCallBackMap.containsKey(className)) {
                val remove = onNewHeightCallBackMap[className]
                onNewHeightCallBackMap.remove(className)
            }
            onNewHeightCallBackMap[className] = onNewHeightCallBack
        }

        /**
         * Reads the tab text colours from the module's own custom fields, then builds one
         * CmsTabConfig per content item, in content order, copying module context into each.
         */
        fun convertCmsModule2TabParam(cmsModule: CmsModule): CmsTabParam {
            val tabParam = CmsTabParam()

            var textColorLightUp: Int?
            var textColorNotLightUp: Int?

            cmsModule.customFields?.forEach {
                // moduleName is only assigned inside this loop, so a module with null or empty
                // customFields leaves it unset.
                tabParam.moduleName = cmsModule.name
                when (it.fieldName) {
                    "textColorLightUp" -> {
                        // getColorInt gives null for text it cannot parse, and that null is still
                        // stored, so a later unparseable field with this name clears an earlier
                        // valid colour.
                        textColorLightUp = getColorInt(getFirstCustomValue(it.value)?.toString())
                        tabParam.textColorLightUp = textColorLightUp
                    }
                    "textColorNotLightUp" -> {
                        textColorNotLightUp = getColorInt(getFirstCustomValue(it.value)?.toString())
                        tabParam.textColorNotLightUp = textColorNotLightUp
                    }
                }
            }

            // Re-read from tabParam so the log line shows the values left after every field has
            // been applied.
            textColorLightUp =  tabParam.textColorLightUp
            textColorNotLightUp =  tabParam.textColorNotLightUp

            LogUtil.debug(
                "cms",
                "custom textColorLightUp: $textColorLightUp, textColorNotLightUp: $textColorNotLightUp"
            )


            val curCmsTabConfigs = ArrayList<CmsTabConfig>()
            // location_order is 1-based: the first content gets 1 and the third gets 3. A null
            // contents list yields an empty cmsTabConfigs.
            checkPoint@for ((index, content) in cmsModule.contents.orEmpty().withIndex()) {
                val cmsTabConfig = CmsTabConfig()
                cmsTabConfig.eventTrackingName = content.eventTrackingName
                cmsTabConfig.moduleName = cmsModule.name
                cmsTabConfig.contentId = content.contentId
                cmsTabConfig.contentName = content.name
                cmsTabConfig.contentTitle = content.eventTrackingName
                cmsTabConfig.moduleId = cmsModule.moduleId
                cmsTabConfig.location_order = index + 1
                cmsTabConfig.moduleTemplateId = cmsModule.moduleTemplateId
                // moduleTemplateName takes the module name, the same mapping
                // refreshCmsContentFromModule uses for content items.
                cmsTabConfig.moduleTemplateName = cmsModule.name
                cmsTabConfig.pageName = cmsModule.pageName
                cmsTabConfig.trackingPageSource = cmsModule.trackingPageSource
                cmsTabConfig.abtest = cmsModule.abtest

                var imgageNotLightUp: String?
                var imgageLightUp: String?
                var courseCategoryId: Long?
                var title: String?
                var tab: String?

                content.customFields?.forEach {
                    val fieldName = it.fieldName
                    val customValueStr = getFirstCustomValue(it.value)?.toString()
                    LogUtil.debug("cms", "custom field: $fieldName, value: $customValueStr")

                    // A null field name skips only this field, like continue; the debug log above
                    // has already run for it. Names are matched exactly as written.
                    when (it.fieldName ?: return@forEach) {
                        "imgageLightUp" -> {
                            imgageLightUp = getFirstCustomValue(it.value)?.toString()
                            cmsTabConfig.imageLightUp = imgageLightUp
                        }
                        "imgageNotLightUp" -> {
                            imgageNotLightUp = getFirstCustomValue(it.value)?.toString()
                            cmsTabConfig.imageNotLightUp = imgageNotLightUp

                        }
                        "title" -> {
                            title = getFirstCustomValue(it.value)?.toString()
                            cmsTabConfig.title = title

                        }
                        "tab" -> {
                            tab = getFirstCustomValue(it.value)?.toString()
                            cmsTabConfig.tab = tab
                        }
                        "pageCode" -> {
                            // A non-numeric "pageCode" gives a null courseCategoryId.
                            courseCategoryId = getFirstCustomValue(it.value)?.toString()?.toLongOrNull()
                            // For example, a first value of "12" gives 12L, while "abc" or an
                            // empty list gives null.
                            cmsTabConfig.courseCategoryId = courseCategoryId
                        }
                        "cmsPageCode" -> {
                            val cmsPageCode = getFirstCustomValue(it.value)?.toString()
                            // Unlike pageCode, cmsPageCode is kept as text with no numeric
                            // parsing.
                            cmsTabConfig.cmsPageCode = cmsPageCode
                        }
                    }
                }

                // Each finished config is logged as Gson JSON before it is added.
                LogUtil.debug("cms", "add cmstab: ${GsonUtils.toJson(cmsTabConfig)}")
                curCmsTabConfigs.add(cmsTabConfig)
            }

            tabParam.cmsTabConfigs = curCmsTabConfigs

            return tabParam

        }

        /**
         * 把 cms contetf 的 customField 封装成 JSONObject
         */
        fun field2Json(cmsContent: CmsContent): JSONObject {
            // Fields whose value list is null or empty, or whose first value is null, are left
            // out. Values keep their parsed type rather than being turned into strings, and a
            // repeated field name keeps the last value.
            val result = JSONObject()
            cmsContent.customFields?.forEach loop@{ customField ->
                val valueObj = getFirstCustomValue(customField.value) ?: return@loop
                val key = customField.fieldName
                result[key] = valueObj
            }
            return result
        }

        /**
         * 把 cms content 第一个 customField 的第一个值解析成指定类型
         */
        public fun <T> fromField(cmsContent: CmsContent, dataType: Class<T>): T? {
            // An empty value list in the first field gives null, the same as a null first value.
            if (cmsContent.customFields.isNotEmpty() && getFirstCustomValue(cmsContent.customFields.first().value) != null) {
                // The first value is written back to JSON text and parsed again with fastjson, so
                // a map-shaped value becomes an instance of dataType; a value whose shape does not
                // fit may throw from parseObject.
                val jsonStr = JSON.toJSONString(cmsContent.customFields.first().value[0])
                return JSON.parseObject(jsonStr, dataType)
            }
            return null
        }

        // 大号标题
        fun getBigTitleAdapter(context: Context, title: String): CmsBaseAdapter {
            // Compared with getTitleAdapter, this sets a text size of 24 and a 21 dp top margin;
            // both share the 10 dp bottom margin and the dp_15 left margin.
            val helper = LinearLayoutHelper()
            return DelegateAdapterTitleCms.Builder(context, helper, title)
                .titleSize(24)
                .topMargin(SizeUtils.dp2px(21f))
                .bottomMargin(SizeUtils.dp2px(10f))
                .leftMargin(context.resources.getDimensionPixelSize(R.dimen.dp_15))
                .build()
        }

        //全局管理 cms module 的参数
        fun getCmsLayoutParams(
            context: Context,
            cmsModule: CmsModule
        ): CmsModuleParams {
            // Height, aspect ratio, jumpUrl and subTitle come from the module's custom fields
            // first; the values below are then added on top.
            val layoutParams = parseModuleFields(cmsModule)

            // The module's marginBottom is passed through DensityUtil.dip2px with this context
            // before it is stored.
            layoutParams.marginBottom =
                DensityUtil.dip2px(context, cmsModule.marginBottom.toFloat())

            // These three are copied from the module after parsing, so they replace anything
            // parseModuleFields may have set on the same properties.
            cmsModule.apply {
                layoutParams.name = name
                layoutParams.title = title
                layoutParams.moduleId = moduleId
            }
            return layoutParams
        }

        /**
         * Most branches use ?.let, so an empty value list keeps the earlier value, while jumpUrl
         * is assigned directly and becomes null in that case.
         */
        fun getCmsOperationPosFiled(cmsContent: CmsContent): CmsOperationPosField {
            val cmsOperationPosField = CmsOperationPosField()
            cmsContent.customFields?.forEach loop@{ customField ->
                LogUtil.debug(
                    "cms",
                    "field name: ${customField.fieldName}, field value: ${customField.value}"
                )
                when (customField.fieldName ?: return@loop) {
                    "title" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsOperationPosField.title = it.toString()
                        }
                    }
                    "subTitle" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsOperationPosField.subTitle = it.toString()
                        }
                    }
                    "icon" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsOperationPosField.icon = it.toString()
                        }
                    }
                    "jumpUrl" -> {
                        cmsOperationPosField.jumpUrl = getFirstCustomValue(customField.value)?.toString()
                    }
                    "image" -> {
                       getFirstCustomValue(customField.value)?.let {
                           cmsOperationPosField.image = it.toString()
                       }
                    }
                    "requireLogin" -> {
                        getFirstCustomValue(customField.value)?.let {
                            // Only the exact text "1" counts as true: "1" gives true, while "true"
                            // or "yes" gives false.
                            cmsOperationPosField.requireLogin = it.toString() == "1"
                        }
                    }
                    "requireParentVerify" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsOperationPosField.requireParentVerify = it.toString() == "1"
                        }
                    }
                    "isRed" -> {
                        getFirstCustomValue(customField.value)?.let {
                            // isRed is compared with "true" rather than "1", so a value of "1"
                            // leaves shouldHint false.
                            cmsOperationPosField.shouldHint = StringUtils.equals(it.toString(), "true")
                        }
                    }
                }
            }

            return cmsOperationPosField

        }

        /***
         * 获取 color int 值
         */
        fun getColorInt(colorStr: String?): Int? {
            // A leading "0x" is turned into "#", so "0xFF112233" becomes "#FF112233" and is parsed
            // as ARGB, while "#112233" passes through unchanged. A null input returns null without
            // reaching parseColor.
            return try {
                colorStr?.replaceFirst("0x", "#")?.let { colorString ->
                    Color.parseColor(colorString)
                }
            } catch (e: Exception) {
                // Color.parseColor throws on unknown formats such as "red1" or "#12"; the failure
                // is logged and null is returned instead of crashing.
                LogUtil.i("cms", "parse color failed: ${e.message}")
                null
            }
        }

        /**
         * Same field matching as getCmsOperationPosFiled, without the image and isRed fields.
         */
        fun getFieldEventEntry(cmsContent: CmsContent): CmsFieldEventEntry {
            val cmsFieldEventEntry = CmsFieldEventEntry()
            cmsContent.customFields?.forEach loop@{ customField ->
                LogUtil.debug(
                    "cms",
                    "field name: ${customField.fieldName}, field value: ${customField.value}"
                )
                when (customField.fieldName ?: return@loop) {
                    "title" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldEventEntry.title = it.toString()
                        }
                    }
                    "subTitle" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldEventEntry.subTitle = it.toString()
                        }
                    }
                    "icon" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldEventEntry.icon = it.toString()
                        }
                    }
                    "jumpUrl" -> {
                        cmsFieldEventEntry.jumpUrl = getFirstCustomValue(customField.value)?.toString()
                    }
                    "requireLogin" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldEventEntry.requireLogin = it.toString() == "1"
                        }
                    }
                    "requireParentVerify" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldEventEntry.requireParentVerify = it.toString() == "1"
                        }
                    }
                }
            }

            return cmsFieldEventEntry

        }

        /**
         * Fills a notice from its text, jump target and the two requirement flags, using the same
         * first-value and "1" rules as the other field readers.
         */
        fun getFieldNotice(cmsContent: CmsContent): CmsFieldNotice {
            val cmsFieldNotice = CmsFieldNotice()
            cmsContent.customFields?.forEach loop@{ customField ->
                LogUtil.debug(
                    "cms",
                    "field name: ${customField.fieldName}, field value: ${customField.value}"
                )
                when (customField.fieldName ?: return@loop) {
                    "text" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldNotice.text = it.toString()
                        }
                    }
                    "jumpUrl" -> {
                        cmsFieldNotice.jumpUrl = getFirstCustomValue(customField.value)?.toString()
                    }
                    "requireLogin" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldNotice.requireLogin = it.toString() == "1"
                        }
                    }
                    "requireParentVerify" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldNotice.requireParentVerify = it.toString() == "1"
                        }
                    }
                }
            }

            return cmsFieldNotice
        }


        /***
         * 获取cms content 的图片字段
         */
        fun getImageField(cmsContent: CmsContent): CmsFieldImage {
            // Image variant of the same pattern; jumpUrl is again the only field that an empty
            // value list resets to null.
            val cmsFieldImage = CmsFieldImage()
            cmsContent.customFields?.forEach loop@{ customField ->
                LogUtil.debug(
                    "cms",
                    "field name: ${customField.fieldName}, field value: ${customField.value}"
                )
                when (customField.fieldName ?: return@loop) {
                    "image" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldImage.image = it.toString()
                        }
                    }
                    "jumpUrl" -> {
                        cmsFieldImage.jumpUrl = getFirstCustomValue(customField.value)?.toString()
                    }
                    "requireLogin" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldImage.requireLogin = it.toString() == "1"
                        }
                    }
                    "requireParentVerify" -> {
                        getFirstCustomValue(customField.value)?.let {
                            cmsFieldImage.requireParentVerify = it.toString() == "1"
                        }
                    }
                }
            }

            return cmsFieldImage
        }

        // 标题
        fun getTitleAdapter(context: Context, title: String): CmsBaseAdapter =
            DelegateAdapterTitleCms.Builder(context, LinearLayoutHelper(), title) //标题
                .leftMargin(context.resources.getDimensionPixelSize(R.dimen.dp_15))
                .bottomMargin(SizeUtils.dp2px(10f))
                .build()


        /**
         * 获取 mars 事件的标准数据
         */
        fun getMarsData(content: CmsContent): MutableMap<String, String> {
            // A LinkedHashMap keeps the keys in insertion order. Every key is always present,
            // because a missing value becomes an empty string.
            val marsData = LinkedHashMap<String, String>()
            // moduleId, moduleTemplateName, moduleLocation, pageName and abtest are the values
            // refreshCmsContentFromModule copies from the module, so they stay empty until that
            // has run.
            marsData["module_id"] = content.moduleId?.toString() ?: ""
            marsData["module_name"] = content.moduleTemplateName ?: ""
            marsData["content_title"] = content.name ?: ""
            marsData["content_id"] = content.contentId?.toString() ?: ""
            // The backslash keeps "$title" a literal key instead of a string template.
            marsData["\$title"] = content.pageName ?: ""
            marsData["location_order"] = content.location_order?.toString() ?: ""
            marsData["module_location"] = content.moduleLocation?.toString() ?: ""
            marsData["event_tracking_content"] = content.eventTrackingName ?: ""

            marsData["abtest"] = content?.abtest ?: ""

            // For content items url is always "0"; the module overload uses the module's jumpUrl
            // instead.
            marsData["url"] = "0"

            //"是否需要成人验证",
            var verification = false
            // If several requireParentVerify fields exist, the last one decides; with none,
            // verification stays false.
            content.customFields?.forEach {
                if (it.fieldName == "requireParentVerify") {
                    verification = getFirstCustomValue(it.value)?.toString() == "1"
                }
            }
            // The flag is sent as the Chinese words for yes and no, not as "true" or "false".
            marsData["verification"] = if (verification) "是" else "否"

            return marsData
        }

        /**
         * 获取 mars 事件的标准数据
         */
        fun getMarsData(module: CmsModule): MutableMap<String, String> {
            // module_name comes from module.name, which matches the content version, since
            // refreshCmsContentFromModule stores module.name as the content's moduleTemplateName.
            val marsData = LinkedHashMap<String, String>()
            marsData["module_id"] = module.moduleId?.toString() ?: ""
            marsData["module_name"] = module.name ?: ""
            marsData["module_location"] = module.trackingLocation?.toString() ?: ""
            marsData["\$title"] = module.pageName ?: ""

            marsData["abtest"] = module?.abtest ?: ""

            // jumpUrl is set by parseModuleFields when the module has a "jumpUrl" field; without
            // one, url falls back to "0".
            marsData["url"] = module.jumpUrl ?: "0"

            return marsData
        }

        /**
         * view page data
         */
        fun getViewPageData(title: String?, abtest: String?, url: String?): Map<String, String> {
            // Builds the same three page-level keys as the content overload, with a null url
            // reported as "0" and null title or abtest as empty strings.
            val marsData = LinkedHashMap<String, String>()
            marsData["abtest"] = abtest ?: ""
            marsData["url"] = url ?: "0"
            marsData["\$title"] = title ?: ""
            return marsData
        }

        /**
         * view page data
         */
        fun getViewPageData(content: CmsContent): Map<String, String> {
            // Content-level page data: the title is the page name, and url is always "0".
            val marsData = LinkedHashMap<String, String>()
            marsData["abtest"] = content.abtest ?: ""
            marsData["url"] = "0"
            marsData["\$title"] = content.pageName ?: ""
            return marsData
        }



        fun isValidList(collection: List<*>?): Boolean {
            // CollectionUtils.isEmpty treats null as empty, so this is true only for a non-null
            // list with at least one element.
            return !CollectionUtils.isEmpty(collection)
        }

        fun getFirstCustomValue(collection: List<Any?>?): Any? {
            return if (isValidList(collection)) {
                // The !! cannot throw here, because isValidList has already rejected null.
                collection!![0]
            } else {
                // Callers cannot tell a null or empty list apart from a list whose first element
                // is null; all three give null.
                null
            }
        }

        // 解析 module 的自定义字段
        fun parseModuleFields(cmsModule: CmsModule): CmsModuleParams {
            val layoutParams = CmsModuleParams()

            // Templates 201 and 202 start out square: height equals the app screen width and
            // aspectRatio is 1. A valid "proportion" field later in the list overrides both.
            when (cmsModule.moduleTemplateId) {
                201.toLong(), 202.toLong() -> {
                    layoutParams.height = ScreenUtils.getAppScreenWidth()
                    layoutParams.aspectRatio = 1f
                }
            }

            cmsModule.customFields?.forEach loop@{ customField ->
                val fieldName = customField.fieldName ?: return@loop
                when (fieldName) {
                    "proportion" -> {
                        getFirstCustomValue(customField.value)?.let {
                            // Expects "width:height". With "16:9" and a 1080 px wide screen,
                            // height = 1080 * 9 / 16 = 607.5, truncated to 607, and aspectRatio =
                            // 16 / 9 ≈ 1.78.
                            val proportionArray = it.toString().split(":")
                            // Text without exactly one colon, such as "16" or "4:3:1", is ignored,
                            // and the earlier height and ratio stay.
                            if (proportionArray.size == 2) {
                                // Non-numeric parts throw NumberFormatException, which is logged
                                // here; a zero part does not throw, because the division is done
                                // in floats.
                                try {
                                    layoutParams.height =
                                        (ScreenUtils.getAppScreenWidth() * proportionArray[1].toFloat() / proportionArray[0].toFloat())
                                            .toInt()
                                    layoutParams.aspectRatio =
                                        proportionArray[0].toFloat() / proportionArray[1].toFloat()
                                } catch (e: Exception) {
                                    LogUtil.i("cms", "parse proportion failed: ${e.message}")
                                }
                            }
                        }
                    }
                    "jumpUrl" -> {
                        getFirstCustomValue(customField.value)?.let {
                            // The module itself is changed as well, which is what
                            // getMarsData(module) later reads as its url.
                            cmsModule.jumpUrl = it.toString()
                            layoutParams.jumpUrl = cmsModule.jumpUrl
                            // return@loop only ends this field's lambda; the remaining fields are
                            // still processed.
                            return@loop
                        }
                    }
                    "subTitle" ->{
                        getFirstCustomValue(customField.value)?.let {
                            // The module's subTitle is overwritten as well, not just the returned
                            // params.
                            cmsModule.subTitle = it.toString()
                            layoutParams.subTitle = cmsModule.subTitle
                        }

                    }
                    else -> {}
                }
            }
            return layoutParams
        }

        /***
         * 用module 刷新 cmsContent
         */
        fun refreshCmsContentFromModule(cmsContent: CmsContent, cmsModule: CmsModule) {
            // Every value is copied even when it is null, so earlier values on the content are
            // replaced. Call this before getMarsData(content) so the module keys are filled.
            cmsContent.apply {
                pageCode = cmsModule.pageCode
                pageName = cmsModule.pageName
                trackingPageSource = cmsModule.trackingPageSource
                moduleId = cmsModule.moduleId
                moduleTemplateId = cmsModule.moduleTemplateId
                moduleTemplateName = cmsModule.name
                moduleLocation = cmsModule.trackingLocation
                cmsContent.abtest = cmsModule.abtest
            }
        }


    }
}
