/*
 * Shows the paintings that received likes for the schedule id passed in the launching intent, one
 * page per painting in a ViewPager, with the current painting's like count in a text view.
 * initData asks the presenter for the list, and getLikePainListSuccess fills the pager and keeps
 * the per-page analytics fields and roomUserScheduleId in step with the selected page. The share
 * button goes to the presenter for poster data (onGeneratePosterData), then for a snapshot
 * (onSnapShot). The decoded bitmap goes to WeChat when it is installed; otherwise storage
 * permission is requested first and the image is saved as a JPEG in public Pictures. A WeChat
 * share-result listener registered in initListener calls addDrawMoney and is removed in onDestroy.
 */
package com.i61.draw.shareArtwork.likeThePainting

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.entity.share.LikePaintTypeData
import com.i61.draw.common.web.dialog.ShareSuccessDialog
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.widget.vpPageTransformer.ScaleTransformer
import com.i61.draw.live.R
import com.i61.draw.live.databinding.ActivityLikeThePaintingBinding
import com.i61.draw.shareArtwork.adapter.MyVpAdapter
import com.i61.module.base.base.BaseActivity
import com.i61.module.base.mvp.BaseViewHelper
import com.i61.module.base.network.NetWorkManager
import com.i61.module.base.network.entity.ReqGeneratePosterData
import com.i61.module.base.network.entity.RspGeneratePosterData
import com.i61.module.base.network.entity.RspSnapShot
import com.i61.module.base.user.UserInfoManager
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.CheckInstallAppUtil
import com.i61.module.base.util.UiUtils
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.module.base.wxshare.WXManager
import com.i61.module.log.LogUtil
import com.i61.statistics.StatisticManager
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URLEncoder
import java.util.HashMap

/***
 * 标题： 画作点赞
 */

class LikeThePaintingActivity :
    BaseActivity<LikeThePaintingContract.Presenter>(), LikeThePaintingContract.View {

    /**
     * Assigned in onCreate before super.onCreate; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityLikeThePaintingBinding

    /**
     * Stays null until the list loads; the click handler and PermissionCallback index into it with
     * the pager's current item.
     */
    var likePaintData: LikePaintTypeData? = null
    var vp_adapter: MyVpAdapter? = null
    private val TAG = "LikeThePaintingActivity"
    /**
     * Kept in a field so that onDestroy removes the same instance that initListener added.
     */
    private var shareResultCallBack: WXManager.ResultCallback? = null

    /**
     * Holds the last value posted on the share_type_friend_circle bus key; a null post leaves it
     * unchanged.
     */
    private var mShareWeixinType = 0

    /**
     * These three strings are the analytics payload. They stay "0" until the list loads, after
     * which onPageSelected rewrites them.
     */
    private var information_position = "0"//画作所在位置 ,从0开始
    private var infomation_like_count = "0"//当前画作点赞数量
    private var infomation_Id = "0"//画作ID
    /**
     * The parameters shadow the fields of the same names, so callers pass the field values in
     * explicitly.
     */
    private fun trackShareArtworkInformationEvent(
        eventName: String,
        information_position: String,
        infomation_like_count: String,
        infomation_Id: String,
    ) {
        val applicationTrack = HashMap<String, String>(3)
        applicationTrack["information_position"] = information_position
        applicationTrack["infomation_like_count"] = infomation_like_count
        applicationTrack["infomation_Id"] = infomation_Id
        val instance = StatisticManager.getInstance()
        // The !! throws if StatisticManager.getInstance returns null.
        instance!!.trackEvent(eventName, applicationTrack)
    }

    override fun onDestroy() {
        super.onDestroy()
        WXManager.getInstance().removeListener(shareResultCallBack)
    }

    private fun initEvent() {
        //说明：  接收分享类型
        LiveEventBus.get<Int>("share_type_friend_circle", Int::class.java).observe(
            this
        ) { integer ->
            if (integer != null) {
                mShareWeixinType = integer
            }
        }
    }

    private fun initStatisticEvent() {
        StatisticManager.getInstance()!!.trackEvent("like_page_exposure")
    }

    /**
     * A failed load shows a toast and closes the screen, because the page has nothing to show.
     */
    override fun getLikePainListFail() {
        ToastUtils.show("当前没有被点赞画作，请稍后重试")
        finish()
    }

    override fun getLikePainListSuccess(data: LikePaintTypeData) {
        // An empty list is handled like a failure; the return matters because the code below reads
        // index 0.
        if (data.likePaintList.size == 0) {
            ToastUtils.show("当前没有被点赞画作，请稍后重试")
            finish()
            return
        }
        likePaintData = data
        vp_adapter = MyVpAdapter(this, data.likePaintList, data.userOriginDataV2Dto)
        // String.format puts the first painting's like count into the format specifier of the
        // string resource.
        var likeNum: String =
            resources.getString(R.string.like_the_painting_context)
        likeNum = String.format(likeNum, data.likePaintList[0].likeCount)
        infomation_like_count = data.likePaintList[0].likeCount.toString()
        infomation_Id = data.likePaintList[0].paintFrameMaterialInfoDTO.id.toString()
        // Replaces the id from the intent with the first painting's own schedule id, so the WeChat
        // callback reports the painting in view.
        roomUserScheduleId = data.likePaintList[0].noFrameImage.roomUserScheduleId
        binding.tvLikeText.text = likeNum
        with(binding.viewPager) {
            pageMargin = UiUtils.dp2px(22f)
            // Keeps three pages on each side of the current one alive. onGeneratePosterData later
            // looks up the current page's view with findViewWithTag(currentItem).
            offscreenPageLimit = 3
            adapter = vp_adapter
            setPageTransformer(false, ScaleTransformer())
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {

                }

                // Repeats the first-page setup for the new position, so the like text, analytics
                // fields and roomUserScheduleId always follow the visible painting.
                override fun onPageSelected(position: Int) {
                    currentPos = position
                    var likeNum: String =
                        this@with.getResources().getString(R.string.like_the_painting_context)
                    likeNum = String.format(likeNum, data.likePaintList[position].likeCount)
                    infomation_like_count =
                        data.likePaintList[position].likeCount.toString()//当前画作点赞数量
                    infomation_Id =
                        data.likePaintList[position].paintFrameMaterialInfoDTO.id.toString()
                            .toString()//画作ID
                    information_position = position.toString()//画作所在位置 ,从0开始
                    binding.tvLikeText.text = likeNum
                    roomUserScheduleId = data.likePaintList[position].noFrameImage.roomUserScheduleId
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
        binding.apply {
            // Links the indicator to the pager so it follows page changes; 0 is passed as the
            // orientation.
            vpiLikeIndicator.setOrientation(0)
            vpiLikeIndicator.setViewPager(viewPager)
        }

    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    private var roomUserScheduleId: Long = 0
    /**
     * Reads the id as an Int extra (default 0) and widens it to Long. It is narrowed back to Int
     * when passed to getLikePaintList together with 1 and 10.
     */
    override fun initData() {

        //取到原始数据，画作的相关信息
        roomUserScheduleId =
            (intent.getIntExtra(EXTRA_ROOMUSERSCHEDULELD, 0)).toLong()

        binding.include.tvwTitle.text = "画作点赞"
        mPresenter = LikeThePaintingPresenter(this)
        mPresenter.getLikePaintList(1, roomUserScheduleId.toInt(), 10)
        // When WeChat is absent, the share icon is hidden, the button's margins are zeroed and the
        // button is relabelled to save locally.
        if (!CheckInstallAppUtil.isWeChatAppInstalled(this)) {
            binding.ivShareImg.visibility = View.GONE
            binding.tvFiveStarShareBtn.layoutParams
                .let {
                    (it as ConstraintLayout.LayoutParams).apply {
                        setMargins(0, 0, 0, 0)
                        binding.tvFiveStarShareBtn.layoutParams = this
                    }
                }
            binding.tvFiveStarShareBtn.text = "保存到本地"
        }
        // Tracks two events, then branches on whether WeChat is installed, checked again at the
        // moment of the click.
        binding.clFiveStarShareBtn.setOnClickListener {
            trackReceiveEvent(
                "like_page_click",
                "type1：一键分享"
            )
            trackShareArtworkInformationEvent(
                "lp_share_artwork_information",
                information_position,
                infomation_like_count,
                infomation_Id
            )

            if (CheckInstallAppUtil.isWeChatAppInstalled(this)) {
                // Does nothing until the list has loaded and is non-empty.
                if (likePaintData == null || likePaintData?.likePaintList?.isEmpty() == true) {
                    return@setOnClickListener
                }
                val data = ReqGeneratePosterData()
                // A null template id on the current painting falls back to 0L.
                data.posterTemplateId =
                    likePaintData?.likePaintList?.get(binding.viewPager.currentItem)?.posterTemplateId
                        ?: 0L
                data.workUrl =
                    likePaintData?.likePaintList?.get(binding.viewPager.currentItem)?.noFrameImage?.noFrameImgUrl
                mPresenter.getGeneratePosterData(data);
            } else {
                // Without WeChat, the poster request is sent from PermissionCallback.onGranted
                // instead, after the storage permissions are granted.
                if (mContext is Activity){
                    XXPermissions.with(mContext as Activity)
                        .permission(getReadWritePermissions())
                        .request(PermissionCallback(this));
                }
            }

        }
        initStatisticEvent()
    }

    /**
     * Holds the activity so the permission result can build the same poster request as the WeChat
     * branch.
     */
    private class PermissionCallback(activity: LikeThePaintingActivity) : OnPermissionCallback {
        private val activity = activity
        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
            // A partial grant (all == false) sends no request, so nothing is saved.
            if (all){
                val data = ReqGeneratePosterData()
                data.posterTemplateId =
                    activity.likePaintData?.likePaintList?.get(activity.binding.viewPager.currentItem)?.posterTemplateId
                        ?: 0L
                data.workUrl =
                    activity.likePaintData?.likePaintList?.get(activity.binding.viewPager.currentItem)?.noFrameImage?.noFrameImgUrl
                activity.mPresenter.getGeneratePosterData(data);
            }
        }

        /**
         * When never is true the permission was permanently refused, so the app's permission
         * settings page is opened as well as showing the toast.
         */
        override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                if (never){
                    // 如果是被拒绝的状态，则提示动态授权
                    ToastUtils.show("需要授权内存卷读写权限才可以使用哦~");
                    XXPermissions.startPermissionActivity(activity, permissions)
                }else {
                    ToastUtils.show("需要授权内存卷读写权限才可以使用哦~");
                }
        }
    }

    override fun initListener() {
        // Logs the login flag, code, uid and current schedule id, then calls addDrawMoney for
        // every result, whatever the code.
        shareResultCallBack = WXManager.ResultCallback { login, code ->
            LogUtil.debug(
                TAG,
                "微信分享回调，是否登录：$login" + ",回调code: " + code + ",用户uid: " + UserInfoManager.getInstance().userInfo.uid.toLong() + ",roomUserScheduleId: " + roomUserScheduleId
            )

            mPresenter?.addDrawMoney(UserInfoManager.getInstance().userInfo.uid.toLong(), roomUserScheduleId)

        }
        WXManager.getInstance().addShareResultListener(shareResultCallBack)
        initEvent()

        // Records the back tap before closing.
        binding.include.tvwBack.setOnClickListener {
            trackReceiveEvent(
                "like_page_click",
                "type2：左上角<"
            )
            finish()
        }
    }

    /**
     * Sends a single remind_type field with the event.
     */
    private fun trackReceiveEvent(eventName: String, remind_type: String) {
        val applicationTrack = HashMap<String, String>(1)
        applicationTrack["remind_type"] = remind_type
        val instance = StatisticManager.getInstance()
        instance!!.trackEvent(eventName, applicationTrack)
    }

    override fun initRootView(): View {
        return binding.root
    }

    override fun initView() {
        UiUtils.setImmersionBar(
            this,
            mImmersionBar,
            binding.include.root
        )

    }

    /**
     * The binding is inflated first so it is already set if the base onCreate calls initRootView
     * or the other init methods.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityLikeThePaintingBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
    }

    private var currentPos = 0
    /**
     * The snapshot URL is the base URL plus the URL-encoded JSON of the response's data; the
     * one-argument encode uses the platform default charset. The snapshot size is the current page
     * view's width and height, and the !! throws if no view carries the tag currentItem.
     */
    override fun onGeneratePosterData(generatePosterData: RspGeneratePosterData?) {
        val url: String = NetWorkManager.getSnapShotDataUrl() +
                URLEncoder.encode(GsonUtils.toJson(generatePosterData?.data))
        mPresenter
            .getSnapShot(
                binding.viewPager.findViewWithTag<View?>(binding.viewPager.currentItem)!!.width,
                binding.viewPager.findViewWithTag<View?>(binding.viewPager.currentItem)!!.height,
                url
            );

    }

    /**
     * A null or empty base64 result does nothing. Otherwise the decoded bitmap is shared with
     * onShareToWx(1, bitmap, 2, 5) when WeChat is installed, or saved to the gallery when it is
     * not.
     */
    override fun onSnapShot(rspSnapShot: RspSnapShot?) {
        val base64 = rspSnapShot?.data?.base64
        if (!StringUtils.isEmpty(base64)) {
            val bitMap = BitmapUtil.Base64ToBitMap(base64)
            if (CheckInstallAppUtil.isWeChatAppInstalled(this)){
                WebEventListenerInner.getWebEventListenerInner()
                    .onShareToWx(1, bitMap, 2, 5);
            }else {
                saveBitmapToGallery(bitMap)
            }
        }
    }

    /**
     * Writes to public Pictures under a random UUID name with a .jpg suffix, so repeated saves
     * never overwrite each other. If the file cannot be opened, the error is logged and the method
     * returns.
     */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        // 首先保存图片
        val fileName: String = java.util.UUID.randomUUID().toString() + ".jpg"
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ),
            fileName
        )
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        try {
            // JPEG quality 90. The flush happens only on success, but the media scan and the toast
            // run either way.
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            if (success) {
                fos?.flush()
            }
            MediaScannerConnection.scanFile(
                this,
                arrayOf<String>(file.getPath()), null, null
            )
            ToastUtils.show("保存成功\n快去分享吧")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed in finally so it is released even when compression throws.
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    override fun showLoading() {
        showLoadingDialog("加载中")
    }


    /**
     * Shows the dialog with an empty string argument and a dismiss listener that does nothing.
     */
    override fun showShareSuccessDialog() {
        ShareSuccessDialog(this,"").setShareSuccessDialogDismissListener {
        }.show()
    }


    /**
     * Allocates an ARGB_8888 bitmap at the view's size. It paints the background drawable, or
     * white when there is none, then draws the view on top. createBitmap throws if the width or
     * height is 0.
     */
    fun view2Bitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    companion object {
        /**
         * Key for the int extra read in initData.
         */
        val EXTRA_ROOMUSERSCHEDULELD = "EXTRA_ROOMUSERSCHEDULELD"
    }

    override fun killMyself() {
        BaseViewHelper.killMyself(this)
    }

    override fun launchActivity(intent: Intent) {
        BaseViewHelper.launchActivity(this, intent)
    }

    override fun showMessage(message: String) {
        BaseViewHelper.showMessage(this, message)
    }
}
