/*
 * Hosts a course web page in a WebView and adds homework upload, artwork surprise popups and
 * sharing prompts around it. initData reads the homework status and room schedule id from the
 * intent and asks the presenter whether a painting popup or a share prompt is due; the answers
 * land in needShowPaintInfoDialog and needShowShareDialog. A back press or reaching the page
 * bottom then starts one prompt. The painting popup runs through onPaintPopupConfig,
 * onGeneratePosterData and onSnapShot before a dialog appears, while the share prompt runs through
 * onShareData. The reachBottom and isShowedPaintInfoDialog flags stop these paths from requesting
 * a prompt again, and a WeChat share callback registered in initListener updates the share state.
 */
package com.i61.draw.common.web

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.i61.draw.common.web.dialog.CommentDetailShareGuideDialog
import com.i61.draw.common.web.dialog.FirstPaintDialog
import com.i61.draw.common.web.dialog.FiveStarPraiseDialog
import com.i61.draw.common.web.entity.PaintInfo
import com.i61.draw.common.web.entity.ShareArtworkData
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.widget.WebViewX5
import com.i61.module.base.entity.CourseIntentData
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.PaintPopupConfig
import com.i61.module.base.network.entity.ReqGeneratePosterData
import com.i61.module.base.network.entity.RspGeneratePosterData
import com.i61.module.base.network.entity.RspSnapShot
import com.i61.module.base.user.UserInfoManager
import com.i61.module.base.util.ClickUtil
import com.i61.module.base.util.DrawFrameSourceRecorder
import com.i61.module.base.widget.dialog.LoadingDialog
import com.i61.module.base.wxshare.WXManager
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.utils.DisplayUtils

import java.net.URLEncoder

import kotlin.random.Random

class CourseWebActivity : BaseWebActivity<CourseWebContract.Model, CourseWebContract.View, CourseWebPresenter>(), CourseWebContract.View {

    private val TAG = CourseWebActivity::class.java.simpleName
    private var mHomeworkFunctionBtn: TextView? = null

    private var mHomeworkFrom = ""
    /**
     * Defaults to 1001 when the intent has no "extra_operate"; only 1002 makes initData load the
     * user flag that creates mSharePaintController.
     */
    private var mExtraOperate : Int = 1001
    private var mExtraData : CourseIntentData? = null
    /**
     * Drives initHomeworkFunctionView: 0 or 2 show the upload label, 1 shows the submitted label,
     * and 3 hides the button; 2 also opens the upload flow from onStart.
     */
    private var mHomeworkStatus : Int = 0 // 默认为可以上传作品
    private var mRoomScheduledId: Long = -1L
    private var paintInfo: PaintInfo? = null
    private var firstPaintDialog: FirstPaintDialog? = null
    private var fiveStarPraiseDialog: FiveStarPraiseDialog? = null
    /**
     * Once true, back presses are no longer intercepted, and onShareData will not finish the
     * activity on its own.
     */
    private var reachBottom: Boolean = false
    var mSharePaintController: SharePaintController? = null
    private var needShowPaintInfoDialog: Boolean = false
    private var needShowShareDialog: Boolean = false
    private var isShowedPaintInfoDialog: Boolean = false
    private var shareImg: String? = null
    private var shareResultCallBack: WXManager.ResultCallback? = null
    private var mFirst = false
    /**
     * Set from the "share_type_friend_circle" event in initEvent; the WeChat callback only changes
     * the share status itself when this is 1.
     */
    private var mShareWeixinType = 0
    private var mReuploadStarted = false

    /**
     * Does nothing when the intent carried no CourseIntentData, so the button and onStart have no
     * effect in that case.
     */
    private fun handleReupload() {
        mExtraData?.run {
            WebEventListenerInner.getWebEventListenerInner().onUploadHomework(this@CourseWebActivity, this, mHomeworkStatus)
        }
    }

    private fun initEvent() {
        // Observing with this activity as owner ties the subscription to its lifecycle, so no
        // explicit removal is needed, unlike the WeChat listener.
        LiveEventBus.get("share_type_friend_circle", Int::class.java).observe(this) {
            it?.run {
                mShareWeixinType = it
            }
        }
    }

    private fun initHomeworkFunctionView() {
        mHomeworkFunctionBtn = findViewById<TextView>(R.id.tvw_function)
        when (mHomeworkStatus) {
            0, 2 -> {
                mHomeworkFunctionBtn?.apply {
                    visibility = View.VISIBLE
                    text = "上传作品"
                    isEnabled = true
                }
            }

            1 -> {
                mHomeworkFunctionBtn?.apply {
                    visibility = View.VISIBLE
                    text = "已提交"
                    isEnabled = true
                }
            }

            3 -> {
                mHomeworkFunctionBtn?.apply {
                    visibility = View.GONE
                    text = "课后回顾"
                    isEnabled = false
                }
            }

        }
        // The click handler is attached in every status, but status 3 leaves the button gone and
        // disabled.
        mHomeworkFunctionBtn?.setOnClickListener {
            handleReupload()
        }
    }

    private fun showSurpriseDialog() {
        // 10000001 and 10000002 share one dialog, 10000003 uses the praise dialog, and any other
        // type shows nothing.
        val type = paintInfo?.notifyType
        when (type) {
            10000001, 10000002 -> {
                firstPaintDialog = FirstPaintDialog(this, paintInfo, shareImg)
                firstPaintDialog?.show()
            }
            10000003 -> {
                fiveStarPraiseDialog = FiveStarPraiseDialog(this, paintInfo, shareImg)
                fiveStarPraiseDialog?.show()
            }
        }
        // Set even when no dialog matched, so later back presses and scrolls stop requesting the
        // popup config.
        isShowedPaintInfoDialog = true
    }

    override fun canBack(): Boolean {
        // Same branching as onBackPressed: the popup takes priority over the share prompt, and
        // false is returned while its data is being fetched, so the back waits for the prompt.
        return if (!isShowedPaintInfoDialog && !reachBottom && needShowPaintInfoDialog) {
            mPresenter.getPaintPopupConfig()
            false
        } else if (!reachBottom && needShowShareDialog) {
            mPresenter.getShareData(mRoomScheduledId, 2)
            false
        } else {
            super.canBack()
        }
    }

    override fun hideLodingDialog() {
        // Skips dismissing once the activity is finishing or destroyed; clearing the field lets
        // showLodingDialog build a fresh dialog next time.
        if (!isDestroyed && !isFinishing) {
            mLoadingDialog?.run {
                if (this.isShowing) {
                    mLoadingDialog?.dismiss()
                    mLoadingDialog = null
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        mPresenter = CourseWebPresenter(this)
        mExtraOperate = intent.getIntExtra("extra_operate", 1001)
        // The extra is read twice: once for the null check and once for the cast.
        if (intent.getSerializableExtra("extra_operate_extra_data") != null) {
            mExtraData = intent.getSerializableExtra("extra_operate_extra_data") as CourseIntentData
        }
        mHomeworkStatus = intent.getIntExtra("extra_operate_enable", 0)
        mFirst = intent.getBooleanExtra("work_appraise_first_read", false)
        // Stays -1 when the extra is missing, and that -1 is still sent to both presenter checks
        // as the string "-1".
        mRoomScheduledId = intent.getLongExtra("work_appraise_roomscheduledid", -1)
        if (mExtraOperate == 1002) {
            mPresenter.getUserIndexFlag()
        }
        mPresenter.checkShowShareDialog(mRoomScheduledId.toString())
        mPresenter.getSurpriseDialog(mRoomScheduledId.toString())
    }

    override fun initListener() {
        // The branch below depends on isShowedPaintInfoDialog. After a surprise popup, any share
        // result updates the status. Otherwise the status is only updated for a first,
        // not-yet-recorded share with type 1 and user flag 2 or 3. All other cases set the
        // controller up to show its dialog, which onResume then checks.
        shareResultCallBack = WXManager.ResultCallback { isLogin, code ->
            LogUtil.debug(TAG, "微信分享回调，是否登录：${isLogin},回调code: ${code},用户uid: ${UserInfoManager.getInstance().userInfo.uid.toLong()},roomUserScheduleId: ${mRoomScheduledId}")
            fiveStarPraiseDialog?.dismiss()
            firstPaintDialog?.dismiss()
            mSharePaintController?.dismissDialogs()
            if (isShowedPaintInfoDialog) {
                mSharePaintController?.changeShareStatus(UserInfoManager.getInstance().userInfo.uid.toLong(), mRoomScheduledId)
            } else {
                // Counts as not shared if the user flag has not loaded yet, because
                // mSharePaintController is created only in onUserFlagSuccess.
                val hasShared = mSharePaintController?.isHasShared() == true
                val isBetween = mSharePaintController != null && mSharePaintController?.getUserFlag() == 2
                val isNewScholar = mSharePaintController != null && mSharePaintController?.getUserFlag() == 3
                if (!hasShared && mShareWeixinType == 1 && (isBetween || isNewScholar)) {
                    mSharePaintController?.changeShareStatus(UserInfoManager.getInstance().userInfo.uid.toLong(), mRoomScheduledId)
                } else {
                    mSharePaintController?.setNeedShowDialog(true)
                }
            }
        }
        WXManager.getInstance().addShareResultListener(shareResultCallBack)
        initEvent()
    }


    override fun initView() {
        super.initView()
        initHomeworkFunctionView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // After the 1001 request the activity finishes whatever the result; an OK result only
            // marks the button as submitted first.
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    mHomeworkFunctionBtn?.let {
                        it.text = "已提交"
                        it.isEnabled = false
                    }
                }
                finish()
            }
        }
    }

    override fun onBackPressed() {

        if (!isShowedPaintInfoDialog && !reachBottom && needShowPaintInfoDialog) {
            mPresenter.getPaintPopupConfig()
        } else if (!reachBottom && needShowShareDialog) {
            mPresenter.getShareData(mRoomScheduledId, 2)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the callback registered in initListener so the WeChat manager stops calling into
        // a destroyed activity.
        WXManager.getInstance().removeListener(shareResultCallBack)
    }

    override fun onGeneratePosterData(generatePosterData: RspGeneratePosterData?) {
        // The poster data is serialised to JSON, URL-encoded and appended to the snapshot URL; the
        // snapshot is requested at 266 by 472 dp, converted to pixels.
        val json = GsonUtils.toJson(generatePosterData?.data)
        val htmlUrl: String = NetWorkManager.getSnapShotDataUrl() + URLEncoder.encode(json)
        mPresenter.getSnapShot(DisplayUtils.dp2px(applicationContext, 266f), DisplayUtils.dp2px(applicationContext, 472f), htmlUrl)
    }

    override fun onNeedShowPaintInfoDialog(paintInfo: PaintInfo?) {
        // Stores whether a popup is due together with the info that showSurpriseDialog and
        // onPaintPopupConfig read later.
        needShowPaintInfoDialog = paintInfo?.notify!!
        this.paintInfo = paintInfo
    }

    override fun onNeedShowShareDialog(needShowShareDialog: Boolean) {
        this.needShowShareDialog = needShowShareDialog
    }

    override fun onPaintPopupConfig(paintPopupConfig: PaintPopupConfig?) {
        if (paintInfo == null) {
            return
        }
        var templateId = 0L
        //在配置中查找对应模版
        paintPopupConfig?.data?.run {
            for (filed in this) {
                if (filed.key.equals("paint_popup_poster") && !filed.value.isEmpty()) {
                    for (data in filed.value) {
                        if (paintInfo != null && data.typeId == paintInfo!!.notifyType) {
                            templateId = data.posterTemplateId.toLong()
                        }
                    }
                }
            }
        }
        //如果查询不到模版，id为0
        val data = ReqGeneratePosterData().apply {
            workUrl = paintInfo?.imgUrl
            posterTemplateId = templateId
        }
        mPresenter.getGeneratePosterData(data)
    }

    override fun onResume() {
        super.onResume()
        // Shows the controller dialog that the WeChat callback may have flagged while the user was
        // in WeChat.
        mSharePaintController?.checkShowDialog()
    }

    override fun onShareData(shareArtworkData: ShareArtworkData?) {
        // Share data only arrives after a back press or reaching the bottom. With no data, or a
        // prompt already consumed, it finishes the back that was deferred, unless the request came
        // from reaching the bottom (the prompt dropped, so that back's canBack does not ask for the
        // data again).
        if (shareArtworkData == null || !needShowShareDialog) {
            needShowShareDialog = false
            if (!reachBottom) {
                super.onBackPressed()
            }
            return
        }
        needShowShareDialog = false
        // nextInt(Int.MAX_VALUE) yields 0 to Int.MAX_VALUE - 1; an even value such as 4 picks the
        // boy transition, and an odd value such as 7 picks the girl one.
        val random = Random.nextInt(Int.MAX_VALUE)
        val transitionType = if (random % 2 == 0) {
            CommentDetailShareGuideDialog.TransitionTypeBoy
        } else CommentDetailShareGuideDialog.TransitionTypeGirl
        DrawFrameSourceRecorder.setCurQrCodeSource("animation_cyc")
        CommentDetailShareGuideDialog(this, transitionType, shareArtworkData).show()
        StatisticManager.getInstance(this)
            ?.trackArtWorkFrameExposure("9")
    }

    override fun onSnapShot(rspSnapShot: RspSnapShot?) {
        // The popup is shown only when the snapshot returned a non-empty base64 image; otherwise
        // isShowedPaintInfoDialog stays false and the next back press asks again.
        if (!rspSnapShot?.data?.base64.isNullOrEmpty()) {
            shareImg = rspSnapShot?.data?.base64
            showSurpriseDialog()
        }
    }

    override fun onStart() {
        super.onStart()
        // Status 2 opens the upload flow on the first onStart only, not again each time the user
        // returns to this screen.
        if (mHomeworkStatus == 2 && !mReuploadStarted) {
            mReuploadStarted = true
            handleReupload()
        }
    }

    override fun onTokenCheckFinish(url: String?) {
        super.onTokenCheckFinish(url)
        val webviewX5 = mPreAgentWeb?.get()?.webCreator?.webView

        if (webviewX5 is WebViewX5) {
            webviewX5.setOnCustomScroolChangeListener { scrollX, scrollY, oldScrollX, oldScrollY ->
                // 滚动接近底部时视为到底
                if ((webviewX5.contentHeight * webviewX5.scale).toInt() - 100 <= webviewX5.height + scrollY) {
                    if (!reachBottom) {
                        // Unlike reachBottom(), this path only requests the painting popup; a
                        // pending share prompt is dropped because reachBottom becomes true.
                        if (!isShowedPaintInfoDialog && !reachBottom && needShowPaintInfoDialog) {
                            mPresenter.getPaintPopupConfig()
                        }
                        reachBottom = true
                    }

                }
            }
        }
    }

    /**
     * The controller exists only after this callback, and only flags 2 and 3 get the share-flag
     * query, the coin animation and the tap handler.
     */
    override fun onUserFlagSuccess(flag: Int) {
        mSharePaintController = SharePaintController().apply {
            setUserFlag(flag)
        }
        val shareLayout = findViewById<RelativeLayout>(R.id.coin_share_layout)
        mSharePaintController?.init(shareLayout, intent, mApplication, this, this)
        if (flag == 2 || flag == 3) {
            mSharePaintController?.getHomeworkShareFlag(UserInfoManager.getInstance().userInfo.uid.toLong(), mRoomScheduledId)
            val coinIcon = findViewById<View>(R.id.coin_icon) as ImageView
            val animation = AnimationUtils.loadAnimation(this, R.anim.scale)
            coinIcon.startAnimation(animation)
            shareLayout.setOnClickListener {
                // Fast repeat taps are ignored so one tap sends one share request and one click
                // statistic.
                if (ClickUtil.isFastClick()) return@setOnClickListener
                DrawFrameSourceRecorder.setCurQrCodeSource("homework_money")
                mSharePaintController?.getShareData(1)
                mSharePaintController?.recordClickStaticStaticShareButton()
                StatisticManager.getInstance(this@CourseWebActivity)
                    ?.trackArtWorkFrameClick("8")
            }
        }
    }

    override fun reachBottom() {
        // When the share prompt is requested here, reachBottom is already true by the time
        // onShareData handles the reply, so that reply never finishes the activity.
        if (!isShowedPaintInfoDialog && !reachBottom && needShowPaintInfoDialog) {
            mPresenter.getPaintPopupConfig()
        } else if (!reachBottom && needShowShareDialog) {
            mPresenter.getShareData(mRoomScheduledId, 2)
        }
        reachBottom = true
    }

    override fun showLodingDialog(msg: String?) {
        // A new dialog replaces one that exists but is not showing; one already on screen is kept
        // and msg is ignored.
        if (mLoadingDialog == null || !mLoadingDialog!!.isShowing) {
            mLoadingDialog = LoadingDialog(this, msg)
            mLoadingDialog!!.show()
        }
    }
}
