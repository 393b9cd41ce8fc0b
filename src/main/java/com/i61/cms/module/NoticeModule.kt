/*
 * Wraps one CMS notice module in a single vlayout adapter. The constructor fills the notice
 * adapter from the first module and puts it in a one-item list for the host, and refreshContent
 * swaps the stored module and pushes the new data into that same adapter.
 */
package com.i61.cms.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.i61.cms.adapter.DelegateAdapterNotice
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class NoticeModule(context: Context,mCmsModule:CmsModule,templateId:Long,private var lifecycle: Lifecycle? = null):ModuleInterface{
   private val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
   private val mAdapterNotice = DelegateAdapterNotice(context,LinearLayoutHelper(),templateId,lifecycle)
   private var mCmsModule= mCmsModule
    init {
        mAdapterNotice.refreshCmsContents(mCmsModule)
        adapters.add(mAdapterNotice)

    }
    /**
     * Returns -1 when the module has no id.
     */
    override fun getModuleId(): Long = mCmsModule.moduleId?:-1

    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = adapters

    override fun refreshContent(cmsModule: CmsModule){
        this.mCmsModule = cmsModule
        mAdapterNotice?.refreshCmsContents(cmsModule)
    }
}
