/*
 * Binds the single header row of the personal page in a CMS virtual-layout list: nickname, ID,
 * remaining lessons, formatted earnings, benefit-card count and avatar, with every clickable view
 * wired to the one shared clickListener. Data arrives through updateUserInoData and is drawn by
 * updateView. updateView runs at bind time, or at once if a holder is already bound, so data and
 * bind may come in either order. A lifecycle observer hides the nickname tooltip on pause.
 * onBindViewHolder reports the measured row height to the height callbacks registered in CmsUtil.
 */
package com.i61.draw.cms.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.BaseLayoutHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.i61.cms.adapter.CmsBaseAdapter
import com.i61.cms.util.CmsUtil
import com.i61.draw.common.widget.tipView.Tooltip
import com.i61.draw.live.R
import com.i61.draw.personal.dialog.RemindEditNickNameDialog
import com.i61.draw.personal.editPersonalInformation.EditPersonalInformationActivity
import com.i61.module.base.user.entity.UserInfoData
import com.i61.module.base.util.SharedPreferencesUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.base.widget.RoundImageView

import pl.droidsonroids.gif.GifImageView

class DelegateAdapterHeaderView(context: Context, layoutHelper: BaseLayoutHelper, adapterId: Long, var clickListener: View.OnClickListener, var lifecycle: Lifecycle) : CmsBaseAdapter(context, layoutHelper, adapterId) {
    var userInfoData: UserInfoData? = null
    /**
     * Last holder passed to viewBindData, kept so updateUserInoData can redraw without waiting for
     * a new bind; null until the first bind.
     */
    var holder: VH? = null
    /**
     * One tooltip instance reused across updates: the posted block creates it only when null, and
     * onPause clears it so the next prompt builds a fresh one.
     */
    private var mTooltipView: Tooltip.TooltipView? = null

    init {
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                // Only a tooltip that is on screen is hidden and dropped; one that was created but
                // is not showing is kept for reuse.
                if (mTooltipView != null && mTooltipView!!.isShown) {
                    mTooltipView?.hide()
                    mTooltipView = null
                }
            }
        })
    }

    override fun getItemCount(): Int {
        // The header is always exactly one row, whatever userInfoData holds.
        return 1
    }

    private fun updateView(holder: VH) {
        val ivIcon = holder.getView<GifImageView>(R.id.iv_icon_tip)
        ivIcon.setOnClickListener(clickListener)
        val ivStudentHead = holder.getView<RoundImageView>(R.id.iv_student_head)
        ivStudentHead.setOnClickListener(clickListener)
        val tvStudentNickName = holder.getView<TextView>(R.id.tv_student_nickname)
        tvStudentNickName.setOnClickListener(clickListener)

        val tvStudentId = holder.getView<TextView>(R.id.tv_student_id)

        val ivEditNickName = holder.getView<ImageView>(R.id.iv_edit_nickname)
        ivEditNickName.setOnClickListener(clickListener)

        val rlLeaveTime = holder.getView<RelativeLayout>(R.id.rl_leave_time)
        rlLeaveTime.setOnClickListener(clickListener)

        val tvLeaveTime = holder.getView<TextView>(R.id.tv_leave_time)

        val tvRightsPackage = holder.getView<TextView>(R.id.tv_rights_package)
        val llRightsPackage = holder.getView<LinearLayout>(R.id.ll_rights_package)
        llRightsPackage.setOnClickListener(clickListener)

        val rlMyIncome = holder.getView<RelativeLayout>(R.id.rl_my_icon)
        rlMyIncome.setOnClickListener(clickListener)
        val tvMyIncome = holder.getView<TextView>(R.id.tv_my_icon)
        val llChangePhone = holder.getView<LinearLayout>(R.id.ll_change_phone)
        llChangePhone.setOnClickListener(clickListener)
        // Hidden on every update regardless of user data, although its click listener is still
        // set.
        llChangePhone.visibility = View.GONE
        holder.getView<View>(R.id.iv_setting).setOnClickListener(clickListener)
        holder.getView<View>(R.id.iv_scan).setOnClickListener(clickListener)
        // With no user data yet, only the listeners are set and the text views keep their layout
        // values.
        userInfoData?.let {
            val tmp = if (TextUtils.isEmpty(it.nickName)) "宝贝" else it.nickName
            tvStudentNickName.text = tmp
            tvStudentId.text = "ID：${it.userId}"
            val leaveTime = it.giftCourseNumber + it.leftCourseNumber
            // Drops the decimal for whole numbers: 3.0 lessons shows "3", while 2.5 shows "2.5".
            if (leaveTime - Math.round(leaveTime) == 0f) {
                tvLeaveTime.text = "${leaveTime.toInt()}"
            } else {
                tvLeaveTime.text = leaveTime.toString()
            }

            //是否显示编辑按钮
            ivEditNickName.visibility = if (it.studentType == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // Amounts from 10000 up are shown in units of ten thousand with a w suffix and at most
            // one decimal: 20000 gives 2.0 and shows "2w", and 15000 gives 1.5 and shows "1.5w".
            // Smaller amounts are shown unchanged.
            val tmpStr = if (it.drawMoney >= 10000) {
                val temp = it.drawMoney/1000/10.0
                if (temp % 1 == 0.0) {
                    "${temp.toInt()}w"//没有小数
                } else {
                    String.format("%.1fw", temp)
                }
            } else {
                "${it.drawMoney}"
            }
            tvMyIncome.text = tmpStr

            tvRightsPackage.text = "${it.userBenefitCardCount}"

            // The avatar skips the disk cache, so a changed picture at the same URL is loaded
            // again. A null URL leaves the view untouched.
            val options = RequestOptions().placeholder(R.drawable.head_default).error(R.drawable.head_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
            it.avatarUrl?.let { url ->
                Glide.with(context).load(url).apply(options).into(ivStudentHead)
            }
            //是否点击编辑过昵称
            if (!SharedPreferencesUtil.getInstance().getBoolean("USER_CLICK_EDIT_NICKNAME", false)) {
                //未编辑过昵称
                if ("宝贝" == userInfoData?.nickName){
                    // Posted so the anchor view is laid out before the tooltip works out its
                    // position.
                    ivEditNickName.post {
                        //提示编辑
                        if (mTooltipView == null){
                            val builder = Tooltip.Builder()
                                    .anchor(ivEditNickName, Tooltip.Gravity.TOP)
                                    .fitToScreen(true)
                                    .text("点击修改宝贝昵称")
                                    .withArrow(true)
                                    .maxWidth(UiUtils.getScreenWidth() / 2)
                                    .withOverlay(false)
                                    .typeface(
                                        Typeface.create(
                                            tvStudentNickName.typeface,
                                            Typeface.BOLD
                                        )
                                    )
                            mTooltipView = Tooltip.make(context, builder.build())
                        }
                        mTooltipView?.show()
                    }
                }
            }
            //是否需要强制编辑昵称
            if (it.isNickChangeFlag) {
                val remindEditNickNameDialog = RemindEditNickNameDialog(context, it.avatarUrl)
                remindEditNickNameDialog.setOnEditCallback(object : RemindEditNickNameDialog.OnEditCallback {
                    override fun gotoEdit() {
                        //跳转到编辑昵称页面
                        context.startActivity(Intent(context, EditPersonalInformationActivity::class.java))
                    }

                    override fun cancel() {}
                })
                remindEditNickNameDialog.show()
            }
        }
    }

    /**
     * Stores the data first so a later viewBindData also shows it; the row is redrawn at once only
     * if one has already been bound.
     */
    fun updateUserInoData(userInfoData: UserInfoData) {
        this.userInfoData = userInfoData
        holder?.let {
            updateView(it)
        }
    }

    override fun getItemId(): Int {
        return R.layout.layout_my_page_hear
    }

    override fun viewBindData(holder: VH, position: Int) {
        // Remembered before drawing so later data updates can reach this row.
        this.holder = holder
        updateView(holder)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        super.onBindViewHolder(holder, position)
        //计算当前view 相关高度
        if (CmsUtil.onNewHeightCallBackMap.isNotEmpty()) {
            // One posted task per registered callback. Each task runs after layout, when
            // itemView.height is measured, and reports height plus top and bottom margins. This
            // relies on the view's params being VirtualLayoutManager.InflateLayoutParams.
            for ((_, value) in CmsUtil.onNewHeightCallBackMap) {
                holder.itemView?.post {
                    val layoutParams = holder.itemView.layoutParams as VirtualLayoutManager.InflateLayoutParams
                    //获取view高度
                    value.getHeightCallBack(this, holder.itemView.height + layoutParams.topMargin + layoutParams.bottomMargin)
                }
            }
        }
    }
}
