/*
 * Adapter that shows ExcellentWorksItem entries in layout_works cells: the homework image sized
 * for the device, the avatar, the names, the medal and the like state. onBindViewHolder stores
 * each row's data position as a tag on item_view before super runs convert. The click handlers
 * then report that tag as the item position. A like click updates the item and its views at once
 * and only then calls EventLister, so whoever sends the request must undo the change if it fails.
 * likeCount turns large counts into compact labels.
 */
package com.i61.draw.works.excellentworks.adapter

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.i61.draw.live.R
import com.i61.module.base.util.DeviceIdUtil
import com.i61.module.base.util.glide.GlideUtils
import com.i61.statistics.StatisticManager
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ExcellentWorksAdapter(activity: Activity?, courses: List<MultiItemEntity>?) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(courses) {

    var mActivity: Activity? = null
    /**
     * With no listener, clicks still change the like state locally and send statistics, but
     * nothing reaches the server.
     */
    var mEventLister: EventLister? = null

    init {
        // The layout id doubles as the item type, so only entities whose itemType equals
        // R.layout.layout_works get this layout.
        addItemType(R.layout.layout_works, R.layout.layout_works)
        mActivity = activity
    }

    interface EventLister {
        fun doViewWorksDetails(itemPosition: Int, data: ExcellentWorksItem)
        fun doGiveLike(itemPosition: Int, data: ExcellentWorksItem)
        fun doCancelLike(itemPosition: Int, data: ExcellentWorksItem)

    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item?.let {
            // Entities of any other type are left unbound.
            when (item) {
                is ExcellentWorksItem -> convertExcellentWorks(helper, item)
            }
        }
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.getView<View>(R.id.item_view) != null) {
            // Header rows are subtracted so the tag indexes the data list: with one header,
            // adapter position 3 stores 2. The tag must be set before super, because super calls
            // convert, which reads it.
            holder.setTag(R.id.item_view, position-headerLayoutCount)
        }
        super.onBindViewHolder(holder, position)
    }
    private fun convertExcellentWorks(helper: BaseViewHolder, data: ExcellentWorksItem) {
        val position = helper.position
        // The cast fails if the tag was not set; onBindViewHolder sets it only when item_view
        // exists.
        val itemPosition : Int = helper.getView<View>(R.id.item_view).getTag() as Int //绑定时记录的条目位置

        GlideUtils.glideImage(mContext, helper.getView(R.id.img_comment_bg), "", R.drawable.bg_gallery_item_white);
        // The query asks the image service for a width of 500 px on tablets and 300 px otherwise.
        val imgHomework = Glide.with(mContext!!).load(data.homeworkPicUrl +
                "?x-oss-process=image/resize,w_${if(DeviceIdUtil.isTablet()) 500 else 300 }")
                .placeholder(R.drawable.bg_placeholder_200_200).into(helper.getView<ImageView>(R.id.img_homework))
        GlideUtils.glideImage(mContext, helper.getView(R.id.img_user_heard), data.userHeardPicUrl, R.mipmap.pic_head)


        helper.setText(R.id.tv_homework_name, "${data.homeworkName}")
        helper.setText(R.id.tv_user_nikename, data.userNikeName)
        try {
            val diffInMillisec: Long = (System.currentTimeMillis() - data.recommendTimestamp.toDouble()).toLong()
            TimeUnit.MILLISECONDS.toMinutes(diffInMillisec)
        }catch (e:Exception){
            TimeUnit.MILLISECONDS.toMillis(0)
        }

        val imgLike = helper.getView<ImageView>(R.id.img_like)
        val tvLikeCount = helper.getView<TextView>(R.id.tv_like_count)
        // The count and icon colours follow data.liked, so a rebind after a like shows the changed
        // state.
        tvLikeCount.text = likeCount(data.likedCount)
        if (data.liked) {
            imgLike.setImageResource(R.mipmap.icon_like_click)
            tvLikeCount.setTextColor(Color.parseColor("#FF594D"))
        } else {
            imgLike.setImageResource(R.mipmap.icon_like_default)
            tvLikeCount.setTextColor(Color.parseColor("#656565"))
        }

        // data.liked is read at click time, so repeated taps alternate between like and unlike,
        // and each tap reports its own statistic.
        imgLike.setOnClickListener {
            val params = HashMap<String, String>()
            if (data.liked) {//取消赞
                params["element_content"] = "取消点赞"
                canceLike(imgLike, tvLikeCount, data)
                // The view and the item are already updated when the listener is called.
                mEventLister?.doCancelLike(itemPosition, data)
            } else {
                params["element_content"] = "点赞"
                giveLike(imgLike, tvLikeCount, data)
                mEventLister?.doGiveLike(itemPosition, data)
            }
            params["course_name"] = data.homeworkName
            StatisticManager.getInstance()!!.trackSquareCourseClick(params)
        }

        helper.itemView.setOnClickListener {
            val params = HashMap<String, String>()
            params["element_content"] = "画作"
            params["course_name"] = data.homeworkName
            StatisticManager.getInstance()!!.trackSquareCourseClick(params)
            mEventLister?.doViewWorksDetails(itemPosition, data)
        }

        // The medal shows only when stamp is exactly 1.
        helper.setVisible(R.id.iv_works_medal,data.stamp == 1)
    }

    private fun canceLike(imgLike: ImageView, tvLikeCount: TextView, data: ExcellentWorksItem) {
        // The item itself is changed, not just the views, so scrolling away and back keeps the new
        // state.
        data.liked = false
        data.likedCount -= 1
        imgLike.setImageResource(R.mipmap.icon_like_default)
        tvLikeCount.text = likeCount(data.likedCount)
        tvLikeCount.setTextColor(Color.parseColor("#E3E3E3"))
    }

    private fun giveLike(imgLike: ImageView, tvLikeCount: TextView, data: ExcellentWorksItem) {
        data.liked = true
        // The count goes up by one locally before any server reply arrives.
        data.likedCount += 1
        imgLike.setImageResource(R.mipmap.icon_like_click)
        tvLikeCount.text = likeCount(data.likedCount)
        tvLikeCount.setTextColor(Color.parseColor("#FB5757"))
    }


    /**
     * Examples: 999 gives "999"; 2500 gives "2K+" through integer division; 10000 or more gives
     * "1W+"; a negative count falls through and gives "0".
     */
    private fun likeCount(likedCount: Int): String {
        when (likedCount) {
            in 0..999 -> return likedCount.toString()
            in 1000..9999 -> return "${likedCount / 1000}K+"
            in 10000..Long.MAX_VALUE -> return "1W+"
        }
        return "0"
    }

    private fun timeAgo(minutes: Long): String {

        if (minutes in 0..1439) {
            return when (minutes) {
                in 0..2 -> "刚刚" // 3分钟之内
                in 3..4 -> "3分钟前" //3-5分钟
                in 5..9 -> "5分钟前" //5-10分钟
                in 10..29 -> "10分钟前" //10-30分钟
                in 30..59 -> "30分钟前" //30-60分钟
                in 60..179 -> "60分钟前" //1-3小时
                in 180..359 -> "3小时前"//3-6小时
                in 360..719 -> "6小时前"//6-12小时
                else -> "12小时前" //24小时之内
            }
        } else if (minutes in 1440..43199) {/*'天前'*/
            val day = TimeUnit.MINUTES.toDays(minutes).toString()
            return day + "天前" //1-30天
        }
        return "1个月前"
    }
}
