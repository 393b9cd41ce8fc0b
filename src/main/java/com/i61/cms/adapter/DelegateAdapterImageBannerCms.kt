/*
 * Shows a CMS module's image entries as one row of tiles, as a single item of a vlayout delegate
 * adapter. refreshCmsContents copies the module's entries into cmsContents and then calls
 * measureContent, which sets the tile and indicator sizes that viewBindData reads, so a refresh
 * has to happen before binding for those sizes to be set. With at most groupNum entries, the tiles
 * share the width equally in a LinearLayout and the indicator is hidden. With more entries, a
 * horizontal RecyclerView of fixed-width tiles scrolls, and a RectangleIndicator follows
 * mScrollIndex, which the scroll listener updates. Taps go through CmsManager routing with click
 * tracking, each attached tile reports an exposure, and heights are sent to every callback in
 * CmsUtil.onNewHeightCallBackMap.
 */
package com.i61.cms.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsImageData
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.ResUtil
import com.youth.banner.indicator.RectangleIndicator

class DelegateAdapterImageBannerCms(context: Context, helper: BaseLayoutHelper, templateId: Long) :
        CmsBaseAdapter(context, helper, templateId) {
    /**
     * Makes getItemCount send the zero-height callback only once per adapter instance, because
     * nothing in this class sets it back to false.
     */
    var isCallBack = false
    /**
     * Number of tiles that fit in one screen width. If there are more entries than this, the
     * scrolling layout is used instead of the equal-width row.
     */
    private val groupNum = 5
    private val mMargin = ResUtil.getDimen(R.dimen.dp_10)
    private val mPaddingHorizontal = ResUtil.getDimen(R.dimen.padding_hor) * 2
    /**
     * These four values are assigned only in measureContent. The indicator values are set only
     * when there are more than groupNum entries; otherwise they keep their earlier values, which
     * start at 0.
     */
    private var mContentWidth = 0
    private var mIndicatorSize = 0
    private var mNormalWidth = 0
    private var mSelectedWidth = 0
    private val mIndicatorWidth = ResUtil.getDimen(R.dimen.dp_32)
    private val mIndicatorHeight = ResUtil.getDimen(R.dimen.dp_5)

    /**
     * Builds tile data by matching each custom field's name. Unknown names are ignored. For a
     * repeated name, the later field wins: text and jumpUrl are overwritten even with null, while
     * image and the two flags change only when a value is present. Each call returns a new object,
     * never null.
     */
    private fun getImageField(cmsContent: CmsContent, index: Int): CmsImageData? {
        val cmsImageData = CmsImageData()
        cmsImageData.index = index
        for (field in cmsContent.customFields ?: emptyList()) {
            when (field.fieldName) {
                "text" -> {
                    cmsImageData.text = CmsUtil.getFirstCustomValue(field.value)?.toString()
                }
                "image" -> {
                    CmsUtil.getFirstCustomValue(field.value)?.let {
                        cmsImageData.image = it.toString()
                    }
                }
                "jumpUrl" -> {
                    cmsImageData.jumpUrl = CmsUtil.getFirstCustomValue(field.value)?.toString()
                }
                "requireLogin" -> {
                    CmsUtil.getFirstCustomValue(field.value)?.let {
                        // The flag is true only when the first value reads exactly "1"; any other
                        // present value gives false.
                        cmsImageData.requireLogin = it.toString() == "1"
                    }
                }
                "requireParentVerify" -> {
                    CmsUtil.getFirstCustomValue(field.value)?.let {
                        cmsImageData.requireParentVerify = it.toString() == "1"
                    }
                }
            }
        }
        return cmsImageData
    }

    /**
     * Worked example: a 1080 px screen with padding_hor of 20 px gives mPaddingHorizontal 40 and
     * totalWidth 1040. With mMargin 10, mContentWidth is (1040 - 4*10)/5 = 200. With 8 entries,
     * mIndicatorSize is 8-5+1 = 4. If mIndicatorWidth is 64 px, mNormalWidth is 64/8 = 8 and
     * mSelectedWidth is 40. Integer division truncates each step.
     */
    private fun measureContent() {
        val contents = cmsContents
        val size = contents.size
        if (size == 0) {
            return
        }

        val totalWidth = ScreenUtils.getAppScreenWidth() - mPaddingHorizontal
        mContentWidth = (totalWidth - (groupNum - 1) * mMargin) / groupNum
        if (size > groupNum) {
            // Counts the distinct leading positions a full group of groupNum tiles can start from:
            // 0 up to size - groupNum.
            val totalSelectNum = size - groupNum + 1
            mIndicatorSize = totalSelectNum
            mNormalWidth = mIndicatorWidth / size
            mSelectedWidth = mNormalWidth * (groupNum)
        }
    }


    /**
     * The whole module counts as one vlayout item. When the list is not valid, the item count is
     * 0, and every height callback is told once that this module's height is 0, so the layout can
     * drop its space.
     */
    override fun getItemCount(): Int {
        if (CmsUtil.isValidList(cmsContents)) {
            return 1
        } else if (!isCallBack) {
            isCallBack = true
            CmsUtil.onNewHeightCallBackMap.forEach {
                it.value.getHeightCallBack(this@DelegateAdapterImageBannerCms, 0)
            }
        }
        return 0
    }

    override fun getItemId(): Int {
        return R.layout.cms_image_banner
    }

    override fun refreshCmsContents(data: CmsModule) {
        cmsModule = data
        // The bottom margin is taken from the module's layout params before the contents are
        // copied.
        marginBottom = CmsUtil.getCmsLayoutParams(context, data).marginBottom
        val contents = data.contents
        cmsContents.clear()
        contents?.forEachIndexed { index, cmsContent ->
            CmsUtil.refreshCmsContentFromModule(cmsContent, data)
            // The list is cleared first, so calling this again replaces the contents.
            cmsContents.add(cmsContent)
            // location_order counts from 1, so it is one more than the list index.
            cmsContent.location_order = index + 1
        }
        measureContent()
    }


    /**
     * This is rebuilt on every bind. Each child view is created again, and the indicator settings
     * are applied again from the fields that measureContent computed.
     */
    override fun viewBindData(holder: VH, position: Int) {
        var needScroll = cmsContents.size > groupNum
        val indicator = (holder.getView(R.id.indicator) as RectangleIndicator)

        val indicatorConfig = indicator.indicatorConfig
        indicatorConfig.currentPosition = 0
        indicatorConfig.indicatorSpace = 0
        indicatorConfig.normalColor = ResUtil.getColor(R.color.bg5)
        indicatorConfig.selectedColor = ResUtil.getColor(R.color.primary)
        indicatorConfig.indicatorSize = mIndicatorSize
        indicatorConfig.normalWidth = mNormalWidth
        indicatorConfig.selectedWidth = mSelectedWidth
        indicatorConfig.height = mIndicatorHeight
        indicatorConfig.radius = 0

        // If the layout has no container, the method stops here, after the indicator has already
        // been configured.
        val container = (holder.getView(R.id.container) as FrameLayout?) ?: return
        // Removes the child views from the previous bind so that rows do not stack on top of each
        // other.
        container.removeAllViews()
        if (needScroll) {
            val recyclerView = RecyclerView(context)
            indicator.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = layoutManager
            recyclerView.isHorizontalScrollBarEnabled = false
            recyclerView.setItemViewCacheSize(6)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // 停止滚动时，定位于选中索引，防止滚动位置错偏
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Snaps to the index chosen in onScrolled, so that tile sits flush at the
                        // start when a fling ends between tiles.
                        layoutManager.scrollToPositionWithOffset(mScrollIndex, 0)
                    }
                    super.onScrollStateChanged(recyclerView, newState)
                }

                // Chooses the tile that counts as first by how much of it is showing. For example,
                // with width 200, dx > 0 and left = -120, 120*2 >= 200, so the index moves to the
                // next tile. With dx < 0 and right = 150, 300 > 200, so the index stays. With dx <
                // 0 and right = 80, the index also moves to the next tile.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (dx == 0) {
                        return
                    }
                    var firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val rect = Rect()
                    // 获取当前第一项
                    val firstView = layoutManager.findViewByPosition(firstVisibleItemPosition)
                    if (firstView != null) {
                        if (dx < 0 && Math.abs(firstView.right) * 2 > firstView.width) {
                            // 向左滑，第一项露出超过一半，保持当前位置
                        } else if (dx > 0) {
                            // 向右滑并且滑出超过一半
                            if (Math.abs(firstView.left) * 2 >= firstView.width) {
                                firstVisibleItemPosition = firstVisibleItemPosition + 1
                            }
                        } else {
                            // 向左滑，但是第一项露出不超过一半
                            firstVisibleItemPosition = firstVisibleItemPosition + 1
                        }
                        // The indicator is moved only when the first visible view was found; if
                        // not, both mScrollIndex and the indicator keep their old values.
                        mScrollIndex = firstVisibleItemPosition
                        indicator.onPageSelected(mScrollIndex)
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            })
            // The width wraps the row of fixed-width tiles, and the height fills the container.
            recyclerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount(): Int {
                    return cmsContents.size
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    val itemView = holder.itemView
                    val cmsContent = cmsContents[position]
                    // Each tile has the fixed width from measureContent. Every tile except the
                    // last gets an end margin, so the gaps match the (groupNum - 1) margins used
                    // in that calculation.
                    val lp = LinearLayout.LayoutParams(mContentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                    if (position != cmsContents.lastIndex) {
                        lp.marginEnd = mMargin
                    }
                    itemView.layoutParams = lp
                    val cmsImageData = getImageField(cmsContent, position)
                    if (cmsImageData == null) {
                        return
                    }
                    // The tag lets onViewAttachedToWindow find the entry again through its index.
                    itemView.tag = cmsImageData
                    itemView.findViewById<ImageView>(R.id.image)?.apply {
                        GlideUtil.loadPicture(this, cmsImageData.image, R.mipmap.img_default)
                        // The listener is cleared before it may be set again, because a recycled
                        // view would otherwise keep the previous entry's click action when this
                        // entry has no jumpUrl.
                        itemView.setOnClickListener(null)
                        cmsImageData.jumpUrl?.let { jumpUrl ->
                            ClickUtils.applyGlobalDebouncing(itemView) {
                                CmsManager.handleRoute(cmsImageData.requireLogin == true, cmsImageData.requireParentVerify == true, jumpUrl)
                                val marsDataArray = CmsUtil.getMarsData(cmsContent)
                                // The url field records jumpUrl, or the literal "0" when jumpUrl
                                // is null.
                                marsDataArray["url"] = cmsImageData.jumpUrl ?: "0"
                                CmsManager.trackEvent("cms_module_click", marsDataArray)
                            }
                        }
                    }
                    itemView.findViewById<TextView>(R.id.text)?.apply {
                        this.text = cmsImageData.text
                    }
                }

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // The view is inflated without a parent; its layout params are set in
                    // onBindViewHolder instead.
                    val view = LayoutInflater.from(context).inflate(R.layout.cms_image_view, null)
                    return object : RecyclerView.ViewHolder(view) {}
                }

                // An exposure is reported each time a tile is attached, so a tile that scrolls out
                // and back in is reported again.
                override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
                    super.onViewAttachedToWindow(holder)
                    val itemView = holder.itemView
                    val imageData = itemView.tag
                    // The check skips views whose tag is not CmsImageData, such as one that has
                    // not been bound yet.
                    if (imageData is CmsImageData) {
                        val cmsContent = cmsContents[imageData.index]
                        val marsDataArray = CmsUtil.getMarsData(cmsContent)
                        marsDataArray["url"] = imageData.jumpUrl ?: "0"
                        CmsManager.trackEvent("cms_module_exposure", marsDataArray)
                    }
                }
            }
            container.addView(recyclerView)
        } else {
            val linearLayout = LinearLayout(context)
            indicator.visibility = View.GONE
            linearLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            cmsContents.forEachIndexed { index, cmsContent ->
                val view = LayoutInflater.from(context).inflate(R.layout.cms_image_view, null)
                // Width 0 with weight 1 splits the row equally. Every tile except the first gets a
                // start margin.
                val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                if (index > 0) {
                    lp.marginStart = mMargin
                }
                view.layoutParams = lp
                val cmsImageData = getImageField(cmsContent, index)
                if (cmsImageData != null) {
                    view.findViewById<ImageView>(R.id.image)?.apply {
                        GlideUtil.loadPicture(this, cmsImageData.image, R.mipmap.img_default)
                        cmsImageData.jumpUrl?.let { jumpUrl ->
                            ClickUtils.applyGlobalDebouncing(view) {
                                CmsManager.handleRoute(cmsImageData.requireLogin == true, cmsImageData.requireParentVerify == true, jumpUrl)
                                val marsDataArray = CmsUtil.getMarsData(cmsContent)
                                marsDataArray["url"] = cmsImageData.jumpUrl ?: "0"
                                CmsManager.trackEvent("cms_module_click", marsDataArray)
                            }
                        }
                    }
                    view.findViewById<TextView>(R.id.text)?.apply {
                        this.text = cmsImageData.text
                    }
                    // The listener is added once, when the view is built, so the exposure fires on
                    // every attach of this view until the next bind replaces it.
                    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            val marsDataArray = CmsUtil.getMarsData(cmsContent)
                            // On this path, the image address is recorded under url, rather than
                            // jumpUrl as in the scrolling path.
                            marsDataArray["url"] = cmsImageData.image ?: "0"
                            CmsManager.trackEvent("cms_module_exposure", marsDataArray)
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                        }
                    })
                }
                linearLayout.addView(view)
            }
            container.addView(linearLayout)
        }
    }


    /**
     * For each registered callback, a task is posted to run after layout, when itemView.height is
     * known. It reports the height plus the top and bottom margins from the vlayout params.
     */
    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        CmsUtil.onNewHeightCallBackMap.forEach { (_, value) ->
            holder.itemView?.post(Runnable {
                val lp = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                value.getHeightCallBack(this@DelegateAdapterImageBannerCms, holder.itemView.height + lp.topMargin + lp.bottomMargin)
            })
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return super.onCreateViewHolder(parent, viewType)
    }

    /**
     * Shared by the scroll listener's snap and its indicator updates. It is never reset when new
     * contents arrive.
     */
    internal var mScrollIndex = 0

}
