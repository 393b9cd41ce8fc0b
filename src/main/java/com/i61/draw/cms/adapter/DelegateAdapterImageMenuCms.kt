/*
 * Renders a CMS image-menu module as one row of icon tiles, each built from a content's custom
 * fields: image, text, jump url, login and parent-verify flags, and an optional tip bubble.
 * refreshCmsContents loads and numbers the contents and computes the tile width. viewBindData then
 * rebuilds the row, either as equal-weight tiles when there are at most five, or as a horizontally
 * scrolling RecyclerView that snaps to a tile when scrolling stops. The first outer bind requests
 * tips from the server; clicking a tile that shows a tip requests them again with that content
 * excluded, and the response rewrites every content's "tips" field before refreshing the list.
 * Exposure and click events go through CmsManager.trackEvent, and the listeners in
 * CmsUtil.onNewHeightCallBackMap are told the row's measured height, or 0 when the module has
 * nothing valid to show.
 */
package com.i61.draw.cms.adapter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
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
import com.chad.library.R
import com.i61.cms.CmsManager
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsField
import com.i61.cms.data.CmsModule
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.ResUtil
import com.i61.draw.common.entity.cms.CmsImageMenuData
import com.i61.draw.common.entity.cms.CmsMenuTipsListResponse
import com.i61.draw.common.entity.cms.CmsMenuTipsRequest
import com.i61.draw.common.network.CommonSubscribe
import com.i61.draw.common.network.service.CourseService
import com.i61.draw.common.widget.ArrowDrawable
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.util.ClickUtils
import com.i61.module.base.util.CommonRxRequestUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.base.util.app.GsonUtil

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class DelegateAdapterImageMenuCms(context: Context, helper: BaseLayoutHelper, templateId: Long) : CmsBaseAdapter(context, helper, templateId) {

    /**
     * True until the first tips request is sent; getMenuTips clears it, so onBindViewHolder
     * requests tips automatically only once per adapter instance.
     */
    private var mIsGetTips: Boolean = true

    /**
     * Width in pixels of each tile in the scrolling layout; stays 0 until measureContent runs with
     * at least one content.
     */
    private var mContentWidth = 0
    /**
     * Number of tiles that share the screen width; with more contents than this the row becomes a
     * horizontal scrolling list.
     */
    private val groupNum = 5
    private val mMargin = ResUtil.getDimen(R.dimen.dp_10)
    /**
     * padding_hor counted once for each side of the screen.
     */
    private val mPaddingHorizontal = ResUtil.getDimen(com.i61.draw.live.R.dimen.padding_hor) * 2 //left right
    /**
     * Position the scrolling list snaps to when it goes idle, recomputed on every horizontal
     * scroll step from the first visible tile.
     */
    var mScrollIndex: Int = 0

    /**
     * Makes the zero-height report in getItemCount happen at most once; nothing in this class
     * clears it.
     */
    var isCallBack: Boolean = false

    /**
     * Set after a tips response is applied, so the attach listeners skip exposure events while the
     * list rebinds for the new tips; cleared on the next outer bind.
     */
    var mIsTipsDateUpdate: Boolean = false

    /**
     * Content ids whose tips the user has already clicked; kept across requests and sent as
     * excludeIds each time.
     */
    private var mMenuTipsExcludeIds: ArrayList<Long>? = null

    /**
     * Adapter of the most recent scrolling list; in this class only the scrolling branch of
     * viewBindData sets it, so it stays null while every bind has used the fixed row.
     */
    var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    override fun getItemId(): Int {
        return com.i61.draw.live.R.layout.cms_image_menu
    }

    override fun getItemCount(): Int {
        // The whole menu is one item of the outer layout; with no valid contents it takes no
        // space.
        return if (CmsUtil.isValidList(cmsContents)) 1 else {
            if (!isCallBack) {
                // Reports a height of 0 to each registered listener the first time the module is
                // found empty.
                isCallBack = true
                //添加高度返回接口 getHeightCallBackMap
                for (en in CmsUtil.onNewHeightCallBackMap) {
                    en.value.getHeightCallBack(this, 0)
                }
            }
            return 0
        }
    }

    override fun refreshCmsContents(data: CmsModule) {
        cmsModule = data
        marginBottom = CmsUtil.getCmsLayoutParams(context, data).marginBottom
        cmsContents.clear()
        if (data.contents != null) {
            // location_order is 1-based, and cmsContents is cleared first, so calling this again
            // replaces the module's contents.
            for ((index, mycontent) in data.contents.withIndex()) {
                CmsUtil.refreshCmsContentFromModule(mycontent, data)
                cmsContents.add(mycontent)
                mycontent.location_order = index + 1
            }
        }
        // Recomputed after each refresh because the width is only set once there is at least one
        // content.
        measureContent()
    }

    private fun measureContent() {
        // With no contents the previous width is kept.
        if (cmsContents.size == 0) return
        // Splits the screen width, less both paddings and the four gaps, into five. E.g. screen
        // 1080, padding_hor 30 and margin 30: (1080 - 60 - 4*30) / 5 = 180 px; the integer
        // division drops any remainder.
        mContentWidth = (UiUtils.getScreenWidth() - mPaddingHorizontal - (groupNum - 1) * mMargin) / groupNum
    }

    override fun viewBindData(holder: CmsBaseAdapter.VH, position: Int) {
        // Six or more contents use the scrolling list; one to five share the width equally.
        val scrollable = cmsContents.size > groupNum
        val container = holder.getView(com.hltn.binding.R.id.container) as FrameLayout?
        container?.let {
            // The row is rebuilt from scratch on each bind, so a new RecyclerView and adapter
            // replace the previous ones.
            container.removeAllViews()
            if (scrollable) {
                val realView = RecyclerView(context)
                val layoutManager = LinearLayoutManager(context)
                layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                realView.layoutManager = layoutManager
                realView.isHorizontalScrollBarEnabled = false
                realView.setItemViewCacheSize(6)

                //设置滚动监听器
                var lastShowedFirstIndex = 0
                var lastShowedLastIndex = 0
                realView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    //监听状态
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        //SCROLL_STATE_IDLE
                        //SCROLL_STATE_TOUCH_SCROLL
                        //SCROLL_STATE_FLING
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            //辅助段落
                            layoutManager.scrollToPositionWithOffset(mScrollIndex,0)
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    }

                    //监听横坐标
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)

                        // Ignores zero horizontal movement, including the callback RecyclerView
                        // sends after a layout pass.
                        if (dx == 0) return

                        val firstPos = layoutManager.findFirstVisibleItemPosition()
                        val lastPos = layoutManager.findLastVisibleItemPosition()

                        // The first visible position only drops when scrolling back toward the
                        // start, revealing a tile on the left.
                        if (firstPos != lastShowedFirstIndex && firstPos < lastShowedFirstIndex) {
                            val marsData = CmsUtil.getMarsData(cmsContents[firstPos])
                            // The url falls back to "0" when the tile has no image.
                            val url = getImageField(cmsContents[firstPos], firstPos)?.image ?: "0"
                            marsData.put("url", url)
                            CmsManager.trackEvent("cms_module_exposure", marsData)
                        }
                        lastShowedFirstIndex = firstPos

                        // The last visible position only rises when scrolling toward the end,
                        // revealing a tile on the right.
                        if (lastPos != lastShowedLastIndex && lastPos > lastShowedLastIndex) {
                            val marsData = CmsUtil.getMarsData(cmsContents[lastPos])
                            val url = getImageField(cmsContents[lastPos], lastPos)?.image ?: "0"
                            marsData.put("url", url)
                            CmsManager.trackEvent("cms_module_exposure", marsData)
                        }
                        lastShowedLastIndex = lastPos

                        val view = layoutManager.findViewByPosition(firstPos)
                        view?.let {
                            // Picks the snap target from how much of the first visible tile
                            // remains. E.g. with width 180 and dx > 0, left = -60 gives 120 < 180,
                            // so the list returns to firstPos; left = -100 gives 200 > 180, so it
                            // moves on to firstPos + 1. With dx < 0 the visible right edge is
                            // tested instead.
                            mScrollIndex = if ((dx < 0 && Math.abs(view.right) * 2 > view.width)
                                    || (dx > 0 && Math.abs(view.left) * 2 < view.width)) {
                                //向右往右滑 && 稍稍右边大于左滑距离一半
                                //向左往左滑 && 稍稍左边大于右滑距离一半
                                firstPos
                            } else {
                                firstPos + 1
                            }
                        }
                    }
                })
                // Width wraps the tiles, height fills the container.
                realView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                        // Inflated without a parent, so the layout params are set in
                        // onBindViewHolder.
                        val view = LayoutInflater.from(context).inflate(com.i61.draw.live.R.layout.cms_image_menu_item, null)
                        return object : RecyclerView.ViewHolder(view) {}
                    }

                    override fun getItemCount(): Int = cmsContents.size

                    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                        val itemView = holder.itemView
                        val cmsContent = cmsContents[position]
                        // Fixed tile width from measureContent, with a gap after every tile except
                        // the last.
                        val lp = LinearLayout.LayoutParams(mContentWidth, ViewGroup.LayoutParams.MATCH_PARENT)
                        if (position != cmsContents.lastIndex) {
                            lp.marginEnd = mMargin
                        }
                        itemView.layoutParams = lp

                        val imageData = getImageField(cmsContent, position)
                        imageData?.let {
                            val tipsView = itemView.findViewById<TextView>(com.i61.draw.live.R.id.tv_menu_tips)
                            updateTips(tipsView, imageData.tips)

                            itemView.tag = imageData

                            val imageView = itemView.findViewById<ImageView>(com.hltn.binding.R.id.image)
                            imageView?.let {
                                GlideUtil.loadPicture(imageView, imageData.image, com.i61.draw.live.R.drawable.bg_placeholder_home_menu)
                            }
                            val textView = itemView.findViewById<TextView>(androidx.media.R.id.text)
                            textView?.let {
                                textView.text = imageData.text
                            }

                            ClickUtils.applyGlobalDebouncing(itemView) {

                                imageData?.let {
                                    // Clicking a tile that shows a tip hides it at once and asks
                                    // the server for tips again with this content excluded.
                                    if (imageData.tips != null) {
                                        getMenuTips(cmsContent.pageCode, cmsContent.contentId)
                                        tipsView?.visibility = View.INVISIBLE
                                    }

                                    // Routes only when a jump url is set; the click is still
                                    // tracked, with "0" as the url when there is none.
                                    imageData.jumpUrl?.let {
                                        CmsManager.handleRoute(imageData.requireLogin == true, imageData.requireParentVerify == true, it)
                                    }
                                    val marsData = CmsUtil.getMarsData(cmsContent)
                                    val url = imageData.jumpUrl ?: "0"
                                    marsData.put("url", url)
                                    CmsManager.trackEvent("cms_module_click", marsData)
                                }

                            }

                            itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                                override fun onViewAttachedToWindow(v: View) {
                                    // Each attach of the tile reports an exposure, except while
                                    // mIsTipsDateUpdate is set after a tips refresh.
                                    if (!mIsTipsDateUpdate) {
                                        val marsData = CmsUtil.getMarsData(cmsContent)
                                        val url = imageData.image ?: "0"
                                        marsData.put("url", url)
                                        CmsManager.trackEvent("cms_module_exposure", marsData)
                                    }
                                }

                                override fun onViewDetachedFromWindow(v: View) {
                                }

                            })
                        }
                    }

                }
                realView.adapter = adapter
                container.addView(realView)
            } else {
                val itemView = LinearLayout(context)
                itemView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                for ((index, cmsContent) in cmsContents.withIndex()) {
                    val ll = LayoutInflater.from(context).inflate(com.i61.draw.live.R.layout.cms_image_menu_item, null)
                    // Zero width with weight 1 gives each tile an equal share of the row; the gap
                    // sits before every tile but the first.
                    val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    lp.weight = 1f
                    if (index > 0) {
                        lp.marginStart = mMargin
                    }
                    ll.layoutParams = lp

                    val imageData = getImageField(cmsContent, index)
                    imageData?.let {
                        val tipsView = ll.findViewById<TextView>(com.i61.draw.live.R.id.tv_menu_tips)
                        updateTips(tipsView, imageData.tips)

                        val imageView = ll.findViewById<ImageView>(com.hltn.binding.R.id.image)
                        imageView?.let {
                            GlideUtil.loadPicture(imageView, imageData.image, com.i61.draw.live.R.drawable.bg_placeholder_home_menu)
                        }
                        val textView = ll.findViewById<TextView>(androidx.media.R.id.text)
                        textView?.let {
                            textView.text = imageData.text
                        }
                        // Same click handling as the scrolling tiles: hide and refetch tips,
                        // route, then track.
                        ClickUtils.applyGlobalDebouncing(ll) {
                            imageData?.let {
                                if (imageData?.tips != null) {
                                    getMenuTips(cmsContent.pageCode, cmsContent.contentId)
                                    tipsView?.visibility = View.INVISIBLE
                                }
                                imageData?.jumpUrl?.let {
                                    CmsManager.handleRoute(imageData.requireLogin == true, imageData.requireParentVerify == true, it)
                                }
                                val marsData = CmsUtil.getMarsData(cmsContent)
                                val url = imageData?.jumpUrl ?: "0"
                                marsData.put("url", url)
                                CmsManager.trackEvent("cms_module_click", marsData)
                            }
                        }
                        ll.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(v: View) {
                                // Same exposure rule as the scrolling tiles.
                                if (!mIsTipsDateUpdate) {
                                    val marsData = CmsUtil.getMarsData(cmsContent)
                                    val url = imageData.image ?: "0"
                                    marsData.put("url", url)
                                    CmsManager.trackEvent("cms_module_exposure", marsData)
                                }
                            }

                            override fun onViewDetachedFromWindow(v: View) {
                            }

                        })
                    }
                    itemView.addView(ll)
                }
                container.addView(itemView)
            }
        }
    }

    /**
     * Builds a fresh CmsImageMenuData from the content's custom fields, so it never actually
     * returns null. Each recognised field name takes the first value of that field; a later field
     * with the same name overwrites an earlier one, and unknown or unnamed fields are ignored.
     */
    fun getImageField(mycontent: CmsContent, index: Int): CmsImageMenuData? {
        return CmsImageMenuData().also { image ->
            image.index = index
            mycontent.customFields?.forEach { customField ->
                customField.fieldName?.let {
                    when (it) {
                        "text" -> {
                            // text and jumpUrl are overwritten even by a missing value, unlike
                            // image and the flags, which keep their defaults then.
                            image.text = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                        }
                        "jumpUrl" -> {
                            image.jumpUrl = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                        }
                        "image" -> {
                            CmsUtil.getFirstCustomValue(customField.value)?.let { value ->
                                image.image = value.toString()
                            }
                        }
                        "requireParentVerify" -> {
                            // Only the exact string "1" turns a flag on.
                            CmsUtil.getFirstCustomValue(customField.value)?.let { value ->
                                image.requireParentVerify = value.toString() == "1"
                            }
                        }
                        "requireLogin" -> {
                            CmsUtil.getFirstCustomValue(customField.value)?.let { value ->
                                image.requireLogin = value.toString() == "1"
                            }
                        }
                        "tips" -> {
                            // The cast expects the DataBean stored by getMenuTips; any other value
                            // type throws.
                            CmsUtil.getFirstCustomValue(customField.value)?.let { value ->
                                image.tips = value as CmsMenuTipsListResponse.DataBean
                            }
                        }
                        else -> {}
                    }

                }
            }
        }
    }

    override fun onBindViewHolder(holder: CmsBaseAdapter.VH, position: Int) {
        super.onBindViewHolder(holder, position)

        // The first bind fetches tips for the whole page with no content excluded; later binds end
        // the exposure pause started by a tips response.
        if (mIsGetTips) {
            getMenuTips(cmsModule?.pageCode, null)
        } else {
            mIsTipsDateUpdate = false
        }

        //添加高度返回接口 getHeightCallBackMap
        for (en in CmsUtil.onNewHeightCallBackMap) {
            // Posted so the height is read after the row has been laid out; the height sent
            // includes the row's top and bottom margins.
            holder.itemView?.post {
                // The cast requires the row to be laid out by a VirtualLayoutManager.
                val params = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                var height = holder.itemView.height
                height += params.topMargin
                height += params.bottomMargin

                en.value.getHeightCallBack(this@DelegateAdapterImageMenuCms, height)
            }
        }
    }

    private fun getMenuTips(pageCode: String?, contentId: Long?) {
        // Cleared before the request, so a failed request is not retried by later binds.
        mIsGetTips = false
        val params = CmsMenuTipsRequest()
        params.pageCode = pageCode
        if (mMenuTipsExcludeIds == null) {
            mMenuTipsExcludeIds = ArrayList()
        }
        // Null ids are never stored and each id is added once; the same list object is sent with
        // every request.
        if (!mMenuTipsExcludeIds!!.contains(contentId) && contentId != null) {
            mMenuTipsExcludeIds!!.add(contentId)
        }
        params.excludeIds = mMenuTipsExcludeIds

        // The request runs on the io scheduler and its result is handled on the main thread, where
        // cmsContents and the views are touched.
        NetWorkManager.getHttpInstance().create(CourseService::class.java)
            .getCmsMenuTipsList(GsonUtil.createJsonRequestBody(params))
            .compose(CommonRxRequestUtil.getCommonRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonSubscribe<CmsMenuTipsListResponse>() {
                override fun onSuccess(data: CmsMenuTipsListResponse) {
                    data.data?.let { it ->
                        for (tips in cmsContents) {
                            // Every old tip is removed first, so contents missing from the
                            // response lose their tip.
                            tips.customFields.removeAll { it.fieldName == "tips" }
                        }

                        for (bean in it) {
                            for (tips in cmsContents) {
                                // Each matching response bean becomes a one-element "tips" field,
                                // the shape getImageField reads.
                                if (bean.contentId == tips.contentId) {
                                    val tipsList = ArrayList<Any>()
                                    tipsList.add(bean)
                                    val tipsField = CmsField()
                                    tipsField.fieldName = "tips"
                                    tipsField.value = tipsList
                                    tips.customFields.add(tipsField)
                                }
                            }
                        }
                    }


                    // Only the scrolling list is notified; a fixed row keeps its old tips until
                    // viewBindData runs again.
                    adapter?.notifyDataSetChanged()

                    // Also set when the response carries no data list.
                    mIsTipsDateUpdate = true
                }

                // A failure leaves the current tips in place.
                override fun onFailed(code: Int, msg: String) {

                }

                override fun onComplete() {

                }
            })
    }

    private fun updateTips(tipsView: TextView?, tips: CmsMenuTipsListResponse.DataBean?) {
        tipsView?.let {
            // INVISIBLE rather than GONE keeps the tile's layout the same with or without a tip.
            tipsView.visibility = if (tips != null) View.VISIBLE else View.INVISIBLE
            tips ?: return

            val tipsBottomColor: Int
            val tipsTextColor: Int
            // Both colors are parsed before anything is shown, so a missing or malformed color
            // hides the tip instead of showing it half styled.
            try {
                tipsBottomColor = Color.parseColor(tips.tipsBottomColor)
                tipsTextColor = Color.parseColor(tips.tipsTextColor)
            } catch (e: Exception) {
                tipsView.visibility = View.INVISIBLE
                e.printStackTrace()
                return
            }

            tipsView.text = tips.tipsText
            tipsView.setTextColor(tipsTextColor)
            // Styles the tip as a bubble with a 3 dp arrow centred on its bottom edge, a 10 dp
            // corner radius, a 1 dp shadow and the parsed bottom color as fill.
            ArrowDrawable.Builder(context).apply {
                setArrowOrientation(Gravity.BOTTOM)
                setArrowGravity(Gravity.CENTER)
                setArrowHeight(UiUtils.dpToPxInt(3f))
                setShadowSize(UiUtils.dpToPxInt(1f))
                setRadius(UiUtils.dpToPxInt(10f))
                setBackgroundColor(tipsBottomColor)
            }.apply(tipsView)
        }
    }
}
