/*
 * Shows a CMS pop-up module through one adapter placed by a FixLayoutHelper at offset 0,0, so it
 * sits at a fixed spot instead of scrolling with the list. The adapter gets the lifecycle and is
 * filled from the first module during init.
 */
package com.i61.cms.module

import android.content.Context
import androidx.lifecycle.Lifecycle
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.layout.FixLayoutHelper
import com.i61.cms.adapter.DelegateAdapterPopDialog
import com.i61.cms.data.CmsModule
import com.i61.cms.listener.ModuleInterface

class PopDialogModule(context: Context, cmsModule: CmsModule, templateId: Long,lifecycle: Lifecycle?): ModuleInterface {
   var cmsModule = cmsModule
   var adapters: MutableList<DelegateAdapter.Adapter<*>> = mutableListOf()
   private var mModule: CmsModule? = this.cmsModule
   private var mAdapterPopDialog  = DelegateAdapterPopDialog(context, FixLayoutHelper(0,0),templateId,lifecycle)

    init {
        mAdapterPopDialog.refreshCmsContents(this.cmsModule)
        adapters.add(mAdapterPopDialog)
    }

    override fun getModuleAdapters(): List<DelegateAdapter.Adapter<*>> = adapters

    override fun getModuleId(): Long = mModule?.moduleId?:-1

    /**
     * Updates the module used for the id and refills the existing adapter; the adapter list is
     * left unchanged.
     */
    override fun refreshContent(cmsModule: CmsModule) {
        this.mModule = cmsModule
        mAdapterPopDialog.refreshCmsContents(cmsModule)
    }


}
