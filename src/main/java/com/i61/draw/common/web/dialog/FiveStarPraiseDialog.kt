/*
 * Shows a dialog with an artwork snapshot decoded from a Base64 string, plus a share button and a
 * close button. The constructor inflates the binding, wires the click handlers, adapts the layout
 * to whether WeChat is installed, then reports two exposure events. On a share click, the content
 * container is rendered to a bitmap. With WeChat installed, that bitmap goes to the web event
 * listener; otherwise storage permission is requested and the bitmap is saved as a JPEG under the
 * public Pictures directory. Each share click also reports two analytics events, one carrying
 * paintInfo's poster fields.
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
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.i61.draw.common.web.R
import com.i61.draw.common.web.databinding.DialogFiveStarPraiseBinding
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
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.UUID

class FiveStarPraiseDialog(var mContext: Context, var paintInfo: PaintInfo?, var shareImg: String?) :
    Dialog(mContext, R.style.PopupDialog) {

    private lateinit var binding: DialogFiveStarPraiseBinding

    /**
     * setContentView must run before initView, because initView looks up iv_snap_shot through the
     * dialog's findViewById, which searches only the content already set.
     */
    init {
        binding = DialogFiveStarPraiseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initEvent()
        initView()
        trackArtworkEvent("share_popupWindow_exposure", "type2：5星画作的弹窗")
        trackOwnerEvent("点评详情画作装裱五星画作弹窗曝光", "artwork_app_5stars_view")
    }

    private fun initEvent() {
        binding.tvFiveStarShareBtn.setOnClickListener {
            trackArtworkEvent("share_popupWindow_click", "type2：5星画作的弹窗")
            trackOwnerEvent("点评详情画作装裱五星画作分享", "artwork_app_5stars_click")
            // This check is run again at click time and mirrors the branch in initView that
            // relabels the button for saving. If mContext is not an Activity, the save path
            // silently does nothing.
            if (CheckInstallAppUtil.isWeChatAppInstalled(context)) {
                WebEventListenerInner.getWebEventListenerInner().onShareToWx(
                    1,
                    view2Bitmap(binding.clFiveStarContent),
                    2,
                    4,
                )
            } else {
                (mContext as? Activity)?.let { activity ->
                    XXPermissions.with(activity)
                        .permission(getReadWritePermissions())
                        .request(object : OnPermissionCallback {
                            override fun onDenied(
                                permissions: MutableList<String>,
                                doNotAskAgain: Boolean,
                            ) {
                                // A denial is ignored unless the user chose not to be asked again,
                                // in which case the permission settings page is opened.
                                if (doNotAskAgain) {
                                    XXPermissions.startPermissionActivity(
                                        mContext as Activity, permissions
                                    )
                                }
                            }

                            override fun onGranted(
                                permissions: MutableList<String>,
                                allGranted: Boolean,
                            ) {
                                // On a partial grant nothing is saved and the dialog stays open.
                                if (allGranted) {
                                    saveBitmapToGallery(view2Bitmap(binding.clFiveStarContent))
                                    dismiss()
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

    /**
     * 把View绘制成Bitmap
     */
    fun createBitmap(view: View): Bitmap {
        // The view must already be laid out, since Bitmap.createBitmap throws for a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    /**
     * 保存bitmap到本地
     */
    fun saveBitmapToGallery(bitmap: Bitmap) {
        // A random UUID name means repeated saves never overwrite an earlier picture.
        val picName = UUID.randomUUID().toString() + ".jpg"
        // 默认保存路径
        val file = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            ), picName
        )
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush()
            }
            // 最后需通知图库更新
            MediaScannerConnection.scanFile(context, arrayOf(file.path), null, null)
            ToastUtils.show("保存成功\n快去分享吧")
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                // fos is still null here when the FileOutputStream constructor itself threw.
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

    }

    private fun initView() {
        // Without WeChat, the share image is hidden and the button's margins are zeroed, so the
        // button takes that space.
        if (!CheckInstallAppUtil.isWeChatAppInstalled(context)) {
            binding.ivShareImg.visibility = View.GONE
            val fiveStarShareBtnLayoutParams =
                binding.tvFiveStarShareBtn.layoutParams as ConstraintLayout.LayoutParams
            fiveStarShareBtnLayoutParams.setMargins(0, 0, 0, 0)
            binding.tvFiveStarShareBtn.layoutParams = fiveStarShareBtnLayoutParams
            binding.tvFiveStarShareBtn.text = "保存到本地"
        }
        val bitMap = BitmapUtil.Base64ToBitMap(shareImg)
        (findViewById<View>(R.id.iv_snap_shot) as ImageView).setImageBitmap(bitMap)
    }

    /**
     * 上报弹窗埋点事件
     */
    private fun trackArtworkEvent(eventName: String, popupWindow_type: String) {
        // Capacity 1 fits the single PopupWindow_type entry.
        val map = HashMap<String, String>(1)
        map["PopupWindow_type"] = popupWindow_type
        StatisticManager.getInstance()!!.trackEvent(eventName, map)
    }
    private fun trackOwnerEvent(eventName: String, eventId: String) {
        // LinkedHashMap keeps insertion order, so the JSON fields appear in the order written
        // here.
        val map = LinkedHashMap<String, Any?>().apply {
            this["event_id"] = eventId
            // Missing data falls back to 0 or "", so every key is always present. For example, a
            // null paintInfo gives poster_id 0, poster_make_id 0, poster_make_type 0 and
            // qr_code_uukey "".
            this["poster_id"] = paintInfo?.posterId ?: 0
            this["poster_make_id"] = paintInfo?.posterMakeId ?: 0
            this["poster_make_type"] = paintInfo?.posterMakeType ?: 0
            this["qr_code_uukey"] = paintInfo?.uuKey ?: ""
        }
        OtherLogUtil.uploadLog(Gson().toJson(map), eventName, "app_5stars")
    }

    /**
     * view转bitmap
     *
     * @param view View
     * @return Bitmap
     */
    fun view2Bitmap(view: View): Bitmap {
        // Same size rule as createBitmap: the view needs a laid-out, non-zero size.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The background, or plain white when the view has none, is painted first, so transparent
        // areas become opaque in the shared or saved image instead of staying transparent.
        val background = view.background
        if (background != null) {
            background.draw(canvas) // 绘制背景
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas) // 绘制View
        return bitmap
    }
}
