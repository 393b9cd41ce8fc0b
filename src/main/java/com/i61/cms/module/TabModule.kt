/*
 * Adds no views of its own: building it converts the module into tab parameters and saves them in
 * local storage under the key cms_cache_tab.
 */
package com.i61.cms.module

import com.alibaba.android.vlayout.DelegateAdapter
import com.i61.cms.data.CmsModule
import com.i61.cms.data.CmsTabParam
import com.i61.cms.listener.ModuleInterface
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.LocalStorage

open class TabModule( cmsModule: CmsModule, templateId: Long): ModuleInterface {
    var cmsModule = cmsModule

    init {
        saveData(CmsUtil.convertCmsModule2TabParam(cmsModule))
    }
    private fun saveData(mTabParam: CmsTabParam){
        LocalStorage.saveData("cms_cache_tab",mTabParam)
    }
    override fun getModuleId(): Long = cmsModule.moduleId?:-1

    /**
     * A new empty list is built on each call, so this module adds nothing to the page.
     */
    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = mutableListOf<DelegateAdapter.Adapter<*>>()

    override fun refreshContent(cmsModule: CmsModule) {
    }

}
