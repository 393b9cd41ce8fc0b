/*
 * Shows a CMS module's contents as one auto-looping banner row inside a vlayout DelegateAdapter.
 * refreshCmsContents copies the module's contents into bannerList, takes the bottom margin and
 * aspect ratio from CmsUtil and triggers a rebind. onBindViewHolder applies the margin, sizes the
 * banner, pushes the list into the Holder's CmsBannerAdapter and reports the measured row height
 * to every callback in CmsUtil.onNewHeightCallBackMap. The Holder starts and stops looping from
 * lifecycle resume and pause plus an external visibility hint, and tracks an exposure event when a
 * page with a new content id is selected.
 */
package com.i61.cms.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hltn.binding.viewbinding.ViewHolderViewBinding
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsContent
import com.i61.cms.data.CmsModule
import com.i61.cms.databinding.CmsBannerAdBinding
import com.i61.cms.util.CmsUtil
import com.i61.module.log.LogUtil
import com.youth.banner.listener.OnPageChangeListener

class DelegateAdapterBanner(
    private val context: Context,
    private val layoutHelper: BaseLayoutHelper,
    private val lifecycle: Lifecycle?
) : DelegateAdapter.Adapter<DelegateAdapterBanner.Holder>() {

    companion object {
        const val EVENT_CMS_EXPOSURE = "cms_module_exposure"

        /**
         * The whole banner is a single row no matter how many contents it pages through.
         */
        const val ITEMCOUNT = 1
    }

    /**
     * Handed by reference to the Holder's CmsBannerAdapter when the holder is created and passed
     * again on every bind; refreshCmsContents clears and refills this same list in place.
     */
    private val bannerList = mutableListOf<CmsContent>()

    private var marginBottom = 0

    /**
     * 宽高比，用于计算图片需要的高度
     */
    private var mAspectRatio = 0f

    /**
     * Holder
     */
    private var holder: Holder? = null

    /**
     * 是否已经回调
     */
    private var isCallBack = false

    /**
     * Throws for any position outside 0 until itemCount; with ITEMCOUNT 1 the only valid position,
     * 0, is always the last one.
     */
    private fun isLastItem(position: Int): Boolean {
        val itemCount = itemCount
        if (position < 0 || position >= itemCount) {
            throw IndexOutOfBoundsException()
        }

        return position == itemCount - 1
    }

    fun getCmsModule(): CmsModule? = cmsModule

    fun getHolder(): Holder? = holder

    fun isCallBack(): Boolean = isCallBack

    /**
     * Has a side effect: the first call that finds the list empty reports height 0 to every
     * registered height callback, and isCallBack keeps later layout passes from reporting it
     * again.
     */
    override fun getItemCount() = if (bannerList.isNotEmpty()) ITEMCOUNT else {
        if (!isCallBack) {
            isCallBack = true
            CmsUtil.onNewHeightCallBackMap.forEach { key, value ->
                value.getHeightCallBack(this, 0)
            }
        }

        0
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshCmsContents(data: CmsModule) {
        // Stored before the layout values are read, so getCmsModule already returns the new
        // module.
        cmsModule = data

        val layoutParams = CmsUtil.getCmsLayoutParams(context, data)
        marginBottom = layoutParams.marginBottom
        mAspectRatio = layoutParams.aspectRatio

        LogUtil.debug("cms", "CmsModule: " + GsonUtils.toJson(layoutParams))
        bannerList.clear()

        // Each content is first refreshed from the module through CmsUtil, then gets a 1-based
        // location_order, so contents a, b, c get 1, 2, 3.
        data?.contents?.forEachIndexed { index, cmsContentBean ->
            CmsUtil.refreshCmsContentFromModule(cmsContentBean, data)
            bannerList.add(cmsContentBean)

            cmsContentBean.location_order = index + 1
        }

        // A full refresh is used because the item count can switch between 0 and 1 and the single
        // row must rebind.
        notifyDataSetChanged()
    }

    /**
     * Description: 设置回调
     * Param：[isCallBack]
     *
     */
    fun setCallBack(isCallBack: Boolean) {
        // Passing false re-arms the one-time zero-height report made from getItemCount.
        this.isCallBack = isCallBack
    }

    /**
     * Description: 设置模块json
     * Param：[cmsModule]
     *
     */
    private var cmsModule: CmsModule? = null
    fun setCmsModule(cmsModule: CmsModule?) {
        this.cmsModule = cmsModule
    }

    /**
     * Description: 设置Holder
     * Param：[holder]
     *
     */
    fun setHolder(holder: Holder?) {
        this.holder = holder
    }

    /**
     * Description: 外部设置当前tab是否可见
     * Param：[visibleToUser]
     *
     */
    fun setUserVisibleHint(visibleToUser: Boolean) {
        // Reaches only the most recently created holder and does nothing if none has been created
        // yet.
        holder?.setUserVisibleHint(visibleToUser)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (isLastItem(position)) {
            holder.itemView?.let {
                // The cast relies on the row being laid out by vlayout with InflateLayoutParams;
                // only the bottom margin is replaced, the other three are kept.
                val params = it.layoutParams as VirtualLayoutManager.InflateLayoutParams
                params.setMargins(
                    params.leftMargin, params.topMargin, params.rightMargin, marginBottom
                )

                it.layoutParams = params
            }
        } else {
            holder.itemView?.let {
                val params = it.layoutParams  as VirtualLayoutManager.InflateLayoutParams
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, 0)

                it.layoutParams = params
            }
        }

        holder.setAspectRatio(mAspectRatio)
        holder.notifyDataSetChanged(bannerList)

        // Posted so the height is read after layout; the value includes both margins, so a 300 px
        // view with a 10 px top and 20 px bottom margin reports 330.
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            CmsUtil.onNewHeightCallBackMap.forEach { key, value ->
                holder.itemView?.let {
                    it.post {
                        val params = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                        value.getHeightCallBack(
                            this, holder.itemView.height + params.topMargin + params.bottomMargin
                        )
                    }
                }
            }
        }
    }

    /**
     * 每个View如何布局
     *
     * @return
     */
    override fun onCreateLayoutHelper(): BaseLayoutHelper {
        return layoutHelper
    }

    /**
     * 生成 ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(context).inflate(
            R.layout.cms_banner_ad, parent, false
        )
        // The adapter remembers the last created Holder so setUserVisibleHint can forward
        // visibility to it.
        return Holder(context, view, bannerList, lifecycle, mAspectRatio).also {
            holder = it
        }
    }

    override fun getItemViewType(position: Int): Int {
        return 10203
    }

    class Holder(
        context: Context,
        itemView: View,
        list: MutableList<CmsContent>,
        lifecycle: Lifecycle?,
        aspectRatio: Float
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * ViewBinding
         */
        private val mBindingAd by ViewHolderViewBinding(CmsBannerAdBinding::class.java)

        /**
         * Adapter
         */
        private val bannerAdapter = CmsBannerAdapter(context, list)

        /**
         * Set by the lifecycle observer; together with visibleToUser it decides whether looping
         * may run.
         */
        var resume = false
        var visibleToUser = true

        init {
            // With exactly one content, its exposure is tracked once when the holder is created,
            // with url falling back to "0" when jumpUrl is null.
            if (list.size == 1) {
                val imageField = CmsUtil.getImageField(list[0])
                val mutableMap = CmsUtil.getMarsData(list[0])
                mutableMap["url"] = imageField.jumpUrl ?: "0"
                CmsManager.trackEvent(EVENT_CMS_EXPOSURE, mutableMap)
            }

            mBindingAd.cmsBanner.apply {
                this@Holder.setAspectRatio(aspectRatio)
                // Each page stays for 5000 ms before auto-looping advances.
                setLoopTime(5000)
                isAutoLoop(true)
                setIndicator(mBindingAd.cmsIndicator, false)
                setAdapter(bannerAdapter)

                addOnPageChangeListener(object : OnPageChangeListener {
                    // Holds the content id of the last tracked page so the same content is not
                    // tracked twice in a row.
                    private var lastContentId = 0L

                    override fun onPageScrolled(
                        position: Int, positionOffset: Float, positionOffsetPixels: Int
                    ) {

                    }

                    override fun onPageSelected(position: Int) {
                        // A page that arrives while paused or hidden halts looping and is not
                        // tracked.
                        if (!resume || !visibleToUser) {
                            mBindingAd.cmsBanner.stop()
                            return
                        }

                        val data = bannerAdapter.getData(position) as CmsContent
                        val imageField = CmsUtil.getImageField(data)
                        // Pages whose contentId is null never produce an exposure event.
                        data.contentId?.let {
                            val contentId = it.toLong()
                            if (lastContentId != contentId) {
                                lastContentId = contentId

                                val mutableMap = CmsUtil.getMarsData(data)
                                mutableMap["url"] = imageField.jumpUrl ?: "0"
                                CmsManager.trackEvent(EVENT_CMS_EXPOSURE, mutableMap)
                            }
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            }

            // Resume and pause drive start and stop; on destroy the banner is destroyed and the
            // observer removes itself from the lifecycle.
            lifecycle?.addObserver(
                object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        LogUtil.debug("cms", "cms_banner: onDestroy")
                        mBindingAd.cmsBanner.destroy()
                        lifecycle?.removeObserver(this)
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        LogUtil.debug("cms", "cms_banner: onResume")
                        resume = true
                        mBindingAd.cmsBanner.start()
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause() {
                        LogUtil.debug("cms", "cms_banner: onPause")
                        resume = false
                        mBindingAd.cmsBanner.stop()
                    }
                }
            )
        }

        /**
         * Description: 刷新轮播数据
         * Param：[bannerList]
         *
         */
        fun notifyDataSetChanged(bannerList: MutableList<CmsContent>) {
            // Replaces the banner adapter's data with the given list and redraws all pages.
            bannerAdapter.setDatas(bannerList)
            bannerAdapter.notifyDataSetChanged()
        }

        /**
         * Description: 设置宽高比
         * Param：[aspectRatio]
         *
         */
        fun setAspectRatio(aspectRatio: Float) {
            // A ratio of zero or less, such as the unset default, leaves the banner's existing
            // height untouched.
            if (aspectRatio <= 0) {
                return
            }

            mBindingAd.cmsBanner.let {
                val params = it.layoutParams as ViewGroup.MarginLayoutParams
                // Height is the screen width minus dp_30, divided by the ratio; a 1080 px width
                // with dp_30 at 90 px and a ratio of 2.5 gives 396 px.
                params.height = ((ScreenUtils.getAppScreenWidth() - it.context.resources.getDimension(
                    R.dimen.dp_30
                )) / aspectRatio).toInt()
                it.layoutParams = params
            }
        }

        /**
         * Description: 用于决定是否开启轮播
         * Param：[visibleToUser]
         *
         */
        fun setUserVisibleHint(visibleToUser: Boolean) {
            this.visibleToUser = visibleToUser

            // Looping starts only when the tab is visible and the lifecycle is resumed; every
            // other combination stops it.
            if (visibleToUser && resume) {
                mBindingAd.cmsBanner.start()
            } else {
                mBindingAd.cmsBanner.stop()
            }
        }
    }
}
