/*
 * Shows a floating window as a single adapter placed by a float layout, so it sits over the list
 * instead of scrolling with it. Data flows in at construction and again through refreshContent,
 * each time into the same adapter.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.FloatLayoutHelper
import com.blankj.utilcode.util.SizeUtils
import com.i61.cms.adapter.DelegateAdapterFloatWin
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class FloatWinModule(context: Context, cmsModule: CmsModule, templateId: Long) : ModuleInterface {
    var cmsModule: CmsModule
    var adapters: MutableList<DelegateAdapter.Adapter<*>> = arrayListOf()
    private var mAdapterFloatWin: DelegateAdapterFloatWin
    private var mModule: CmsModule? = null

    init {
        this.cmsModule = cmsModule
        this.mModule = cmsModule

        val helper = FloatLayoutHelper()
        // With dragging off, the window stays at the default location set below.
        helper.setDragEnable(false)
        helper.setAlignType(3)
        // marginLeft, marginTop
        helper.setDefaultLocation(SizeUtils.dp2px(10f), SizeUtils.dp2px(20f))
        mAdapterFloatWin = DelegateAdapterFloatWin(context, helper, templateId)
        mAdapterFloatWin.refreshCmsContents(cmsModule)

        adapters.add(mAdapterFloatWin)
    }

    override fun getModuleAdapters() = adapters

    /**
     * Falls back to -1 when the latest module has no id.
     */
    override fun getModuleId() =mModule?.moduleId?:-1

    override fun refreshContent(cmsModule: CmsModule) {
        this.mModule = cmsModule
        mAdapterFloatWin?.refreshCmsContents(cmsModule)
    }
}
