/*
 * Shows a CMS operation-position module through one adapter with a linear layout, shaped by the
 * layout id, line margin, span count and item height given at construction. The adapter is filled
 * once in init and later refreshed in place, so the list handed out stays the same object.
 */
package com.i61.cms.module

import android.content.Context
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterOperationPos
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class OperationPosModule(context: Context, cmsModule: CmsModule,templateId:Long, val innerLayoutId:Int,val verLineMargin:Int,val spanCount: Int  ,val itemHeight:Float): ModuleInterface{
    private val mAdapter = DelegateAdapterOperationPos(context,LinearLayoutHelper(),templateId,innerLayoutId,verLineMargin,spanCount,itemHeight)
    private var mModule: CmsModule? = cmsModule
    private val mAdapters= ArrayList<DelegateAdapter.Adapter<*>>()
    init {
        mAdapter.refreshCmsContents(cmsModule)
        mAdapters.add(mAdapter)
    }

    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = mAdapters

    /**
     * Returns -1 when the module or its id is null.
     */
    override fun getModuleId(): Long = mModule?.moduleId?:-1

    override fun refreshContent(cmsModule: CmsModule) {
        mModule = cmsModule
        mAdapter.refreshCmsContents(cmsModule)
    }
}
