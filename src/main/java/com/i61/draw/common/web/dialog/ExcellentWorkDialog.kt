/*
 * Shows a popup that congratulates the user on an excellent artwork, with the artwork, a QR code
 * decoded from Base64 and a share snapshot. Construction inflates the binding, wires the click
 * handlers, fills the views and logs exposure, so these events fire when the dialog is created,
 * not when it is shown. The main button draws the content container to a bitmap. If WeChat is
 * installed, it passes the bitmap to the WebEventListenerInner share call; otherwise, once
 * read/write permission is granted, it saves the bitmap as a JPEG in the public Pictures folder.
 * Each tracked action is reported both to StatisticManager and through OtherLogUtil.
 */
package com.i61.draw.common.web.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.web.R
import com.i61.draw.common.web.databinding.DialogExcellentWorkBinding
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.utils.OtherLogUtil
import com.i61.module.base.user.UserInfoManager
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.CheckInstallAppUtil
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.statistics.StatisticManager

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.UUID

/**
 * The poster ids and uuKey only fill the OtherLogUtil payload; imgUrl, qrCodeStr and shareImg are
 * read once, in initView.
 */
class ExcellentWorkDialog(
    var mContext: Context,
    var imgUrl: String,
    var qrCodeStr: String,
    var roomUserScheduleId: Long,
    var posterId: Int,
    var posterMakeId: Int,
    var posterMakeType: Int,
    var uuKey: String,
    private var shareImg: String?,
    ) : Dialog(mContext, R.style.PopupDialog) {
    lateinit var binding: DialogExcellentWorkBinding

    init {
        // The binding must exist before initEvent and initView, which both read it, and
        // setContentView must run first so that findViewById in initView can resolve its ids.
        binding = DialogExcellentWorkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvent()
        initView()
        // 优秀作业的弹窗弹出埋点
        trackArtworkEvent("share_popupWindow_exposure", "type3：优秀画作的弹窗")
        trackOwnerEvent("广场画作装裱优秀画作品弹窗曝光", "artwork_app_great_artwork_view")
    }

    private fun initEvent() {
        binding.clFiveStarShareBtn.setOnClickListener {
            // 优秀画作的分享按钮按钮点击埋点
            trackArtworkEvent("share_popupWindow_click", "type3：优秀画作的弹窗")
            trackOwnerEvent("广场画作装裱优秀画作品分享", "artwork_app_great_artwork_click")
            // 判断是否安装微信
            if (CheckInstallAppUtil.isWeChatAppInstalled(context)) {
                // Captures the content container as currently laid out, snapshot and QR code
                // included, and hands it to the shared listener; WeChat presence is checked again
                // at click time.
                WebEventListenerInner.getWebEventListenerInner().onShareToWx(1, view2Bitmap(binding.clFiveStarContent), 2, 3)
            } else {
                // 如果没有安装微信，需要保存图片逻辑
                if(mContext is Activity) {
                    XXPermissions.with((mContext as Activity))
                        .permission(getReadWritePermissions())  // 多个权限以数组的形式传入
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // A partial grant does nothing; the image is saved and the dialog
                                // closed only when every requested permission is granted.
                                if (all) {
                                    saveBitmapToGallery(view2Bitmap(binding.clFiveStarContent))
                                    dismiss()
                                }
                            }

                            override fun onDenied(permissions: MutableList<String>,doNotAskAgain: Boolean) {
                                // Only a permanent denial leads to the permission screen; an
                                // ordinary denial leaves the dialog open, so the user can tap
                                // again.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity((mContext as Activity), permissions)
                                }
                            }
                        })
                }

            }

        }
        binding.ivFiveStarCloseBtn.setOnClickListener{
            dismiss()
        }
    }

    private fun initView() {
        // 加载优秀画作
        Glide.with(context).load(imgUrl).into(findViewById<ImageView>(R.id.iv_five_star_pic))
        // 加载二维码
        val qrcodeImg = BitmapUtil.Base64ToBitMap(qrCodeStr)
        Glide.with(context).load(qrcodeImg).into(findViewById<ImageView>(R.id.iv_qrcode))


        val nickName = UserInfoManager.getInstance().getUserInfo().nickName
        // With no nickname, the title keeps the text from the layout.
        if (nickName != null) {
            val s = "恭喜${UserInfoManager.getInstance().userInfo.nickName}的画作被评为“画啦啦优秀作品”\n保持想象力和好奇心，继续发现生活中的小美好~"
            val spannableStringBuilder = SpannableStringBuilder(s)
            // The text starts with the two characters 恭喜, so the nickname spans indices 2 up to 2
            // plus its length; for a 3-character nickname, the red span covers 2 to 5.
            val nickNameToSpanEndIndex = 2 + nickName.length
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#FFDE3B3B")), 2, nickNameToSpanEndIndex, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.tvFiveStarTitle.text = spannableStringBuilder
        }
        // 如果没有安装微信，就不展示分享图片，按钮改为保存到本地
        if (!CheckInstallAppUtil.isWeChatAppInstalled(context)) {
            binding.ivShareImg.visibility = View.GONE
            // With the icon gone, the button text's margins are set to zero and the params
            // reassigned, so the layout is recomputed.
            var marginParams =  binding.tvFiveStarShareBtn.layoutParams as ConstraintLayout.LayoutParams
            // 边距全部置为 0
            marginParams.setMargins(0, 0, 0, 0)

            // 将修改后的布局参数应用到 View 上
            binding.tvFiveStarShareBtn.layoutParams = marginParams
            binding.tvFiveStarShareBtn.text = "保存到本地"
        }
        // 加载 分享画作图片
        val snapShotImg = BitmapUtil.Base64ToBitMap(shareImg)
        val ivSnapShotImg = this.findViewById<ImageView>(R.id.iv_snap_shot)
        ivSnapShotImg.setImageBitmap(snapShotImg)
    }

    /**
     * 优秀画作的弹窗埋点
     */
    private fun trackArtworkEvent(eventName: String, typeStr: String) {

        // Sends one event with a single PopupWindow_type property; the !! makes a null
        // StatisticManager instance throw.
        HashMap<String, String>(1).apply {
            put("PopupWindow_type", typeStr)
            StatisticManager.getInstance()!!.trackEvent(eventName, this)
        }

    }
    /**
     * 广场画作装裱优秀画作品的日志上报
     */
    private fun trackOwnerEvent(eventName: String, eventId: String) {
        // Serializes the event id, poster ids and uuKey to JSON with Gson and uploads it under the
        // app_great_artwork category.
        val map  = mutableMapOf<String, Any>()
        map["event_id"] = eventId
        map["poster_id"] = posterId
        map["poster_make_id"] = posterMakeId
        map["poster_make_type"] = posterMakeType
        map["qr_code_uukey"] = uuKey
        val eventJson = Gson().toJson(map)
        OtherLogUtil.uploadLog(eventJson, eventName,"app_great_artwork")
    }

    /**
     * 创建位图截屏
     */
    fun createBitmap(view:View):Bitmap{
        // Draws only the view onto an ARGB_8888 bitmap of its current size; the view must already
        // be measured, because a zero width or height makes Bitmap.createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存图片到相册
     */
    fun saveBitmapToGallery(bitmap: Bitmap){
        // 生成唯一的图片名称
        val imageName = UUID.randomUUID().toString() + ".jpg"
        // A random UUID name keeps each save from overwriting an earlier one.
        val imageFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), imageName)
        // 将位图保存为文件
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(imageFile)
            // Quality 90 on the 0 to 100 JPEG scale.
            val success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
            if (success) {
                outputStream.flush()
            }
            // 通知相册添加新的图片
            MediaScannerConnection.scanFile(context, arrayOf(imageFile.path), null, null)
            ToastUtils.show("保存成功\n快去分享吧")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The stream is closed whether or not writing succeeded.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Same capture as createBitmap but with a filled backdrop; both the share path and the save
     * path use this one.
     */
    fun view2Bitmap(view: View): Bitmap {
        val bitmap =
            Bitmap.createBitmap(
                view.width,
                view.height,
                Bitmap.Config.ARGB_8888
            )
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        // When the view has no background, white is painted first, so pixels the view leaves
        // uncovered are not left transparent.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }

    /**
     * Empty overrides: pointer capture changes and keyboard shortcut requests are ignored.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    override fun onProvideKeyboardShortcuts(
        data: MutableList<KeyboardShortcutGroup>,
        menu: Menu?,
        deviceId: Int
    ) {
    }

}
