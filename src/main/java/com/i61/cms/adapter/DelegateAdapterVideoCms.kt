/*
 * Displays a CMS video module in a vlayout list and reports its height. refreshCmsContents turns
 * each CMS content's custom fields into one CmsVideoData, and viewBindData binds the entry at a
 * position to the cover image, player, texts and action button. mVideoDataList and cmsContents
 * share positions, so the same index is read from both when sending tracking events. setLifecycle
 * must be called before binding, or the player will not pause, resume or release with its host.
 * onBindViewHolder then reports the laid-out height to every callback registered in
 * CmsUtil.onNewHeightCallBackMap.
 */
package com.i61.cms.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.google.android.exoplayer2.Player
import com.i61.cms.CmsManager
import com.i61.cms.R
import com.i61.cms.data.CmsModule
import com.i61.cms.data.CmsVideoData
import com.i61.cms.util.CmsUtil
import com.i61.cms.util.GlideUtil
import com.i61.cms.util.ResUtil
import com.i61.cms.util.ext.getSafe
import com.i61.cms.util.ext.vg
import com.i61.cms.view.BtnPressContainer
import com.i61.cms.view.CmsVideoPlayerView
import com.i61.module.log.LogUtil

class DelegateAdapterVideoCms(
    context: Context, helper: BaseLayoutHelper, templateId: Long
) : CmsBaseAdapter(context, helper, templateId) {
    private val TAG = "DelegateAdapterVideoCms"
    /**
     * Holds one entry per CMS content; getItemCount reads its size.
     */
    private var mVideoDataList: MutableList<CmsVideoData> = mutableListOf()
    /**
     * Stays null until setLifecycle is called; while null, viewBindData adds no player lifecycle
     * observer.
     */
    var mLifecycle: Lifecycle? = null
    /**
     * Set on each bind, so it holds the holder bound most recently.
     */
    var mHolder: VH? = null
    override fun getItemId(): Int = R.layout.cms_video
    override fun refreshCmsContents(data: CmsModule) {
        super.refreshCmsContents(data)
        mVideoDataList.clear()
        // One CmsVideoData is added per content, in order, so a position indexes both
        // mVideoDataList and cmsContents. The list is cleared first, so each refresh replaces
        // the entries already there.
        cmsContents.forEach { cmsContent ->
            val cmsBanner = CmsVideoData()
            // A content with null customFields still adds an entry whose fields are all unset.
            // Unknown field names are ignored, and if a name repeats, the later value replaces the
            // earlier one.
            cmsContent.customFields?.forEach { customField ->
                LogUtil.debug(TAG, "field name: ${customField.fieldName} ,value: ${customField.value}")
                when (customField.fieldName) {
                    "title" -> {
                        // Only the first custom value is kept, converted to a string; a null value
                        // leaves the field null.
                        cmsBanner.title = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "subTitle" -> {
                        cmsBanner.subTitle = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "videoUrl" -> {
                        cmsBanner.videoUrl = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "buttonText" -> {
                        cmsBanner.buttonText = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "jumpUrl" -> {
                        cmsBanner.jumpUrl = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "buttonTextColor" -> {
                        cmsBanner.buttonTextColor = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "image" -> {
                        cmsBanner.image = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "requireLogin" -> {
                        // Kept as a string; jumpToLink counts only the exact value "1" as true.
                        cmsBanner.requireLogin = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                    "requireParentVerify" -> {
                        cmsBanner.requireParentVerify = CmsUtil.getFirstCustomValue(customField.value)?.toString()
                    }
                }
            }
            mVideoDataList.add(cmsBanner)
        }
    }

    override fun getItemCount(): Int = mVideoDataList.size

    /**
     * Only the first lifecycle passed in is kept; later calls leave it unchanged.
     */
    fun setLifecycle(lifecycle: Lifecycle) {
        if (mLifecycle == null) mLifecycle = lifecycle
    }

    override fun viewBindData(holder: VH, position: Int) {
        mHolder = holder
        val videoData = mVideoDataList?.getSafe(position)
        // With no entry at this position, binding stops before the exposure event is sent.
        videoData ?: return
        // An exposure event is sent on every bind, not only the first; a null jumpUrl is reported
        // as "0".
        CmsManager.trackEvent( "cms_module_exposure" , CmsUtil.getMarsData(cmsContents[position]).apply {
            put("url", videoData.jumpUrl ?: "0")
        })

        // Everything below needs a non-null image, so an entry without one gets no cover, player,
        // texts or click handlers.
        videoData.image?.let { image ->
            val ivPlaceHolder = holder.getView<ImageView?>(R.id.wc_iv_cms_video_place_holder)?.apply {
                vg(true)
            }
            val ivCover = holder.getView<ImageView?>(R.id.wc_iv_cms_video_cover)
            LogUtil.debug(TAG, "pos: $position ,ivCover: $ivCover")
            ivCover?.vg(true)
            // The placeholder is hidden only when the cover loads; if loading fails, the
            // placeholder stays visible.
            GlideUtil.loadRoundedCaledPicture(ivCover, image, 0, object : GlideUtil.CallBack {
                override fun onSucceeded() {
                    ivPlaceHolder?.vg(false)
                }

                override fun onLoadFailed() {}

            })
            val playerView =
                holder.getView<CmsVideoPlayerView>(R.id.wc_v_cms_video).apply { setUri(videoData.videoUrl ?: "") }
            playerView.currentEventListener(object : Player.DefaultEventListener() {
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    super.onPlayerStateChanged(playWhenReady, playbackState)
                    // When playback reaches STATE_READY, both the placeholder and the cover are
                    // hidden, so the video shows through.
                    if (playbackState == Player.STATE_READY) {
                        ivPlaceHolder?.visibility = View.GONE
                        ivCover?.visibility = View.GONE
                    }
                }
            })
            // Links the player to the host lifecycle: ON_PAUSE stops playback, ON_RESUME restarts
            // it, and ON_DESTROY releases the player and unregisters this observer.
            mLifecycle?.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    playerView.releasePlayer()
                    mLifecycle?.removeObserver(this)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    playerView.playWhenReady(false)
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    playerView.playWhenReady(true)
                }

            })

            holder.getView<TextView?>(R.id.wc_tv_cms_video_title)?.apply {
                text = videoData.title
            }
            holder.getView<TextView?>(R.id.wc_tv_cms_video_sub_title)?.apply {
                text = videoData.subTitle
            }
            val actionContainer =
                holder.getView<BtnPressContainer?>(R.id.wc_v_cms_video_action_container)
            val tvAction =
                holder.getView<TextView?>(R.id.wc_tv_cms_video_action)
            videoData.buttonTextColor?.let { buttonTextColor ->
                val bgColor = try {
                    Color.parseColor(buttonTextColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.debug(TAG, "bgColor: ${e.message ?: ""}")
                    0
                }
                actionContainer?.bgColor(bgColor)
                val bgDrawable = GradientDrawable()
                bgDrawable.setColor(bgColor)
                // A rounded rectangle with an 8dp radius, set on the text view as its background.
                bgDrawable.cornerRadius = ResUtil.getDimenF(R.dimen.dp_8)
                bgDrawable.shape = GradientDrawable.RECTANGLE
                tvAction?.background = bgDrawable
            }
            tvAction?.text = videoData.buttonText
            // The button passes isBtn true and the whole item passes false; the flag only changes
            // what is logged.
            actionContainer?.setClickListener(View.OnClickListener {
                jumpToLink(videoData, tvAction, position)
            })
            holder.itemView?.setOnClickListener {
                jumpToLink(videoData, tvAction, position, false)
            }
        }

    }

    /**
     * 跳转到目标页面
     * @param isBtn: 是否正在点击按钮
     */
    private fun jumpToLink(videoData: CmsVideoData, tvAction: TextView?, position: Int, isBtn: Boolean = true) {
        LogUtil.i(TAG, "button_confirm click: ${videoData.jumpUrl}, isBtn:$isBtn")
        // A null or blank jumpUrl skips both the route and the click event.
        videoData.jumpUrl?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
            CmsManager.handleRoute(videoData.requireLogin == "1", videoData.requireParentVerify == "1", jumpUrl)
            LogUtil.i(TAG, "button click: ${tvAction?.text.toString()} ,isBtn:$isBtn")
            CmsManager.trackEvent("cms_module_click" , CmsUtil.getMarsData(cmsContents[position]).apply {
                put("url", videoData.jumpUrl ?: "0")
            })
        }
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each callback gets a measurement posted to the item view, so the height is read after
        // layout. For example, a height of 300 with margins of 16 and 8 reports 324.
        CmsUtil.onNewHeightCallBackMap.takeIf { it.isNotEmpty() }?.forEach { entry ->
            entry.key
            entry.value.let {
                holder.itemView?.post(object : Runnable {
                    override fun run() {
                        // Assumes the item's layout params are
                        // VirtualLayoutManager.InflateLayoutParams; any other type makes this cast
                        // throw.
                        val marginLayoutParams = (holder.itemView.layoutParams) as VirtualLayoutManager.InflateLayoutParams
                        val topMargin = marginLayoutParams?.topMargin ?: 0
                        val bottomMargin = marginLayoutParams?.bottomMargin ?: 0
                        it.getHeightCallBack(this@DelegateAdapterVideoCms, holder.itemView.height + topMargin + bottomMargin)
                    }

                })
            }
        }
    }
}
