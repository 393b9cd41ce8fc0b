/*
 * Shows one fixed footer row, inflated from layout_my_page_footer, in a vlayout DelegateAdapter
 * list. Nothing is bound to it. Instead, every bind schedules a height report to each callback in
 * CmsUtil.onNewHeightCallBackMap and passes this adapter along.
 */
package com.i61.draw.cms.adapter

import android.content.Context
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.util.CmsUtil
import com.i61.draw.live.R

class DelegateAdapterFootView(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long) : CmsBaseAdapter(context, layoutHelper, adapterId) {

    override fun viewBindData(holder: VH, position: Int) {

    }

    /**
     * There is a single row, so each bind fires all the registered callbacks once.
     */
    override fun getItemCount(): Int {
        return 1;
    }

    override fun getItemId(): Int {
        return R.layout.layout_my_page_footer;
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Report the footer's full height (including margins) to every registered listener
        CmsUtil.onNewHeightCallBackMap.forEach { (templateId, onNewHeightCallBack) ->
            holder.itemView?.post {
                // Inside post the view has already been laid out, so height is the measured value.
                // For example, height 120 with margins 16 and 24 reports 160.
                val marginLayoutParams =
                    holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                onNewHeightCallBack.getHeightCallBack(
                    this,
                    holder.itemView.height + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin
                )
            }

        }
    }
}
