/*
 * Shows a CMS notice module as one row in a vlayout list: an optional icon beside a banner that
 * scrolls vertically on its own and takes no touch input. Call refreshCmsContents before layout;
 * it applies the module's layout settings, reads the icon URL and keeps only the first content
 * item in noticeList. That list seeds each holder's banner adapter and is passed to it again on
 * every bind. An empty list makes getItemCount report a height of 0 to the registered height
 * callbacks, once; a bound row reports its real height after layout. The banner starts, stops and
 * is destroyed with the given lifecycle, if there is one.
 */
package com.i61.cms.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.hltn.binding.viewbinding.ViewHolderViewBinding
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.databinding.CmsBannerAdBinding
import com.i61.cms.databinding.CmsNoticeBinding
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.module.log.LogUtil
import com.youth.banner.listener.OnPageChangeListener

/**
 * The adapterId sets the view type, and a null lifecycle leaves the banner without lifecycle
 * control.
 */
class DelegateAdapterNotice(
    private val context: Context,
    private val layoutHelper: BaseLayoutHelper,
    private val adapterId: Long,
    private val lifecycle: Lifecycle?
) : DelegateAdapter.Adapter<DelegateAdapterNotice.Holder>() {
    /**
     * Each holder builds its own banner adapter and lifecycle observer, and list is only the
     * initial data.
     */
    class Holder constructor(
        context: Context,
        itemView: View,
        list: List<CmsContent>,
        lifecycle: Lifecycle?
    ) : RecyclerView.ViewHolder(itemView) {
        private val mBinding: CmsNoticeBinding by ViewHolderViewBinding(CmsNoticeBinding::class.java)
        private val mBindingAd: CmsBannerAdBinding by ViewHolderViewBinding(CmsBannerAdBinding::class.java)
        /** 通知adapter，数据已更换 */
        fun notifyDataSetChanged(bannerList: List<CmsContent>) {
            // Swaps the banner's data and redraws it, and is called from every onBindViewHolder.
            noticeItemAdapter.setDatas(bannerList)
            noticeItemAdapter.notifyDataSetChanged()
        }

        /**
         * This must stay above the init block: Kotlin runs initializers in file order, so
         * setAdapter there needs it already set.
         */
        private val noticeItemAdapter: CmsNoticeItemAdapter = CmsNoticeItemAdapter(context, list)

        init {
            mBinding.cmsNoticeBanner.apply {
                //设置页面滚动的时间
                setLoopTime(5000)
                //设置自定义adapter
                setAdapter(noticeItemAdapter)
                //设置是否自动轮播（默认自动）
                isAutoLoop(true)
                // With focus, enabled state and user input all off, only the auto loop moves
                // pages.
                setFocusable(false)
                setEnabled(false)
                //设置轮播方向
                setOrientation(androidx.viewpager2.widget.ViewPager2.ORIENTATION_VERTICAL)
                setUserInputEnabled(false)
                addOnPageChangeListener(object : OnPageChangeListener {
                    // Holds the last content id that was tracked, so the same content selected
                    // again sends no second exposure event.
                    private var lastContentId: Long = 0
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                        LogUtil.debug("cms", "onPageScrolled position = $position")
                    }

                    override fun onPageSelected(position: Int) {
                        LogUtil.debug(
                            "cms", "onPageSelected position=" + position +
                                    " getItemId=" + noticeItemAdapter.getItemId(position)
                        )
                        val cmsContent = noticeItemAdapter.getData(position)
                        // Null ids are never tracked. Selected ids 7, 7, 9 send events for 7 and 9
                        // only.
                        cmsContent.contentId?.let {
                            if (lastContentId != it) {
                                lastContentId = it
                                CmsManager.trackEvent(
                                    "cms_module_exposure",
                                    CmsUtil.getMarsData(cmsContent)
                                )
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
            //随页面生命周期启停轮播
            lifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    LogUtil.debug("cms", "cms_notice: onResume")
                    mBinding.cmsNoticeBanner.start()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    LogUtil.debug("cms", "cms_notice: onPause")
                    mBinding.cmsNoticeBanner.stop()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    LogUtil.debug("cms", "cms_notice: onDestroy")
                    mBinding.cmsNoticeBanner.destroy()
                    lifecycle?.removeObserver(this)
                }
            })
        }
    }

    /**
     * Holds at most one item, because refreshCmsContents adds only the first content.
     */
    private val noticeList: MutableList<CmsContent> = mutableListOf()

    /** 公示大图 */
    private var iconUrl: String = ""

    /** 模块间隔高度,默认为0，需要根据实际的设计稿，和情况，更新） */
    private var marginBottom = 0


    /**
     * Makes the zero-height report fire once, since RecyclerView calls getItemCount many times;
     * the shown code never resets it.
     */
    var isCallBack = false

    var cmsModule: CmsModule? = null


    private fun isLastItem(position: Int): Boolean {
        // While there is data, itemCount is 1, so only position 0 passes, and it is the last item.
        if (position < 0 || position >= itemCount) throw IndexOutOfBoundsException()
        return position == itemCount - 1
    }

    override fun getItemCount(): Int {
        val size = noticeList.size
        // The whole list is shown inside one row's banner, so the count is 1 and not the list
        // size.
        if (size > 0) {
            return 1
        } else {
            if (!isCallBack) {
                isCallBack = true
                CmsUtil.onNewHeightCallBackMap.forEach { onNewHeightCallBack ->
                    onNewHeightCallBack.value.getHeightCallBack(this, 0)
                }
            }
            return 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The Long is cut down to Int, and an adapterId of 5 gives view type 10006.
        return adapterId.toInt() + 10001 // 必须要大于10000
    }

    fun refreshCmsContents(data: CmsModule) {
        cmsModule = data
        val layoutParams = CmsUtil.getCmsLayoutParams(context, data)
        marginBottom = layoutParams.marginBottom
        // Sets the aspect ratio on the layout helper that onCreateLayoutHelper hands back.
        layoutHelper.setAspectRatio(layoutParams.aspectRatio)
        LogUtil.debug("cms", "CmsModule: " + GsonUtils.toJson(layoutParams))
        // Cleared first, so null or empty contents leave the module with no rows.
        noticeList.clear()
        data.customFields?.forEach { field ->
            when (field.fieldName) {
                "icon" -> {
                    // iconUrl changes only when an icon field has a value; otherwise the earlier
                    // URL is kept.
                    CmsUtil.getFirstCustomValue(field.value)?.let {
                        iconUrl = it.toString()
                    }
                }
            }

        }
        data.contents?.let {
            //目前只处理一条数据
                val cmsContent = it.getOrNull(0)
            cmsContent?.let {
                LogUtil.debug("cms", "目前只处理一条数据 cmsContent")
                CmsUtil.refreshCmsContentFromModule(cmsContent, data)
                noticeList.add(cmsContent)
                // The kept item is marked as position 1 in its module.
                cmsContent.location_order = 1
            }
        }
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // The lookup may be null, and then the icon step is skipped.
        val ivBanner = holder.itemView.findViewById<ImageView?>(R.id.cms_notice_icon)
        ivBanner?.run {
            visibility = when {
                // An empty URL hides the icon and loads nothing.
                iconUrl.isEmpty() -> {
                    View.GONE
                }
                else -> {
                    GlideUtil.loadPicture(ivBanner, iconUrl)
                    View.VISIBLE
                }
            }
        }
        // Only the last row gets the module gap: with marginBottom 24 its bottom margin is 24, and
        // other rows get 0.
        if (isLastItem(position)) {
            holder.itemView.updateLayoutParams<VirtualLayoutManager.InflateLayoutParams> {
                setMargins(leftMargin, topMargin, rightMargin, marginBottom)
            }
        } else {
            holder.itemView.updateLayoutParams<VirtualLayoutManager.InflateLayoutParams> {
                setMargins(leftMargin, topMargin, rightMargin, 0)
            }
        }

        holder.notifyDataSetChanged(noticeList)

        // One post per callback runs after layout, so height has been measured. A height of 120
        // with margins 0 and 24 reports 144.
        if (!CmsUtil.onNewHeightCallBackMap.isEmpty()) {
            CmsUtil.onNewHeightCallBackMap.forEach { onNewHeightCallBack ->
                holder.itemView.post {
                    holder.itemView.run {
                        val params = layoutParams as VirtualLayoutManager.InflateLayoutParams
                        onNewHeightCallBack.value.getHeightCallBack(this@DelegateAdapterNotice,
                            height + params.topMargin + params.bottomMargin)
                    }
                }

            }
        }
    }

    override fun onCreateLayoutHelper(): BaseLayoutHelper {
        return layoutHelper
    }

    /**
     * Each new holder adds its own lifecycle observer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.cms_notice, parent, false)
        return Holder(context, itemView, noticeList, lifecycle)
    }
}
