/*
 * Shows a block of CMS operation entries as one outer item whose inner RecyclerView lays out all
 * entries in a fixed-column grid. getItemCount reports one item when the content list is valid.
 * Otherwise it reports zero and, once per instance, sends a height of 0 to the registered height
 * callbacks. viewBindData builds a new layout manager, delegate adapter and anonymous grid adapter
 * on each bind, sets the inner list height from itemHeight and the row count, and wires each
 * cell's views and click handling. onBindViewHolder then posts the measured outer height, margins
 * included, to the height callbacks.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.alibaba.android.vlayout.layout.GridLayoutHelper
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.CmsUtil.Companion.getCmsOperationPosFiled
import com.i61.cms.util.CmsUtil.Companion.getMarsData
import com.i61.cms.util.CmsUtil.Companion.isValidList
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.RxUtils.Companion.clickView
import com.i61.cms.util.SpannableUtils
import com.i61.module.base.util.UiUtils

/**
 * 运营位，一个着陆格
 * @param spanCount    列
 * @param verLineMargin   垂直分割线上长宽
 * @param itemHeight   item高度
 */
class DelegateAdapterOperationPos
(context: Context,layoutHelper: BaseLayoutHelper, adapterId: Long,
 val innerLayoutId: Int, val verLineMargin: Int,
 val spanCount: Int, val itemHeight: Float)
    : CmsBaseAdapter(context, layoutHelper, adapterId) {

    override fun getItemCount(): Int {
        // A single outer item hosts the whole grid, so the count is 1 rather than the number of
        // entries.
        return if (isValidList(cmsContents)) {
            1
        } else {
            // isCallBack is set only here and never cleared in this class, so later empty states
            // send no further zero-height notices.
            if(!isCallBack){
                isCallBack = true
                CmsUtil.onNewHeightCallBackMap.forEach { (_, callBack) ->
                    callBack.getHeightCallBack(this,0)
                }
            }
            0 }
    }


    override fun getItemId() = R.layout.cms_inner_rv

    // Guard flag for the one-time zero-height notice in getItemCount.
    var isCallBack = false

    override fun viewBindData(holder: VH, position: Int) {
        holder.getView<RecyclerView>(R.id.rv)?.let { recycleView ->
            cmsContents?.let { cmsContents ->
                //是否单行展示
                val isSingleLine = cmsContents.size <= spanCount
                //行数
                val row = cmsContents.size / spanCount + if (cmsContents.size % spanCount == 0) 0 else 1
                //gridLayoutHelper
                val gridLayoutHelper = GridLayoutHelper(spanCount, cmsContents.size, 0, 0)
                // With auto expand off, a partial last row should keep its cells at normal width
                // instead of stretching them across the row.
                gridLayoutHelper.setAutoExpand(false)
                //vLayoutManager
                val vLayoutManager = VirtualLayoutManager(context)
                // The inner list sits inside the outer scrolling list, so its own nested scrolling
                // is turned off.
                recycleView.isNestedScrollingEnabled = false
                recycleView.layoutManager = vLayoutManager
                // The row count is a ceiling division: 7 entries with spanCount 4 give 7/4 = 1,
                // plus 1 for the remainder, so 2 rows and a height of 2 × itemHeight, truncated to
                // Int.
                recycleView.layoutParams.height = (itemHeight * row).toInt()
                // A fresh DelegateAdapter and grid adapter are attached on every bind, replacing
                // whatever the inner list held before.
                val  delegateAdapter = DelegateAdapter(vLayoutManager)
                val adapters = ArrayList<DelegateAdapter.Adapter<*>>()
                adapters.add(object : BaseAdapter(context, gridLayoutHelper) {
                    override fun getItemCount(): Int {
                        return cmsContents.size
                    }

                    override fun getItemId(): Int {
                        return innerLayoutId
                    }

                    override fun viewBindData(holder: VH?, position: Int) {
                        cmsContents[position]?.let { cmsContent ->
                            getCmsOperationPosFiled(cmsContent)?.let { operationPos ->
                                val icon = operationPos.icon
                                val title = operationPos.title
                                val subTitle = operationPos.subTitle
                                val shouldHint = operationPos.shouldHint

                                holder?.let {
                                    GlideUtil.loadPicture(holder.getView<ImageView>(R.id.iv_icon), icon)
                                    holder.getView<TextView>(R.id.tv_title).text = title
                                    // Digits in the subtitle are highlighted in the sub3 color;
                                    // the "\\+" argument is passed through to SpannableUtils.
                                    holder.getView<TextView>(R.id.tv_sub_text).text = SpannableUtils.highLightNumberText(context.resources.getColor(R.color.sub3), subTitle, "\\+")
                                    holder.getView<View>(R.id.v_hint)?.visibility = if (shouldHint) View.VISIBLE else View.GONE

                                    // Example with spanCount 4 and 7 entries (row 2): position 4
                                    // is the first column, position 3 is the last column, and
                                    // positions 4–6 give 4/4 = 1 = row − 1, so they are on the
                                    // last row.
                                    val isFirTab = position % spanCount == 0
                                    val isLastTab = position % spanCount == spanCount - 1
                                    val isOnlyLine = position / spanCount == row - 1
                                    val view_line_hor = holder.getView<View>(R.id.v_line_hor)
                                    val view_line_ver = holder.getView<View>(R.id.v_line_ver)
                                    view_line_ver?.let {
                                        if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                                            (view_line_ver.layoutParams as ViewGroup.MarginLayoutParams).topMargin = verLineMargin
                                            (view_line_ver.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = verLineMargin
                                        }

                                        // The vertical divider separates columns, so the last
                                        // column has none.
                                        view_line_ver.visibility = if (isLastTab) View.GONE else View.VISIBLE
                                    }

                                    view_line_hor?.let {
                                        var l = 0
                                        var r = 0
                                        // The first column gets a 20dp left inset and the last
                                        // column a 20dp right inset. When spanCount is 1, every
                                        // position counts as first, so only the left inset is ever
                                        // applied.
                                        if (isFirTab) {
                                            l = UiUtils.dp2px(20F)
                                        } else if (isLastTab) {
                                            r = UiUtils.dp2px(20F)
                                        }

                                        if (it.layoutParams is ViewGroup.MarginLayoutParams) {
                                            (it.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = l
                                            (it.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = r
                                        }

                                        // The horizontal divider separates rows, so it is hidden
                                        // when there is only one row and on every cell of the last
                                        // row.
                                        it.visibility = if (isSingleLine || isOnlyLine) View.GONE else View.VISIBLE
                                    }

                                    //点击消息
                                    clickView(holder.itemView).subscribe {
                                        //埋点
                                        val marsData = getMarsData(cmsContent)
                                        // When jumpUrl is null, the tracked url is "0", so the
                                        // click event is still logged.
                                        marsData.put("url", operationPos.jumpUrl ?: "0")
                                        CmsManager.trackEvent("cms_module_click", marsData)

                                        // The click is always tracked, but routing happens only
                                        // when a jump URL exists.
                                        operationPos.jumpUrl?.let {
                                            CmsManager.handleRoute(operationPos.requireLogin, operationPos.requireParentVerify, it)
                                        }
                                    }
                                }
                            }
                        }

                    }
                })

                delegateAdapter.setAdapters(adapters)
                recycleView.adapter = delegateAdapter

                //曝光
                if (cmsContents.isNotEmpty() && position >= 0 && cmsContents.size > position) {
                    // The outer position is checked against the list bounds before it is used as
                    // an index for exposure.
                    exposure(cmsContents[position])
                }
            }
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // The measurement is posted so it runs after layout, when itemView.height holds the real
        // value.
        if(CmsUtil.onNewHeightCallBackMap.isNotEmpty()){
            CmsUtil.onNewHeightCallBackMap.forEach { (_, callBack) ->
                holder.itemView?.post {
                    val params = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    // The reported height includes the vertical margins. For example, a height of
                    // 300 with top and bottom margins of 10 reports 320.
                    callBack.getHeightCallBack(this@DelegateAdapterOperationPos,holder.itemView.height + params.topMargin + params.bottomMargin)
                }
            }
        }
    }

}
