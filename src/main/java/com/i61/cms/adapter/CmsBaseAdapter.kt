/*
 * Provides the shared base for CMS sections placed in a vlayout DelegateAdapter. A subclass
 * supplies the layout, item count and binding. refreshCmsContents stores a CmsModule, copies its
 * bottom margin and aspect ratio onto the layout helper and rebuilds the numbered content list.
 * onCreateViewHolder inflates the subclass layout, and onBindViewHolder binds the item and then
 * sets its bottom margin so that only the section's last item carries marginBottom. Exposure
 * events are sent per content item through CmsManager.
 */
package com.i61.cms.adapter

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.i61.cms.CmsManager
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.module.log.LogUtil

abstract class CmsBaseAdapter(
    val context: Context,
    val helper: BaseLayoutHelper,
    private val adapterId: Long
) : DelegateAdapter.Adapter<CmsBaseAdapter.VH>(), View.OnClickListener {

    var cmsContents: MutableList<CmsContent> = mutableListOf()
        protected set
    var cmsModule: CmsModule? = null
        protected set

    /**
     * This is set from the module's layout params in refreshCmsContents and is applied only to the
     * bottom margin of the last item.
     */
    protected var marginBottom: Int = 0
    /**
     * Holds the most recently created holder, and each onCreateViewHolder call overwrites it.
     */
    protected var vh: VH? = null

    abstract fun getItemId(): Int
    abstract fun viewBindData(holder: VH, position: Int)
    abstract override fun getItemCount(): Int

    /**
     * A value above -1 is inflated instead of getItemId's layout. The default -1 makes
     * onCreateViewHolder fall back to getItemId.
     */
    open fun getLayoutId(viewType: Int): Int = -1

    open fun exposure(cmsContent: CmsContent) {
        LogUtil.debug("cms","exposure")
        CmsManager.trackEvent("cms_module_exposure",CmsUtil.getMarsData(cmsContent))
    }

    // Each adapter gets its own view type, offset from the adapter id
    override fun getItemViewType(position: Int): Int =
        10001 + adapterId.toInt()

    /**
     * Throws for a position outside 0 until itemCount, so callers must pass a bound position. With
     * itemCount 3, only position 2 counts as last.
     */
    protected fun isLastItem(position: Int): Boolean {
        if (position < 0 || position >= itemCount) {
            throw IndexOutOfBoundsException()
        }
        return position == itemCount - 1
    }

    override fun onClick(v: View) {
    }

    override fun onCreateLayoutHelper(): LayoutHelper = helper

    open fun refreshCmsContents(data: CmsModule) {
        cmsModule = data
        val cmsLayoutParams = CmsUtil.getCmsLayoutParams(context, data)
        marginBottom = cmsLayoutParams.marginBottom
        helper.aspectRatio = cmsLayoutParams.aspectRatio
        LogUtil.debug("cms","CmsModule: ${GsonUtils.toJson(cmsLayoutParams)}")
        // Earlier contents are cleared, so a second refresh replaces the earlier list.
        // location_order is 1-based: index 0 gets 1.
        cmsContents.clear()
        data.contents?.forEachIndexed { index, content ->
            val i = index + 1
            content.apply {
                // The content objects from data.contents are stored and changed in place, so
                // location_order is also written onto the module's own list items.
                CmsUtil.refreshCmsContentFromModule(content, data)
                cmsContents.add(content)
                location_order = i
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        viewBindData(holder,position)
        handleItemMargin(position, holder)
    }

    /**
     * Both branches rewrite the bottom margin because holders are reused. Without the reset to 0,
     * a view that was once last would keep marginBottom when it binds at another position. The
     * cast requires vlayout InflateLayoutParams on the item view.
     */
    protected open fun handleItemMargin(position: Int, holder: VH) {
        if (isLastItem(position)) {
            val layoutParams =
                holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                marginBottom
            )
            holder.itemView.layoutParams = layoutParams
        } else {
            val layoutParams =
                holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
            layoutParams.setMargins(
                layoutParams.leftMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                0
            )
            holder.itemView.layoutParams = layoutParams
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layoutId = getLayoutId(viewType)
        // viewType is passed to getLayoutId, but every position shares one view type per adapter
        // (10001 plus the adapter id), so one layout serves all items.
        val newId = if(layoutId > -1) layoutId else getItemId()
        vh = VH(LayoutInflater.from(context).inflate(newId, parent, false))
        return vh!!
    }


    /**
     * Does nothing for a null or empty list or a position out of bounds. For example, a list of 2
     * with position 2 sends nothing.
     */
    fun exposure(cmsContents: List<CmsContent>?, position: Int) {
        if (!cmsContents.isNullOrEmpty() && cmsContents.size > position && position >= 0) {
            exposure(cmsContents[position])
        }
    }

    open class VH(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

        private val mViews: SparseArray<View> = SparseArray()

        /**
         * Caches each lookup per holder. A null result from findViewById is stored but reads back
         * as a miss, so it is looked up again. The unchecked cast returns whatever view type the
         * caller requests.
         */
        fun <T : View?> getView(viewId: Int): T {
            var view: View? = mViews.get(viewId)
            if (null == view) {
                view = itemView.findViewById(viewId)
                mViews.put(viewId, view)
            }
            return view as T
        }
    }
}
