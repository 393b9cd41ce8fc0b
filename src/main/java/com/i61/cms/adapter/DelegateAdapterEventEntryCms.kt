/*
 * Binds one event-entry row per CMS content into a vlayout delegate adapter. refreshCmsContents
 * hands the module to the base class and then rebuilds mEventEntries from the base's cmsContents,
 * so both lists share indices. When there are no entries, getItemCount reports height 0 once to
 * every registered height callback, and isCallBack guards that report. After each bind, a row
 * posts its measured height plus its vertical margins to the same callbacks. setCallBack lets
 * callers reset the guard so the zero report can fire again.
 */
package com.i61.cms.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsFieldEventEntry
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil

class DelegateAdapterEventEntryCms(
    context: Context,
    helper: BaseLayoutHelper,
    templateId: Long
) : CmsBaseAdapter(context, helper, templateId) {

    /**
     * Entry i is derived from cmsContents[i], so viewBindData reads both lists at the same
     * position.
     */
    private val mEventEntries: MutableList<CmsFieldEventEntry> = ArrayList()

    /**
     * Set once the empty zero height has been reported; nothing here clears it when entries
     * return.
     */
    private var isCallBack = false

    override fun getItemId(): Int {
        return R.layout.cms_event_entry
    }

    override fun getItemCount(): Int {
        if (CmsUtil.isValidList(mEventEntries)) {
            return mEventEntries.size
        }
        // Only the first empty query reports, because RecyclerView may call getItemCount many
        // times per layout pass.
        if (!isCallBack) {
            isCallBack = true
            for ((item, value) in CmsUtil.onNewHeightCallBackMap) {
                value.getHeightCallBack(this, 0)
            }
        }
        return 0
    }

    private fun refreshCmsEventEntry(cmsContents: List<CmsContent>?) {
        // Clearing first means null contents leave zero entries, so getItemCount then returns 0.
        mEventEntries.clear()
        cmsContents?.forEach { cmsContent ->
            val fieldMenu = CmsUtil.getFieldEventEntry(cmsContent)
            mEventEntries.add(fieldMenu)
        }
    }

    override fun refreshCmsContents(data: CmsModule) {
        // refreshCmsEventEntry reads the cmsContents property after this call, so entries follow
        // whatever the base stored from data.
        super.refreshCmsContents(data)
        refreshCmsEventEntry(cmsContents)
    }


    override fun viewBindData(holder: VH, position: Int) {
        if (CmsUtil.isValidList(mEventEntries)) {
            val eventEntry = mEventEntries[position]
            val cmsContent = cmsContents[position]
            val icon = eventEntry.icon
            if (icon != null) {
                GlideUtil.loadPicture(holder.getView(R.id.cms_event_entry_item_icon) as ImageView, icon)
            }
            val subTitle = holder.getView(R.id.cms_event_entry_item_subTitle) as TextView?
            subTitle?.text = eventEntry.subTitle
            val title = holder.getView(R.id.cms_event_entry_item_title) as TextView?
            title?.text = eventEntry.title

            val jumpUrl = eventEntry.jumpUrl
            // Without a jumpUrl the click listener is cleared, so a reused holder drops any
            // listener set earlier.
            if (jumpUrl != null) {
                holder.getView<android.view.View>(R.id.cms_event_entry_item).setOnClickListener {
                    // The click is tracked before routing, and only when a jumpUrl exists.
                    CmsManager.trackEvent("cms_module_click", CmsUtil.getMarsData(cmsContent))
                    val requireLogin = eventEntry.requireLogin
                    val requireParentVerify = eventEntry.requireParentVerify
                    CmsManager.handleRoute(requireLogin, requireParentVerify, jumpUrl)
                }
            } else {
                holder.getView<android.view.View>(R.id.cms_event_entry_item).setOnClickListener(null)
            }
            // Exposure is recorded on every bind of this position, including rebinds.
            exposure(cmsContents[position])
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for ((item, value) in CmsUtil.onNewHeightCallBackMap) {
                // Posting defers the read until after layout, when height is measured; e.g.
                // topMargin 8, bottomMargin 8 and height 120 report 136.
                holder.itemView?.post {
                    val marginLayoutParams =
                        holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    val topMargin = marginLayoutParams.topMargin
                    val bottomMargin = marginLayoutParams.bottomMargin
                    val layoutHeight = holder.itemView.height
                    value.getHeightCallBack(this, topMargin + bottomMargin + layoutHeight)
                }
            }
        }
    }

    /**
     * Exposes the zero-height guard so callers can check whether the empty report has fired.
     */
    fun isCallBack(): Boolean {
        return isCallBack
    }

    fun setCallBack(isCallBack: Boolean) {
        this.isCallBack = isCallBack
    }

}
