/*
 * Produces no adapters and ignores refreshes; its only effect is writing tab parameters, converted
 * from the module at construction, to local storage.
 */
package com.i61.cms.module

import com.alibaba.android.vlayout.DelegateAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.data.CmsTabParam
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.LocalStorage

/**
 * Tab部分通过缓存交互
 */
class CourseTabModule(cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    var cmsModule: CmsModule = cmsModule

    init {
        saveData(CmsUtil.convertCmsModule2TabParam(cmsModule))
    }

    private fun saveData(cmsTabParam: CmsTabParam) {
        // The key is fixed, so each new instance overwrites the tab parameters saved by the
        // previous one.
        LocalStorage.saveData("cms_cache_course_tab", cmsTabParam)
    }

    override fun refreshContent(cmsModule: CmsModule) {
    }

    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> {
        return mutableListOf()
    }

    override fun getModuleId() = cmsModule.moduleId ?: -1
}
