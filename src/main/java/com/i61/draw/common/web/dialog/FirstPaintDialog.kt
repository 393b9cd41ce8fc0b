/*
 * Shows a popup with a Base64-decoded screenshot, plus share and close buttons, and logs
 * statistics events about the artwork in paintInfo. The same install check drives both the layout
 * and the share button's action. If CheckInstallAppUtil.isWeChatAppInstalled is true, the button
 * passes a rendered bitmap of clFiveStarContent to WebEventListenerInner. Otherwise it asks for
 * read/write permissions and saves that bitmap as a JPEG in the public Pictures folder. Exposure
 * events are logged in the constructor, and click events are logged before the share or save step
 * runs.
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
import android.view.KeyboardShortcutGroup
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.web.R
import com.i61.draw.common.web.databinding.DialogFirstPaintPraiseBinding
import com.i61.draw.common.web.entity.PaintInfo
import com.i61.draw.common.web.listener.WebEventListenerInner
import com.i61.draw.common.web.utils.OtherLogUtil
import com.i61.draw.common.live.utlis.BitmapUtil
import com.i61.module.base.util.CheckInstallAppUtil
import com.i61.module.base.util.pictureselector.getReadWritePermissions
import com.i61.statistics.StatisticManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.LinkedHashMap
import java.util.UUID

/**
 * shareImg is decoded as Base64 in initView. A null paintInfo makes the logged ids fall back to 0
 * and the key to an empty string.
 */
class FirstPaintDialog(mContext: Context, var paintInfo: PaintInfo?, var shareImg: String?) : Dialog(mContext, R.style.PopupDialog) {
    private lateinit var binding: DialogFirstPaintPraiseBinding
    var mContext = mContext

    init {
        // The binding must be inflated first, because initEvent and initView both read it.
        binding = DialogFirstPaintPraiseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvent()
        initView()
        //点评截屏弹窗的曝光（统计）专业点评的弹窗
        trackArtworkEvent("share_popupWindow_exposure", "type1：专业点评的弹窗")
        trackOwnerEvent("点评详情画作装裱首次点评弹窗曝光", "artwork_app_first_artwork_view")
    }

    private fun initEvent() {
        binding.tvFiveStarShareBtn.setOnClickListener {
            //点评截屏弹窗的点击（统计）专业点评的弹窗
            trackArtworkEvent("share_popupWindow_click", "type1：专业点评的弹窗")
            trackOwnerEvent("点评详情画作装裱首次点评分享", "artwork_app_first_artwork_click")
            if (CheckInstallAppUtil.isWeChatAppInstalled(context)) {
                // The bitmap is captured at click time, so clFiveStarContent must already be laid
                // out. Bitmap.createBitmap throws if its width or height is zero.
                WebEventListenerInner.getWebEventListenerInner().onShareToWx(1, view2Bitmap(binding.clFiveStarContent), 2, 4)
            } else {
                // If mContext is not an Activity, the save path does nothing.
                if (mContext is Activity) {
                    XXPermissions.with((mContext as Activity)).permission(getReadWritePermissions()).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // A partial grant does nothing and leaves the dialog open. Only a full
                            // grant saves the image and dismisses the dialog.
                            if (allGranted) {
                                saveBitmapToGallery(view2Bitmap(binding.clFiveStarContent))
                                dismiss()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // On a permanent denial the user is sent to the permission settings
                            // screen. An ordinary denial is silently ignored.
                            if (doNotAskAgain) {
                                XXPermissions.startPermissionActivity((mContext as Activity), permissions)
                            }
                        }
                    })
                }
            }
        }

        binding.ivFiveStarCloseBtn.setOnClickListener {
            dismiss()
        }
    }


    private fun initView() {
        // This uses the same check as the click handler, so the button label always matches the
        // action it performs.
        if (!CheckInstallAppUtil.isWeChatAppInstalled(context)) {
            binding.ivShareImg.visibility = View.GONE
            val oldParams = binding.tvFiveStarShareBtn.layoutParams
            val params: ConstraintLayout.LayoutParams = oldParams as ConstraintLayout.LayoutParams
            params.setMargins(0, 0, 0, 0)
            binding.tvFiveStarShareBtn.layoutParams = params
            binding.tvFiveStarShareBtn.text = "保存到本地"
            binding.tvFiveStarShareBtn.text = "保存到本地"
        }
        // The decoded bitmap fills the iv_snap_shot view, which is what view2Bitmap later renders.
        val bitmap = BitmapUtil.Base64ToBitMap(shareImg)
        (findViewById<View>(R.id.iv_snap_shot) as ImageView).setImageBitmap(bitmap)
    }

    private fun trackArtworkEvent(eventName: String, popupWindow_type: String) {
        val properties = HashMap<String, String>(1)
        properties["PopupWindow_type"] = popupWindow_type
        // The !! throws a NullPointerException if StatisticManager.getInstance returns null.
        StatisticManager.getInstance()!!.trackEvent(eventName, properties)
    }

    /**
     * 上报画作装裱首次点评弹窗的埋点日志
     */
    private fun trackOwnerEvent(eventName: String, eventId: String) {
        // A LinkedHashMap keeps the JSON keys in the order they are inserted.
        val map = LinkedHashMap<String, Any?>()
        map["event_id"] = eventId
        map["poster_id"] = paintInfo?.posterId ?: 0
        map["poster_make_id"] = paintInfo?.posterMakeId ?: 0
        map["poster_make_type"] = paintInfo?.posterMakeType ?: 0
        map["qr_code_uukey"] = paintInfo?.uuKey ?: ""
        OtherLogUtil.uploadLog(
            Gson().toJson(map),
            eventName,
            "app_first_artwork"
        )
    }

    /**
     * The view is drawn onto a transparent ARGB bitmap, with no background fill first.
     */
    fun createBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    fun saveBitmapToGallery(bitmap: Bitmap) {
        // A random UUID name means repeated saves never overwrite one another.
        val fileName = UUID.randomUUID().toString() + ".jpg"
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = File(dir, fileName)
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // 设置图片压缩质量
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush()
            }
            // 通知相册更新
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            ToastUtils.show("保存成功\n快去分享吧")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 将View变成bitmap
     */
    fun view2Bitmap(view: View): Bitmap {
        val content_bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(content_bitmap)
        val bgDrawable = view.background
        // The background drawable, or white when there is none, is painted before view.draw. This
        // fills areas the view leaves transparent.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return content_bitmap
    }

    /**
     * This is an empty override, so pointer capture changes are ignored.
     */
    override fun onPointerCaptureChanged(hasCapture: Boolean) {}

    /**
     * This is an empty override, so the dialog adds no keyboard shortcuts.
     */
    override fun onProvideKeyboardShortcuts(data: MutableList<KeyboardShortcutGroup>, menu: Menu?, deviceId: Int) {}
}
