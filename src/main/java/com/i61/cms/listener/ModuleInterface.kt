/*
 * Contract each CMS module fulfils: supply its layout adapters, report its id, and refresh from
 * new module data.
 */
package com.i61.cms.listener

import com.alibaba.android.vlayout.DelegateAdapter
import com.i61.cms.data.CmsModule

/**
 * 模块基础接口
 */
interface ModuleInterface {

    fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>>

    fun getModuleId(): Long

    /**
     * 曝光
     */
    fun exposure(){
    }

    /**
     * 刷新内容
     */
    fun refreshContent(cmsModule: CmsModule)
}
