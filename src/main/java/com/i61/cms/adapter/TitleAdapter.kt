/*
 * Shows a module's title and optional subtitle row as a one-item adapter, or as zero items when
 * there is nothing to show. In both cases it reports a height to every callback in
 * CmsUtil.onNewHeightCallBackMap: the measured height after binding, or 0 once when empty.
 * Clicking the subtitle area opens jumpUrl if present and tracks a cms_module_click event.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil

/**
 * 双标题
 */
open class TitleAdapter(
    context: Context,
    helper: BaseLayoutHelper,
    val module: CmsModule,
) : CommonBaseAdapter(context, helper, 0) {

    /**
     * Ensures the zero-height callbacks fire only once, although getItemCount is called many
     * times.
     */
    var isCallBack = false

    /**
     * Example: title "  " and subTitle null give false; title "News" with empty contents also
     * gives false.
     */
    private fun needShow(): Boolean =
        !(module.title.isNullOrBlank() && module.subTitle.isNullOrBlank()) && !module.contents.isNullOrEmpty()

    override fun getItemCount(): Int = if (needShow()) 1 else {
        if (!isCallBack) {
            isCallBack = true;
            for (value in CmsUtil.onNewHeightCallBackMap) { //空的时候，回调高度为0
                value.value.getHeightCallBack(this, 0);
            }
        }
        0
    }

    override fun getItemId(): Int = R.layout.cms_item_title

    override fun addViewTag(holder: VH, position: Int) {
        holder.itemView.tag = module
    }

    override fun viewBindData(holder: VH, position: Int) {
        if (!module.title.isNullOrEmpty() || !module.subTitle.isNullOrEmpty()) {
            //设置标题
            holder.getView<TextView>(R.id.tv_title).text = module.title
            //查看更多
            if (!module.subTitle.isNullOrEmpty()) {
                holder.getView<TextView>(R.id.tv_sub_title).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_sub_title).text = module.subTitle

            } else {
                holder.getView<TextView>(R.id.tv_sub_title).visibility = View.GONE
            }
            // The arrow shows only with a jumpUrl, though the click listener below is attached
            // either way.
            if (!module.jumpUrl.isNullOrEmpty()) {
                holder.getView<View>(R.id.iv_sub_title).visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.iv_sub_title).visibility = View.GONE
            }
            //查看更多
            holder.getView<View>(R.id.ll_sub_title).setOnClickListener {
                module.jumpUrl?.let { CmsManager.handleRoute(false, false, it) }
                CmsManager.trackEvent(
                    "cms_module_click",
                    CmsUtil.getMarsData(module).also {
                        it["content_title"] = module.subTitle ?: ""
                        it["url"] = module.jumpUrl ?: "0"
                    })
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)

        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            for (value in CmsUtil.onNewHeightCallBackMap) {
                holder.itemView?.post {
                    // Measured after layout and including vertical margins: a 120px row with 16px
                    // top and 8px bottom margins reports 144.
                    val height =
                            holder.itemView!!.getHeight() + ((holder.itemView!!.getLayoutParams()) as VirtualLayoutManager.InflateLayoutParams).topMargin + ((holder.itemView!!.getLayoutParams()) as VirtualLayoutManager.InflateLayoutParams).bottomMargin
                    value.value.getHeightCallBack(this, height);
                }
            }
        }
    }

}
