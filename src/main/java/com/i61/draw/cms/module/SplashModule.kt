/*
 * Builds a CmsSplashData from the first content of a splash-template CmsModule and passes it to
 * CmsAIUtil.cacheSplashCms, or passes null when there is no content. Tracking fields are copied
 * from the content and the module. The jump URL, image and parent-verify fields come from custom
 * fields matched by name against the companion constants. After construction the module only
 * answers getModuleId.
 */
package com.i61.draw.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.util.CmsUtil
import com.i61.draw.cms.util.CmsAIConstant
import com.i61.draw.cms.util.CmsAIUtil
import com.i61.draw.common.entity.cms.CmsSplashData
import com.i61.module.base.util.GsonUtilskt
import com.i61.module.log.LogUtil

/**
 * This module renders nothing. Constructing it with the splash template id caches splash data
 * through CmsAIUtil, and that caching is its whole effect.
 */
class SplashModule(context: Context?, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    var mModule: CmsModule? = null

    /**
     * init compares each custom field's fieldName to these strings exactly; any other name is only
     * logged.
     */
    companion object {
        // Custom field names of the splash CMS content
        const val FIELD_JUMP_URL = "jumpUrl"
        const val FIELD_LARGE_IMAGE = "largeImage"
        const val FIELD_MIDDLE_IMAGE = "middleImage"
        const val FIELD_REQUIRE_PARENT_VERIFY = "requireParentVerify"
        const val FIELD_SMALL_IMAGE = "smallImage"
    }


    init {
        // With the splash id but null or empty contents, the last branch caches null instead of
        // data.
        if (templateId != CmsAIConstant.HLL_MODULE_SPLASH) {
            // A bottom tab module (212) holds no splash: the splash cache is left as it is.
        } else if (cmsModule.contents != null && cmsModule.contents.isNotEmpty()) {
            // Only the first content is read, and the cast throws if it is not a CmsContent.
            val cmsContent = cmsModule.contents[0] as CmsContent
            val cmsSplashData = CmsSplashData()

            // Runs before the copy so that anything it sets on cmsContent from cmsModule reaches
            // the splash data.
            CmsUtil.refreshCmsContentFromModule(cmsContent, cmsModule)

            cmsSplashData.run {
                eventTrackingName = cmsContent.eventTrackingName
                moduleName = cmsContent.moduleTemplateName
                contentId = cmsContent.contentId
                contentName = cmsContent.name
                moduleId = cmsContent.moduleId
                // Fixed at 1 because only one content becomes the splash.
                location_order = 1
                moduleTemplateId = cmsContent.moduleTemplateId
                moduleTemplateName = cmsContent.moduleTemplateName
                pageName = cmsContent.pageName
                trackingPageSource = cmsContent.trackingPageSource
                abtest = cmsModule.abtest
                // With null customFields, the URL, image and verify fields stay as CmsSplashData()
                // left them.
                cmsContent.customFields?.forEach {
                    LogUtil.debug(
                        "cms",
                        "custom field: ${it.fieldName}, value: ${
                            CmsUtil.getFirstCustomValue(
                                it.value
                            )
                        }"
                    )
                    // Each field keeps only its first value as a String, or null. A repeated name
                    // overwrites the earlier one.
                    when (it.fieldName) {
                        FIELD_REQUIRE_PARENT_VERIFY -> {
                            requireParentVerify= CmsUtil.getFirstCustomValue(
                                it.value
                            )?.toString()
                        }
                        FIELD_JUMP_URL -> {
                            jumpUrl = CmsUtil.getFirstCustomValue(
                                it.value
                            )?.toString()
                        }
                        FIELD_MIDDLE_IMAGE -> {
                            middleImage = CmsUtil.getFirstCustomValue(
                                it.value
                            )?.toString()
                        }
                        FIELD_SMALL_IMAGE -> {
                            smallImage = CmsUtil.getFirstCustomValue(
                                it.value
                            )?.toString()
                        }

                        FIELD_LARGE_IMAGE -> {
                            largeImage = CmsUtil.getFirstCustomValue(
                                it.value
                            )?.toString()
                        }

                    }
                }
            }

            LogUtil.debug("cms", "add cmsSplash: ${GsonUtilskt.toJson(cmsSplashData)}")
            CmsAIUtil.cacheSplashCms(cmsSplashData)
        }else{
            CmsAIUtil.cacheSplashCms(null)
        }
        // Stored in every branch, so getModuleId works even when nothing was cached.
        mModule = cmsModule
    }


    override fun getModuleAdapters(): MutableList<DelegateAdapter.Adapter<*>> {
        // Returns a fresh empty list on each call, so the module adds no rows.
        return mutableListOf()
    }

    override fun getModuleId(): Long {
        return mModule?.moduleId ?: -1
    }

    /**
     * Does nothing, because the cache is written only from init; newer splash content needs a new
     * SplashModule.
     */
    override fun refreshContent(cmsModule: CmsModule) {
    }
}
